/*
 * Names the two MoPub native ad layouts, the plain item and the video item, from the generated R
 * class.
 */
package app.ads.mopub2;

import com.zenletia.ulookvideo.R;

/**
 * Layouts of the MoPub native ads.
 */
public final class MopubLayouts {
    public static final int zenletia_mopub_native_ad_list_item = R.layout.zenletia_mopub_native_ad_list_item;
    public static final int zenletia_mopub_video_ad_list_item = R.layout.zenletia_mopub_video_ad_list_item;
}
