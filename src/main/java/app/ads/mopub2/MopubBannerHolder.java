/*
 * Wraps a loaded MoPubView as a BannerAd. The view is placed in a FrameLayout that fills its
 * parent, and that frame is exposed as the ad's view.
 */
package app.ads.mopub2;

import android.widget.FrameLayout;

import app.ads.banner.BannerAd;
import app.ads.core2.AdSlot;
import com.mopub.mobileads.MoPubView;

public class MopubBannerHolder extends BannerAd {
	public MoPubView adView;
	public boolean started;

	public MopubBannerHolder(AdSlot adRequest, MoPubView adView) {
		super(adRequest);

		this.adView = adView;

		FrameLayout frame = new FrameLayout(adView.getContext());
		frame.addView(adView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		view = frame;
	}

	@Override
	public void onReset() {
		// Destroys the MoPub view once and clears the field, so a repeated reset does nothing.
		if (adView != null) {
			adView.destroy();
			adView = null;
		}
	}

	@Override
	public void start() {
		super.start();
		started = true;
	}
}
