/*
 * Requests one native ad through the AdMob loader, wraps it in a view object, and later builds and
 * tears down its on-screen view. load sets unmuted video options and builds a loader keyed by the
 * slot config's extra string. It reports success, or a LoadException with code 6, to the caller's
 * callback. A one-element array shared by the listeners holds the wrapped ad once it has loaded,
 * so click and open events reach it only after the loaded callback has run. createView needs the
 * adapter to be a NativeAdBinder, and onReset destroys the ad and clears its field.
 */
package app.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;

import app.util.LogUtil;
import app.log.upload.Logger;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import nativead.view.NativeAdView;
import app.ads.core.AdCallback;

public class AdmobNativeAd extends NativeAdView<AdmobAdBase> {

    /**
     * Shared by every instance and by the static listeners; Logger.buildTag turns its key into the
     * tag AcmeSdk.AdmobNativeAd.
     */
    public static final Logger log = new Logger("AdmobNativeAd");
    /**
     * Set by the constructor and set to null by onReset after destroy, so a createView after a
     * reset hands null to the view.
     */
    public UnifiedNativeAd nativeAd;

    // Requests a native ad from AdMob and reports the result to the callback.
    public static void load(AdSlot adSlot, AdCallback<PageLoad> callback) {
        final Activity activity = adSlot.controller.host.activity;
        final AdConfig config = adSlot.adConfig;
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        // Video in the loaded ad starts with sound on.
        videoOptionsBuilder.setStartMuted(false);
        VideoOptions videoOptions = videoOptionsBuilder.build();
        // native ad options carrying the video options
        NativeAdOptions.Builder adOptionsBuilder = new NativeAdOptions.Builder();
        adOptionsBuilder.setVideoOptions(videoOptions);
        final NativeAdOptions adOptions = adOptionsBuilder.build();

        // The array cell lets the anonymous listeners, which need effectively final locals, share
        // the ad created in onUnifiedNativeAdLoaded; it stays null until then, so clicks or opens
        // reported earlier are only logged.
        final AdmobNativeAd[] loadedRef = new AdmobNativeAd[1];

        // The key passed to the loader comes from the slot's ad config.
        final String key = config.extra;
        // If the slot's host has no activity, this throws NullPointerException with this message
        // before any loader is built.
        Context context = Preconditions.checkNotNull(activity, "context cannot be null");
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, key);
        // The listeners and options are all registered before the loader is built and loads.
        adLoaderBuilder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                    LogUtil.logEvent(new StringBuilder("onUnifiedNativeAdLoaded: "), adSlot.adConfig, log);
                    loadedRef[0] = new AdmobNativeAd(adSlot, nativeAd);
                    callback.onSuccess(loadedRef[0]);
                }
            });
        adLoaderBuilder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    log.error("onAdFailedToLoad: "+adError);
                    // The error's text becomes the exception message, which is also passed to
                    // onError as its second argument.
                    LoadException e = new LoadException(6, adError.toString());
                    callback.onError(e, e.getMessage());
                }

                @Override
                public void onAdClicked() {
                    LogUtil.logEvent(new StringBuilder("onAdClicked: "), adSlot.adConfig, log);
                    if(loadedRef[0]!=null) {
                        loadedRef[0].onClicked();
                    }
                }

                @Override
                public void onAdOpened() {
                    LogUtil.logEvent(new StringBuilder("onAdOpened: "), adSlot.adConfig, log);
                    if(loadedRef[0]!=null) {
                        loadedRef[0].onShow();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtil.logEvent(new StringBuilder("onAdClosed: "), adSlot.adConfig, log);
                }
            });
        adLoaderBuilder.withNativeAdOptions(adOptions);
        // Loading runs asynchronously, and results arrive only through the listeners registered
        // above.
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    private AdmobNativeAd(AdSlot config, UnifiedNativeAd unifiedNativeAd) {
        super(config);
        nativeAd = unifiedNativeAd;
    }

    @Override
    public View createView() {
        // The adapter must be a NativeAdBinder, or this cast throws ClassCastException.
        NativeAdBinder binder = (NativeAdBinder) adapter;
        NativeAdViewHolder holder = new NativeAdViewHolder();
        // bind must fill both rootView and nativeAdView; the checks below fail fast before
        // populateView and setNativeAd use them.
        binder.bind(this, holder);
        if(holder.rootView==null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.root is null");
        }
        if(holder.nativeAdView==null) {
            throw new IllegalArgumentException("AdmobNativeAttrs.adView is null");
        }
        binder.populateView(this, holder);
        holder.nativeAdView.setNativeAd(nativeAd);
        return holder.rootView;
    }

    @Override
    public void prepare() {
        adapter.trackClick();
    }

    @Override
    public void onReset() {
        // The null check makes a second reset do nothing instead of destroying the ad twice.
        if(nativeAd !=null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
