// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A plain banner: a frame showing the word "Ad". */
public class AdView extends FrameLayout implements Ad {
    /**
     * Unlike the Audience Network SDK, which fetches a banner from its servers, this stub only
     * shows a fixed "Ad" label, and loadAd reports loaded, or an error for an empty placement id,
     * on the main thread.
     */
    private final String placementId;
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        Placeholder.answerLoad(this, placementId, () -> listener);
    }

    @Override
    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }

    public static class AdViewLoadConfig {
        private final AdListener listener;

        private AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
