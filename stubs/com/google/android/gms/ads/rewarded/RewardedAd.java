// Stand-in for the Google Mobile Ads SDK 19.x public API (not served by any registry): plain, no real ads.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.Placeholder;

/** show() opens the plain full-screen placeholder; closing it grants the reward, then reports closed. */
public class RewardedAd {
    private final String adUnitId;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        final LoadAdError error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onRewardedAdFailedToLoad(error);
                } else {
                    callback.onRewardedAdLoaded();
                }
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                callback.onUserEarnedReward(new RewardItem() {
                });
                callback.onRewardedAdClosed();
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdOpened();
            }
        });
    }
}
