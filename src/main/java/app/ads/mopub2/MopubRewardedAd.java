/*
 * Keeps the static state behind MoPub rewarded video: a map from ad unit id to a RewardedSlot.
 * Each slot holds the one ad handed out and a FIFO queue of requests waiting for the next load.
 * Each instance is that handed-out ad. Showing goes through the SDK by unit id, and a reset frees
 * the slot and schedules a reload if requests are waiting.
 */
package app.ads.mopub2;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.PageLoad;
import app.ads.mopub.MopubSdkInitializer;
import app.log.upload.Logger;
import com.mopub.mobileads.MoPubRewardedVideoManager;
import com.mopub.mobileads.MoPubRewardedVideos;

import java.util.LinkedList;
import java.util.Map;

import nativead.state.AdStateBase;

// 激励视频广告
public class MopubRewardedAd extends AdStateBase {
	public static Logger log = new Logger("MopubVideoAd");

	public static boolean initialized = false;

	public static Map<String, RewardedSlot> pendingRequests;

	public static void loadAd(String unitId) {
		MoPubRewardedVideoManager.RequestParameters requestParameters = new MoPubRewardedVideoManager.RequestParameters(null, null, null, "sample_app_customer_id");
		MoPubRewardedVideos.loadRewardedVideo(unitId, requestParameters);
	}

	public static final class PendingRewardRequest {
		public AdCallback<PageLoad> callback;
		public AdSlot request;

		public PendingRewardRequest(AdSlot request, AdCallback<PageLoad> callback) {
			this.request = request;
			this.callback = callback;
		}
	}

	public static final class RewardedSlot {
		/**
		 * The ad currently handed out for this unit, or null. MopubRewardedListener routes show,
		 * click, close and reward events to it.
		 */
		public MopubRewardedAd activeAd;
		public LinkedList<PendingRewardRequest> waiting = new LinkedList<>();

		public RewardedSlot(PendingRewardRequest pending) {
			waiting.add(pending);
		}
	}

	public MopubRewardedAd(AdSlot adRequest) {
		super(adRequest);
	}

	@Override
	public void onReset() {
		if (pendingRequests != null) {
			RewardedSlot info = pendingRequests.get(host.adConfig.extra);
			// Only the slot's own active ad may free it. Resetting an older ad after a newer one
			// has been handed out leaves the slot alone.
			if (info != null && info.activeAd == this) {
				info.activeAd = null;
				if (info.waiting.size() > 0) {
					MopubSdkInitializer.getInstance().handler.postAtFrontOfQueue(new RewardedReloadTask(this, info));
				}
			}
		}
	}

	@Override
	public void start() {
		MoPubRewardedVideos.showRewardedVideo(host.adConfig.extra);
	}

	@Override
	public void stop() {
	}
}
