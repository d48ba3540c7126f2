// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.mobileads;

import android.app.Activity;

/** show() opens the plain full-screen placeholder; closing it reports the dismissal. */
public class MoPubInterstitial {
    private final Activity activity;
    private final String adUnitId;
    private InterstitialAdListener listener;

    public MoPubInterstitial(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing is fetched: any non-empty ad unit id loads, unlike the real SDK, and no placeholder
     * reports onInterstitialClicked.
     */
    public void load() {
        final MoPubErrorCode error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onInterstitialFailed(MoPubInterstitial.this, error);
                } else {
                    listener.onInterstitialLoaded(MoPubInterstitial.this);
                }
            }
        });
    }

    public void show() {
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(MoPubInterstitial.this);
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialShown(MoPubInterstitial.this);
                }
            }
        });
    }

    /**
     * Only drops the listener; the activity and any open placeholder stay as they are.
     */
    public void destroy() {
        listener = null;
    }

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }
}
