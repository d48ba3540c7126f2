/*
 * Receives AdMob load and display events for one interstitial created by
 * AdmobAdProvider.fetchUnlimited. A successful load wraps the SDK object and passes the wrapper to
 * the callback. A failed load goes to the callback as code 6.
 */
package app.ads.admob;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;

/**
 * Like the banner listener, this one stays attached after loading, so open, close and click
 * events reach the created AdmobInterstitialAd.
 */
public final class InterstitialAdListener extends AdListener {

    public final InterstitialAd ad;

    public final AdCallback callback;

    public final AdSlot request;

    /**
     * Null until onAdLoaded; open, close and click events that arrive before then are only logged.
     */
    public AdmobInterstitialAd interstitialAd = null;

    public InterstitialAdListener(AdCallback callback, AdSlot request, InterstitialAd ad) {
        this.callback = callback;
        this.request = request;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        AdmobInterstitialAd.log.debug("onAdLoaded: " + request.adConfig);
        // The local name hides the field: this.ad is the SDK InterstitialAd, while the new local
        // is its wrapper.
        AdmobInterstitialAd ad = new AdmobInterstitialAd(request, this.ad);
        this.interstitialAd = ad;
        callback.onSuccess(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        AdmobInterstitialAd.log.error("onAdFailedToLoad: " + adError);
        // Unlike the banner listener, this one stays attached after a failure. The error text
        // becomes the LoadException message.
        Exception e = new LoadException(6, adError.toString());
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdOpened() {
        AdmobInterstitialAd.log.debug("onAdOpened: " + request.adConfig);
        // Opening maps to onShow and closing (below) to onDismiss on the stored wrapper.
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onShow();
        }
    }

    @Override
    public final void onAdClosed() {
        AdmobInterstitialAd.log.debug("onAdClosed: " + request.adConfig);
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onDismiss();
        }
    }

    @Override
    public final void onAdClicked() {
        AdmobInterstitialAd.log.debug("onAdClicked: " + request.adConfig);
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onClicked();
        }
    }
}
