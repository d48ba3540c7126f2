package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterAuthToken;

import app.log.upload.LogManager;
import app.resources.drawable.LoginCallback;
import app.resources.drawable.LoginListener;
import app.sdk.core.SdkContext;
import text.measure.E.l.l.c;
import text.measure.E.l.l.w;

public final class TwitterLogin extends LoginPlatform {

    public text.measure.E.l.l.Y.J client;
    public LoginListener listener;
    public Activity activity;
    public text.measure.E.l.l.Q_2<w> callback = new text.measure.E.l.l.Q_2<w>() {
        @Override
        public void P(text.measure.E.l.l.J<w> result) {
            if (activity == null || listener == null) {
                return;
            }

            loginWithSession(result.P);
        }

        @Override
        public void P(c e) {

            LogManager.getInstance().logException(501, 406, "sdk_exception", e);

            if (activity == null || listener == null) {
                return;
            }

            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setMsg(e.getMessage());
            errorInfo.setThrowable(e);
            errorInfo.setCode(0);
            listener.onError(errorInfo);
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
        String apiKey = SdkContext.getInstance().config.get("twitter_key").asString();
        String apiKeySecret = SdkContext.getInstance().config.get("twitter_token").asString();
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(apiKeySecret)) {
            return;
        }

        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }

        Context appContext = context.getApplicationContext();
        text.measure.E.l.l.F logger = new text.measure.E.l.l.F(3);
        TwitterAuthConfig authConfig = new TwitterAuthConfig(apiKey, apiKeySecret);
        Boolean debug = true;
        text.measure.E.l.l.a.P(new text.measure.E.l.l.B(appContext, logger, authConfig, null, debug, null));
        client = new text.measure.E.l.l.Y.J();
    }

    @Override
    public void start() {
        text.measure.E.l.l.s sessionManager = (text.measure.E.l.l.s) text.measure.E.l.l.f.y().P;
        sessionManager.u();
        if (sessionManager.b.get() != null) {
            sessionManager.P(((text.measure.E.l.l.M) sessionManager.b.get()).Z());
        }
    }

    @Override
    public boolean isAvailable() {
        text.measure.E.l.l.s sessionManager = (text.measure.E.l.l.s) text.measure.E.l.l.f.y().P;
        w session = (w) sessionManager.P();
        return session != null;
    }

    @Override
    public void signIn(Activity activity, LoginListener listener) {
        if (client == null) {
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setCode(0);
            errorInfo.setMsg("Twitter not config.");
            listener.onError(errorInfo);
            return;
        }

        this.activity = activity;
        this.listener = listener;
        text.measure.E.l.l.s sessionManager = (text.measure.E.l.l.s) text.measure.E.l.l.f.y().P;
        w session = (w) sessionManager.P();
        if (session == null) {
            client.P(activity, callback);
        } else {
            loginWithSession(session);
        }

    }

    public void loginWithSession(w session) {

        final String nickname = session.y();
        String gToken = ((TwitterAuthToken) session.P()).u;
        String gId = String.valueOf(session.u());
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
                activity = null;
                listener = null;
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity != this.activity || listener == null) {
            return;
        }

        client.P(requestCode, resultCode, data);
    }

}
