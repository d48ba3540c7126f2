package app.ads.mopub2;

import android.app.Activity;
import android.view.View;

import app.ads.core2.AdSlot;
import com.mopub.nativeads.NativeAd;

import nativead.view.NativeAdView;

/**
 * Wraps one loaded MoPub native ad. Its view is made and filled by the renderer registered for the
 * request; nativeAd is null after onReset.
 */
public class MopubNativeAd extends NativeAdView<MopubAdKeyProvider> {
	public final Activity activity;
	public NativeAd nativeAd;

	public MopubNativeAd(AdSlot adRequest, Activity activity, NativeAd nativeAd) {
		super(adRequest);
		this.activity = activity;
		this.nativeAd = nativeAd;
	}

	/**
	 * The view is inflated without a parent and filled once; it must not run after onReset.
	 */
	@Override
	public View createView() {
		View adView = nativeAd.createAdView(activity, null);
		nativeAd.renderAdView(adView);
		return adView;
	}

	@Override
	public void prepare() {
	}

	/**
	 * Destroys the SDK ad once; the cleared field makes repeated calls no-ops.
	 */
	@Override
	public void onReset() {
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
	}
}
