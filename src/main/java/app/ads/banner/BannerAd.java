/*
 * A banner ad load that displays through the PageHolder set in container: start attaches to that
 * holder and forwards its start and stop callbacks to onShow and onDismiss, and stop releases the
 * holder.
 */
package app.ads.banner;

import android.view.View;

import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageHolder;
import app.ads.core2.PageLoad;
import app.ads.core2.ViewProvider;

/**
 * 广告展示占位.
 */
public abstract class BannerAd extends PageLoad implements ViewProvider {

    public PageHolder<BannerAd> container;
    public View view;

    public BannerAd(AdSlot slot) {
        super(slot);
        final BannerConfig g = (BannerConfig) slot.controller;
        final BannerPosition position = g.position;
    }

    @Override
    public void start() {
        // Without a holder there is nowhere to display, so start reports error code 1 and returns
        // before attaching.
        if (container == null) {
            onError(new LoadException(1, "Ad container not set."), "Ad container not set.");
            return;
        }
        container.attach(this, new PageHolder.ViewCallback() {
            @Override
            public void onStart() {
                BannerAd.this.onShow();
            }

            @Override
            public void onStop() {
                BannerAd.this.onDismiss();
            }
        });
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void stop() {
        // A load whose start never had a holder has nothing to release.
        if (container != null) {
            container.release();
        }
    }
}
