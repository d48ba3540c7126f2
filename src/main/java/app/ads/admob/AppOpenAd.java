package app.ads.admob;

import android.app.Activity;
import android.view.Surface;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.placeholder.AdBase;
import app.log.upload.Logger;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds a loaded app open ad. Its showing, dismissal and show failure are reported through onShow,
 * onDismiss and onError.
 */
public class AppOpenAd extends AdBase {

    public static final Logger log = new Logger("AdmobAppOpenAd");

    public com.google.android.gms.ads.appopen.AppOpenAd appOpenAd;

    public static void loadAppOpenAd(AdSlot request, AdCallback<PageLoad> callback) {
        Activity context = request.controller.host.activity;
        String adUnitId = request.adConfig.extra;
        AdRequest adRequest = new AdRequest.Builder().build();

        // landscape when the display is turned by 90 or 270 degrees, portrait otherwise
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = com.google.android.gms.ads.appopen.AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT;
        if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) {
            orientation = com.google.android.gms.ads.appopen.AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;
        }

        log.debug("load: " + request.adConfig);

        // Either method ends the load. A failure is logged with its ad config and wrapped as code
        // 6.
        com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAppOpenAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd ad) {
                log.debug("onAppOpenAdLoaded: " + request.adConfig);
                AppOpenAd loadedAd = new AppOpenAd(request, ad);
                callback.onSuccess(loadedAd);
            }

            @Override
            public final void onAppOpenAdFailedToLoad(LoadAdError adError) {
                log.error(String.format("onAppOpenAdFailedToLoad: %s >> %s",
                        request.adConfig, adError));
                Exception e = new LoadException(6, adError.toString());
                callback.onError(e, e.getMessage());
            }
        };

        // AppOpenAd.load takes the orientation along with the request
        Preconditions.checkNotNull(context, "Context cannot be null.");
        // A null argument throws NullPointerException here, before any load starts.
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");

        com.google.android.gms.ads.appopen.AppOpenAd.load(
                context, adUnitId, adRequest, orientation, loadCallback);
    }

    public AppOpenAd(AdSlot request, com.google.android.gms.ads.appopen.AppOpenAd adView) {
        super(request);
        this.appOpenAd = adView;
    }

    @Override
    public void stop() {

    }

    public static void show(AppOpenAd ad) {
        ad.onShow();
    }

    public static void dismiss(final AppOpenAd ad) {
        ad.onDismiss();
    }

    @Override
    public void start() {
        Activity context = host.controller.host.activity;
        // Showing, dismissal and a show failure (as code 6) are reported through the callback.
        appOpenAd.show(context, new FullScreenContentCallback() {
            @Override
            public final void onAdShowedFullScreenContent() {
                show(AppOpenAd.this);
            }

            @Override
            public final void onAdDismissedFullScreenContent() {
                dismiss(AppOpenAd.this);
            }

            @Override
            public final void onAdFailedToShowFullScreenContent(AdError error) {
                log.error("onAdFailedToShowFullScreenContent: " + error);
                Exception e = new LoadException(6, error.toString());
                onError(e, e.getMessage());
            }
        });
    }

    @Override
    public void onReset() {
        // After this call, start must not be called, because appOpenAd is null.
        appOpenAd = null;
    }
}
