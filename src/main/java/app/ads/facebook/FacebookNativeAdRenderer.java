/*
 * Builds the view tree for a Facebook native ad from a layout whose root is a NativeAdLayout, and
 * stores the root and its child views in the NativeAdViews holder. When the parent binder has
 * bound the views, the star rating bar is hidden if the ad has no rating.
 */
package app.ads.facebook;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import app.ads.facebook2.FacebookNativeAd;
import app.ads.facebook2.FacebookNativeBinder;
import app.ads.facebook2.FacebookResources;
import app.ads.facebook2.NativeAdViews;
import app.ads.facebook2.ViewIds;
import nativead.view.RatingBarBinder;
import nativead.view.TextViewBinder;

/**
 * [Facebook原生广告渲染器] 使用 NativeAdLayout 布局渲染 Facebook 原生广告
 *
 * @Description 加载以 NativeAdLayout 为根的广告布局，并填充 NativeAdViews 中的各个子视图：
 *              媒体区域、图标、标题、正文、安装按钮、评分等；无评分时隐藏评分条
 */
public final class FacebookNativeAdRenderer extends FacebookNativeBinder {

    @Override
    public final void renderNative(FacebookNativeAd model, NativeAdViews holder) {
        // The inflater comes from the activity that hosts the ad's controller.
        final LayoutInflater inflater = model.host.controller.host.activity.getLayoutInflater();
        // 加载原生广告布局（使用 NativeAdLayout 作为根布局）
        holder.adContainer = inflater.inflate(FacebookResources.zenletia_facebook_nad_pyp2, null, false);
        View adView = holder.adContainer;
        // The cast needs the inflated root to be a NativeAdLayout; any other root throws
        // ClassCastException.
        holder.adLayout = (NativeAdLayout) adView;

        // 初始化各个子组件
        holder.mediaView = (MediaView) adView.findViewById(ViewIds.zenletia_media);
        holder.adChoicesIcon = (ImageView) adView.findViewById(ViewIds.zenletia_icon);
        holder.title = new TextViewBinder((TextView) adView.findViewById(ViewIds.zenletia_title));
        holder.body = new TextViewBinder((TextView) adView.findViewById(ViewIds.zenletia_install));
        holder.callToAction = new TextViewBinder((TextView) adView.findViewById(ViewIds.zenletia_body));
        holder.starRating = new RatingBarBinder((RatingBar) adView.findViewById(ViewIds.zenletia_stars));
    }

    @Override
    public final void bindNativeViews(FacebookNativeAd model, NativeAdViews holder) {
        // The parent binding runs first, so the visibility set next is applied after it.
        super.bindNativeViews(model, holder);
        // 根据广告评分可用性控制星级评分条的可见性
        holder.starRating.getView().setVisibility(model.nativeAd.getAdStarRating() == null ? View.GONE : View.VISIBLE);
    }
}
