// Stand-in for the MoPub SDK 5.x public API (not served by any registry): plain, no real ads.
package com.mopub.mobileads;

import android.app.Activity;

import com.mopub.common.MoPubReward;

import java.lang.ref.WeakReference;
import java.util.Collections;

/** Rewarded videos by ad unit id, through one listener; a shown video is the plain full-screen placeholder. */
public class MoPubRewardedVideos {
    private static MoPubRewardedVideoListener listener;
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    private MoPubRewardedVideos() {
    }

    /** Not SDK API: the stand-in's own wiring; MoPub.initializeSdk hands over the Activity that shows the videos. */
    public static void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void setRewardedVideoListener(MoPubRewardedVideoListener rewardedVideoListener) {
        listener = rewardedVideoListener;
    }

    public static void loadRewardedVideo(final String adUnitId, MoPubRewardedVideoManager.RequestParameters parameters) {
        final MoPubErrorCode error = Placeholder.checkAdUnitId(adUnitId);
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onRewardedVideoLoadFailure(adUnitId, error);
                } else {
                    listener.onRewardedVideoLoadSuccess(adUnitId);
                }
            }
        });
    }

    /** Closing the placeholder completes the video, then reports it closed. */
    public static void showRewardedVideo(final String adUnitId) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            Placeholder.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.NO_ACTIVITY);
                    }
                }
            });
            return;
        }
        Placeholder.showFullScreen(activity, new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
                    listener.onRewardedVideoClosed(adUnitId);
                }
            }
        });
        Placeholder.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoStarted(adUnitId);
                }
            }
        });
    }
}
