// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Makes and fills the view of a native ad. */
public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, NativeAd ad);
}
