/*
 * Handles the reply to the password-reset request sent by ForgetPasswordDialog. Success toasts the
 * server's message and closes the dialog; failure re-enables the OK button and toasts the
 * converted error.
 */
package app.login.dialog;

import android.widget.Toast;

import com.zenletia.sdk.login.bean.ErrorInfo;

import app.cache.asset.HttpError;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.ResponseListener;
import app.dialog2.LoadingDialog;

public final class ForgetPasswordCallback implements ResponseListener {
    public final ForgetPasswordDialog dialog;
    public final LoadingDialog loadingDialog;

    public ForgetPasswordCallback(ForgetPasswordDialog dialog, LoadingDialog loadingDialog) {
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse httpResponse) {
        loadingDialog.dismiss();
        Toast.makeText(dialog.getContext(), httpResponse.message, Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onError(HttpRequest request, HttpError e) {
        loadingDialog.dismiss();
        dialog.okButton.setEnabled(true);
        // Errors here only reach the toast; LoginManager.handleError is not called, so login
        // listeners do not hear of them.
        ErrorInfo errorInfo = LoginManager.toErrorInfo(e);
        LoginManager.showError(dialog.getContext(), errorInfo);
    }
}
