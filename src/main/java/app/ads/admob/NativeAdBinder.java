package app.ads.admob;

import p.i.z.p.R.l.x3;
import p.i.z.p.l.z_2;

/**
 * Subclasses decide the layout in bind; populateView copies the ad's assets into whichever holder
 * views exist.
 */
public abstract class NativeAdBinder extends NativeAdBase2 {

    public abstract void bind(AdmobNativeAd ad, NativeAdViewHolder holder);

    /**
     * Each present view is registered with nativeAdView and then given its value. A null holder
     * field is skipped, but nativeAdView itself is used without a null check.
     */
    public void populateView(AdmobNativeAd ad, NativeAdViewHolder holder) {
        p.i.z.p.l.Y.q nativeAd = ad.nativeAd;
        if (holder.mediaView != null) {
            holder.nativeAdView.setMediaView(holder.mediaView);

            z_2 ratio = nativeAd.x();
            boolean valid = ratio.Z();
            // The aspect ratio is applied only when ratio.Z() is true; otherwise the media view
            // keeps its own.
            if (valid) {
                holder.mediaView.setAspectRatio(ratio.P());
            }
        }
        if (holder.icon != null) {
            holder.nativeAdView.setIconView(holder.icon.getView());
            // A missing icon passes null instead of skipping, so the binder always receives a
            // value.
            if (((x3) nativeAd).u != null) {
                holder.icon.setValue(((x3) nativeAd).u.Z);
            } else {
                holder.icon.setValue(null);
            }
        }
        if (holder.headline != null) {
            holder.nativeAdView.setHeadlineView(holder.headline.getView());
            holder.headline.setValue(nativeAd.y());
        }
        if (holder.store != null) {
            holder.nativeAdView.setStoreView(holder.store.getView());
            holder.store.setValue(nativeAd.b());
        }
        if (holder.callToAction != null) {
            holder.nativeAdView.setCallToActionView(holder.callToAction.getView());
            holder.callToAction.setValue(nativeAd.u());
        }
        if (holder.body != null) {
            holder.nativeAdView.setBodyView(holder.body.getView());
            holder.body.setValue(nativeAd.Z());
        }
        if (holder.starRating != null) {
            holder.nativeAdView.setStarRatingView(holder.starRating.getView());
            Double rating = nativeAd.o();
            // A missing rating is shown as 0f instead of leaving the old value.
            if (rating != null) {
                holder.starRating.setValue(rating.floatValue());
            } else {
                holder.starRating.setValue(0f);
            }
        }
    }
}
