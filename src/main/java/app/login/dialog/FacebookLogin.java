package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.zenletia.sdk.login.bean.ErrorInfo;

import java.util.Arrays;

import app.lifecycle.ActivityCallbackAdapter;
import app.lifecycle.ActivityRecord;
import app.lifecycle.ActivityLifecycleManager;
import app.resources.drawable.LoginListener;
import app.sdk.core.SdkManager;

public final class FacebookLogin extends LoginPlatform implements p.R.s<com.facebook.login.a> {
    public p.R.m_2 callbackManager;
    public LoginListener listener;
    public Activity activity;
    public boolean waitingForResume;

    @Override
    public void init(Context context) {
        callbackManager = new com.facebook.internal.F();
        if (p.R.A.j()) {
            com.facebook.login.J.Z().P(callbackManager, this);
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
    public void start() {
        com.facebook.login.J.Z().P();
    }

    @Override
    public void signIn(Activity activity, LoginListener listener) {
        if (!p.R.A.j()) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Facebook sdk is not initial.");
            listener.onError(errorInfo);
            listener.onCancel();
            return;
        }

        this.activity = activity;
        this.listener = listener;
        AccessToken accessToken = AccessToken.y();
        if (accessToken == null) {
            com.facebook.login.J.Z().P(activity, Arrays.asList("email", "user_friends", "public_profile"));
        } else {
            requestProfile(accessToken);
        }
    }

    @Override
    public boolean isAvailable() {
        AccessToken accessToken = AccessToken.y();
        return accessToken != null;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        com.facebook.internal.F.S callback = ((com.facebook.internal.F) callbackManager).P.get(requestCode);
        if (callback != null) {
            callback.P(resultCode, data);
        } else {
            com.facebook.internal.F.S staticCallback = com.facebook.internal.F.P(Integer.valueOf(requestCode));
            if (staticCallback != null) {
                staticCallback.P(resultCode, data);
            }
        }
    }

    @Override
    public void onSuccess(com.facebook.login.a loginResult) {
        requestProfile(loginResult.getAccessToken());
    }

    public void requestProfile(AccessToken accessToken) {
        GraphRequest request = GraphRequest.P(accessToken, new FacebookGraphCallback(this, accessToken));

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,picture");
        request.O = parameters;
        request.u();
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
        reset();
    }

    public void cancel() {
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
