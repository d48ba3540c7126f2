// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** A plain native ad: headline, body and call to action made from its placement id; no rating. */
public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;

    public NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        Placeholder.answerLoad(this, placementId, () -> listener);
    }

    /**
     * Unlike the Audience Network SDK, whose text comes from the served ad, these texts are built
     * from the placement id, and they are available even before any load has answered.
     */
    public String getAdHeadline() {
        return "Ad " + placementId;
    }

    public String getAdBodyText() {
        return "A plain ad for " + placementId + ".";
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public Rating getAdStarRating() {
        return null;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public static class Rating {
        private final double value;

        Rating(double value) {
            this.value = value;
        }

        public double getValue() {
            return value;
        }
    }

    public enum NativeComponentTag {
        AD_ICON,
        AD_TITLE,
        AD_COVER_IMAGE,
        AD_BODY,
        AD_MEDIA,
        AD_CALL_TO_ACTION;

        /** The stand-in keeps no tags. */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    public static class NativeLoadAdConfig {
        private final NativeAdListener listener;

        private NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
