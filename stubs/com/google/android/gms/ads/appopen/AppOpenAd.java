// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.Placeholder;

/** show() opens the plain full-screen placeholder; closing it reports the dismissal. */
public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
    public static final int APP_OPEN_AD_ORIENTATION_LANDSCAPE = 2;

    private AppOpenAd() {
    }

    /**
     * Context, request and orientation are ignored and nothing is fetched: any non-empty ad unit
     * id loads, while the real SDK requests an ad that can fail.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            final AppOpenAdLoadCallback callback) {
        final LoadAdError error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onAppOpenAdFailedToLoad(error);
                } else {
                    callback.onAppOpenAdLoaded(new AppOpenAd());
                }
            }
        });
    }

    public void show(Activity activity, final FullScreenContentCallback callback) {
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                }
            }
        });
    }

    public abstract static class AppOpenAdLoadCallback {

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
