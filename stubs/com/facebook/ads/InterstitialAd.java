// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

import android.content.Context;

/** show() opens the plain full-screen placeholder; closing it reports the dismissal. */
public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        Placeholder.answerLoad(this, placementId, () -> listener);
    }

    /**
     * Unlike the Audience Network SDK, which shows a fetched ad, this stub opens its own
     * placeholder dialog even if no load succeeded, posts displayed and impression at once, and
     * reports dismissal when the dialog closes.
     */
    public void show() {
        Placeholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                    listener.onLoggingImpression(InterstitialAd.this);
                }
            }
        });
    }

    @Override
    public void destroy() {
        listener = null;
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        private InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
