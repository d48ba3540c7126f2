/*
 * Drives the login SDK's flows against the test server: password login, fast registration,
 * forgotten password, platform sign-in, a stopped account, and restoring a stored user after a
 * restart. The @Before method opens the app's main screen, then initialises the SDK and calls
 * login as the app does. The login callback appends each delivered user to users, so tests count
 * and inspect logins through that list. signIn fills the dialog's fields, clicks its button, and
 * returns the dialog for further input.
 */
package app.login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenletia.sdk.login.bean.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.resources.drawable.IdIds;
import app.resources.drawable.LoginCallback;
import app.resources.drawable.SdkInstance;
import app.resources.drawable.StringIds;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class LoginTest {
    private final List<UserInfo> users = new ArrayList<>();
    private LoginManager manager;
    private Activity activity;

    /** Each test runs on the app's main screen, reached from the start: it hands activity results to the login SDK. */
    @Before
    public void start() {
        activity = AppTestSupport.startApp();
        startSdkAndLogin();
    }

    /** As the app starts: the SDK from the server config, then login, silent for a stored user. */
    private void startSdkAndLogin() {
        AppTestSupport.initSdk();
        manager = (LoginManager) SdkInstance.getInstance();
        // The same callback receives the silent restore and every later login, so users grows by
        // one for each successful login.
        manager.login(new LoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                users.add(userInfo);
            }
        });
    }

    private LoginDialog signIn(String username, String password) {
        manager.showLoginDialog(activity);
        // The cast relies on showLoginDialog having shown the dialog synchronously, so that it is
        // the latest one.
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdIds.zenletia_username)).setText(username);
        ((EditText) dialog.findViewById(IdIds.zenletia_password)).setText(password);
        dialog.signInButton.performClick();
        return dialog;
    }

    @Test
    public void passwordLogin() {
        // An empty password is rejected at once with a toast, and the button stays enabled for
        // another try.
        LoginDialog dialog = signIn("demo", "");
        assertEquals(activity.getString(StringIds.zenletia_login_toast_emptyUsernameOrPassword), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.signInButton.isEnabled());

        ((EditText) dialog.findViewById(IdIds.zenletia_password)).setText("wrong");
        dialog.signInButton.performClick();
        // The button is enabled again when the request completes, so waiting for that ensures the
        // reply has arrived before the 401 toast is read.
        idleUntil(dialog.signInButton::isEnabled);
        assertEquals("Server error code: 401", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(IdIds.zenletia_password)).setText("demo1234");
        dialog.signInButton.performClick();
        // A successful login arrives through the callback; after that the dialog is closed and the
        // manager reports a login.
        idleUntil(() -> !users.isEmpty());
        assertEquals("Demo", users.get(0).getNickname());
        assertFalse(dialog.isShowing());
        assertTrue(manager.isLoggedIn());
        // The password is kept nowhere in the app's preferences.
        assertFalse(app.sdk.core.SdkContext.getInstance().prefs.getAll().toString().contains("demo1234"));
    }

    @Test
    public void fastRegisterShowsTheAccountSavesItsPictureAndLogsIn() {
        // Storage permission is granted so that the account picture can be written to the public
        // DCIM folder.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        manager.showLoginDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(IdIds.zenletia_autoRegister).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof LoginRetryDialog);
        LoginRetryDialog retry = (LoginRetryDialog) ShadowDialog.getLatestDialog();
        // The retry dialog's password field must show the same password the dialog holds.
        assertEquals(retry.password, ((TextView) retry.findViewById(IdIds.zenletia_password)).getText().toString());

        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "examplesdk");
        // Waits until exactly one file is in the examplesdk folder under DCIM.
        idleUntil(() -> pictures.list() != null && pictures.list().length == 1);
        // Four looper seconds run before the login is awaited, which lets delayed work posted on
        // the main looper come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        idleUntil(() -> !users.isEmpty());
        // The delivered user carries the username the retry dialog held.
        assertEquals(retry.username, users.get(0).getUsername());
    }

    @Test
    public void forgottenPasswordSendsTheMailAndShowsTheReply() {
        manager.showLoginDialog(activity);
        ShadowDialog.getLatestDialog().findViewById(IdIds.zenletia_forget).performClick();
        ForgetPasswordDialog forget = (ForgetPasswordDialog) ShadowDialog.getLatestDialog();
        ((EditText) forget.findViewById(IdIds.zenletia_email)).setText("reset@example.com");
        forget.okButton.performClick();
        // The dialog closes once the server replies, and the toast then quotes the address
        // entered.
        idleUntil(() -> !forget.isShowing());
        assertEquals("A new password has been sent to reset@example.com", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void platformButtonsSignInThroughTheirSdksThenFastLogin() {
        // The buttons are indexed by plat minus 2, so plat 2, 3 and 4 use the Google, Facebook and
        // Twitter buttons in turn.
        int[] buttons = {IdIds.zenletia_google, IdIds.zenletia_facebook, IdIds.zenletia_twitter};
        for (int plat = 2; plat <= 4; plat++) {
            manager.showLoginDialog(activity);
            View button = ShadowDialog.getLatestDialog().findViewById(buttons[plat - 2]);
            assertEquals(View.VISIBLE, button.getVisibility());
            button.performClick();
            // Only plat 2 goes through an activity result: the captured sign-in intent is returned
            // as RESULT_OK with itself as the data.
            if (plat == 2) {
                Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
                shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, signIn);
            }
            // After platform p, p minus 1 logins have arrived, so done is both the expected list
            // size and the one-based index of the newest user.
            final int done = plat - 1;
            idleUntil(() -> users.size() == done);
            assertEquals(plat, users.get(done - 1).getPlat());
            // Logging out before the next round makes each platform's login start from a
            // signed-out state.
            manager.logout();
        }
    }

    @Test
    public void stoppedAccountOpensTheStopDialog() {
        signIn("stopped", "stopped1234");
        // A stopped account gets the stop dialog instead of a toast and is not left logged in.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof StopDialog);
        TextView msg = ShadowDialog.getLatestDialog().findViewById(IdIds.zenletia_msg);
        assertTrue(msg.getText().toString().startsWith("This app is no longer offered."));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(manager.isLoggedIn());
    }

    @Test
    public void theUserIsRestoredOnTheNextStartUntilLogout() {
        signIn("demo", "demo1234");
        idleUntil(() -> !users.isEmpty());

        // freshProcess followed by startSdkAndLogin acts as the next app start, and the stored
        // user is delivered silently as the second entry.
        AppTestSupport.freshProcess();
        startSdkAndLogin();
        assertEquals(2, users.size());
        assertEquals("demo", users.get(1).getUsername());

        manager.logout();
        assertFalse(manager.isLoggedIn());
        // After logout the next start delivers no user, so the list stays at two and nobody is
        // logged in.
        AppTestSupport.freshProcess();
        startSdkAndLogin();
        assertEquals(2, users.size());
        assertFalse(manager.isLoggedIn());
    }
}
