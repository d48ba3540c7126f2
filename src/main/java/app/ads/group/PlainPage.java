/*
 * Interstitial screen named "p_y_2" with no layout of its own; dismissing the interstitial calls
 * finishPage to advance.
 */
package app.ads.group;

/**
 * 插屏页面，插屏关闭后进入下一步
 */
public final class PlainPage extends PageStep<DialogStep> {
    public PlainPage(SplashSession session, DialogStep page) {
        super(session, "p_y_2", page);
        page.onDismiss = new Runnable() {
            @Override
            public void run() {
                finishPage();
            }
        };
    }
}
