/*
 * Routes each fetch kind of the base channel to a Facebook loader: aborting to banner, waiting to
 * rewarded video, unlimited to interstitial and cancelable to native.
 */
package app.ads.facebook2;

import app.ads.core.AdCallback;
import app.ads.core.AdChannel;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;

public class FacebookChannel extends AdChannel {

    public FacebookChannel() {
        // Same key that FacebookAdBase.getKey returns.
        super("s_2");
    }

    @Override
    public void fetchAborting(AdSlot slot, AdCallback<PageLoad> callback) {
        FacebookBannerAd.loadBanner(slot, callback);
    }

    @Override
    public void fetchWaiting(AdSlot slot, AdCallback<PageLoad> callback) {
        FacebookRewardedVideoAd.loadRewardedVideo(slot, callback);
    }

    @Override
    public void fetchSingle(AdSlot slot, AdCallback<PageLoad> callback) {
        // No load is attempted; the callback receives code 11 before the method returns.
        String errMsg = "Facebook channel unsupported app open ad";
        callback.onError(new LoadException(11, errMsg), errMsg);
    }

    @Override
    public void fetchUnlimited(AdSlot slot, AdCallback<PageLoad> callback) {
        FacebookInterstitialAd.loadInterstitial(slot, callback);
    }

    @Override
    public void fetchCancelable(AdSlot slot, AdCallback<PageLoad> callback) {
        FacebookNativeAd.loadAd(slot, callback);
    }
}
