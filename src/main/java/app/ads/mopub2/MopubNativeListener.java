/*
 * Connects MoPub's native network callbacks to the app's AdCallback. The ad unit config appears
 * only in log lines, while the slot and activity are handed on to the wrapper built on success.
 */
package app.ads.mopub2;

import android.app.Activity;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.log.upload.Logger;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

/**
 * One listener per native request. A loaded ad is wrapped in a MopubNativeAd; a failure reaches
 * the callback as code 6.
 */
public final class MopubNativeListener implements MoPubNative.MoPubNativeNetworkListener {
	public final AdConfig adUnit;
	public final Activity activity;
	public final AdSlot adRequest;
	public final AdCallback callback;

	public final Logger log;

	public MopubNativeListener(AdConfig adUnit, Activity activity, AdSlot adRequest, AdCallback callback) {
		this.adUnit = adUnit;
		this.activity = activity;
		this.adRequest = adRequest;
		this.callback = callback;
		log = new Logger("MopubNativeAd");
	}

	@Override
	public void onNativeLoad(NativeAd nativeAd) {
		log.debug("onNativeLoad: " + adUnit);
		// The activity goes into the wrapper because MopubNativeAd.createView inflates the ad view
		// with it later.
		callback.onSuccess(new MopubNativeAd(adRequest, activity, nativeAd));
	}

	@Override
	public void onNativeFail(NativeErrorCode errorCode) {
		// One formatted text serves as the log line, the exception message and the callback
		// message, so all three carry the ad unit and the error code.
		String errMsg = String.format("onError: [%s] %s", adUnit, errorCode);
		log.error(errMsg);
		callback.onError(new LoadException(6, errMsg), errMsg);
	}
}
