/*
 * Places banners in a strip on the activity's content FrameLayout. bind creates the strip at the
 * top or bottom edge, prepare wraps the strip in a BannerContainer that centers the ad view and
 * attaches the current view, and destroy releases the container and removes the strip. The calls
 * must come in that order, because prepare before bind passes a null parent and the
 * BannerContainer constructor throws. Both bind and prepare return early if the object they create
 * already exists.
 */
package app.ads.banner;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.core2.Page;
import app.ads.core2.PageHolder;

public class BannerPresenter extends PageHolder<BannerAd> {

    public Drawable background;
    public int layoutWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    public int gravity = Gravity.CENTER_HORIZONTAL;

    public FrameLayout bannerLayout;
    public BannerContainer bannerContainer;

    {
        // The instance initializer runs before any constructor body, so the strip is black unless
        // the field is replaced before bind.
        background = new ColorDrawable(Color.BLACK);
    }

    @Override
    public void bind(Page p) {
        if (bannerLayout != null) {
            return;
        }
        BannerConfig config = (BannerConfig) p.controller;
        Activity act = config.host.activity;
        FrameLayout root = (FrameLayout) act.findViewById(android.R.id.content);
        bannerLayout = new FrameLayout(act);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(layoutWidth, layoutHeight);
        lp.gravity = gravity;
        switch (config.position) {
            case TOP:
                // The vertical edge is ORed onto the horizontal gravity, so CENTER_HORIZONTAL with
                // TOP centers the strip along the top edge.
                lp.gravity |= Gravity.TOP;
                break;
            case BOTTOM:
                lp.gravity |= Gravity.BOTTOM;
                break;
        }
        bannerLayout.setBackground(background);
        root.addView(bannerLayout, lp);
    }

    @Override
    public void prepare() {
        if (bannerContainer != null) {
            return;
        }
        bannerContainer = new BannerContainer(bannerLayout) {
            @Override
            public ViewGroup.LayoutParams createLayoutParams(ViewGroup.LayoutParams lp) {
                // Wrapping the plain params in FrameLayout params keeps the sizes chosen by
                // BannerContainer and adds centering inside the strip.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp);
                params.gravity = Gravity.CENTER;
                return params;
            }
        };
        bannerContainer.attach(view, new PageHolder.ViewCallback() {
            @Override
            public void onStart() {
                BannerPresenter.this.onAttached();
            }

            @Override
            public void onStop() {
                BannerPresenter.this.onDetached();
            }
        });
    }

    @Override
    public void destroy() {
        if (bannerContainer != null) {
            bannerContainer.release();
            // A later prepare builds a new container for the new strip.
            bannerContainer = null;
        }
        if (bannerLayout != null) {
            ViewGroup root = (ViewGroup) bannerLayout.getParent();
            root.removeView(bannerLayout);
            bannerLayout = null;
        }
    }
}
