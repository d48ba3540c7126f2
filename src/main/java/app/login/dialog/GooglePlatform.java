/*
 * Google Sign-In as a login platform. init builds the sign-in client from app meta-data, and
 * without that client signIn fails at once. signIn reuses the last signed-in Google account if
 * there is one; otherwise it starts Google's sign-in activity and waits for onActivityResult.
 * Every path ends in loginWithAccount, which exchanges the account for an SDK user through
 * LoginManager.fastLogin, or in an error. The activity and callback fields hold one sign-in
 * attempt and are cleared when it reports success or failure.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.upload.LogManager;
import app.log.upload.Logger;
import app.resources.drawable.LoginCallback;
import app.resources.drawable.LoginListener;
import com.facebook.internal.X.AppHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * Google login implementation
 */
public final class GooglePlatform extends LoginPlatform {
    /**
     * The activity and callback of the attempt in progress. They are set in signIn and set back to
     * null once the result is delivered, so a late result is not reported twice.
     */
    public Activity activity;
    public GoogleSignInClient signInClient;
    public LoginListener callback;
    public Logger logger = new Logger("GoogleLogin");

    /**
     * Platform ID 2 is the ID that LoginDialog's Google button passes to loginWithPlatform.
     */
    public GooglePlatform() {
        super(2);
    }

    @Override
    public void signOut() {
        GoogleSignInClient client = signInClient;
        if (client != null) {
            client.signOut();
        }
    }

    @Override
    public boolean isAvailable() {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    @Override
    public void signIn(Activity activity, LoginListener callback) {
        // init left the client null because the meta-data was missing. The caller gets both
        // onError and onCancel, and the fields are not touched.
        if (signInClient == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(ErrorInfo.CODE_OTHER);
            errorInfo.setMsg("Google sign in client not config.");
            logger.error(errorInfo.getMsg());
            callback.onError(errorInfo);
            callback.onCancel();
            return;
        }
        this.activity = activity;
        this.callback = callback;

        // first try to sign in from lastSignInAccount
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        if (account == null) {
            logger.debug("Request google login...");
            // go to google sign in
            activity.startActivityForResult(signInClient.getSignInIntent(), 101);
            return;
        }
        logger.debug("Google have been logged, use last login info.");

        // The cached account skips the sign-in screen. Its ID token goes to the server exactly as
        // stored.
        loginWithAccount(account);
    }

    @Override
    public void init(Context context) {
        // The meta-data value becomes the server client ID for requestIdToken. If it is absent,
        // only a warning is printed and signInClient stays null.
        String wcid = AppHelper.getMetaData(context, "com.zenletia.sdk.login.gwcid");
        if (TextUtils.isEmpty(wcid)) {
            String tag = logger.tag;
            if (Logger.enabled) {
                Logger.warnPrinter.print(Logger.logLevel, tag, "meta-data[com.zenletia.sdk.login.gwcid] not found", null);
            }
            return;
        }
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(wcid)
                .requestEmail()
                .build();

        signInClient = GoogleSignIn.getClient(context, gso);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only a result for this platform's request code, delivered to the same activity that
        // started sign-in, with an attempt still open, is handled.
        if (requestCode != 101 || activity != this.activity || callback == null) {
            return;
        }

        logger.debug("onActivityResult:resultCode=" + resultCode);

        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // No result comes back when the sign-in returns without data, e.g. cancelled.
        GoogleSignInAccount acct = result == null ? null : result.getSignInAccount();
        Task resultTask;
        // A success status without an account, or any failure, becomes a failed task wrapping an
        // ApiException with the returned status. With no result at all, the status used is
        // RESULT_CANCELED.
        if (acct != null && result.getStatus().isSuccess()) {
            resultTask = AppHelper.forResult(acct);
        } else {
            resultTask = AppHelper.forException(new ApiException(result == null ? Status.RESULT_CANCELED : result.getStatus()));
        }
        try {
            Exception exception = resultTask.getException();
            if (exception == null) {
                GoogleSignInAccount account = (GoogleSignInAccount) resultTask.getResult();
                // A successful task can still carry a null account; that is treated as a failure
                // with its own message.
                if (account == null) {
                    exception = new Exception("Can't get google account info.");
                    LogManager.getInstance().saveExceptionLog(501, 406, "sdk_exception", exception.getMessage(), exception);
                    onLoginError(exception);
                    return;
                }
                // login with account
                loginWithAccount(account);
            } else {
                LogManager.getInstance().saveExceptionLog(501, 406, "sdk_exception", exception.getMessage(), exception);
                onLoginError(exception);
            }
        } catch (Exception e) {
            LogManager.getInstance().saveExceptionLog(501, 406, "sdk_exception", e.getMessage(), e);
            ErrorInfo errInfo = new ErrorInfo();
            errInfo.setMsg(e.getMessage());
            errInfo.setThrowable(e);
            callback.onError(errInfo);
            callback.onCancel();
            this.activity = null;
            this.callback = null;
        }
    }

    public void loginWithAccount(GoogleSignInAccount account) {
        // The Google display name is sent as the pid. The ID token, account ID, email and photo
        // URL (null when there is none) are passed as well.
        String pid = account.getDisplayName();
        Uri photoUri = account.getPhotoUrl();
        String photo = photoUri == null ? null : photoUri.toString();
        LoginManager.fastLogin(platform, pid, account.getIdToken(), account.getId(), account.getEmail(), photo, new LoginCallback() {

            @Override
            public void onError(ErrorInfo errorInfo) {
                Logger.logError(logger.tag, "fast login failed.", errorInfo.getThrowable());
                // Results that arrive after the attempt was closed or replaced are logged but not
                // forwarded.
                if (activity != null && callback != null) {
                    callback.onError(errorInfo);
                    callback.onCancel();
                    activity = null;
                    callback = null;
                }
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                logger.debug("login success, pid:" + userInfo.getPid());
                if (activity != null && callback != null) {
                    callback.onSuccess(userInfo);
                    callback = null;
                    activity = null;
                }
            }
        });
    }

    /**
     * Shared failure path: logs the error, reports it as CODE_OTHER, and then calls onCancel so
     * listeners treat the attempt as ended. Unlike the fastLogin callbacks, it assumes callback is
     * still set.
     */
    public void onLoginError(Throwable e) {
        Logger.logError(logger.tag, "login failed", e);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setMsg(e.getLocalizedMessage());
        errorInfo.setThrowable(e);
        errorInfo.setCode(ErrorInfo.CODE_OTHER);
        callback.onError(errorInfo);
        callback.onCancel();
        callback = null;
        activity = null;
    }
}
