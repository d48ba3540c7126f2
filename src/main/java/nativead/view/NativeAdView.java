/*
 * Base for one native ad load. The constructor picks the adapter registered for the slot's config
 * id. start checks the adapter and the container, builds the view once through createView, and
 * lets the subclass prepare it. It then attaches itself to the container, whose callbacks lead
 * back to start and onDismiss, and stop releases the container.
 */
package nativead.view;

import android.view.View;

import app.ads.core2.AdSlot;
import app.ads.core2.LoadException;
import app.ads.core2.PageHolder;
import app.ads.core2.PageLoad;
import app.ads.core2.ViewProvider;

public abstract class NativeAdView<T extends AdKeyProvider> extends PageLoad implements ViewProvider {
    public View view;
    public PageHolder<NativeAdView> container;
    public T adapter;


    public NativeAdView(AdSlot adSlot) {
        super(adSlot);
        NativeAdConfig config = (NativeAdConfig) adSlot.controller;
        // The lookup uses adConfig.id, so that id must equal a registered adapter key; otherwise
        // adapter stays null and start reports error 3.
        adapter = (T) config.adapters.get(adSlot.adConfig.id);
    }

    public abstract void prepare();

    @Override
    public void start() {
        if (adapter == null) {
            onError(new LoadException(3, "Adapter not found."), "Adapter not found.");
            return;
        }

        if (container == null) {
            onError(new LoadException(1, "Container not found."), "Container not found.");
            return;
        }

        // The view is created only once; a restart through the container's onStart reuses it.
        if (view == null) {
            view = createView();
        }

        prepare();

        // This is checked after prepare, so a subclass's prepare can still set view before an
        // error 4 is reported.
        if (view == null) {
            onError(new LoadException(4, "Create ad view failed."), "Create ad view failed.");
            return;
        }

        container.attach(this, new PageHolder.ViewCallback() {
            @Override
            public final void onStop() {
                NativeAdView.this.onDismiss();
            }

            @Override
            public final void onStart() {
                NativeAdView.this.start();
            }
        });
    }


    @Override
    public View getView() {
        return view;
    }

    public abstract View createView();

    @Override
    public void stop() {
        if (container != null) {
            // Only the container is released here; the view field is kept for a later start.
            container.release();
        }
    }
}
