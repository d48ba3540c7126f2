/*
 * Runs when a login dialog is cancelled. If a login is pending, it clears the manager's pending
 * flag and then calls onCancel on every registered login listener. If no login is pending,
 * cancelling does nothing.
 */
package app.login.dialog;

import android.content.DialogInterface;
import app.resources.drawable.LoginListener;
import app.resources.drawable.SdkInstance;

/**
 * Login dialog cancel handler
 */
public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialog) {
        LoginManager man = (LoginManager) SdkInstance.getInstance();

        if (man.pending) {
            man.pending = false;
            for (LoginListener lsn : man.listeners) {
                lsn.onCancel();
            }
        }
    }

    public CancelListener(BaseLoginDialog dialog) {
    }
}
