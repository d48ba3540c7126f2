// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.mobileads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A plain banner: a frame showing the word "Ad". */
public class MoPubView extends FrameLayout {
    private String adUnitId;
    private MoPubAdSize adSize = MoPubAdSize.MATCH_VIEW;
    private BannerAdListener listener;

    public MoPubView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(MoPubAdSize adSize) {
        this.adSize = adSize;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /** Answers through the listener set at the time of the answer, on the main thread. */
    public void loadAd() {
        final MoPubErrorCode error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onBannerFailed(MoPubView.this, error);
                } else {
                    listener.onBannerLoaded(MoPubView.this);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }

    public enum MoPubAdSize {
        MATCH_VIEW,
        HEIGHT_50,
        HEIGHT_90,
        HEIGHT_250,
        HEIGHT_280
    }

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }
}
