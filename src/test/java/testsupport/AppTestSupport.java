package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.ads.group.IdIds;
import app.sdk.core2.InitCallback;
import app.video.feed.VideoCardListFragment;

import app.cache.asset.HttpManager;
import app.log.upload.LogManager;
import app.login.dialog.LoginDialog;
import app.log.upload.NetworkMonitor;
import app.resources.drawable.SdkInstance;
import app.sdk.core.CacheDatabase;
import app.sdk.core.DbHelper;
import app.sdk.core.SdkContext;
import app.sdk.core2.BaseSdkManager;
import app.sdk.feature.main.db.LogDatabase;
import app.sdk.feature.main.db.MainDatabase;
import com.zenletia.internal.sdk.base.SdkConstants;
import com.zenletia.ulookvideo.R;
import com.zenletia.ulookvideo.activity.MainActivity;
import com.zenletia.ulookvideo.bean.UserData;
import com.zenletia.ulookvideo.fragment.VideoFragment;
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
        BaseSdkManager.instance = null;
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
        UserData.user = null;
        UserData.loaded = false;
        app.lifecycle.ActivityLifecycleManager.getInstance().initialized = false;
        app.util.click.DebouncedClickListener.enabled = true;
        app.startup.AppFlags.ready = true;
        xyz.doikki.videoplayer.player.VideoViewManager.instance().removeAll();
        // The previous test's activities are never destroyed: a new bus drops their subscriptions.
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        InitCallback callback = new InitCallback() {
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
        if (((app.sdk.core.SdkManager) BaseSdkManager.getInstance()).initState == 0) {
            BaseSdkManager.getInstance().initializeWithCallback(RuntimeEnvironment.getApplication(), callback);
        } else {
            BaseSdkManager.getInstance().setCallback(callback);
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

    /**
     * The start as a user makes it: the launcher activity (the splash) from the launch Intent, its
     * next buttons tapped and its ads closed, until it starts the next screen, which is returned.
     */
    public static Activity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<? extends Activity> splashScreen = controller(launch);
        Activity splash = splashScreen.get();
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            View nextButton = splash.findViewById(IdIds.zenletia_ib_next);
            if (nextButton != null && nextButton.isShown()) {
                nextButton.performClick();
            }
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) {
                ad.dismiss();
            }
            Activity next = next(splash);
            if (next != null) {
                // The splash finishes itself: it stops and goes as on a device.
                if (splash.isFinishing()) {
                    splashScreen.pause().stop().destroy();
                }
                return next;
            }
        }
        throw new AssertionError("the splash started no screen");
    }

    /**
     * The screen that activity started last (null when none), created and shown.
     */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    public static Activity open(Intent intent) {
        return controller(intent).get();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in through the login dialog the app shows (waiting for it), as a user types it.
     */
    public static void logIn(String username, String password) {
        for (int i = 0; !(ShadowDialog.getLatestDialog() instanceof LoginDialog) || !ShadowDialog.getLatestDialog().isShowing(); i++) {
            if (i == 40) {
                throw new AssertionError("no login dialog");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(app.resources.drawable.IdIds.zenletia_username)).setText(username);
        ((EditText) dialog.findViewById(app.resources.drawable.IdIds.zenletia_password)).setText(password);
        dialog.signInButton.performClick();
        idleUntil(() -> UserData.getUser() != null);
    }

    /** Asks a list for more until a page adds no rows; every answer, the empty one too, must stop the indicator. */
    public static void loadMoreToTheEnd(com.aspsine.swipetoloadlayout.SwipeToLoadLayout layout, java.util.function.IntSupplier rows) {
        int before;
        do {
            before = rows.getAsInt();
            layout.setLoadingMore(true);
            idleUntil(() -> !layout.isLoadingMore());
        } while (rows.getAsInt() > before);
    }

    /** A tap on the view, and what it posts run. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list of the Video tab's tab-th type, once it shows a video under its ad row. */
    public static VideoCardListFragment videoList(MainActivity main, int tab) {
        tap(main.findViewById(R.id.menu_video));
        VideoFragment videos = (VideoFragment) main.fragments.get(1);
        idleUntil(() -> videos.isAdded() && videos.tdTabLayout.getTabCount() > tab);
        tap(videos.tdTabLayout.getTabAt(tab).view);
        VideoCardListFragment list = (VideoCardListFragment) videos.getChildFragmentManager().getFragments().get(tab);
        idleUntil(() -> list.recyclerView.getChildCount() > 1);
        return list;
    }
}
