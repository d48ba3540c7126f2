package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import app.sdk.core2.AdCallback;

import app.cache.asset.HttpManager;
import app.log.upload.LogManager;
import app.log.upload.NetworkMonitor;
import app.resources.drawable.SdkInstance;
import app.sdk.core.CacheDatabase;
import app.sdk.core.DbHelper;
import app.sdk.core.SdkContext;
import app.sdk.core2.AdManager;
import app.sdk.feature.main.db.LogDatabase;
import app.sdk.feature.main.db.MainDatabase;
import com.zenletia.internal.sdk.base.SdkConstants;
import localserver.LocalServer;

/**
 * The local server, one for the whole test run, and the app's process-wide singletons set back
 * to a fresh start before each test (Robolectric gives each test a new Application, not new
 * classes).
 */
public final class AppTestSupport {
    public static LocalServer server;

    public static LocalServer server() {
        if (server == null) {
            server = LocalServer.start(0);
            System.setProperty("server.url", server.baseUrl());
            // SdkConstants fixes TIT_API_URL when it is first loaded: load it now, at this address.
            SdkConstants.getServerUrl();
        }
        return server;
    }

    public static void freshProcess() {
        server();
        AdManager.instance = null;
        SdkContext.instance = null;
        HttpManager.instance = null;
        LogManager.instance = null;
        NetworkMonitor.instance = null;
        MainDatabase.instance = null;
        LogDatabase.instance = null;
        CacheDatabase.instance = null;
        DbHelper.instance = null;
        app.db.LaunchDatabase.instance = null;
        app.ads.core.AdManager.instance = null;
        app.ads.core.AdStatisticsReporter.instance = null;
        app.ads.core.PageAdapterRegistry.instance = null;
        app.ads.group.SplashManager.instance = null;
        app.ads.mopub.MopubSdkInitializer.instance = null;
        app.ad.manager.AdHolder.instance = null;
        SdkInstance.instance = null;
        app.video.http.ApiServiceProxy.instance = null;
        app.video.util.PreloadManager.instance = null;
        app.startup.AppUtils.proxyCacheServer = null;
        com.zenletia.ulookvideo.bean.UserData.user = null;
        com.zenletia.ulookvideo.bean.UserData.loaded = false;
        app.lifecycle.ActivityLifecycleManager.getInstance().initialized = false;
    }

    /**
     * The host's part of playback: Robolectric's media player plays any of the server's videos as
     * a ten-second clip.
     */
    public static void hostMedia() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    /**
     * Waits for the SDK that the Application starts (or starts it again after freshProcess) and
     * returns its result.
     */
    public static boolean initSdk() {
        final Boolean[] result = new Boolean[1];
        AdCallback callback = new AdCallback() {
            @Override
            public void onError(Throwable error, String message) {
                result[0] = false;
            }

            @Override
            public void onResult(boolean ok) {
                result[0] = ok;
            }
        };
        // The Application has started it already unless a test started a fresh process since.
        if (((app.sdk.core.SdkManager) AdManager.getInstance()).initState == 0) {
            AdManager.getInstance().initializeWithCallback(RuntimeEnvironment.getApplication(), callback);
        } else {
            AdManager.getInstance().setCallback(callback);
        }
        idleUntil(() -> result[0] != null);
        return result[0];
    }

    /**
     * Runs the main looper until condition holds, for at most ten seconds of real time.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
