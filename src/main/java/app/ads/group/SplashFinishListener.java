/*
 * Declares the one callback that receives the splash activity through onFinish.
 */
package app.ads.group;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

/**
 * 开屏选配项
 */
public interface SplashFinishListener {
    void onFinish(ZenletiaSplashActivity activity);
}
