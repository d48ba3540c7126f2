/*
 * Bridges MoPub interstitial events for one load request. The first load or failure answers the
 * AdCallback. Later click, show, dismiss and failure events go to the MopubInterstitialHolder made
 * on load.
 */
package app.ads.mopub2;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.log.upload.Logger;
import app.util.LogUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

public final class MopubInterstitialListener implements MoPubInterstitial.InterstitialAdListener {
	public final AdConfig adUnit;
	public final AdSlot adRequest;
	/**
	 * True until the SDK reports either a load or a failure. After that, failures are routed to
	 * the holder instead of the callback.
	 */
	public boolean awaitingLoad;

	public final AdCallback callback;
	public MopubInterstitialHolder interstitialAd;

	public final Logger log;

	public MopubInterstitialListener(Logger logger, AdConfig adUnit, AdSlot adRequest, AdCallback callback) {
		log = logger;
		this.adUnit = adUnit;
		this.adRequest = adRequest;
		this.callback = callback;

		awaitingLoad = true;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		LogUtil.logEvent(new StringBuilder("onInterstitialClicked: "), adUnit, log);
		if (interstitialAd != null) {
			interstitialAd.onClicked();
		}
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		LogUtil.logEvent(new StringBuilder("onInterstitialDismissed: "), adUnit, log);
		if (interstitialAd != null) {
			interstitialAd.onDismiss();
		}
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		String errMsg = String.format("onError: [%s] %s,%s", adUnit, errorCode.getIntCode(), errorCode.toString());
		log.error(errMsg);

		if (awaitingLoad) {
			awaitingLoad = false;
			LoadException error = new LoadException(6, errMsg);
			callback.onError(error, errMsg);

		} else if (interstitialAd != null && interstitialAd.awaitingShow) {
			interstitialAd.awaitingShow = false;
			LoadException error = new LoadException(6, errMsg);
			interstitialAd.onError(error, errMsg);
		}
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		awaitingLoad = false;
		log.debug("onInterstitialLoaded: " + adUnit);

		// Each load event builds a new holder, calls onSuccess without checking awaitingLoad, and
		// replaces the holder that later events use.
		interstitialAd = new MopubInterstitialHolder(adRequest, interstitial);
		callback.onSuccess(interstitialAd);
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		LogUtil.logEvent(new StringBuilder("onInterstitialShown: "), adUnit, log);
		if (interstitialAd != null) {
			interstitialAd.onShow();
		}
	}
}
