package app.ads.admob;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;

/**
 * Turns the first load event into one callback result and logs later open, close and click events.
 */
public final class BannerAdListener extends p.i.z.p.l.Q_2 {

    public final p.i.z.p.l.s adView;

    public final AdCallback callback;

    public final AdSlot request;

    public BannerAd ad;

    public BannerAdListener(p.i.z.p.l.s adview, AdSlot request, AdCallback callback) {
        this.adView = adview;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void B() {
        // The listener is detached on the first outcome, so this callback gets at most one success
        // or error from it.
        adView.setAdListener(null);

        BannerAd.log.debug("onAdLoaded: " + request.listener);
        BannerAd ad = new BannerAd(request, adView);
        callback.onSuccess(ad);
    }

    @Override
    public final void P(p.i.z.p.l.a adError) {
        adView.setAdListener(null);

        BannerAd.log.error("onAdFailedToLoad: " + adError);
        Exception e = new LoadException(6, adError.toString());
        callback.onError(e, e.getMessage());
    }

    @Override
    public final void S() {
        BannerAd.log.debug("onAdOpened: " + request.listener);
    }

    @Override
    public final void c() {
        BannerAd.log.debug("onAdClosed: " + request.listener);
    }

    @Override
    public final void onAdClicked() {
        BannerAd.log.debug("onAdClicked: " + request.listener);
        // While ad is null, a click is only logged.
        PageLoad page = this.ad;
        if (page != null) {
            page.onLoaded();
        }
    }
}
