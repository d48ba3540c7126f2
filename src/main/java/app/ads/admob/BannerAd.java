/*
 * Wraps a loaded AdView in a FrameLayout that becomes the banner's view, and destroys the AdView
 * on reset.
 */
package app.ads.admob;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import app.ads.core2.AdSlot;
import app.log.upload.Logger;

public class BannerAd extends app.ads.banner.BannerAd {

    public static final Logger log = new Logger("AdmobBannerAd");

    public AdView adView;

    public BannerAd(AdSlot request, AdView ad) {
        super(request);
        this.adView = ad;

        // The frame uses the AdView's own context and stretches the AdView to fill it. If the
        // AdView already has a parent, addView throws IllegalStateException.
        FrameLayout frameLayout = new FrameLayout(adView.getContext());
        frameLayout.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.view = frameLayout;
    }

    @Override
    public void onReset() {
        if (adView != null) {
            // The listener is cleared before adView.destroy(), so no event arrives during teardown.
            // A second reset does nothing.
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }
}
