// Stand-in for Twitter Kit core (not served by any registry): plain sign-in that answers, on the main thread, with its own
// account and makes it the active session.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

import java.util.UUID;

public class TwitterAuthClient {

    /** The stand-in account. */
    private static final long USER_ID = 1000000000000000001L;
    private static final String USER_NAME = "twitter_user";

    public TwitterAuthClient() {
    }

    public void authorize(Activity activity, final Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null.");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null.");
        }
        final TwitterSession session = new TwitterSession(
                new TwitterAuthToken(UUID.randomUUID().toString(), UUID.randomUUID().toString()), USER_ID, USER_NAME);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    callback.failure(new TwitterException("Cannot authorize, activity is finishing."));
                    return;
                }
                TwitterCore.getInstance().getSessionManager().setActiveSession(session);
                callback.success(new Result<>(session));
            }
        });
    }

    /** The stand-in starts no activity, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
