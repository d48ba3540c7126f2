/*
 * Fills the MoPub static and video binders for the layouts registered by createVideoAdSet. Both
 * binders use the same child ids. The static mainImageId and the video mediaLayoutId both point at
 * media, so each layout needs a view with that id.
 */
package app.ad.manager;

import com.mopub.nativeads.MoPubNative;

import app.ads.mopub2.NativeBinderFiller;
import app.ads.mopub2.StaticNativeBinderIds;
import app.ads.mopub2.VideoNativeBinderIds;
import com.zenletia.ulookvideo.R;

public final class MopubLayoutConfig extends NativeBinderFiller {

	@Override
	public void fillStaticBinder(MoPubNative mopubLoader, StaticNativeBinderIds binder) {
		binder.mainLayoutId = R.layout.layout_mopub;
		binder.titleId = R.id.title;
		binder.textId = R.id.body;
		binder.mainImageId = R.id.media;
		binder.iconImageId = R.id.icon;
		binder.callToActionId = R.id.action;
		binder.privacyIconId = R.id.icon_privacy;
	}

	@Override
	public void fillVideoBinder(MoPubNative mopubLoader, VideoNativeBinderIds binder) {
		binder.mainLayoutId = R.layout.layout_mopub_video;
		binder.titleId = R.id.title;
		binder.textId = R.id.body;
		binder.mediaLayoutId = R.id.media;
		binder.iconImageId = R.id.icon;
		binder.callToActionId = R.id.action;
		binder.privacyIconId = R.id.icon_privacy;
	}
}
