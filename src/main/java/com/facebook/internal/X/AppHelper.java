package com.facebook.internal.X;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's own helpers: device id, meta-data, dp, query strings, measure specs, tasks, exit.
 */
public final class AppHelper {
    /**
     * The device id sent with each request and log.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Pixels to dp.
     */
    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    /**
     * dp to pixels.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The application meta-data value under key, or null.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(key)) {
                return String.valueOf(metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * url with the params as its query; url alone when params is null or empty.
     */
    public static String appendQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        return url + (url.indexOf('?') < 0 ? '?' : '&') + encodeParams(params);
    }

    /**
     * The params form-encoded in UTF-8: k1=v1&k2=v2.
     */
    public static String encodeParams(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    /**
     * A measure spec with the padding taken from its size.
     */
    public static int shrinkMeasureSpec(int spec, int padding) {
        int size = Math.max(0, View.MeasureSpec.getSize(spec) - padding);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.getMode(spec));
    }

    /**
     * The measure spec of a child with the given layout size inside spec.
     */
    public static int getChildMeasureSpec(int spec, int childDimension, int padding) {
        return ViewGroup.getChildMeasureSpec(spec, padding, childDimension);
    }

    public static int resolveSize(int size, int spec) {
        return View.resolveSize(size, spec);
    }

    /**
     * Fades a view in.
     */
    public static void fadeIn(View view) {
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * A release time in epoch seconds as a relative text such as "2 days ago".
     */
    public static String formatRelativeTime(long seconds) {
        return DateUtils.getRelativeTimeSpanString(seconds * 1000L, System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static <T> Task<T> forResult(T result) {
        return Tasks.forResult(result);
    }

    public static <T> Task<T> forException(Exception e) {
        return Tasks.forException(e);
    }

    /**
     * Ends the process.
     */
    public static void exitProcess() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
