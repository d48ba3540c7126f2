/*
 * Plain holder for the views that NativeAdBinder.populateView fills. Any asset slot may stay null
 * to leave that asset out, and populateView does not read rootView.
 */
package app.ads.admob;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenletia.sdk.admob.AdmobMediaView;

import nativead.view.AssetViewBinder;

public class NativeAdViewHolder {

    /** native ad logic view to bind */
    public UnifiedNativeAdView nativeAdView;

    public View rootView;

    /**
     * Registered as the native ad's media view before any other asset.
     */
    public AdmobMediaView mediaView;

    public AssetViewBinder<Drawable> icon;

    public AssetViewBinder<CharSequence> headline;

    public AssetViewBinder<CharSequence> store;

    public AssetViewBinder<CharSequence> callToAction;

    public AssetViewBinder<Float> starRating;

    public AssetViewBinder<CharSequence> body;
}
