package app.ads.admob;

import android.app.Activity;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.state.AdStateBase;
import app.log.upload.Logger;

/**
 * Holds a loaded rewarded ad. The rewarded flag becomes true only when the earn-reward event
 * arrives during showing.
 */
public class RewardedAd extends AdStateBase {

    public static final Logger log = new Logger("AdmobVideoAd");

    public p.i.z.p.l.D.H_2 rewardedAd;

    public RewardedAd(AdSlot request, p.i.z.p.l.D.H_2 ad) {
        super(request);
        this.rewardedAd = ad;
    }

    public static void loadRewardedAd(AdSlot request, AdCallback<PageLoad> callback) {
        Activity activity = request.config.host.activity;
        AdConfig arguments = request.listener;
        final p.i.z.p.l.D.H_2 rewardedAd = new p.i.z.p.l.D.H_2(activity, arguments.extra);
        p.i.z.p.l.m_2 adRequest = new p.i.z.p.l.m_2.S().P();
        // Exactly one of these methods reports the load outcome. A failure is wrapped as code 6.
        p.i.z.p.l.D.F loadCallback = new p.i.z.p.l.D.F() {
            @Override
            public final void P(p.i.z.p.l.a error) {
                log.error("onRewardedAdFailedToLoad: " + error);
                String message = error.toString();
                Exception e = new LoadException(6, error.toString());
                callback.onError(e, message);
            }

            @Override
            public final void Z() {
                log.debug("onRewardedAdLoaded: " + request.listener);
                RewardedAd ad = new RewardedAd(request, rewardedAd);
                callback.onSuccess(ad);
            }
        };
        // The load starts only after the callback is fully built.
        rewardedAd.P.P(adRequest.P, loadCallback);
    }

    /**
     * Empty because the ad is already ready to show once loaded.
     */
    @Override
    public void prepare() {

    }

    @Override
    public void showAd() {
        Activity activity = request.config.host.activity;
        p.i.z.p.l.D.H_2 rewardedAd = this.rewardedAd;
        // A show failure goes through fireOnError, because the load callback has already been used
        // for the success.
        p.i.z.p.l.D.Q_2 showCallback = new p.i.z.p.l.D.Q_2() {
            @Override
            public final void P(p.i.z.p.l.S error) {
                log.error("onRewardedAdFailedToShow: " + error);
                Exception e = new LoadException(6, error.toString());
                fireOnError(e, e.getMessage());
            }

            @Override
            public final void P(p.i.z.p.l.D.S reward) {
                log.debug("onUserEarnedReward: " + request.listener);
                rewarded = true;
            }
        };
        rewardedAd.P.P(activity, showCallback);
    }

    public static void dismiss(RewardedAd ad) {
        ad.onDismiss();
    }

    public static void show(RewardedAd ad) {
        ad.onShow();
    }

    /**
     * Only drops the reference; calling it again does nothing.
     */
    @Override
    public void destroy() {
        if (rewardedAd != null) {
            rewardedAd = null;
        }
    }
}
