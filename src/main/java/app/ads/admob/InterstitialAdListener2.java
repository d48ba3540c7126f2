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
 * events reach the created InterstitialAd2.
 */
public final class InterstitialAdListener2 extends AdListener {

    public final InterstitialAd ad;

    public final AdCallback callback;

    public final AdSlot request;

    public InterstitialAd2 interstitialAd = null;

    public InterstitialAdListener2(AdCallback callback, AdSlot request, InterstitialAd ad) {
        this.callback = callback;
        this.request = request;
        this.ad = ad;
    }

    @Override
    public final void onAdLoaded() {
        InterstitialAd2.log.debug("onAdLoaded: " + request.listener);
        InterstitialAd2 ad = new InterstitialAd2(request, this.ad);
        // It is stored before onSuccess, so an ad shown straight from the callback still has its
        // open event forwarded.
        this.interstitialAd = ad;
        callback.onSuccess(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        InterstitialAd2.log.error("onAdFailedToLoad: " + adError);
        Exception e = new LoadException(6, adError.toString());
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void onAdOpened() {
        InterstitialAd2.log.debug("onAdOpened: " + request.listener);
        // This is null until the load succeeds; events that arrive earlier are only logged.
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onShow();
        }
    }

    @Override
    public final void onAdClosed() {
        InterstitialAd2.log.debug("onAdClosed: " + request.listener);
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onDismiss();
        }
    }

    @Override
    public final void onAdClicked() {
        InterstitialAd2.log.debug("onAdClicked: " + request.listener);
        PageLoad page = this.interstitialAd;
        if (page != null) {
            page.onLoaded();
        }
    }
}
