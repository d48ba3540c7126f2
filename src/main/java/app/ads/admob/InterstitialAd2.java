package app.ads.admob;

import app.ads.core2.AdSlot;
import app.log.upload.Logger;

public class InterstitialAd2 extends app.ads.sdk.core.interstitial.InterstitialAd2 {

    public static final Logger log = new Logger("AdmobInAd");

    public p.i.z.p.l.A ad;

    public InterstitialAd2(AdSlot request, p.i.z.p.l.A ad) {
        super(request);
        this.ad = ad;
    }

    @Override
    public void prepare() {

    }

    @Override
    public void showAd() {
        // Calling this after destroy throws NullPointerException, because ad is null by then.
        this.ad.P.Z();
    }

    @Override
    public void destroy() {
        if (this.ad != null) {
            // The listener is removed before the reference is dropped, so no further events reach
            // it.
            ad.P((p.i.z.p.l.Q_2) null);
            ad = null;
        }
    }
}
