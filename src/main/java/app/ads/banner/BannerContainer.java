/*
 * Holds a banner ad's view inside a given parent ViewGroup: prepare sizes the view from the owning
 * BannerConfig and adds it to the parent, and destroy removes it again.
 */
package app.ads.banner;

import android.view.ViewGroup;

import app.ads.core2.PageHolder;

/**
 * 容器.
 */
public class BannerContainer extends PageHolder<BannerAd> {
    public ViewGroup parent;

    public BannerContainer(ViewGroup p) {
        if (p == null) {
            throw new IllegalArgumentException("parent is null.");
        }
        parent = p;
    }

    /**
     * Subclasses must override this, because the base version throws a NullPointerException and
     * prepare would fail.
     */
    public ViewGroup.LayoutParams createLayoutParams(ViewGroup.LayoutParams lp) {
        throw null;
    }

    @Override
    public void prepare() {
        final BannerConfig config = (BannerConfig) view.host.controller;
        int w = config.width;
        // A config value of 0 means MATCH_PARENT and -1 means WRAP_CONTENT; any other value is
        // used as a size unchanged, so 320 stays 320.
        switch (w) {
            case 0:
                w = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case -1:
                w = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
        int h = config.height;
        switch (h) {
            case 0:
                h = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case -1:
                h = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
        }
        ViewGroup.LayoutParams lp = createLayoutParams(new ViewGroup.LayoutParams(w, h));
        getView().setLayoutParams(lp);
        parent.addView(getView());
    }

    @Override
    public void destroy() {
        parent.removeView(getView());
    }
}
