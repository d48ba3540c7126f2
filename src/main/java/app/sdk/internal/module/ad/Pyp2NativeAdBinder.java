/*
 * Binds a native ad to one specific inflated layout and adjusts that layout to the ad's content.
 * bind inflates the layout with the host activity's inflater and stores the root, the media view
 * and a binder for each text, image and rating view in the view holder. populateView reads those
 * same holder fields, hiding the icon, body, rating and store views when the ad lacks that asset
 * and hiding the bottom area for video ads. bind therefore has to run before populateView for the
 * same holder.
 */
package app.sdk.internal.module.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.ads.admob.AdmobNativeAd;
import app.ads.admob.LayoutIds;
import app.ads.admob.NativeAdBinder;
import app.ads.admob.NativeAdViewHolder;
import app.ads.admob.ResourceIds;
import nativead.view.ImageViewBinder;
import nativead.view.RatingBarBinder;
import nativead.view.TextViewBinder;

public final class Pyp2NativeAdBinder extends NativeAdBinder {

    @Override
    public final void populateView(AdmobNativeAd instance, NativeAdViewHolder viewHolder) {
        // Runs the base population first; the code below only changes which views are shown.
        super.populateView(instance, viewHolder);

        UnifiedNativeAd ad = instance.nativeAd;
        View bottomView = viewHolder.rootView.findViewById(
                ResourceIds.zenletia_bottom);
        // Each check sets visibility both ways, so the outcome depends only on this ad and not on
        // the view's earlier state.
        if (ad.getIcon() == null) {
            viewHolder.icon.getView().setVisibility(View.GONE);
        } else {
            viewHolder.icon.getView().setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(ad.getBody())) {
            viewHolder.body.getView().setVisibility(View.GONE);
        } else {
            viewHolder.body.getView().setVisibility(View.VISIBLE);
        }
        if (ad.getStarRating() == null) {
            viewHolder.starRating.getView().setVisibility(View.GONE);
        } else {
            viewHolder.starRating.getView().setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(ad.getStore())) {
            viewHolder.store.getView().setVisibility(View.GONE);
        } else {
            viewHolder.store.getView().setVisibility(View.VISIBLE);
        }

        final VideoController controller = ad.getVideoController();
        if (controller.hasVideoContent()) {
            bottomView.setVisibility(View.GONE);
            controller.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {

                }
            });
        } else {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void bind(AdmobNativeAd instance, NativeAdViewHolder viewHolder) {
        LayoutInflater inflater = instance.host.controller.host.activity.getLayoutInflater();
        // Inflated with no parent and not attached, so the root is not added to any view here and
        // its layout params are not resolved against a parent.
        viewHolder.rootView = inflater.inflate(LayoutIds.zenletia_admob_nad_pyp2, null, false);

        View view = viewHolder.rootView;
        // The layout root must be a UnifiedNativeAdView and zenletia_media an AdmobMediaView, or
        // these casts throw.
        viewHolder.nativeAdView = (UnifiedNativeAdView) view;
        viewHolder.mediaView = view.findViewById(ResourceIds.zenletia_media);

        // Each found view is wrapped in a binder so populateView can reach it through getView().
        ImageView iconView = viewHolder.rootView.findViewById(ResourceIds.zenletia_icon);
        viewHolder.icon = new ImageViewBinder(iconView);
        TextView headlineView = viewHolder.rootView.findViewById(ResourceIds.zenletia_title);
        viewHolder.headline = new TextViewBinder(headlineView);
        TextView storeView = viewHolder.rootView.findViewById(ResourceIds.zenletia_store);
        viewHolder.store = new TextViewBinder(storeView);
        TextView adCallToActionView = viewHolder.rootView.findViewById(
                ResourceIds.zenletia_install);
        viewHolder.callToAction = new TextViewBinder(adCallToActionView);
        TextView bodyView = viewHolder.rootView.findViewById(ResourceIds.zenletia_body);
        viewHolder.body = new TextViewBinder(bodyView);
        RatingBar ratingBar = viewHolder.rootView.findViewById(ResourceIds.zenletia_stars);
        viewHolder.starRating = new RatingBarBinder(ratingBar);
    }
}
