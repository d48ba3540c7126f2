package app.ads.admob;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zenletia.sdk.admob.AdmobMediaView;

import nativead.view.ViewBinder2;

/**
 * Every field is optional: NativeAdBinder.populateView skips each one that is null. nativeAdView
 * must be set whenever any other view is set.
 */
public class NativeAdViewHolder {

    /** native ad logic view to bind */
    public UnifiedNativeAdView nativeAdView;

    public View rootView;

    public AdmobMediaView mediaView;

    public ViewBinder2<Drawable> icon;

    public ViewBinder2<CharSequence> headline;

    public ViewBinder2<CharSequence> store;

    public ViewBinder2<CharSequence> callToAction;

    public ViewBinder2<Float> starRating;

    public ViewBinder2<CharSequence> body;
}
