package app.ads.mopub2;

// Layout and view ids for a MoPub MediaViewBinder.
public class VideoNativeBinderIds {
	/**
	 * Every id is 0 until NativeBinderFiller.fillVideoBinder sets it.
	 */
	public int mediaLayoutId;
	public int iconImageId;

	public int mainLayoutId;
	public int titleId;
	public int textId;
	public int callToActionId;
	public int privacyIconId;
	public int sponsoredTextId;
}
