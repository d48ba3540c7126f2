/*
 * Page that NativeAdConfig creates; it hands its container to each NativeAdView that loads.
 */
package nativead.view;

import app.ads.core2.Page;
import app.ads.core2.PageController;
import app.ads.core2.PageHolder;
import app.ads.core2.PageLoad;

public class NativeAdAssigner extends Page<NativeAdAssigner> {
    public PageHolder<NativeAdView> container;
    /**
     * Set when a FullscreenDialog hosts the ad.
     */
    public boolean inDialog;

    public NativeAdAssigner(PageController pageController) {
        super(pageController);
    }

    /**
     * The cast assumes each loaded PageLoad is a NativeAdView. The container is copied by
     * reference, so it must be set before loads finish.
     */
    @Override
    public void onLoaded(PageLoad pageLoad) {
        ((NativeAdView) pageLoad).container = container;
    }
}
