/*
 * Handles the reply to an account lookup request. On success it turns the response into a UserInfo
 * and replaces the host manager's current user with it, but only when the host is logged in as the
 * same pid on the same platform. On failure it finds the request's log record and reports the
 * error through LogManager.
 */
package app.login.dialog;

import android.text.TextUtils;
import app.cache.asset.HttpError;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.RequestLog;
import app.cache.asset.ResponseListener;
import app.log.upload.LogManager;
import app.sdk.core.SdkManager;
import com.zenletia.sdk.login.bean.UserInfo;

/**
 * Account match response callback
 */
public final class AccountMatchHandler implements ResponseListener {
    public final LoginManager host;

    public AccountMatchHandler(LoginManager host) {
        this.host = host;
    }

    @Override
    public void onSuccess(HttpRequest request, HttpResponse response) {
        UserInfo userInfo = LoginManager.toUserInfo(response);

        String pid = userInfo.getPid();
        int plat = userInfo.getPlat();
        // Both pid and platform must match, so a reply for a different account, or any reply while
        // logged out, leaves the current user unchanged.
        boolean isCurrentUser = host.isLoggedIn()
                && TextUtils.equals(host.userInfo.getPid(), pid)
                && host.userInfo.getPlat() == plat;
        if (isCurrentUser) {
            host.setCurrentUser(userInfo);
        }
    }

    @Override
    public void onError(HttpRequest request, HttpError error) {
        RequestLog res = SdkManager.getRequestLog(request);
        // Without a log record for this request there is nothing to report against, so the error
        // is dropped without logging.
        if (res == null) {
            return;
        }

        LogManager man = LogManager.getInstance();
        man.logApiException(502, 500, res, error);
    }
}
