/*
 * Loads a Facebook native ad for a slot and, once it is loaded, builds its view through a
 * FacebookNativeBinder adapter. createView runs in a fixed order. The binder's renderNative fills
 * a NativeAdViews holder and three required views are checked. bindNativeViews then tags and fills
 * the views, and the container is registered with the SDK for clicks. Load results reach the
 * callback through the listener, which also forwards clicks to the wrapper.
 */
package app.ads.facebook2;

import android.app.Activity;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import app.ads.core.AdCallback;
import app.ads.core2.AdConfig;
import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageLoad;
import app.log.upload.Logger;
import nativead.view.NativeAdView;

public class FacebookNativeAd extends NativeAdView<FacebookAdBase> {
    public static final Logger LOG = new Logger("FacebookNativeAd");
    /**
     * createView uses it, so views must be built before onReset sets it to null.
     */
    public com.facebook.ads.NativeAd nativeAd;

    public static void loadAd(AdSlot slot, final AdCallback<PageLoad> callback) {
        Activity activity = slot.controller.host.activity;
        final AdConfig config = slot.adConfig;
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, config.extra);

        nativeAd.loadAd(nativeAd.buildLoadAdConfig()
                .withAdListener(new NativeAdListener() {

                    public boolean pending = true;
                    public FacebookNativeAd result;


                    @Override
                    public void onError(Ad ad, AdError adError) {
                        LOG.debug("onError: " + config);
                        String errMsg = String.format("onError: [%s] %s,%s", config, adError.getErrorCode(), adError.getErrorMessage());
                        LOG.error(errMsg);
                        if (pending) {
                            pending = false;
                            callback.onError(new LoadException(6, errMsg), errMsg);
                        }

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        LOG.debug("onAdLoaded: " + config);
                        // Unlike onError, success does not check pending; each call builds a new
                        // wrapper and calls onSuccess.
                        pending = false;
                        result = new FacebookNativeAd(slot, nativeAd);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        LOG.debug("onAdClicked: " + config);
                        if (result != null) {
                            result.onClicked();
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        LOG.debug("onLoggingImpression: " + config);

                    }

                    @Override
                    public void onMediaDownloaded(Ad ad) {
                        LOG.debug("onMediaDownloaded: " + config);
                    }
                }).build());

    }

    private FacebookNativeAd(AdSlot slot, com.facebook.ads.NativeAd nativeAd) {
        super(slot);
        this.nativeAd = nativeAd;
    }

    @Override
    public View createView() {
        // The inherited adapter must be a FacebookNativeBinder or this cast throws
        // ClassCastException.
        FacebookNativeBinder adapter = (FacebookNativeBinder) this.adapter;

        NativeAdViews views = new NativeAdViews();

        // renderNative must set adContainer, adLayout and adChoicesIcon; a missing one stops
        // createView before anything is tagged or registered.
        adapter.renderNative(this, views);

        if (views.adContainer == null) {
            throw new IllegalArgumentException("FacebookNativeAttrs.root is null");
        }
        if (views.adLayout == null) {
            throw new IllegalArgumentException("FacebookNativeAttrs.adLayout is null");
        }
        if (views.adChoicesIcon == null) {
            throw new IllegalArgumentException("FacebookNativeAttrs.icon is null");
        }

        adapter.bindNativeViews(this, views);

        // adChoicesIcon goes in the SDK's icon-view argument; mediaView is not checked for null
        // here.
        nativeAd.registerViewForInteraction(views.adContainer,
                views.mediaView, views.adChoicesIcon,
                getInteractionViews(views));

        return views.adContainer;
    }

    /**
     * Only the body view is made clickable; with no body the SDK gets an empty list.
     */
    private List<View> getInteractionViews(NativeAdViews views) {
        List<View>  interactionViews = new ArrayList<>();
        if (views.body != null) {
            interactionViews.add(views.body.getView());
        }
        return interactionViews;
    }

    @Override
    public void prepare() {
        // Resets the binder, not the SDK ad; onReset handles that.
        adapter.onReset();
    }

    @Override
    public void onReset() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd= null;
        }
    }
}
