/*
 * Fills in the layout and view IDs that MoPub's static and video native renderers need. Both kinds
 * share the title, text, icon, call-to-action, privacy icon and sponsored text IDs. They differ
 * only in the main layout and in a main image for static ads versus a media layout for video ads.
 */
package app.ads.mopub;

import com.mopub.nativeads.MoPubNative;

import app.ads.mopub2.MopubIds;
import app.ads.mopub2.MopubLayouts;
import app.ads.mopub2.NativeBinderFiller;
import app.ads.mopub2.StaticNativeBinderIds;
import app.ads.mopub2.VideoNativeBinderIds;

/**
 * [MoPub静态及视频原生广告绑定器] 为 MoPub 的静态原生和视频原生广告提供视图 ID 绑定配置
 *
 * @Description 填充静态原生广告和视频原生广告的布局及视图绑定 ID（标题、文本、主图/媒体区域、
 *              图标、CTA 按钮、隐私图标、赞助文本）
 */
public final class MopubNativeViewBinder extends NativeBinderFiller {

    @Override
    public final void fillStaticBinder(MoPubNative moPubNative, StaticNativeBinderIds binderIds) {
        // The list-item layout used for static native ads; the view IDs below must exist inside
        // it.
        binderIds.mainLayoutId = MopubLayouts.zenletia_mopub_native_ad_list_item;
        binderIds.titleId = MopubIds.zenletia_native_title;
        binderIds.textId = MopubIds.zenletia_native_text;
        binderIds.mainImageId = MopubIds.zenletia_native_main_image;
        binderIds.iconImageId = MopubIds.zenletia_native_icon_image;
        binderIds.callToActionId = MopubIds.zenletia_native_cta;
        binderIds.privacyIconId = MopubIds.zenletia_native_privacy_information_icon_image;
        binderIds.sponsoredTextId = MopubIds.zenletia_native_sponsored_text_view;
    }

    @Override
    public final void fillVideoBinder(MoPubNative moPubNative, VideoNativeBinderIds binderIds) {
        // The video list-item layout; it must hold a media layout in place of the static main
        // image.
        binderIds.mainLayoutId = MopubLayouts.zenletia_mopub_video_ad_list_item;
        binderIds.titleId = MopubIds.zenletia_native_title;
        binderIds.textId = MopubIds.zenletia_native_text;
        binderIds.mediaLayoutId = MopubIds.zenletia_native_media_layout;
        binderIds.iconImageId = MopubIds.zenletia_native_icon_image;
        binderIds.callToActionId = MopubIds.zenletia_native_cta;
        binderIds.privacyIconId = MopubIds.zenletia_native_privacy_information_icon_image;
        binderIds.sponsoredTextId = MopubIds.zenletia_native_sponsored_text_view;
    }
}
