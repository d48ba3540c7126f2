/*
 * Gathers the view ids of the MoPub native ad layouts as constants in one class, so the ad code
 * can refer to the title, text, images, call-to-action, privacy icon, sponsored label and media
 * view without importing the app's R class.
 */
package app.ads.mopub2;

import com.zenletia.ulookvideo.R;

/**
 * View ids of the MoPub native ad layouts.
 */
public final class MopubIds {
    /**
     * Each value is read from the generated R class, so it matches the ids of the same build.
     */
    public static final int zenletia_native_title = R.id.zenletia_native_title;
    public static final int zenletia_native_text = R.id.zenletia_native_text;
    public static final int zenletia_native_main_image = R.id.zenletia_native_main_image;
    public static final int zenletia_native_icon_image = R.id.zenletia_native_icon_image;
    public static final int zenletia_native_cta = R.id.zenletia_native_cta;
    public static final int zenletia_native_privacy_information_icon_image = R.id.zenletia_native_privacy_information_icon_image;
    public static final int zenletia_native_sponsored_text_view = R.id.zenletia_native_sponsored_text_view;
    public static final int zenletia_native_media_layout = R.id.zenletia_native_media_layout;
}
