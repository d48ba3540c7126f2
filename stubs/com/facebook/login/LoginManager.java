// Stand-in for the Facebook Android SDK login (not served by any registry): plain login that answers the registered
// callback, on the main thread, with an account of its own; logout forgets it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    /** The stand-in account's user id. */
    static final String USER_ID = "100000000000001";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** Signs the stand-in account in with a new token and reports the success to the registered callback. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final AccessToken token = new AccessToken(UUID.randomUUID().toString(), USER_ID);
        AccessToken.setCurrentAccessToken(token);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
