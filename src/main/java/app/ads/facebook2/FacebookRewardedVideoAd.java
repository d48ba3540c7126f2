/*
 * Loads a Facebook rewarded video for a slot and wraps it once loaded. The listener's pending flag
 * routes load errors to the callback. result links impression, completion, close and click events
 * to the wrapper, and completion sets its rewarded flag. start shows the video once, and onReset
 * destroys the SDK object.
 */
package app.ads.facebook2;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.log.upload.Logger;
import nativead.state.AdStateBase;

public class FacebookRewardedVideoAd extends AdStateBase {
    public static final Logger LOG = new Logger("FacebookVideoAd");
    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set by start; cleared when an error arrives after showing, so start can show again.
     */
    public boolean shown;

    public static void loadRewardedVideo(AdSlot slot, final AdCallback<PageLoad> callback) {
        Activity activity = slot.controller.host.activity;
        final AdConfig adConfig = slot.adConfig;
        // adConfig.extra is passed as the SDK placement id.
        final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(activity, adConfig.extra);
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new RewardedVideoAdListener() {

                    public FacebookRewardedVideoAd result=null;
                    public boolean pending=true;

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        String errMsg = String.format("onError: [%s] %s,%s", adConfig, adError.getErrorCode(), adError.getErrorMessage());
                        // Logged at debug level, while the other loaders here log errors at error
                        // level.
                        LOG.debug(errMsg);

                        if (pending) {
                            pending = false;
                            callback.onError(new LoadException(6, errMsg), errMsg);

                        } else {
                            // An error after a show goes to both the load callback, which already
                            // got onSuccess, and the wrapper, with the same exception object.
                            if (result != null && result.shown) {
                                result.shown = false;
                                LoadException ex = new LoadException(6, errMsg);
                                callback.onError(ex, errMsg);
                                result.onError(ex, errMsg);
                            }
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        LOG.debug("onAdLoaded: " + adConfig);
                        // No pending check: each call builds a new wrapper, replaces result and
                        // calls onSuccess.
                        pending = false;
                        result = new FacebookRewardedVideoAd(slot, rewardedVideoAd);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LOG.debug("onAdClicked: " + adConfig);
                        if (result != null) {
                            result.onClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        LOG.debug("onLoggingImpression: " + adConfig);
                        // For this format the impression event, not a display event, triggers
                        // onShow.
                        if (result != null) {
                            result.onShow();
                        }
                    }

                    // Completion only sets rewarded; nothing in this class clears it.
                    @Override
                    public void onRewardedVideoCompleted() {
                        LOG.debug("onRewardedVideoCompleted: " + adConfig);
                        if (result != null) {
                            result.rewarded = true;
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        LOG.debug("onRewardedVideoClosed: " + adConfig);
                        if (result != null) {
                            // Close calls onDismiss whether or not completion set rewarded first.
                            result.onDismiss();
                        }
                    }
                }).build());
    }

    private FacebookRewardedVideoAd(AdSlot slot, RewardedVideoAd rewardedVideoAd) {
        super(slot);
        this.rewardedVideoAd = rewardedVideoAd;
    }

    @Override
    public void start() {
        // Repeat calls while shown are ignored. After onReset rewardedVideoAd is null, so start
        // must come first.
        if (shown) {
            return;
        }
        shown = true;
        rewardedVideoAd.show();

    }

    @Override
    public void onReset() {
        // The null check makes repeated resets a no-op.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    @Override
    public void stop() {

    }

}
