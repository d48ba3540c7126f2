package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzadz;

import p.i.z.p.R.l.ea;
import p.i.z.p.R.l.gi2;
import p.i.z.p.R.l.gj2;
import p.i.z.p.R.l.h4;
import p.i.z.p.R.l.oj2;
import p.i.z.p.l.Y.q;
import p.i.z.p.l.f;

import app.common.util.log.LogUtil;
import app.log.upload.Logger;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.view.NativeAdView;
import app.sdk.internal.impl.callback.LoadCallback;

/**
 * Created only through load, since the constructor is private.
 */
public class AdmobNativeAd extends NativeAdView<NativeAdBase2> {

    public static final Logger log = new Logger("AdmobNativeAd");
    public q nativeAd;

    // Requests a native ad from AdMob and reports the result to the callback.
    public static void load(AdSlot adSlot, LoadCallback<PageLoad> callback) {
        final Activity activity = adSlot.config.host.activity;
        final AdConfig config = adSlot.listener;
        f.S videoOptionsBuilder = new f.S();
        videoOptionsBuilder.P = false;
        f videoOptions = new f(videoOptionsBuilder, null);
        // native ad options carrying the video options
        p.i.z.p.l.Y.Q_2.S adOptionsBuilder = new p.i.z.p.l.Y.Q_2.S();
        adOptionsBuilder.o = videoOptions;
        final p.i.z.p.l.Y.Q_2 adOptions = adOptionsBuilder.P();

        // One-element holder so the anonymous listeners can see the ad, which exists only after
        // loading succeeds. Until then it holds null, and click or open events are skipped.
        final AdmobNativeAd[] loadedRef = new AdmobNativeAd[1];

        // The key passed to the loader comes from the slot's listener config.
        final String key = config.extra;
        // Throws NullPointerException with this message when the host has no activity.
        Context context = Preconditions.checkNotNull(activity, "context cannot be null");
        oj2 adLoader = gj2.i.Z.P(activity, key, new ea());
        // Each registration has its own try, so a RemoteException in one step still lets the later
        // steps run.
        try {
            adLoader.P(new h4(new q.S() {
                @Override
                public void P(q nativeAd) {
                    LogUtil.log(new StringBuilder("onUnifiedNativeAdLoaded: "), adSlot.listener, log);
                    loadedRef[0] = new AdmobNativeAd(adSlot, nativeAd);
                    // The array is filled before the callback runs, so listener events raised from
                    // inside onSuccess already find the ad.
                    callback.onSuccess(loadedRef[0]);
                }
            }));
        } catch (RemoteException e) {
            com.facebook.internal.X.F.y("Failed to add google native ad listener", e);
        }
        try {
            adLoader.P(new gi2(new p.i.z.p.l.Q_2() {
                @Override
                public void P(p.i.z.p.l.a adError) {
                    log.error("onAdFailedToLoad: "+adError);
                    // Load failures always reach the caller as a LoadException with code 6 and the
                    // error text as its message.
                    LoadException e = new LoadException(6, adError.toString());
                    callback.onError(e, e.getMessage());
                }

                @Override
                public void onAdClicked() {
                    LogUtil.log(new StringBuilder("onAdClicked: "), adSlot.listener, log);
                    if(loadedRef[0]!=null) {
                        loadedRef[0].trackClick();
                    }
                }

                @Override
                public void S() {
                    LogUtil.log(new StringBuilder("onAdOpened: "), adSlot.listener, log);
                    if(loadedRef[0]!=null) {
                        loadedRef[0].onShow();
                    }
                }

                @Override
                public void c() {
                    LogUtil.log(new StringBuilder("onAdClosed: "), adSlot.listener, log);
                }
            }));
        } catch (RemoteException e) {
            com.facebook.internal.X.F.y("Failed to set AdListener.", e);
        }
        try {
            adLoader.P(new zzadz(adOptions));
        } catch (RemoteException e) {
            com.facebook.internal.X.F.y("Failed to specify native ad options", e);
        }
        p.i.z.p.l.F adLoaderRef = null;
        try {
            adLoaderRef = new p.i.z.p.l.F(context, adLoader.K0());
        } catch (RemoteException e) {
            com.facebook.internal.X.F.u("Failed to build AdLoader.", e);
        }
        adLoaderRef.P(new p.i.z.p.l.m_2.S().P());
    }

    /**
     * The ad object is kept until onReset releases it.
     */
    private AdmobNativeAd(AdSlot config, q unifiedNativeAd) {
        super(config);
        nativeAd = unifiedNativeAd;
    }

    @Override
    public View createView() {
        // Unchecked cast: the adapter must be a NativeAdBinder, or this throws ClassCastException.
        NativeAdBinder<NativeAdBase2, NativeAdViewHolder> binder = (NativeAdBinder<NativeAdBase2, NativeAdViewHolder>) adapter;
        NativeAdViewHolder attrs = new NativeAdViewHolder();
        binder.bind(this, attrs);
        // bind must fill both rootView and nativeAdView; if either is missing, this fails before
        // populateView runs.
        if(attrs.rootView==null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.root is null");
        }
        if(attrs.nativeAdView==null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.adView is null");
        }
        binder.populateView(this, attrs);
        // The ad is attached only after the views have been populated.
        attrs.nativeAdView.setNativeAd(nativeAd);
        return attrs.rootView;
    }

    @Override
    public void prepare() {
        adapter.trackClick();
    }

    @Override
    public void onReset() {
        // Clearing the field after release makes a second reset a no-op.
        if(nativeAd !=null) {
            nativeAd.P();
            nativeAd = null;
        }
    }
}
