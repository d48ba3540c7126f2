// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.internal.Placeholder;

/** A plain banner: a frame showing the word "Ad". */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Answers through the listener set at the time of the answer, on the main thread. */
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

    public void destroy() {
        adListener = null;
        removeAllViews();
    }
}
