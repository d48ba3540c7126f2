package app.ads.admob;

import android.app.Activity;
import android.os.RemoteException;

import app.ads.core.AdCallback;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.placeholder.AdBase;
import app.log.upload.Logger;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzvn;
import com.google.android.gms.internal.ads.zzvw;
import p.i.z.p.R.l.ea;
import p.i.z.p.R.l.gj2;
import p.i.z.p.R.l.ji2;
import p.i.z.p.R.l.qe2;
import p.i.z.p.R.l.wj2;

/**
 * Holds a loaded app open ad. Its showing, dismissal and show failure are reported through onShow,
 * onDismiss and fireOnError.
 */
public class AppOpenAd extends AdBase {

    public static final Logger log = new Logger("AdmobAppOpenAd");

    public p.i.z.p.l.e.S appOpenAd;

    public static void loadAppOpenAd(AdSlot request, AdCallback<PageLoad> callback) {
        Activity context = request.config.host.activity;
        String adUnitId = request.listener.extra;
        p.i.z.p.l.m_2 adRequest = new p.i.z.p.l.m_2.S().P();

        // landscape when the display is turned by 90 or 270 degrees, portrait otherwise
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        // 1 and 2 match Configuration.ORIENTATION_PORTRAIT and ORIENTATION_LANDSCAPE; rotations 1
        // and 3 are Surface.ROTATION_90 and ROTATION_270.
        int orientation = 1;
        if (rotation == 1 || rotation == 3) {
            orientation = 2;
        }

        log.debug("load: " + request.listener);

        // Either method ends the load. A failure is logged with its listener and wrapped as code
        // 6.
        p.i.z.p.l.e.S.S_2 loadCallback = new p.i.z.p.l.e.S.S_2() {
            @Override
            public final void P(p.i.z.p.l.e.S ad) {
                log.debug("onAppOpenAdLoaded: " + request.listener);
                AppOpenAd ad2 = new AppOpenAd(request, ad);
                callback.onSuccess(ad2);
            }

            @Override
            public final void P(p.i.z.p.l.a adError) {
                log.error(String.format("onAppOpenAdFailedToLoad: %s >> %s",
                        request.listener, adError));
                Exception e = new LoadException(6, adError.toString());
                callback.onError(e, e.getMessage());
            }
        };

        // load through the internal loader so the orientation can be passed
        Preconditions.checkNotNull(context, "Context cannot be null.");
        // A null argument throws NullPointerException here, before any loader is built.
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");

        ea requestParams1 = new ea();
        try {
            zzvn requestParams = zzvn.L();
            wj2 loader = gj2.i.Z.P(
                    context, requestParams, adUnitId, requestParams1);
            // Orientation and listener are set first, because the call at the end of this block
            // starts the load.
            loader.P(new zzvw(orientation));
            loader.P(new qe2(loadCallback));
            loader.P(ji2.P(context, adRequest.P));
        } catch (RemoteException err) {
            com.facebook.internal.X.F.o("#007 Could not call remote method.", err);
        }
    }

    public AppOpenAd(AdSlot request, p.i.z.p.l.e.S adView) {
        super(request);
        this.appOpenAd = adView;
    }

    @Override
    public void prepare() {

    }

    public static void show(AppOpenAd ad) {
        ad.onShow();
    }

    public static void dismiss(final AppOpenAd ad) {
        ad.onDismiss();
    }

    @Override
    public void showAd() {
        Activity context = request.config.host.activity;
        // Z reports showing, P() reports dismissal, and P(error) reports a show failure as code 6.
        appOpenAd.P(context, new p.i.z.p.l.M() {
            @Override
            public final void Z() {
                show(AppOpenAd.this);
            }

            @Override
            public final void P() {
                dismiss(AppOpenAd.this);
            }

            @Override
            public final void P(p.i.z.p.l.S error) {
                log.error("onAdFailedToShowFullScreenContent: " + error);
                Exception e = new LoadException(6, error.toString());
                fireOnError(e, e.getMessage());
            }
        });
    }

    @Override
    public void destroy() {
        // After this call, showAd must not be called, because appOpenAd is null.
        appOpenAd = null;
    }
}
