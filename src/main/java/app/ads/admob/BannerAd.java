package app.ads.admob;

import android.widget.FrameLayout;

import app.ads.core2.AdSlot;
import app.log.upload.Logger;

public class BannerAd extends app.ads.sdk.core.banner.BannerAd {

    public static final Logger log = new Logger("AdmobBannerAd");

    public p.i.z.p.l.s adView;

    public BannerAd(AdSlot request, p.i.z.p.l.s ad) {
        super(request);
        this.adView = ad;

        // The ad view is wrapped in a FrameLayout that it fills, and that frame is the view
        // exposed to callers.
        FrameLayout frameLayout = new FrameLayout(adView.getContext());
        frameLayout.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        this.view = frameLayout;
    }

    @Override
    public void destroy() {
        if (adView != null) {
            // The listener is cleared before adView.P(), so no event arrives during teardown. A
            // second destroy does nothing.
            adView.setAdListener(null);
            adView.P();
            adView = null;
        }
    }
}
