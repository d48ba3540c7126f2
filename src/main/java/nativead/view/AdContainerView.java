/*
 * Places a NativeAdView's view inside a given ViewGroup: prepare adds the view, and destroy
 * removes it again.
 */
package nativead.view;

import android.view.View;
import android.view.ViewGroup;

import app.ads.core2.PageHolder;

public class AdContainerView extends PageHolder<NativeAdView> {
    public ViewGroup viewGroup;

    public AdContainerView(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void prepare() {
        // prepare and destroy both call getView, so it must return the same view both times or the
        // removal will not match the earlier add.
        View view = getView();
        // The ad fills the width and wraps its height.
        viewGroup.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void destroy() {
        viewGroup.removeView(getView());
    }
}
