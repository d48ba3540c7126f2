/*
 * Twitter sign-in for LoginManager, built on the Twitter Kit auth client and session manager. init
 * configures Twitter Kit from the SDK config; signIn stores the activity and listener and either
 * reuses the active session or starts authorization, whose result returns through onActivityResult
 * to callback. Any session goes to loginWithSession, which sends FastLogin and reports to the
 * stored listener. Each reporting path clears activity and listener, and every path checks them
 * first, so results arriving after the sign-in ended are ignored.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

import app.log.upload.LogManager;
import app.resources.drawable.LoginCallback;
import app.resources.drawable.LoginListener;
import app.sdk.core.SdkContext;

public final class TwitterLogin extends LoginPlatform {

    public TwitterAuthClient client;
    public LoginListener listener;
    public Activity activity;
    public Callback<TwitterSession> callback = new Callback<TwitterSession>() {
        @Override
        public void success(Result<TwitterSession> result) {
            if (activity == null || listener == null) {
                return;
            }

            loginWithSession(result.data);
        }

        @Override
        public void failure(TwitterException e) {

            // The exception is logged before the guard, so even a failure for a sign-in that
            // already ended is recorded.
            LogManager.getInstance().saveExceptionAsync(501, 406, "sdk_exception", e);

            if (activity == null || listener == null) {
                return;
            }

            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setMsg(e.getMessage());
            errorInfo.setThrowable(e);
            errorInfo.setCode(ErrorInfo.CODE_OTHER);
            listener.onError(errorInfo);
            // onError is followed by onCancel, as in FacebookLogin, so the caller also runs its
            // cancel cleanup.
            listener.onCancel();
            activity = null;
            listener = null;
        }
    };

    public TwitterLogin() {
        super(4);
    }

    @Override
    public void init(Context context) {
        String apiKey = SdkContext.getInstance().config.getChild("twitter_key").getString();
        String apiKeySecret = SdkContext.getInstance().config.getChild("twitter_token").getString();
        // Without both keys init returns early and client stays null, which signIn reports as
        // "Twitter not config."; a null context is rejected only once both keys are present.
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiKeySecret)) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        Context appContext = context.getApplicationContext();
        DefaultLogger logger = new DefaultLogger(Log.DEBUG);
        TwitterAuthConfig authConfig = new TwitterAuthConfig(apiKey, apiKeySecret);
        Boolean debug = true;
        Twitter.initialize(new TwitterConfig.Builder(appContext).logger(logger).twitterAuthConfig(authConfig).debug(debug).build());
        client = new TwitterAuthClient();
    }

    @Override
    public void signOut() {
        SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
        TwitterSession active = sessionManager.getActiveSession();
        if (active != null) {
            // Only the active session is cleared; afterwards isAvailable reports false, so
            // LoginManager.isLoggedIn no longer counts a Twitter user.
            sessionManager.clearSession(active.getId());
        }
    }

    @Override
    public boolean isAvailable() {
        SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
        TwitterSession session = sessionManager.getActiveSession();
        return session != null;
    }

    @Override
    public void signIn(Activity activity, LoginListener listener) {
        if (client == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(ErrorInfo.CODE_OTHER);
            errorInfo.setMsg("Twitter not config.");
            listener.onError(errorInfo);
            listener.onCancel();
            return;
        }

        this.activity = activity;
        this.listener = listener;
        SessionManager<TwitterSession> sessionManager = TwitterCore.getInstance().getSessionManager();
        TwitterSession session = sessionManager.getActiveSession();
        if (session == null) {
            client.authorize(activity, callback);
        } else {
            loginWithSession(session);
        }

    }

    public void loginWithSession(TwitterSession session) {

        final String nickname = session.getUserName();
        String gToken = session.getAuthToken().token;
        // The numeric user id goes in g_id as its decimal string, and the session's auth token as
        // g_token.
        String gId = String.valueOf(session.getUserId());
        // No email or picture is available here, so fastLogin replaces the server's email with an
        // empty string.
        final String email = "";
        final String picture = "";

        LoginManager.fastLogin(platform, nickname, gToken, gId, email, picture, new LoginCallback() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (activity == null || listener == null) {
                    return;
                }
                listener.onError(errorInfo);
                listener.onCancel();
                activity = null;
                listener = null;
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (activity == null || listener == null) {
                    return;
                }
                listener.onSuccess(userInfo);
                // Clearing activity and listener ends the sign-in, so a second result for it is
                // ignored by the guards.
                activity = null;
                listener = null;
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // LoginManager passes every activity result to each platform; only one from the activity
        // that started an open sign-in goes on, and such a sign-in got past signIn's null check,
        // so client is set.
        if (activity != this.activity || listener == null) {
            return;
        }

        client.onActivityResult(requestCode, resultCode, data);
    }

}
