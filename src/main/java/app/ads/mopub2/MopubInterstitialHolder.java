package app.ads.mopub2;

import app.ads.core2.AdSlot;
import app.ads.interstitial.InterstitialAdBase;
import com.mopub.mobileads.MoPubInterstitial;

/**
 * Wraps one loaded MoPub interstitial. awaitingShow is set by start, so a failure reported after
 * that reaches this ad once (MopubInterstitialListener clears it).
 */
public class MopubInterstitialHolder extends InterstitialAdBase {
	public MoPubInterstitial interstitial;
	public boolean awaitingShow;

	public MopubInterstitialHolder(AdSlot adRequest, MoPubInterstitial interstitial) {
		super(adRequest);
		this.interstitial = interstitial;
	}

	/**
	 * interstitial must not be null, so start must not run after onReset.
	 */
	@Override
	public void start() {
		awaitingShow = true;
		interstitial.show();
	}

	@Override
	public void stop() {
	}

	/**
	 * Destroys the SDK ad once; the cleared field makes repeated calls no-ops.
	 */
	@Override
	public void onReset() {
		if (interstitial != null) {
			interstitial.destroy();
			interstitial = null;
		}
	}
}
