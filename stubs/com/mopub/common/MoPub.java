// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubRewardedVideos;

public class MoPub {

    private MoPub() {
    }

    /** Reports on the main thread that the SDK is ready; an Activity given here shows the rewarded videos. */
    public static void initializeSdk(Context context, SdkConfiguration configuration,
            final SdkInitializationListener listener) {
        if (context instanceof Activity) {
            MoPubRewardedVideos.attachActivity((Activity) context);
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}
