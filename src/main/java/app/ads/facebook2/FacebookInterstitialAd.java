/*
 * Loads a Facebook full-screen interstitial for a slot and wraps it once the SDK reports it
 * loaded. The listener holds the load-phase state. pending decides whether an error goes to the
 * load callback, and result links later SDK events (display, dismissal, clicks, show errors) to
 * the wrapper. start shows the ad once, and onReset destroys it.
 */
package app.ads.facebook2;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.ads.interstitial.InterstitialAdBase;
import app.log.upload.Logger;

public class FacebookInterstitialAd extends InterstitialAdBase {
    public static final Logger LOG = new Logger("FacebookInAd");
    public com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Set by start to block repeated show calls; cleared when the SDK reports an error after
     * showing, so start can try again.
     */
    public boolean shown;

    public static void loadInterstitial(AdSlot slot, final AdCallback<PageLoad> callback) {
        Activity activity = slot.controller.host.activity;
        final AdConfig config = slot.adConfig;
        // config.extra is passed as the SDK placement id; the activity comes from the slot's
        // controller host.
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(activity, config.extra);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {

                    public boolean pending=true;
                    public FacebookInterstitialAd result = null;

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        String errMsg = String.format("onError: [%s] %s,%s", config, adError.getErrorCode(), adError.getErrorMessage());
                        LOG.error(errMsg);
                        if (pending) {
                            pending = false;
                            callback.onError(new LoadException(6, errMsg), errMsg);

                        } else {
                            // After loading, an error only matters if start already showed the ad;
                            // errors before that are logged and dropped.
                            if (result != null && result.shown) {
                                result.shown = false;
                                result.onError(new LoadException(6, errMsg), errMsg);
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        LOG.debug("onAdLoaded: " + config);


                        // No pending check here: each call builds a new wrapper, replaces result
                        // and calls onSuccess.
                        pending = false;
                        result = new FacebookInterstitialAd(slot, interstitialAd);
                        callback.onSuccess(result);

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LOG.debug("onAdClicked: " + config);
                        if (result != null) {
                            result.onClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        LOG.debug("onLoggingImpression: " + config);

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        LOG.debug("onInterstitialDisplayed: " + config);
                        if (result != null) {
                            // The display event, not impression logging, is what triggers onShow
                            // for this format.
                            result.onShow();
                        }
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        LOG.debug("onInterstitialDismissed: " + config);
                        if (result != null) {
                            result.onDismiss();
                        }
                    }
                }).build());


    }


    private FacebookInterstitialAd(AdSlot slot, InterstitialAd interstitialAd) {
        super(slot);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void start() {
        // A repeat call while shown is ignored. start must not run after onReset, which nulls
        // interstitialAd.
        if (shown) {
            return;
        }
        shown = true;
        interstitialAd.show();
    }

    @Override
    public void onReset() {
        // Destroys the SDK ad once; later resets find null and skip.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
    }

    /**
     * No-op; dismissal reaches the wrapper through onInterstitialDismissed instead.
     */
    @Override
    public void stop() {

    }
}
