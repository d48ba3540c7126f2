// Stand-in for the Facebook Audience Network SDK public API (not served by any registry): plain, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** The stand-in tracks no clicks or impressions. */
    public void registerViewForInteraction(View view, MediaView mediaView, ImageView adIconView,
            List<View> clickableViews) {
    }
}
