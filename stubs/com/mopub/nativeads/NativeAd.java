// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** A plain native ad: title, text and call to action made from its ad unit id, drawn by its renderer. */
public class NativeAd {
    private final String adUnitId;
    private final MoPubAdRenderer renderer;

    NativeAd(String adUnitId, MoPubAdRenderer renderer) {
        this.adUnitId = adUnitId;
        this.renderer = renderer;
    }

    public View createAdView(Context context, ViewGroup parent) {
        return renderer.createAdView(context, parent);
    }

    public void renderAdView(View view) {
        renderer.renderAdView(view, this);
    }

    public void destroy() {
    }

    void fillTexts(View view, int titleId, int textId, int callToActionId) {
        setText(view, titleId, "Ad " + adUnitId);
        setText(view, textId, "A plain ad for " + adUnitId + ".");
        setText(view, callToActionId, "Open");
    }

    private static void setText(View view, int id, String text) {
        View child = id == 0 ? null : view.findViewById(id);
        if (child instanceof TextView) {
            ((TextView) child).setText(text);
        }
    }
}
