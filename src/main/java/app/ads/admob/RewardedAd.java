/*
 * Loads and shows one AdMob rewarded ad for the ad layer. loadRewardedAd builds the SDK object
 * from the slot's activity and adConfig.extra. On success it passes the callback a RewardedAd that
 * wraps that same object; a load failure goes to the callback as code 6. start shows the ad and
 * maps its open, close and failure events onto onShow, onDismiss and onError, and it sets rewarded
 * when the user earns the reward. Because onReset drops the SDK reference, start works only
 * between a successful load and the reset.
 */
package app.ads.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.state.AdStateBase;
import app.log.upload.Logger;

public class RewardedAd extends AdStateBase {

    public static final Logger log = new Logger("AdmobVideoAd");

    public com.google.android.gms.ads.rewarded.RewardedAd rewardedAd;

    public RewardedAd(AdSlot request, com.google.android.gms.ads.rewarded.RewardedAd ad) {
        super(request);
        this.rewardedAd = ad;
    }

    public static void loadRewardedAd(AdSlot request, AdCallback<PageLoad> callback) {
        Activity activity = request.controller.host.activity;
        AdConfig arguments = request.adConfig;
        // Declared final so the anonymous load callback below can capture it and wrap the same
        // instance that loads.
        final com.google.android.gms.ads.rewarded.RewardedAd rewardedAd =
                new com.google.android.gms.ads.rewarded.RewardedAd(activity, arguments.extra);
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
            @Override
            public final void onRewardedAdFailedToLoad(LoadAdError error) {
                log.error("onRewardedAdFailedToLoad: " + error);
                // The message passed on is the error's toString text, the same text given to the
                // LoadException.
                String message = error.toString();
                Exception e = new LoadException(6, error.toString());
                callback.onError(e, message);
            }

            @Override
            public final void onRewardedAdLoaded() {
                log.debug("onRewardedAdLoaded: " + request.adConfig);
                RewardedAd ad = new RewardedAd(request, rewardedAd);
                callback.onSuccess(ad);
            }
        };
        // The load callback is passed in with the request, so it is in place when loading starts.
        rewardedAd.loadAd(adRequest, loadCallback);
    }

    /**
     * Empty because there is nothing to stop: a shown rewarded ad is closed by the user.
     */
    @Override
    public void stop() {

    }

    @Override
    public void start() {
        Activity activity = host.controller.host.activity;
        // Each start registers a new show callback with whatever SDK object the field holds at
        // that moment.
        com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = this.rewardedAd;
        // A show failure goes through onError, because the load callback has already been used
        // for the success.
        RewardedAdCallback showCallback = new RewardedAdCallback() {
            @Override
            public final void onRewardedAdOpened() {
                show(RewardedAd.this);
            }

            @Override
            public final void onRewardedAdClosed() {
                dismiss(RewardedAd.this);
            }

            @Override
            public final void onRewardedAdFailedToShow(AdError error) {
                log.error("onRewardedAdFailedToShow: " + error);
                Exception e = new LoadException(6, error.toString());
                onError(e, e.getMessage());
            }

            @Override
            public final void onUserEarnedReward(RewardItem reward) {
                log.debug("onUserEarnedReward: " + host.adConfig);
                // Only this flag records the reward; the RewardItem's type and amount are not
                // read.
                rewarded = true;
            }
        };
        rewardedAd.show(activity, showCallback);
    }

    /**
     * Both static helpers forward to the inherited handlers, with the given wrapper as receiver.
     */
    public static void dismiss(RewardedAd ad) {
        ad.onDismiss();
    }

    public static void show(RewardedAd ad) {
        ad.onShow();
    }

    @Override
    public void onReset() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }
}
