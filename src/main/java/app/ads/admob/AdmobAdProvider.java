package app.ads.admob;

import android.app.Activity;
import android.graphics.Color;

import app.ads.core.AdCallback;
import app.ads.core.AdChannel;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.ads.banner.BannerConfig;

/**
 * Ties each fetch kind to one ad format: waiting loads rewarded, single loads app open, cancelable
 * loads native, unlimited loads interstitial, and aborting loads banner.
 */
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
        InterstitialAd2.log.debug("loadAd: " + request.listener);
        Activity activity = request.config.host.activity;
        AdConfig arguments = request.listener;
        p.i.z.p.l.A ad = new p.i.z.p.l.A(activity);
        ad.P(arguments.extra);
        // The listener is attached before the request below is issued, so the load result reaches
        // the callback.
        ad.P(new InterstitialAdListener2(callback, request, ad));
        p.i.z.p.l.m_2 adRequest = new p.i.z.p.l.m_2.S().P();
        ad.P.P(adRequest.P);
    }

    @Override
    public void fetchAborting(AdSlot request, AdCallback<PageLoad> callback) {
        BannerAd.log.debug("loadAd: " + request.listener);

        BannerConfig config = (BannerConfig) request.config;
        int width = config.width;
        int height = config.height;

        String error;
        Exception e;

        // Accepts -1 and any non-negative size; anything below -1 fails with code 7. For example,
        // width -2 reports "Invalid width:-2".
        if (width >= 0 || width == -1 || width == 0) {

            if (height >= 0 || height == -1 || height == 0) {

                Activity activity = request.config.host.activity;
                AdConfig arguments = request.listener;
                p.i.z.p.l.s adview = new p.i.z.p.l.s(activity);

                p.i.z.p.l.i_2 adSize;

                // Width 0 or -1 uses the -1 width whenever a height is given; otherwise it picks a
                // or L. An explicit width maps height 0 to L, height -1 to a, and anything else to
                // converted w×h.
                if (width == 0) {
                    if (height == 0 || height == -1) {
                        adSize = p.i.z.p.l.i_2.a;
                    } else {
                        int h = (int) com.facebook.internal.X.F.Z(activity, height);
                        adSize = new p.i.z.p.l.i_2(-1, h);
                    }
                } else if (width == -1) {
                    if (height == 0 || height == -1) {
                        adSize = p.i.z.p.l.i_2.L;
                    } else {
                        int h = (int) com.facebook.internal.X.F.Z(activity, height);
                        adSize = new p.i.z.p.l.i_2(-1, h);
                    }
                } else {
                    if (height == 0) {
                        adSize = p.i.z.p.l.i_2.L;
                    } else if (height == -1) {
                        adSize = p.i.z.p.l.i_2.a;
                    } else {
                        int w = (int) com.facebook.internal.X.F.Z(activity, width);
                        int h = (int) com.facebook.internal.X.F.Z(activity, height);
                        adSize = new p.i.z.p.l.i_2(w, h);
                    }
                }

                adview.setAdSize(adSize);
                adview.setAdUnitId(arguments.extra);
                adview.setBackgroundColor(Color.BLACK);
                // The listener is set before the load on the next line, so no load result is
                // missed.
                adview.setAdListener(new BannerAdListener(adview, request, callback));
                adview.P(new p.i.z.p.l.m_2.S().P());
                return;
            }

            error = "Invalid height:" + height;
            e = new LoadException(7, error);
        } else {
            error = "Invalid width:" + width;
            e = new LoadException(7, error);
        }

        // This is reached only for a rejected size; no view is created in that case.
        callback.onError(e, error);
    }

    public AdmobAdProvider() {
        super("s_1");
    }
}
