/*
 * Interstitial page that turns on showLoading for in-page purposes and does nothing further when
 * an ad finishes loading.
 */
package app.ads.interstitial;

import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageLoad;
import app.ads.core2.PageType;

/**
 * 全屏广告控制器.
 */
public class InterstitialFactory extends Page<InterstitialFactory> {

    public InterstitialFactory(PageController controller) {
        super(controller);
        if (controller.purpose == PageType.IN_PAGE) {
            showLoading = true;
        }
    }

    @Override
    public void onLoaded(PageLoad result) {

    }
}
