/*
 * Receives MoPub banner events for one banner request and turns the first load or failure into the
 * request's callback result. After a successful load it keeps forwarding clicks to the
 * MopubBannerHolder it created. While that holder is started, it also forwards a failure to it.
 */
package app.ads.mopub2;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.log.upload.Logger;
import app.util.LogUtil;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public final class MopubBannerListener implements MoPubView.BannerAdListener {
	public final MoPubView bannerView;
	public final AdConfig adUnit;
	public final AdSlot request;
	public final AdCallback callback;

	public MopubBannerHolder adHolder;
	/**
	 * True until the first load or failure arrives. It decides whether an event answers the
	 * original request or belongs to the holder.
	 */
	public boolean firstLoad;

	public Logger log;

	public MopubBannerListener(MoPubView bannerView, AdConfig adUnit, AdSlot request, AdCallback callback) {
		this.bannerView = bannerView;
		this.adUnit = adUnit;
		this.request = request;
		this.callback = callback;
		firstLoad = true;
		adHolder = null;
		log = new Logger("MopubBannerAd");
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		LogUtil.logEvent(new StringBuilder("onBannerClicked: "), adUnit, log);
		if (adHolder != null) {
			adHolder.onClicked();
		}
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {

	}

	@Override
	public void onBannerExpanded(MoPubView banner) {

	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		String errMsg = String.format("onError: [%s] %s,%s", adUnit, errorCode.getIntCode(), errorCode.toString());
		log.error(errMsg);

		// A failure before any load ends the request. The listener is detached and the callback
		// gets code 6.
		if (firstLoad) {
			bannerView.setBannerAdListener(null);
			firstLoad = false;
			LoadException error = new LoadException(6, errMsg);
			callback.onError(error, errMsg);

		} else if (adHolder != null && adHolder.started) {
			// After a load, only a started holder hears a failure, and only once, because the
			// listener is detached and started is cleared. Failures while the holder is not
			// started are only logged.
			bannerView.setBannerAdListener(null);
			adHolder.started = false;
			LoadException error = new LoadException(6, errMsg);
			adHolder.onError(error, errMsg);
		}
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		// The listener stays attached so later clicks and failures reach the holder; a later load
		// (a refresh) does not reach the callback again.
		if (!firstLoad) {
			return;
		}
		LogUtil.logEvent(new StringBuilder("onBannerLoaded: "), adUnit, log);
		firstLoad = false;
		adHolder = new MopubBannerHolder(request, bannerView);
		callback.onSuccess(adHolder);
	}
}
