/*
 * A single MoPub rewarded video listener for all units, registered once by
 * MopubAdChannel.fetchWaiting. Each callback looks up the unit's RewardedSlot in
 * MopubRewardedAd.pendingRequests. Load results pop the waiting queue, while playback events go to
 * the slot's active ad. Events for unknown units, or for slots without an active ad, are dropped.
 */
package app.ads.mopub2;

import app.ads.core2.LoadException;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;

import java.util.Set;

public final class MopubRewardedListener implements MoPubRewardedVideoListener {
	@Override
	public void onRewardedVideoClicked(String adUnitId) {
		MopubRewardedAd.log.debug("onRewardedVideoClicked: " + adUnitId);
		// pendingRequests is read without a null check. It is non-null here because fetchWaiting
		// creates the map before registering this listener.
		MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
		if (info != null && info.activeAd != null)
			info.activeAd.onClicked();
	}

	@Override
	public void onRewardedVideoClosed(String adUnitId) {
		MopubRewardedAd.log.debug("onRewardedVideoClosed: " + adUnitId);
		MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
		if (info != null && info.activeAd != null)
			info.activeAd.onDismiss();
	}

	@Override
	public void onRewardedVideoCompleted(Set<String> adUnitIds, MoPubReward reward) {
		MopubRewardedAd.log.debug("onRewardedVideoCompleted: " + adUnitIds);
		for (String adUnitId : adUnitIds) {
			MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
			// Marks the active ad of each listed unit as rewarded. This listener only ever sets
			// the flag and never clears it.
			if (info != null && info.activeAd != null)
				info.activeAd.rewarded = true;
		}
	}

	@Override
	public void onRewardedVideoLoadFailure(String adUnitId, MoPubErrorCode errorCode) {
		String errMsg = String.format("onRewardedVideoLoadFailure: [%s] %s,%s", adUnitId, errorCode.getIntCode(), errorCode.toString());
		MopubRewardedAd.log.error(errMsg);
		MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
		// With no waiting requests, the failure is only logged and the slot stays in the map.
		if (info != null && info.waiting.size() > 0) {
			// A slot whose ad is still active keeps routing that ad's events.
			if (info.activeAd == null) {
				MopubRewardedAd.pendingRequests.remove(adUnitId);
			}

			LoadException error = new LoadException(6, errMsg);
			// The unit is dropped, so every request waiting on it gets the failure, oldest first.
			while (info.waiting.size() > 0) {
				MopubRewardedAd.PendingRewardRequest pending = info.waiting.removeFirst();
				pending.callback.onError(error, errMsg);
			}
		}
	}

	@Override
	public void onRewardedVideoLoadSuccess(String adUnitId) {
		MopubRewardedAd.log.debug("onRewardedVideoLoadSuccess: " + adUnitId);
		MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
		if (info != null && info.waiting.size() > 0) {
			// Only the oldest request gets this ad. The rest stay queued until the new active ad
			// resets and a RewardedReloadTask loads again.
			MopubRewardedAd.PendingRewardRequest pending = info.waiting.removeFirst();

			info.activeAd = new MopubRewardedAd(pending.request);
			pending.callback.onSuccess(info.activeAd);
		}
	}

	@Override
	public void onRewardedVideoPlaybackError(String adUnitId, MoPubErrorCode errorCode) {
		// Playback errors are only logged. The active ad is not notified and stays in the slot.
		MopubRewardedAd.log.error(String.format("onRewardedVideoPlaybackError: %s, %s", adUnitId, errorCode.getIntCode()));
	}

	@Override
	public void onRewardedVideoStarted(String adUnitId) {
		MopubRewardedAd.log.debug("onRewardedVideoStarted: " + adUnitId);
		MopubRewardedAd.RewardedSlot info = MopubRewardedAd.pendingRequests.get(adUnitId);
		if (info != null && info.activeAd != null)
			info.activeAd.onShow();
	}
}
