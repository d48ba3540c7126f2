/*
 * Handles the reply to the dialog's automatic registration. Success closes the login and loading
 * dialogs and opens a LoginRetryDialog with the username and password the server returned; failure
 * unlocks the register button, reports the error to listeners and toasts it.
 */
package app.login.dialog;

import com.zenletia.sdk.login.bean.ErrorInfo;

import app.cache.asset.HttpError;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ResponseListener;
import app.dialog2.LoadingDialog;
import app.resources.drawable.SdkInstance;

public final class RegisterResultCallback implements ResponseListener {
    public final LoginDialog dialog;
    public final LoadingDialog loadingDialog;

    public RegisterResultCallback(LoginDialog dialog, LoadingDialog loadingDialog) {
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse httpResponse) {
        loadingDialog.dismiss();
        dialog.dismiss();

        final String username = httpResponse.data.getChild("username").getString();
        String password = httpResponse.data.getChild("password").getString();

        // No login is reported to LoginManager here, so the pending flag stays set for whatever
        // the LoginRetryDialog does next.
        new LoginRetryDialog(dialog.getContext(), username, password).show();

    }

    @Override
    public void onError(HttpRequest request, HttpError e) {
        loadingDialog.dismiss();
        dialog.autoRegisterButton.setEnabled(true);
        LoginManager manager = (LoginManager) SdkInstance.getInstance();
        ErrorInfo errorInfo = LoginManager.toErrorInfo(e);
        manager.handleError(errorInfo);
        LoginManager.showError(dialog.getContext(), errorInfo);
    }
}
