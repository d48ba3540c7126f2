/*
 * Holds process-wide SDK state in one lazily created singleton: app and version details, the SDK
 * key, remote config, preferences, per-key ValueDefaults and the advertising ID. fetchGaid looks
 * the ID up on a single-thread executor and stores a found ID in preferences. It then posts
 * onGaidResult to the SdkManager handler, which records the ID and drains pendingTasks in FIFO
 * order. gaidPending and retryCount keep at most one lookup in flight and cap the attempts.
 */
package app.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import app.log.upload.Logger;
import app.log.upload.RemoteConfig;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SdkContext {

    public static SdkContext instance;

    public Context context;
    public RemoteConfig config = new RemoteConfig(null);
    public String apiVersion;
    public String versionName;
    public int versionCode;
    public String appName;
    public String sdkKey;
    public Map<String, ValueDefaults> params;
    public SharedPreferences prefs;
    public Logger logger = new Logger("SdkData");

    public String publicIp;
    public String gaid;
    public boolean gaidPending = false;
    public int retryCount = 0;
    public ThreadPoolExecutor executor;

    /**
     * Tasks waiting for the advertising ID; onGaidResult runs each one with the result, null
     * included, and empties the list. It is never created in this class, and a null list is
     * skipped.
     */
    public LinkedList<PendingTask> pendingTasks;

    public List<Class<? extends BroadcastReceiver>> receiverClasses;

    // java value parse =======================

    public abstract static class ValueDefaults {
        public Object value;
        /**
         * A Runnable, or a list of them, to run when the value changes.
         */
        public Object listeners;

        /**
         * The base versions ignore value and return the caller's default; DefaultValues overrides
         * none of them.
         */
        public String orDefaultString(String defaultValue) {
            return defaultValue;
        }

        public int orDefaultInt(int defaultValue) {
            return defaultValue;
        }

        public boolean orDefaultBoolean(boolean defaultValue) {
            return defaultValue;
        }
    }


    public static class DefaultValues extends ValueDefaults {
    }

    public DefaultValues defaults = new DefaultValues();

    public SdkContext() {

    }

    public static SdkContext getInstance() {
        if (instance == null) {
            synchronized (SdkContext.class) {
                if (instance == null) {
                    instance = new SdkContext();
                }
            }
        }
        return instance;
    }

    public Gson gson = new Gson();

    public final void onGaidResult(String adId) {
        gaid = adId;
        gaidPending = false;
        if (pendingTasks != null) {
            while (pendingTasks.size() > 0) {
                PendingTask pendingTask = pendingTasks.removeFirst();
                pendingTask.execute(adId);
            }
        }
    }

    public final void fetchGaid(final Context context) {
        if (gaidPending) {
            return;
        }
        // After five started lookups, a sixth call reports null at once and starts no new lookup.
        if (retryCount >= 5) {
            onGaidResult(null);
            return;
        }

        if (executor == null) {
            executor = new ThreadPoolExecutor(1, 1, 5, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }

        // Set before queuing, so repeat calls return early until onGaidResult clears it.
        gaidPending = true;
        ++retryCount;

        executor.execute(new Runnable() {
            @Override
            public void run() {
                String res = null;
                AdvertisingIdClient.Info idInfo = null;

                try {
                    // Any failure, including a null Info, is caught and leaves res null; that null
                    // is still delivered.
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    res = idInfo.getId();
                    putPref("gaid", res);
                } catch (Exception ignored) {
                    res = null;
                }

                final String result = res;
                // Posting moves the result to the SdkManager handler's thread, where pendingTasks
                // is drained.
                SdkManager.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onGaidResult(result);
                    }
                });
            }
        });
    }

    /**
     * A null value removes the key instead of storing it; apply writes asynchronously.
     */
    public final void putPref(String key, String value) {
        (value == null ? prefs.edit().remove(key) : prefs.edit().putString(key, value)).apply();
    }

    public interface PendingTask {
        void execute(String adId);
    }
}
