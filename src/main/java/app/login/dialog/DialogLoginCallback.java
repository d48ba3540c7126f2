/*
 * Routes a platform sign-in started from the login dialog to LoginManager and the dialog's
 * widgets. Success closes both dialogs and completes the login, an error is reported and toasted,
 * and a cancel lets the user pick again.
 */
package app.login.dialog;

import android.view.View;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.dialog2.LoadingDialog;
import app.resources.drawable.LoginCallback;

public final class DialogLoginCallback extends LoginCallback {
    public final LoginDialog dialog;
    public final LoadingDialog loadingDialog;
    public final LoginManager manager;
    public final View button;

    public DialogLoginCallback(LoginDialog dialog, LoadingDialog loadingDialog, LoginManager manager, View button) {
        this.dialog = dialog;
        this.loadingDialog = loadingDialog;
        this.manager = manager;
        this.button = button;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        manager.handleError(errorInfo);
        LoginManager.showError(dialog.getContext(), errorInfo);
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        loadingDialog.dismiss();
        dialog.dismiss();
        manager.handleLoginSuccess(userInfo);
    }

    @Override
    public void onCancel() {
        // FacebookLogin and TwitterLogin follow each onError with onCancel, so the loading dialog
        // also closes here after a failure; lastPlat goes back to 1 for getCurrentPlat.
        loadingDialog.dismiss();
        button.setEnabled(true);
        manager.lastPlat = 1;
    }
}
