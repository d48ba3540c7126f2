package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;

/**
 * Turns the first load event into one callback result and logs later open, close and click events.
 */
public final class BannerAdListener extends AdListener {

    public final AdView adView;

    public final AdCallback callback;

    public final AdSlot request;

    public BannerAd ad;

    public BannerAdListener(AdView adview, AdSlot request, AdCallback callback) {
        this.adView = adview;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded() {
        // The listener stays attached after the load so open, close and click events still arrive;
        // a later load (a refresh) finds ad set and does not reach the callback again.
        if (ad != null) {
            return;
        }

        BannerAd.log.debug("onAdLoaded: " + request.adConfig);
        ad = new BannerAd(request, adView);
        callback.onSuccess(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        BannerAd.log.error("onAdFailedToLoad: " + adError);
        // Only a failure before the first load detaches the listener and reaches the callback.
        if (ad != null) {
            return;
        }
        adView.setAdListener(null);

        Exception e = new LoadException(6, adError.toString());
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdOpened() {
        BannerAd.log.debug("onAdOpened: " + request.adConfig);
    }

    @Override
    public final void onAdClosed() {
        BannerAd.log.debug("onAdClosed: " + request.adConfig);
    }

    @Override
    public final void onAdClicked() {
        BannerAd.log.debug("onAdClicked: " + request.adConfig);
        // While ad is null, a click is only logged.
        PageLoad page = this.ad;
        if (page != null) {
            page.onClicked();
        }
    }
}
