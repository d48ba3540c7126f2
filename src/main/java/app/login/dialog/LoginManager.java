/*
 * Central login state: the current user, the registered listeners and one LoginPlatform per plat
 * value. login or showLoginDialog marks a login as pending; dialog and platform callbacks then
 * call handleLoginSuccess or handleError, which act only while pending and fan the result out to
 * every listener, success also saving the user to preferences. The static helpers turn HTTP
 * replies into UserInfo or ErrorInfo, toast errors, check email syntax and send FastLogin.
 */
package app.login.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.Toast;

import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.sdk.login.bean.ErrorInfo;
import com.zenletia.sdk.login.bean.UserInfo;

import app.cache.asset.HttpError;
import app.cache.asset.HttpManager;
import app.cache.asset.HttpRequest;
import app.cache.asset.HttpResponse;
import app.cache.asset.RequestLog;
import app.cache.asset.ResponseListener;
import app.lifecycle.ActivityConsumer;
import app.lifecycle.ActivityRecord;
import app.lifecycle.ActivityLifecycleManager;
import app.lifecycle.LifecycleState;
import app.log.upload.LogManager;
import app.resources.drawable.LoginListener;
import app.resources.drawable.SdkInstance;
import app.sdk.core.SdkContext;
import app.sdk.core.SdkManager;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class LoginManager extends SdkInstance {
    public UserInfo userInfo;
    /**
     * A copy-on-write list, so listeners can be added while results are being delivered; it keeps
     * duplicates, so a listener passed to login twice gets each event twice.
     */
    public List<LoginListener> listeners = new CopyOnWriteArrayList<>();
    public SparseArray<LoginPlatform> loginHandlers;
    /**
     * Set by login and showLoginDialog and cleared only by handleLoginSuccess; handleError leaves
     * it set, so the user can retry after a failure.
     */
    public boolean pending;
    public boolean initialized = false;
    /**
     * Returned by getCurrentPlat while no user is set; logout and a cancelled dialog sign-in put
     * it back to 1.
     */
    public int lastPlat = 1;

    public final void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Acme sdk not initial.");
        }
    }

    public final void setCurrentUser(UserInfo userInfo) {
        SdkContext context = SdkContext.getInstance();
        String key = "login.userInfo";
        // A null user writes a null value under the same key logout clears; otherwise the user is
        // stored as Gson JSON.
        String value = userInfo == null ? null : context.gson.toJson(userInfo);
        context.putPref(key, value);
        this.userInfo = userInfo == null ? null : userInfo.clone();
    }

    @Override
    public void login(LoginListener listener) {
        checkInitialized();
        addListener(listener);
        pending = true;
        listener.onStart();
        // A user stored by an earlier login logs in again without a dialog.
        if (isLoggedIn()) {
            handleLoginSuccess(userInfo);
        }
    }

    /**
     * Opens the login dialog on the given activity; its result goes to the listeners.
     */
    public void showLoginDialog(Activity activity) {
        checkInitialized();
        pending = true;
        new LoginDialog(activity).show();
    }

    /**
     * Hands an activity result to every platform, e.g. the Google account chosen.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every platform sees every result and must pick out its own, as TwitterLogin does by
        // comparing the activity.
        for (int i = 0; i < loginHandlers.size(); i++) {
            loginHandlers.valueAt(i).onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void logout() {
        checkInitialized();
        // Also returns when a user is stored but its platform reports isAvailable false, so then
        // nothing is cleared and no onLogout is sent.
        if (!isLoggedIn()) {
            return;
        }
        // The handler is looked up before userInfo is cleared, since its plat comes from the user.
        LoginPlatform handler = getHandler(userInfo.getPlat());
        lastPlat = 1;
        userInfo = null;
        SdkContext.getInstance().putPref("login.userInfo", null);
        if (handler != null) {
            handler.signOut();
        }
        for (LoginListener listener : listeners) {
            listener.onLogout();
        }
    }

    public final LoginPlatform getHandler(int plat) {
        return loginHandlers.get(plat);
    }

    @Override
    public boolean isLoggedIn() {
        if (userInfo == null) {
            return false;
        }
        // A user whose plat has a handler counts only while that platform has a live session, such
        // as a Facebook access token; a plat with no handler counts whenever a user is set.
        LoginPlatform handler = getHandler(userInfo.getPlat());
        if (handler != null) {
            return handler.isAvailable();
        }
        return true;
    }

    public int getCurrentPlat() {
        return userInfo == null ? lastPlat : userInfo.getPlat();
    }

    @Override
    public void addListener(LoginListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }
        this.listeners.add(listener);
    }

    public final void handleLoginSuccess(UserInfo userInfo) {
        // The pending guard makes success apply once: after the first call clears pending, a
        // repeated success from another callback returns here.
        if (!pending) {
            return;
        }

        pending = false;

        // For plat 1 the username is kept for the next dialog; any other plat clears both saved
        // fields.
        if (userInfo.getPlat() == 1) {
            SdkContext.getInstance().putPref("login.lastUsername", userInfo.getUsername());
            // The password is never stored: the dialog asks for it again.
            SdkContext.getInstance().putPref("login.lastPassword", null);
        } else {
            SdkContext.getInstance().putPref("login.lastUsername", null);
            SdkContext.getInstance().putPref("login.lastPassword", null);
        }

        setCurrentUser(userInfo);
        for (LoginListener listener : listeners) {
            listener.onSuccess(userInfo);
        }

    }

    public final void handleError(final ErrorInfo errorInfo) {
        if (!pending) {
            return;
        }

        // code 3 (server status 510) shows the stop dialog
        if (errorInfo.getCode() == ErrorInfo.CODE_STOP_SUPPORTED) {
            // With no activity on top, the StopDialog waits for the next activity to reach
            // RESUMED.
            ActivityRecord record = ActivityLifecycleManager.getInstance().getTopRecord();
            if (record == null) {
                ActivityLifecycleManager.getInstance().addConsumer(LifecycleState.RESUMED, new ActivityConsumer() {
                    @Override
                    public void accept(ActivityRecord activityRecord) {
                        new StopDialog(activityRecord.activity).show();
                    }
                }, true);
            } else {
                new StopDialog(record.activity).show();
            }
        }

        for (LoginListener listener : listeners) {
            listener.onError(errorInfo);
        }
    }

    public static ErrorInfo toErrorInfo(HttpError error) {
        ErrorInfo errorInfo = new ErrorInfo();
        String msg;

        // A cause wins over a status code. E.g. an IOException gives the network code and "Network
        // error.", while a reply with code 510 and no cause gives CODE_STOP_SUPPORTED and "Server
        // error code: 510".
        if (error.cause != null) {
            if (error.cause instanceof IOException) {
                errorInfo.setCode(ErrorInfo.CODE_NETWORK);
                msg = "Network error.";
            } else {
                errorInfo.setCode(ErrorInfo.CODE_OTHER);
                msg = error.message;
            }
        } else if (error.code != null) {
            errorInfo.setCode(error.code == 510 ? ErrorInfo.CODE_STOP_SUPPORTED : ErrorInfo.CODE_SERVER);
            msg = "Server error code: " + error.code;
        } else {
            errorInfo.setCode(ErrorInfo.CODE_OTHER);
            msg = error.message;
        }

        errorInfo.setMsg(msg);

        if (TextUtils.isEmpty(errorInfo.getMsg())) {
            errorInfo.setMsg("Unknown error.");
        }

        errorInfo.setThrowable(error.cause);
        errorInfo.setRaw(error.body);
        return errorInfo;
    }

    public static void showError(Context context, ErrorInfo errorInfo) {

        // no toast for code 3
        if (errorInfo.getCode() != ErrorInfo.CODE_STOP_SUPPORTED) {
            Toast.makeText(context, errorInfo.getMsg(), Toast.LENGTH_SHORT).show();
        }

    }

    public static UserInfo toUserInfo(HttpResponse response) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUsername(response.data.getChild("username").getString());
        userInfo.setPid(response.data.getChild("pid").getString());
        userInfo.setUid(response.data.getChild("uid").getString());
        userInfo.setNickname(response.data.getChild("nickname").getString());
        // Missing plat and is_ad read as 0, so noAds is true only when is_ad is exactly 1.
        userInfo.setPlat(response.data.getChild("plat").getInt(0));
        userInfo.setEmail(response.data.getChild("email").getString());
        userInfo.setToken(response.data.getChild("token").getString());
        userInfo.setNoAds(response.data.getChild("is_ad").getInt(0) == 1);
        return userInfo;
    }

    public static boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        Pattern pattern = Pattern.compile("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        return pattern.matcher(email).matches();
    }

    public static void fastLogin(final int plat, final String nickname, final String gToken, final String gId, final String email, final String picture, final LoginListener loginCallback) {
        HttpRequest httpRequest = HttpManager.getInstance().newRequest();
        httpRequest.url = SdkConstants.TIT_API_URL;
        httpRequest.setMethod("POST");
        // Only the platform, token and id are sent; nickname, email and picture stay local and
        // replace the server's values on success, so TwitterLogin's empty email overwrites what
        // the server returned.
        httpRequest.putLongParam("plat_type", plat);
        httpRequest.putParam("func", "FastLogin");
        httpRequest.putParam("g_token", gToken);
        httpRequest.putParam("g_id", gId);

        httpRequest.listener = new ResponseListener() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse httpResponse) {
                final UserInfo userInfo = toUserInfo(httpResponse);
                userInfo.setPlat(plat);
                userInfo.setEmail(email);
                userInfo.setPicture(picture);
                userInfo.setNickname(nickname);
                // fastLogin itself calls neither handleLoginSuccess nor handleError; the callback
                // passed in decides where the result goes.
                loginCallback.onSuccess(userInfo);
            }

            @Override
            public void onError(HttpRequest request, HttpError e) {
                RequestLog report = SdkManager.getRequestLog(request);
                if (report != null) {
                    LogManager.getInstance().logApiException(502, 500, report, e);
                }


                final ErrorInfo errorInfo = toErrorInfo(e);
                loginCallback.onError(errorInfo);
            }
        };
        httpRequest.executeAsync();
    }
}
