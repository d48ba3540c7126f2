/*
 * Passes the FastLogin result of a Facebook sign-in to the listener stored on FacebookLogin, then
 * resets that sign-in. If the listener is already null, as after a cancel, the result is dropped.
 */
package app.login.dialog;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.resources.drawable.LoginCallback;

public final class FacebookLoginCallback extends LoginCallback {
    public final FacebookGraphCallback graphCallback;

    public FacebookLoginCallback(FacebookGraphCallback graphCallback) {
        this.graphCallback = graphCallback;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (graphCallback.facebookLogin.listener != null) {
            graphCallback.facebookLogin.listener.onError(errorInfo);
            // onCancel follows onError so the caller also runs its cancel cleanup.
            graphCallback.facebookLogin.listener.onCancel();
            graphCallback.facebookLogin.reset();
        }
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        if (graphCallback.facebookLogin.listener != null) {
            graphCallback.facebookLogin.listener.onSuccess(userInfo);
            graphCallback.facebookLogin.reset();
        }
    }
}
