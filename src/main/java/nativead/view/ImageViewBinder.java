/*
 * Raw-typed AssetViewBinder that shows a Drawable value in the ImageView it wraps.
 */
package nativead.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class ImageViewBinder implements AssetViewBinder {
    public final ImageView imageView;

    public ImageViewBinder(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void setValue(Object value) {
        // Any value that is not a Drawable throws ClassCastException here; null passes the cast
        // and goes straight to setImageDrawable.
        Drawable drawable = (Drawable) value;
        imageView.setImageDrawable(drawable);
    }

    @Override
    public final View getView() {
        return imageView;
    }
}
