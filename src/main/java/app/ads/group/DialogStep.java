/*
 * Interstitial step whose pages report back through a listener: when a page's state becomes
 * DISMISSED, the onDismiss callback runs, which PlainPage uses to advance the splash.
 */
package app.ads.group;

import app.ads.core2.Page;
import app.ads.interstitial.InterstitialConfig;
import app.ads.interstitial.InterstitialFactory;

/**
 * 插屏页面，插屏关闭时回调 onDismiss
 */
public final class DialogStep extends ControllerStep {
    public Runnable onDismiss;

    public DialogStep(InterstitialConfig config) {
        super(config);
    }

    @Override
    public final void bindView(Page page) {
        ((InterstitialFactory) page).listener = new Page.PageListener() {
            @Override
            public void onClicked(Page page) {
            }

            @Override
            public void onStateChanged(Page page, Page.PageState state) {
                // Only DISMISSED acts. Other states and clicks are ignored, and a null onDismiss
                // makes dismissal a no-op.
                if (((InterstitialFactory) page).state == Page.PageState.DISMISSED) {
                    if (onDismiss != null) {
                        onDismiss.run();
                    }
                }
            }
        };
    }
}
