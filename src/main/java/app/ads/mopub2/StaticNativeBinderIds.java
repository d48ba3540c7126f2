package app.ads.mopub2;

// Layout and view ids for a MoPub ViewBinder.
public class StaticNativeBinderIds {
	/**
	 * Every id is 0 until NativeBinderFiller.fillStaticBinder sets it.
	 */
	public int mainImageId;
	public int iconImageId;

	public int mainLayoutId;
	public int titleId;
	public int textId;
	public int callToActionId;
	public int privacyIconId;
	public int sponsoredTextId;
}
