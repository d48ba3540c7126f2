// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.internal.Placeholder;

/** Loads one plain native ad whose assets are made from the ad unit id. */
public class AdLoader {
    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeAdListener = builder.nativeAdListener;
        this.adListener = builder.adListener;
    }

    /**
     * Unlike the Google Mobile Ads SDK, which requests an ad from its servers, this stub makes no
     * request; it passes a UnifiedNativeAd built from the ad unit id to the native listener on the
     * main thread, or an error to the ad listener.
     */
    public void loadAd(AdRequest request) {
        final LoadAdError error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(error);
                    }
                } else if (nativeAdListener != null) {
                    nativeAdListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
                }
            }
        });
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
