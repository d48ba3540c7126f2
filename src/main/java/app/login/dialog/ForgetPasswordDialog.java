/*
 * Dialog that asks for an email address and, on OK, posts an EmailChangePwd request for it. The
 * click handler checks the address, locks the OK button and shows a LoadingDialog.
 * ForgetPasswordCallback later closes the loading dialog and either closes this dialog or unlocks
 * the button.
 */
package app.login.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zenletia.internal.sdk.base.SdkConstants;

import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.dialog2.LoadingDialog;
import app.resources.drawable.IdIds;
import app.resources.drawable.LayoutIds;
import app.resources.drawable.StringIds;

public final class ForgetPasswordDialog extends BaseLoginDialog {
    /**
     * Public so ForgetPasswordCallback can re-enable it after a failed request.
     */
    public Button okButton;

    public ForgetPasswordDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.zenletia_login_dialog_forget_password);
        final EditText email = findViewById(IdIds.zenletia_email);
        okButton = findViewById(IdIds.zenletia_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String emailText = email.getText().toString().trim();
                // Checked on the trimmed text; an invalid address only toasts and returns, leaving
                // the button enabled.
                if (!LoginManager.isValidEmail(emailText)) {
                    Toast.makeText(getContext(), StringIds.zenletia_login_toast_invalidEmail, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled before sending so a second tap cannot post a duplicate request while
                // one is in flight.
                okButton.setEnabled(false);

                final LoadingDialog loadingDialog = new LoadingDialog(getContext());
                loadingDialog.show();

                HttpRequest httpRequest = HttpManager.getInstance().newRequest();
                httpRequest.url = SdkConstants.TIT_API_URL;
                httpRequest.setMethod("POST");
                httpRequest.putLongParam("plat_type", 1L);
                httpRequest.putParam("func", "EmailChangePwd");
                httpRequest.putParam("email", emailText);

                httpRequest.listener = new ForgetPasswordCallback(ForgetPasswordDialog.this, loadingDialog);

                httpRequest.executeAsync();
            }
        });
    }
}
