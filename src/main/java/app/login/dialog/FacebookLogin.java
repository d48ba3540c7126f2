/*
 * Facebook sign-in for LoginManager, built on the Facebook SDK's LoginManager and CallbackManager.
 * signIn stores the activity and listener, then either reuses the current access token or starts
 * the read-permission login, whose result returns through onActivityResult to onSuccess, onCancel
 * or onError. A token from either path goes through requestProfile and FacebookGraphCallback to
 * FastLogin, and FacebookLoginCallback reports the outcome and calls reset. A lifecycle watcher
 * installed in init cancels a sign-in that is still open 2200 ms after the sign-in activity
 * resumes without stopping again.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginResult;
import com.zenletia.sdk.login.bean.ErrorInfo;

import java.util.Arrays;

import app.lifecycle.ActivityCallbackAdapter;
import app.lifecycle.ActivityRecord;
import app.lifecycle.ActivityLifecycleManager;
import app.resources.drawable.LoginListener;
import app.sdk.core.SdkManager;

public final class FacebookLogin extends LoginPlatform implements FacebookCallback<LoginResult> {
    public CallbackManager callbackManager;
    /**
     * Set only while a sign-in is open; cancel, reset and FacebookLoginCallback treat null as no
     * open sign-in, so a late or repeated result is dropped.
     */
    public LoginListener listener;
    public Activity activity;
    /**
     * True between onStop and the next onResume of the stored activity; it keeps the delayed check
     * from cancelling while that activity is away again.
     */
    public boolean waitingForResume;

    @Override
    public void init(Context context) {
        callbackManager = CallbackManager.Factory.create();
        if (FacebookSdk.isInitialized()) {
            com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, this);
        }

        ActivityLifecycleManager
                .getInstance()
                .globalDispatcher.addCallback(new ActivityCallbackAdapter() {
                    @Override
                    public void onResume(ActivityRecord record) {
                        if (record.activity != activity) {
                            return;
                        }
                        waitingForResume = false;
                        SdkManager.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Cancels only if the activity has not stopped again since the
                                // resume and the sign-in is still open when the 2200 ms delay runs
                                // out.
                                if (!waitingForResume && activity != null && listener != null) {
                                    cancel();
                                }
                            }
                        }, 2200);
                    }

                    @Override
                    public void onStop(ActivityRecord record) {
                        if (record.activity != activity) {
                            return;
                        }
                        waitingForResume = true;
                    }
                });
    }

    @Override
    public void signOut() {
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    @Override
    public void signIn(Activity activity, LoginListener listener) {
        if (!FacebookSdk.isInitialized()) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(ErrorInfo.CODE_OTHER);
            errorInfo.setMsg("Facebook sdk is not initial.");
            listener.onError(errorInfo);
            // Both onError and onCancel are sent and nothing is stored, so a caller such as
            // DialogLoginCallback can clean up in onCancel.
            listener.onCancel();
            return;
        }

        this.activity = activity;
        this.listener = listener;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "user_friends", "public_profile"));
        } else {
            requestProfile(accessToken);
        }
    }

    @Override
    public boolean isAvailable() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Requires init to have created callbackManager; LoginManager hands every activity result
        // to each platform, and callbackManager routes Facebook's own results to onSuccess,
        // onCancel or onError.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        requestProfile(loginResult.getAccessToken());
    }

    public void requestProfile(AccessToken accessToken) {
        // Asks asynchronously for id, name, email and picture; the reply reaches
        // FacebookGraphCallback together with the same token, whose string becomes g_token.
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new FacebookGraphCallback(this, accessToken));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public FacebookLogin() {
        super(3);
    }

    @Override
    public void onCancel() {
        cancel();
    }

    @Override
    public void onError(FacebookException e) {
        cancel();
    }

    public void cancel() {
        // The null check makes cancel idempotent: a second call, such as the delayed check after
        // onCancel, finds listener cleared and does nothing.
        if (listener != null) {
            listener.onCancel();
            reset();
        }
    }

    public void reset() {
        listener = null;
        activity = null;
        waitingForResume = false;
    }
}
