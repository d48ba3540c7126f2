/*
 * Abstract base for filling an AdMob native ad layout: subclasses implement bind, and populateView
 * copies the assets of ad.nativeAd into the holder. For each holder slot that is set, the slot's
 * view is first registered with holder.nativeAdView and then given its value. Slots left null are
 * skipped entirely.
 */
package app.ads.admob;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class NativeAdBinder extends AdmobAdBase {

    public abstract void bind(AdmobNativeAd ad, NativeAdViewHolder holder);

    /**
     * ad.nativeAd must be non-null, and so must holder.nativeAdView whenever any slot is set, or a
     * NullPointerException follows.
     */
    public void populateView(AdmobNativeAd ad, NativeAdViewHolder holder) {
        UnifiedNativeAd nativeAd = ad.nativeAd;
        if (holder.mediaView != null) {
            holder.nativeAdView.setMediaView(holder.mediaView);

            VideoController videoController = nativeAd.getVideoController();
            boolean hasVideo = videoController.hasVideoContent();
            // The aspect ratio is applied only when the ad has video content; otherwise the media
            // view keeps its own.
            if (hasVideo) {
                holder.mediaView.setAspectRatio(videoController.getAspectRatio());
            }
        }
        if (holder.icon != null) {
            holder.nativeAdView.setIconView(holder.icon.getView());
            // A missing icon still writes null, just as a missing rating writes 0f below, so these
            // two slots get a value on every call.
            if (nativeAd.getIcon() != null) {
                holder.icon.setValue(nativeAd.getIcon().getDrawable());
            } else {
                holder.icon.setValue(null);
            }
        }
        if (holder.headline != null) {
            holder.nativeAdView.setHeadlineView(holder.headline.getView());
            holder.headline.setValue(nativeAd.getHeadline());
        }
        if (holder.store != null) {
            holder.nativeAdView.setStoreView(holder.store.getView());
            holder.store.setValue(nativeAd.getStore());
        }
        if (holder.callToAction != null) {
            holder.nativeAdView.setCallToActionView(holder.callToAction.getView());
            holder.callToAction.setValue(nativeAd.getCallToAction());
        }
        if (holder.body != null) {
            holder.nativeAdView.setBodyView(holder.body.getView());
            holder.body.setValue(nativeAd.getBody());
        }
        if (holder.starRating != null) {
            holder.nativeAdView.setStarRatingView(holder.starRating.getView());
            Double rating = nativeAd.getStarRating();
            if (rating != null) {
                // The Double is narrowed to float, so a rating of 4.5 becomes 4.5f.
                holder.starRating.setValue(rating.floatValue());
            } else {
                holder.starRating.setValue(0f);
            }
        }
    }
}
