/*
 * Receives the result of a login sent from LoginRetryDialog. On success it closes both dialogs and
 * hands the user, with the dialog's password attached, to the login manager. On error it closes
 * only the progress dialog, enables the login button again, and reports the error to the manager
 * and on screen.
 */
package app.login.dialog;

import app.cache.asset.HttpError;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ResponseListener;
import app.dialog2.LoadingDialog;
import app.resources.drawable.SdkInstance;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * Handle login result.
 */
public final class LoginResultHandler implements ResponseListener {
    public final LoginRetryDialog dialog;
    public final LoadingDialog progressDialog;

    public LoginResultHandler(LoginRetryDialog dialog, LoadingDialog progressDialog) {
        this.dialog = dialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        progressDialog.dismiss();
        dialog.dismiss();
        // 登录成功
        LoginManager man = (LoginManager) SdkInstance.getInstance();
        UserInfo userInfo = LoginManager.toUserInfo(response);
        // The dialog's password is attached to the converted user before it is passed to
        // handleLoginSuccess.
        userInfo.setPassword(dialog.password);
        man.handleLoginSuccess(userInfo);
    }

    @Override
    public void onError(HttpRequest request, HttpError error) {
        progressDialog.dismiss();
        // The retry dialog stays open with its button enabled, so the user can try the same
        // credentials again.
        dialog.loginButton.setEnabled(true);
        LoginManager man = (LoginManager) SdkInstance.getInstance();
        ErrorInfo errInfo = LoginManager.toErrorInfo(error);
        man.handleError(errInfo);
        LoginManager.showError(dialog.getContext(), errInfo);
    }
}
