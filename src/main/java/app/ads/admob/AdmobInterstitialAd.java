/*
 * Holds a loaded AdMob interstitial for the ad layer: start shows it, stop does nothing, and
 * onReset detaches the listener and drops the reference.
 */
package app.ads.admob;

import com.google.android.gms.ads.InterstitialAd;

import app.ads.core2.AdSlot;
import app.log.upload.Logger;

public class AdmobInterstitialAd extends app.ads.interstitial.InterstitialAdBase {

    public static final Logger log = new Logger("AdmobInAd");

    public InterstitialAd ad;

    public AdmobInterstitialAd(AdSlot request, InterstitialAd ad) {
        super(request);
        this.ad = ad;
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {
        // Calling this after onReset throws NullPointerException, because ad is null by then.
        this.ad.show();
    }

    @Override
    public void onReset() {
        // The null check makes a second reset do nothing.
        if (this.ad != null) {
            ad.setAdListener(null);
            ad = null;
        }
    }
}
