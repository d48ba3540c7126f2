/*
 * Holds the views and asset binders of one native ad layout as public fields. There is no logic
 * here, so callers fill and read the fields directly.
 */
package app.ads.facebook2;

import android.view.View;
import android.widget.ImageView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import nativead.view.AssetViewBinder;

public class NativeAdViews {
    public View adContainer;
    public NativeAdLayout adLayout;
    public ImageView iconImage;
    public MediaView mediaView;
    public ImageView adChoicesIcon;

    public AssetViewBinder<CharSequence> title;
    public AssetViewBinder<CharSequence> body;
    public AssetViewBinder<Float> starRating;
    public AssetViewBinder<CharSequence> callToAction;
}
