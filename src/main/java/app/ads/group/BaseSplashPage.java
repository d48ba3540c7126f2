/*
 * Base for each splash screen: it holds the host activity and a layout resource, and applyLayout
 * sets that layout as the content view only once layoutRes is no longer 0.
 */
package app.ads.group;

import com.zenletia.sdk.wel.ZenletiaSplashActivity;

/**
 * 开屏所有单独页面的基本属性
 */
public class BaseSplashPage {
    public ZenletiaSplashActivity activity;
    public int layoutRes;

    public BaseSplashPage(ZenletiaSplashActivity activity) {
        this.activity = activity;
    }

    public void applyLayout() {
        if (layoutRes != 0) {
            activity.setContentView(layoutRes);
        }
    }

    public void onDestroy() {
        // 由子类重写
        throw null;
    }
}
