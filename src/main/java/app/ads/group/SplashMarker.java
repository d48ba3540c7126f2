package app.ads.group;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

/**
 * 开屏选配项
 */
public interface SplashMarker {
    void onFinish(ZenletiaSplashActivity activity);
}
