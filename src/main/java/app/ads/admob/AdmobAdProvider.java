/*
 * Turns the five AdChannel fetch calls into AdMob loads. Rewarded (waiting), app open (single) and
 * native (cancelable) loads are handed to other classes, while interstitial (unlimited) and banner
 * (aborting) ads are built here. Both ads built here take the activity from
 * request.controller.host and the ad unit id from request.adConfig.extra. Each attaches a listener
 * that reports to the callback, then starts the load. A banner with an unsupported size fails at
 * once through the callback with code 7 and loads nothing.
 */
package app.ads.admob;

import android.app.Activity;
import android.graphics.Color;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import app.ads.core.AdCallback;
import app.ads.core.AdChannel;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.ads.banner.BannerConfig;

public class AdmobAdProvider extends AdChannel {
    @Override
    public void fetchWaiting(AdSlot request, AdCallback<PageLoad> callback) {
        RewardedAd.loadRewardedAd(request, callback);
    }

    @Override
    public void fetchSingle(AdSlot request, AdCallback<PageLoad> callback) {
        AppOpenAd.loadAppOpenAd(request, callback);
    }

    @Override
    public void fetchCancelable(AdSlot request, AdCallback<PageLoad> callback) {
        AdmobNativeAd.load(request, callback);
    }

    @Override
    public void fetchUnlimited(AdSlot request, AdCallback<PageLoad> callback) {
        AdmobInterstitialAd.log.debug("loadAd: " + request.adConfig);
        Activity activity = request.controller.host.activity;
        AdConfig arguments = request.adConfig;
        // The listener also gets the SDK object, so it can wrap it in an AdmobInterstitialAd once
        // loading succeeds.
        InterstitialAd ad = new InterstitialAd(activity);
        ad.setAdUnitId(arguments.extra);
        ad.setAdListener(new InterstitialAdListener(callback, request, ad));
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    @Override
    public void fetchAborting(AdSlot request, AdCallback<PageLoad> callback) {
        BannerAd.log.debug("loadAd: " + request.adConfig);

        // The cast throws ClassCastException unless the slot's controller is a BannerConfig; the
        // same controller object also supplies host.activity below.
        BannerConfig config = (BannerConfig) request.controller;
        int width = config.width;
        int height = config.height;

        String error;
        Exception e;

        // The three tests together accept any width of -1 or more, so 0, -1 and positive sizes
        // pass. A width of -2 goes to the else branch and reports LoadException code 7 with
        // "Invalid width:-2".
        if (width >= 0 || width == -1 || width == 0) {

            // Height uses the same rule as width: width 320 with height -5 skips the AdView
            // entirely and reports "Invalid height:-5".
            if (height >= 0 || height == -1 || height == 0) {

                Activity activity = request.controller.host.activity;
                AdConfig arguments = request.adConfig;
                AdView adview = new AdView(activity);

                AdSize adSize;

                // Width 0 or -1 uses the FULL_WIDTH (-1) width whenever a height is given; otherwise
                // it picks SMART_BANNER or BANNER. An explicit width maps height 0 to BANNER, height
                // -1 to SMART_BANNER, and anything else to converted w×h.
                if (width == 0) {
                    if (height == 0 || height == -1) {
                        adSize = AdSize.SMART_BANNER;
                    } else {
                        // The pxToDp result is truncated by the int cast before it becomes the
                        // AdSize height.
                        int h = (int) com.facebook.internal.X.AppHelper.pxToDp(activity, height);
                        adSize = new AdSize(AdSize.FULL_WIDTH, h);
                    }
                } else if (width == -1) {
                    if (height == 0 || height == -1) {
                        adSize = AdSize.BANNER;
                    } else {
                        int h = (int) com.facebook.internal.X.AppHelper.pxToDp(activity, height);
                        adSize = new AdSize(AdSize.FULL_WIDTH, h);
                    }
                } else {
                    if (height == 0) {
                        adSize = AdSize.BANNER;
                    } else if (height == -1) {
                        adSize = AdSize.SMART_BANNER;
                    } else {
                        // Both sides go through pxToDp and truncation, so width 320 and height 50
                        // give a custom AdSize built from the two truncated results.
                        int w = (int) com.facebook.internal.X.AppHelper.pxToDp(activity, width);
                        int h = (int) com.facebook.internal.X.AppHelper.pxToDp(activity, height);
                        adSize = new AdSize(w, h);
                    }
                }

                adview.setAdSize(adSize);
                adview.setAdUnitId(arguments.extra);
                adview.setBackgroundColor(Color.BLACK);
                // On its first successful load the listener wraps this AdView in a BannerAd; load
                // failures before that are reported with code 6.
                adview.setAdListener(new BannerAdListener(adview, request, callback));
                adview.loadAd(new AdRequest.Builder().build());
                // Returning here keeps the success path away from the onError call below, which
                // only the two invalid-size branches reach.
                return;
            }

            error = "Invalid height:" + height;
            e = new LoadException(7, error);
        } else {
            error = "Invalid width:" + width;
            e = new LoadException(7, error);
        }

        callback.onError(e, error);
    }

    public AdmobAdProvider() {
        super("s_1");
    }
}
