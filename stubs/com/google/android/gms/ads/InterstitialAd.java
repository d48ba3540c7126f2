// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.Placeholder;

/** show() opens the plain full-screen placeholder; closing it reports onAdClosed. */
public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request is ignored and nothing is fetched: any non-empty ad unit id loads, unlike the
     * real SDK, which requests an ad and can fail.
     */
    public void loadAd(AdRequest request) {
        final LoadAdError error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (error != null) {
                    adListener.onAdFailedToLoad(error);
                } else {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        Placeholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }
}
