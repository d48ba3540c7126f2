/*
 * Main login dialog. It offers username and password login, one-tap registration, a
 * forgotten-password dialog, a show/hide password toggle, and third-party platform buttons. The
 * fields are pre-filled from the last saved credentials in SDK preferences. Each network action
 * disables its button, shows a LoadingDialog and posts to the SDK API; the result goes to a
 * separate callback object that receives the dialog and the progress dialog. Which platform
 * buttons appear is decided by the remote config entry "ad_login".
 */
package app.login.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.dialog2.LoadingDialog;
import app.log.upload.Logger;
import app.log.upload.RemoteConfig;
import app.resources.drawable.Drawables;
import app.resources.drawable.IdIds;
import app.resources.drawable.LayoutIds;
import app.resources.drawable.SdkInstance;
import app.resources.drawable.StringIds;
import app.sdk.core.SdkContext;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.login.bean.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginDialog extends BaseLoginDialog {
    public Logger logger = new Logger("LoginDialog");
    /**
     * Kept as fields so the response callbacks can reach and re-enable these buttons.
     */
    public Button signInButton;
    public Button autoRegisterButton;

    public LoginDialog(Activity activity) {
        super(activity);
        // loginWithPlatform and the forget button read getOwnerActivity, so the owner activity
        // must be set here.
        setOwnerActivity(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Cancelling the dialog ends a pending login and notifies the login listeners.
        setOnCancelListener(new CancelListener(this));

        setContentView(LayoutIds.zenletia_login_dialog_login);

        EditText usernameEdit = findViewById(IdIds.zenletia_username);
        // A missing preference gives null, which leaves the field empty.
        String lastUser = SdkContext.getInstance().prefs.getString("login.lastUsername", null);
        usernameEdit.setText(lastUser);

        EditText passwordEdit = findViewById(IdIds.zenletia_password);
        String lastPassword = SdkContext.getInstance().prefs.getString("login.lastPassword", null);
        passwordEdit.setText(lastPassword);

        ImageButton eyeButton = findViewById(IdIds.zenletia_eye);
        signInButton = findViewById(IdIds.zenletia_signIn);
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String username = usernameEdit.getText().toString().trim();
                String password = passwordEdit.getText().toString();
                // The username is trimmed before the check but the password is not, so a password
                // of only spaces passes this check and is then rejected by the pattern below.
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    Toast.makeText(getContext(), StringIds.zenletia_login_toast_emptyUsernameOrPassword, Toast.LENGTH_SHORT).show();
                    return;
                }

                Matcher usernameMatcher = Pattern.compile("[a-zA-Z0-9]*").matcher(username);
                Matcher passwordMatcher = Pattern.compile("[\\w\\.]*").matcher(password);
                // username may be email
                if ((!usernameMatcher.matches() && !LoginManager.isValidEmail(username))
                        || !passwordMatcher.matches()) {
                    Toast.makeText(getContext(), StringIds.zenletia_login_toast_invalidUsernameOrPassword, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled to stop a second submission while this request is running.
                signInButton.setEnabled(false);

                final LoadingDialog progressDialog = new LoadingDialog(getContext());
                progressDialog.show();

                HttpRequest request = HttpManager.getInstance().newRequest();
                request.url = SdkConstants.TIT_API_URL;
                request.setMethod("POST");
                request.putParam("func", "Login");
                request.putLongParam("plat_type", 1L);

                request.putParam("username", username);
                request.putParam("password", password);

                // The password is passed along because the login response is not used as its
                // source.
                request.listener = new PasswordLoginCallback(LoginDialog.this, progressDialog, password);
                request.executeAsync();
            }
        });

        View forgetButton = findViewById(IdIds.zenletia_forget);
        forgetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkInstance sdk = SdkInstance.getInstance();
                Activity ownerActivity = getOwnerActivity();
                ((LoginManager) sdk).checkInitialized();
                new ForgetPasswordDialog(ownerActivity).show();
            }
        });

        eyeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible-password variation bit shows the current state, and each click
                // switches to the other state and its eye icon.
                boolean show = (passwordEdit.getInputType() & InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                        == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                int type;
                int imageId;
                if (show) {
                    type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                    imageId = Drawables.zenletia_login_ic_eye0;
                } else {
                    type = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
                    imageId = Drawables.zenletia_login_ic_eye1;
                }
                eyeButton.setImageResource(imageId);
                // Changing the input type would move the caret, so its position is saved and put
                // back.
                int selectionEnd = passwordEdit.getSelectionEnd();
                passwordEdit.setInputType(type);
                passwordEdit.setSelection(selectionEnd);
            }
        });

        autoRegisterButton = findViewById(IdIds.zenletia_autoRegister);
        autoRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One-tap registration sends no credentials, only the function name and plat_type.
                autoRegisterButton.setEnabled(false);

                final LoadingDialog progressDialog = new LoadingDialog(getContext());
                progressDialog.show();

                HttpRequest request = HttpManager.getInstance().newRequest();
                request.url = SdkConstants.TIT_API_URL;
                request.setMethod("POST");
                request.putParam("func", "FastReg");
                request.putLongParam("plat_type", 1L);

                request.listener = new RegisterResultCallback(LoginDialog.this, progressDialog);
                request.executeAsync();
            }
        });

        View bottomLayout = findViewById(IdIds.zenletia_bottom);

        ImageButton googleButton = findViewById(IdIds.zenletia_google);
        googleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Platform IDs 2, 3 and 4 are the keys into LoginManager.loginHandlers for Google,
                // Facebook and Twitter.
                loginWithPlatform(LoginDialog.this, v, 2);
            }
        });

        ImageButton facebookButton = findViewById(IdIds.zenletia_facebook);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPlatform(LoginDialog.this, v, 3);
            }
        });

        ImageButton twitterButton = findViewById(IdIds.zenletia_twitter);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginWithPlatform(LoginDialog.this, v, 4);
            }
        });

        // The first int of each "ad_login" child names a platform. ID 1 is skipped, and unknown
        // IDs are logged and skipped. The bottom bar becomes visible only if at least one platform
        // button is shown.
        RemoteConfig loginConfig = SdkContext.getInstance().config.getChild("ad_login");
        for (int i = 0, s = loginConfig.size(); i < s; i++) {
            RemoteConfig pc = loginConfig.getChild(i);
            int plat = pc.getInt(0);
            View loginView;
            switch (plat) {
                case 1:
                    continue;
                case 2:
                    loginView = googleButton;
                    break;
                case 3:
                    loginView = facebookButton;
                    break;
                case 4:
                    loginView = twitterButton;
                    break;
                default:
                    logger.warn("Unknown plat: " + plat, null);
                    continue;
            }
            loginView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start login by platform ID.
     *
     * @param dialog      the login dialog
     * @param loginButton the clicked platform button
     * @param platform    login platform
     */
    public static void loginWithPlatform(final LoginDialog dialog, View loginButton, int platform) {
        // The button stays disabled until the platform either is refused here or reports through
        // DialogLoginCallback.
        loginButton.setEnabled(false);
        LoadingDialog progressDialog = new LoadingDialog(dialog.getContext());
        progressDialog.show();

        LoginManager man = (LoginManager) SdkInstance.getInstance();
        LoginPlatform handler = man.loginHandlers.get(platform);
        // A platform with no registered handler undoes the button and progress state and does
        // nothing else.
        if (handler == null) {
            progressDialog.dismiss();
            loginButton.setEnabled(true);
            return;
        }

        UserInfo current = man.userInfo;
        // The platform in use is the logged-in user's platform, or lastPlat when no one is logged
        // in. Sign-in only starts when that value is 1.
        int currentPlat = current == null ? man.lastPlat : current.getPlat();
        if (currentPlat == 1) {
            // lastPlat is set before signIn, so a second platform tap while this attempt runs sees
            // a value other than 1 and is refused. For example, after tapping Google, lastPlat is
            // 2 and a Facebook tap just resets its button.
            man.lastPlat = handler.platform;
            handler.signIn(dialog.getOwnerActivity(), new DialogLoginCallback(dialog, progressDialog, man, loginButton));
        } else {
            // another platform's sign-in is under way or its user is logged in
            progressDialog.dismiss();
            loginButton.setEnabled(true);
        }
    }
}
