/*
 * Routes ad requests for the channel keyed "s_7" to the MoPub SDK, with one fetch method each for
 * interstitial, banner, rewarded video and native ads; app-open requests are refused. Each fetch
 * first goes through MopubSdkInitializer, and if init fails the caller's callback gets a
 * LoadException with code 6. On success a fetch builds an SDK object and attaches a listener from
 * this package, which later reports the result to the same AdCallback. Rewarded requests share
 * static queues in MopubRewardedAd, keyed by the unit id in adConfig.extra.
 */
package app.ads.mopub2;

import android.app.Activity;

import app.ads.banner.BannerConfig;
import app.ads.core.AdCallback;
import app.ads.core.AdChannel;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.ads.mopub.MopubSdkInitializer;
import app.log.upload.Logger;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubRewardedVideos;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MediaViewBinder;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubVideoNativeAdRenderer;
import com.mopub.nativeads.RequestParameters;
import com.mopub.nativeads.ViewBinder;

import java.util.EnumSet;
import java.util.HashMap;

import nativead.view.AdKeyProvider;
import nativead.view.NativeAdConfig;

public class MopubAdChannel extends AdChannel {
	/**
	 * The key "s_7" is the same one fetchCancelable passes to getAdapter, so the native adapter is
	 * looked up under this channel's own key.
	 */
	public MopubAdChannel() {
		super("s_7");
	}

	// Runs the task once the MoPub SDK is initialized, or reports the init failure.
	public final void initThen(Runnable runnable, AdSlot slot, AdCallback<PageLoad> callback) {
		Activity activity = slot.controller.host.activity;
		MopubSdkInitializer.getInstance().initialize(activity, new MopubSdkInitializer.InitCallback() {
			@Override
			public void onSuccess() {
				runnable.run();
			}

			@Override
			public void onFailure() {
				final String errMsg = "Initial mopub failed.";
				LoadException error = new LoadException(6, errMsg);
				callback.onError(error, errMsg);
			}
		});
	}

	@Override
	public void loadRequest(final AdSlot slot, final AdCallback<PageLoad> callback) {
		// A null unit type is rejected with code 5 before the SDK is touched, so the init callback
		// below never runs for it.
		if (slot.adConfig.type == null) {
			final String errMsg = "Unit type is null.";
			callback.onError(new LoadException(5, errMsg), errMsg);
			return;
		}

		Activity activity = slot.controller.host.activity;
		MopubSdkInitializer.getInstance().initialize(activity, new MopubSdkInitializer.InitCallback() {
			@Override
			public void onSuccess() {
				// The base loadRequest runs only after init succeeds. A failed init ends the
				// request with code 6, and the base class is never called.
				MopubAdChannel.super.loadRequest(slot, callback);
			}

			@Override
			public void onFailure() {
				final String errMsg = "Initial mopub failed.";
				LoadException error = new LoadException(6, errMsg);
				callback.onError(error, errMsg);
			}
		});
	}

	@Override
	public void fetchSingle(final AdSlot adSlot, final AdCallback<PageLoad> adCallback) {
		// Always fails with code 11, whatever the slot, and never initializes the SDK.
		String errMsg = "Mopub channel unsupported app open ad";
		adCallback.onError(new LoadException(11, errMsg), errMsg);
	}

	@Override
	public void fetchUnlimited(final AdSlot adSlot, final AdCallback<PageLoad> adCallback) {
		initThen(new Runnable() {
			@Override
			public void run() {
				Activity activity = adSlot.controller.host.activity;
				AdConfig adUnit = adSlot.adConfig;

				final Logger log = new Logger("MopubInAd");
				// adConfig.extra holds the MoPub ad unit id, here and in the other fetch methods.
				MoPubInterstitial interstitialAd = new MoPubInterstitial(activity, adUnit.extra);
				interstitialAd.setInterstitialAdListener(new MopubInterstitialListener(log, adUnit, adSlot, adCallback));
				interstitialAd.load();
			}
		}, adSlot, adCallback);
	}

	@Override
	public void fetchAborting(final AdSlot adSlot, final AdCallback<PageLoad> adCallback) {
		initThen(new Runnable() {
			@Override
			public void run() {
				// The slot's controller must be a BannerConfig. Any other controller throws
				// ClassCastException inside the init callback.
				BannerConfig bannerConfig = (BannerConfig) adSlot.controller;
				Activity activity = bannerConfig.host.activity;
				AdConfig adUnit = adSlot.adConfig;
				MoPubView.MoPubAdSize mopubAdSize = MoPubView.MoPubAdSize.MATCH_VIEW;
				// The height is in pixels and is converted to dp before the threshold checks. For
				// example, 60dp becomes HEIGHT_50, 150dp HEIGHT_90, 260dp HEIGHT_250 and 300dp
				// HEIGHT_280. A height of 0 or less, or 320dp and up, keeps MATCH_VIEW.
				if (bannerConfig.height > 0) {
					int dpHeight = (int) com.facebook.internal.X.AppHelper.pxToDp(activity, bannerConfig.height);
					if (dpHeight < 90) {
						mopubAdSize = MoPubView.MoPubAdSize.HEIGHT_50;
					} else if (dpHeight < 250) {
						mopubAdSize = MoPubView.MoPubAdSize.HEIGHT_90;
					} else if (dpHeight < 280) {
						mopubAdSize = MoPubView.MoPubAdSize.HEIGHT_250;
					} else if (dpHeight < 320) {
						mopubAdSize = MoPubView.MoPubAdSize.HEIGHT_280;
					}
					// else dpHeight >= 320
				}

				MoPubView bannerAdView = new MoPubView(activity);
				bannerAdView.setAdUnitId(adUnit.extra);
				bannerAdView.setAdSize(mopubAdSize);
				// The listener is attached before loadAd() so the load result is not missed.
				bannerAdView.setBannerAdListener(new MopubBannerListener(bannerAdView, adUnit, adSlot, adCallback));
				bannerAdView.loadAd();
			}
		}, adSlot, adCallback);
	}

	@Override
	public void fetchWaiting(final AdSlot adSlot, final AdCallback<PageLoad> adCallback) {
		initThen(new Runnable() {
			@Override
			public void run() {
				// The static map and the single global rewarded listener are created only on the
				// first rewarded request. MopubRewardedListener reads pendingRequests without a
				// null check, so the map must exist before the listener is registered.
				if (!MopubRewardedAd.initialized) {
					MopubRewardedAd.pendingRequests = new HashMap<>();

					MoPubRewardedVideos.setRewardedVideoListener(new MopubRewardedListener());

					MopubRewardedAd.initialized = true;
				}

				String unitId = adSlot.adConfig.extra;
				// Requests for one unit id share a RewardedSlot and queue in arrival order. The
				// oldest waiting request receives the next loaded ad.
				MopubRewardedAd.RewardedSlot pendingSlot = MopubRewardedAd.pendingRequests.get(unitId);
				MopubRewardedAd.PendingRewardRequest pending = new MopubRewardedAd.PendingRewardRequest(adSlot, adCallback);
				if (pendingSlot == null) {
					pendingSlot = new MopubRewardedAd.RewardedSlot(pending);
					MopubRewardedAd.pendingRequests.put(unitId, pendingSlot);
				} else {
					pendingSlot.waiting.addLast(pending);
				}

				// While a slot has an active ad, no new load starts. The queued request waits
				// until that ad resets and MopubRewardedAd posts a RewardedReloadTask.
				if (pendingSlot.activeAd == null) { // load request
					MopubRewardedAd.loadAd(unitId);
				}
			}
		}, adSlot, adCallback);
	}

	@Override
	public void fetchCancelable(final AdSlot adSlot, final AdCallback<PageLoad> adCallback) {
		initThen(new Runnable() {
			@Override
			public void run() {
				// Two preconditions: the controller must be a NativeAdConfig, and its "s_7"
				// adapter must be a NativeBinderFiller. Otherwise ClassCastException is thrown.
				NativeAdConfig nativeConfig = (NativeAdConfig) adSlot.controller;
				AdKeyProvider adKeyProvider = nativeConfig.getAdapter("s_7");

				Activity activity = nativeConfig.host.activity;
				AdConfig adUnit = adSlot.adConfig;

				EnumSet<RequestParameters.NativeAdAsset> desiredAssets = EnumSet.of(RequestParameters.NativeAdAsset.TITLE,
						RequestParameters.NativeAdAsset.TEXT,
						RequestParameters.NativeAdAsset.ICON_IMAGE,
						RequestParameters.NativeAdAsset.MAIN_IMAGE,
						RequestParameters.NativeAdAsset.CALL_TO_ACTION_TEXT,
						RequestParameters.NativeAdAsset.SPONSORED);
				RequestParameters requestParameters = new RequestParameters.Builder()
						.desiredAssets(desiredAssets)
						.build();

				MoPubNative moPubNative = new MoPubNative(activity, adUnit.extra, new MopubNativeListener(adUnit, activity, adSlot, adCallback));

				// The filler writes layout and view ids into the two id holders, and the
				// ViewBinder and MediaViewBinder below read them. Each fill call must therefore
				// come before its builder.
				NativeBinderFiller binderFiller = (NativeBinderFiller) adKeyProvider;

				StaticNativeBinderIds staticBinderIds = new StaticNativeBinderIds();
				binderFiller.fillStaticBinder(moPubNative, staticBinderIds);
				MoPubStaticNativeAdRenderer staticNativeAdRenderer = new MoPubStaticNativeAdRenderer(
						new ViewBinder.Builder(staticBinderIds.mainLayoutId)
								.titleId(staticBinderIds.titleId)
								.textId(staticBinderIds.textId)
								.mainImageId(staticBinderIds.mainImageId)
								.iconImageId(staticBinderIds.iconImageId)
								.callToActionId(staticBinderIds.callToActionId)
								.privacyInformationIconImageId(staticBinderIds.privacyIconId)
								.sponsoredTextId(staticBinderIds.sponsoredTextId)
								.build());
				// Both renderers, one for static and one for video native ads, are registered
				// before makeRequest is called.
				moPubNative.registerAdRenderer(staticNativeAdRenderer);

				VideoNativeBinderIds videoNativeBinderIds = new VideoNativeBinderIds();
				binderFiller.fillVideoBinder(moPubNative, videoNativeBinderIds);

				MoPubVideoNativeAdRenderer moPubVideoNativeAdRenderer = new MoPubVideoNativeAdRenderer(
						new MediaViewBinder.Builder(videoNativeBinderIds.mainLayoutId)
								.titleId(videoNativeBinderIds.titleId)
								.textId(videoNativeBinderIds.textId)
								.mediaLayoutId(videoNativeBinderIds.mediaLayoutId)
								.iconImageId(videoNativeBinderIds.iconImageId)
								.callToActionId(videoNativeBinderIds.callToActionId)
								.privacyInformationIconImageId(videoNativeBinderIds.privacyIconId)
								.sponsoredTextId(videoNativeBinderIds.sponsoredTextId)
								.build());
				moPubNative.registerAdRenderer(moPubVideoNativeAdRenderer);

				moPubNative.makeRequest(requestParameters);
			}
		}, adSlot, adCallback);
	}
}
