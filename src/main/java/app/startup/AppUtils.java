package app.startup;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.request.RequestOptions;
import com.danikula.videocache.HttpProxyCacheServer;
import com.google.gson.Gson;
import com.zenletia.sdk.login.bean.UserInfo;
import com.zenletia.ulookvideo.app.ULookVideoApplication;
import com.zenletia.ulookvideo.bean.CommonRes;
import com.zenletia.ulookvideo.bean.User;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.body.LikeReq;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

import app.dialog.CopyDialog;
import app.login.dialog.LoginManager;
import app.resources.drawable.SdkInstance;
import app.video.http.ApiServiceProxy;
import app.video.http.BaseCallback;

/**
 * Helpers the app's screens share: logging, toasts, counts, image options, login, preferences,
 * the user and the video cache.
 */
public final class AppUtils {
    public static final String TAG = "ULookVideo";
    public static HttpProxyCacheServer proxyCacheServer;

    /**
     * Logs a message of any length, in pieces the log accepts.
     */
    public static void logLong(int priority, String message) {
        for (int i = 0; i < message.length(); i += 3000) {
            Log.println(priority, TAG, message.substring(i, Math.min(message.length(), i + 3000)));
        }
    }

    public static void log(int priority, String message) {
        Log.println(priority, TAG, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A count as shown under a video: 999, 1.2K, 3.4M.
     */
    public static String formatCount(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        if (count < 1000000) {
            return String.format(Locale.US, "%.1fK", count / 1000f);
        }
        return String.format(Locale.US, "%.1fM", count / 1000000f);
    }

    /**
     * The image options the app's pictures are loaded with.
     */
    public static RequestOptions imageOptions() {
        return new RequestOptions().centerCrop();
    }

    /**
     * Opens the login dialog when nobody is signed in.
     */
    public static void checkLogin(Activity activity) {
        if (!SdkInstance.getInstance().isLoggedIn()) {
            ((LoginManager) SdkInstance.getInstance()).showLoginDialog(activity);
        }
    }

    /**
     * Records a view of the video for the signed-in user.
     */
    public static void recordView(long videoId) {
        ApiServiceProxy.getInstance().service.views(new LikeReq(videoId)).enqueue(new BaseCallback<CommonRes>() {
            @Override
            public void onSuccess(CommonRes res) {
            }

            @Override
            public void onMessage(String message) {
            }

            @Override
            public void onError(Throwable error) {
                log(Log.WARN, "views: " + error);
            }
        });
    }

    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static SharedPreferences cache() {
        return ULookVideoApplication.instance.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    /**
     * The value saved under key, read back as the class of def; def when nothing is saved.
     */
    public static Object getCache(String key, Object def) {
        String json = cache().getString(key, null);
        return json == null ? def : new Gson().fromJson(json, def.getClass());
    }

    public static void savePreference(String key, Object value) {
        cache().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /**
     * Keeps the signed-in user for the screens and tells them.
     */
    public static void saveUser(UserInfo info) {
        int pid;
        try {
            pid = Integer.parseInt(info.pid);
        } catch (NumberFormatException e) {
            pid = 0;
        }
        User user = new User(pid, info.username, info.picture, info.email, info.nickname);
        UserData.setUser(user);
        EventBus.getDefault().post(user);
    }

    /**
     * Shows a link in a dialog the user can copy it from.
     */
    public static void showTipDialog(Context context, String url) {
        CopyDialog dialog = new CopyDialog(context);
        dialog.copyText = url;
        dialog.show();
    }

    public static HttpProxyCacheServer getProxyCache(Context context) {
        if (proxyCacheServer == null) {
            proxyCacheServer = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxyCacheServer;
    }
}
