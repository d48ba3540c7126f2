// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

/** A plain native ad: headline, body and call to action made from its ad unit id; no icon, store, rating or video. */
public class UnifiedNativeAd {
    private final String adUnitId;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getHeadline() {
        return "Ad " + adUnitId;
    }

    public String getBody() {
        return "A plain ad for " + adUnitId + ".";
    }

    public String getCallToAction() {
        return "Open";
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
