// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The root of a native ad's layout; it only keeps what it is given. */
public class UnifiedNativeAdView extends FrameLayout {
    private UnifiedNativeAd nativeAd;
    private MediaView mediaView;
    private View iconView;
    private View headlineView;
    private View storeView;
    private View callToActionView;
    private View bodyView;
    private View starRatingView;

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }

    public void setHeadlineView(View headlineView) {
        this.headlineView = headlineView;
    }

    public void setStoreView(View storeView) {
        this.storeView = storeView;
    }

    public void setCallToActionView(View callToActionView) {
        this.callToActionView = callToActionView;
    }

    public void setBodyView(View bodyView) {
        this.bodyView = bodyView;
    }

    public void setStarRatingView(View starRatingView) {
        this.starRatingView = starRatingView;
    }
}
