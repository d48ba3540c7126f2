/*
 * Handles the reply to a username and password login started from LoginDialog. Success closes both
 * dialogs and completes the login through LoginManager with the typed password attached; failure
 * unlocks the sign-in button, reports the error to listeners and toasts it.
 */
package app.login.dialog;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.cache.asset.HttpError;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ResponseListener;
import app.dialog2.LoadingDialog;
import app.resources.drawable.SdkInstance;

public final class PasswordLoginCallback implements ResponseListener {
    public final LoginDialog dialog;
    public final LoadingDialog loadingDialog;
    public final String password;

    public PasswordLoginCallback(LoginDialog dialog, LoadingDialog loadingDialog, String password) {
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
        this.password = password;
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse httpResponse) {
        loadingDialog.dismiss();
        dialog.dismiss();
        // The SdkInstance singleton must be a LoginManager here, or the cast throws
        // ClassCastException.
        LoginManager manager = (LoginManager) SdkInstance.getInstance();
        UserInfo userInfo = LoginManager.toUserInfo(httpResponse);
        // The password comes from the dialog, not the reply, so it is attached before
        // handleLoginSuccess saves the user.
        userInfo.setPassword(password);
        manager.handleLoginSuccess(userInfo);
    }

    @Override
    public void onError(HttpRequest request, HttpError e) {
        loadingDialog.dismiss();
        dialog.signInButton.setEnabled(true);
        LoginManager manager = (LoginManager) SdkInstance.getInstance();
        ErrorInfo errorInfo = LoginManager.toErrorInfo(e);
        manager.handleError(errorInfo);
        LoginManager.showError(dialog.getContext(), errorInfo);
    }
}
