/*
 * Base for app-side renderers of Facebook native ads. A subclass fills NativeAdViews in
 * renderNative, then bindNativeViews tags each present view with an SDK component tag and copies
 * text and rating from the loaded ad. Absent views are skipped.
 */
package app.ads.facebook2;

import com.facebook.ads.NativeAdBase;

public abstract class FacebookNativeBinder extends FacebookAdBase {

    public abstract void renderNative(FacebookNativeAd ad, NativeAdViews views);

    public void bindNativeViews(FacebookNativeAd ad, NativeAdViews views) {
        // Reads the wrapper's SDK ad, so the wrapper must not have been reset.
        NativeAdBase nativeAd = ad.nativeAd;

        if (views.adChoicesIcon != null) {
            NativeAdBase.NativeComponentTag.tagView(views.adChoicesIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        }

        // The callToAction holder receives the AD_BODY tag and the body text, while body receives
        // the call-to-action tag and text below.
        if (views.callToAction != null) {
            NativeAdBase.NativeComponentTag.tagView(views.callToAction.getView(), NativeAdBase.NativeComponentTag.AD_BODY);
            views.callToAction.setValue(nativeAd.getAdBodyText());
        }

        if (views.title != null) {
            NativeAdBase.NativeComponentTag.tagView(views.title.getView(), NativeAdBase.NativeComponentTag.AD_TITLE);
            views.title.setValue(nativeAd.getAdHeadline());
        }

        if (views.mediaView != null) {
            NativeAdBase.NativeComponentTag.tagView(views.mediaView, NativeAdBase.NativeComponentTag.AD_MEDIA);
        }

        if (views.body != null) {
            NativeAdBase.NativeComponentTag.tagView(views.body.getView(), NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
            views.body.setValue(nativeAd.getAdCallToAction());
        }


        // Only tagged; no image is loaded into it here.
        if (views.iconImage != null) {
            NativeAdBase.NativeComponentTag.tagView(views.iconImage, NativeAdBase.NativeComponentTag.AD_COVER_IMAGE);

        }

        // A missing rating shows as 0; otherwise the double value is narrowed to float.
        if (views.starRating != null) {
            NativeAdBase.Rating adStarRating = nativeAd.getAdStarRating();
            if (adStarRating == null) {
                views.starRating.setValue(0.0F);
            }else {
                views.starRating.setValue((float) adStarRating.getValue());
            }
        }
    }

}
