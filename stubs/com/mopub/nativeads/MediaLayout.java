// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A plain, empty media area for video native ads' layouts. */
public class MediaLayout extends FrameLayout {

    public MediaLayout(Context context) {
        super(context);
    }

    public MediaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
