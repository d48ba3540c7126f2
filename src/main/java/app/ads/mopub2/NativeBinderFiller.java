/*
 * Subclasses write layout and view ids into the binder holders that MopubAdChannel builds its
 * native renderers from.
 */
package app.ads.mopub2;

import com.mopub.nativeads.MoPubNative;

public abstract class NativeBinderFiller extends MopubAdKeyProvider {
	public abstract void fillStaticBinder(MoPubNative moPubNative, StaticNativeBinderIds binderIds);

	public abstract void fillVideoBinder(MoPubNative moPubNative, VideoNativeBinderIds binderIds);
}
