/*
 * Builds native ad configurations per AdType, caches them, and hands out a loading assigner for a
 * requested type. preload waits for the SDK init callback before creating each missing
 * configuration through the AdType's own factory, so requestAd finds nothing for types that were
 * not preloaded. Assigners for full-screen types claim the shared AdHolder slot when shown and
 * release it on dismissal. InterstitialManager checks that slot before opening.
 */
package app.ad.manager;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.ads.admob.AdmobAdBase;
import app.ads.core2.Page;
import app.ads.core2.Page.PageListener;
import app.ads.core2.Page.PageState;
import app.ads.core2.PageGroup;
import app.ads.core2.PageType;
import nativead.view.NativeAdAssigner;
import nativead.view.NativeAdConfig;
import app.ads.facebook2.FacebookAdBase;
import app.sdk.core2.InitCallback;
import app.ads.mopub2.MopubAdKeyProvider;
import app.util.LogUtil;

public class AdManager {
	
	public Activity activity;
	/**
	 * Holds at most one configuration per AdType, filled only inside preload's init callback.
	 */
	public Map<AdType, NativeAdConfig> cache;
	
	public AdManager(Activity activity) {
		this.activity = activity;
		cache = new HashMap<>();
	}

    /**
     * Set true by any requestAd listener on a click and never reset in this class.
     */
    public static boolean adClicked;

	public void preload(final AdType... types) {
        Log.d("AdManager.Native", LogUtil.newBuilder("preload: ").append(Arrays.toString(types)).toString());
		if (types == null) return;
		// Creation waits for the SDK result. The status flag is ignored, so configurations are
		// built even when it is false. onError builds nothing.
		app.sdk.core2.BaseSdkManager.getInstance().setCallback(new InitCallback() {
			@Override
			public void onResult(boolean status) {
				for (AdType type : types) {
                    NativeAdConfig config = cache.get(type);
					// A type already cached keeps its existing configuration, so repeated or
					// duplicate types create nothing new.
					if (config == null) {
						config = type.createAdSet(activity);
						cache.put(type, config);
					}
				}
			}

			@Override
			public void onError(Throwable e, String message) {
				// do nothing
			}
		});
	}
	
	/**
	 * Scans the groups in order. A group in NONE starts loading and the scan continues. The first
	 * READY group gets a fresh assigner, which is loaded and returned. Other states are skipped.
	 * For groups in states NONE then READY, the first starts loading and an assigner for the
	 * second is returned. Returns null if nothing is cached for the type or no group is READY.
	 */
	public NativeAdAssigner requestAd(final AdType adType) {
		Log.d("AdManager.Native", "requestAd: " + adType);
		if (cache != null) {
            NativeAdConfig adConfig = cache.get(adType);
			if (adConfig != null) {
                int count = adConfig.getGroupCount();
				for (int i = 0; i < count; i++) {
                    PageGroup group = adConfig.getGroup(i);
					switch (group.state) {
						case NONE: {
							group.startLoading();
							break;
						}
						
						case READY: {
                            NativeAdAssigner adAssigner = new NativeAdAssigner(adConfig);
							adAssigner.showLoading = false;
							adAssigner.autoDismiss = false;
							adAssigner.groupName = group.name;
							adAssigner.listener = new PageListener() {

								@Override
								public void onClicked(Page page) {
                                    adClicked = true;
								}

								@Override
								public void onStateChanged(Page p, PageState state) {
                                    NativeAdAssigner adAssigner = (NativeAdAssigner) p;
									// Only the full-screen types take part in the AdHolder slot,
									// so list ads never block or clear it.
									if (adType == AdType.VIDEO_FULL || adType == AdType.INDEX_FULL) {
										switch (adAssigner.state) {

											case SHOWN: {
                                                AdHolder holder = AdHolder.getInstance();
												// The first ad shown claims the slot, and a later
												// one shown while it is occupied does not replace
												// it.
												if (holder.current == null) {
													holder.current = adAssigner;
												}
												break;
											}

											case DISMISSED:
                                                AdHolder holder = AdHolder.getInstance();
												// Only the assigner that holds the slot can clear
												// it, so dismissing a different ad leaves the
												// current one registered.
												if (holder.current == adAssigner) {
													holder.current = null;
												}
												break;

											default: break;
										}
									}
								}
							};
							adAssigner.load();
							return adAssigner;

						} default: break;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Builds an in-page configuration that auto-loads and may use the cache. It is named by the
	 * test group, or by groupKey when no test group is set, and registers the MoPub, AdMob and
	 * Facebook list layouts under each adapter's own key.
	 */
	public static NativeAdConfig createNativeAdSet(Activity activity, String groupKey) {
		String testGroup = com.facebook.internal.X.AppHelper.getMetaData(activity, "com.zenletia.sdk.ads.test_group");
		String configName;
		if (PageType.IN_PAGE == PageType.START_PAGE 
			|| TextUtils.isEmpty(testGroup)) {
			configName = groupKey;
		}
		else configName = testGroup;
        NativeAdConfig.NativeAdConfigBuilder builder = new NativeAdConfig.NativeAdConfigBuilder();
		builder.setActivity(activity);
		builder.setPurpose(PageType.IN_PAGE);
		builder.autoLoad = true;
		builder.fromCache = true;
		builder.putParam(configName);
        MopubAdKeyProvider mopubFactory = new MopubNativeConfig();
		builder.adapters.put(mopubFactory.getKey(), mopubFactory);
		AdmobAdBase admobFactory = new AdmobNativeLayout(activity);
		builder.adapters.put(admobFactory.getKey(), admobFactory);
        FacebookAdBase facebookFactory = new FacebookNativeLayout(activity);
        builder.adapters.put(facebookFactory.getKey(), facebookFactory);
        return (NativeAdConfig) builder.build();
	}
	
	public static NativeAdConfig createVideoAdSet(Activity activity, String groupKey) {
        String testGroup = com.facebook.internal.X.AppHelper.getMetaData(activity, "com.zenletia.sdk.ads.test_group");
        String configName;
        if (PageType.IN_PAGE == PageType.START_PAGE
                || TextUtils.isEmpty(testGroup)) {
            configName = groupKey;
        }
        else configName = testGroup;
		NativeAdConfig.NativeAdConfigBuilder builder = new NativeAdConfig.NativeAdConfigBuilder();
		builder.setActivity(activity);
		builder.setPurpose(PageType.IN_PAGE);
		builder.autoLoad = true;
        builder.fromCache = true;
		builder.putParam(configName);
        MopubAdKeyProvider mopubFactory = new MopubLayoutConfig();
		builder.adapters.put(mopubFactory.getKey(), mopubFactory);
		AdmobAdBase admobFactory = new AdmobCompactLayout(activity);
		builder.adapters.put(admobFactory.getKey(), admobFactory);
        FacebookAdBase facebookFactory = new FacebookCompactLayout(activity);
        builder.adapters.put(facebookFactory.getKey(), facebookFactory);
		return (NativeAdConfig) builder.build();
	}
	
	/**
	 * Each constant supplies its own factory. Both list types use key list and both full types use
	 * key full, so each pair shares a group name but keeps a separate cache entry.
	 */
	public static enum AdType {

		VIDEO_LIST { @Override
		public NativeAdConfig createAdSet(Activity activity) {
			return createNativeAdSet(activity, "list");
		}},

		INDEX_LIST { @Override
		public NativeAdConfig createAdSet(Activity activity) {
			return createNativeAdSet(activity, "list");
		}},

		VIDEO_FULL { @Override
		public NativeAdConfig createAdSet(Activity activity) {
			return createVideoAdSet(activity, "full");
		}},

		INDEX_FULL { @Override
		public NativeAdConfig createAdSet(Activity activity) {
			return createVideoAdSet(activity, "full");
		}};

		public abstract NativeAdConfig createAdSet(Activity activity);
	}
}
