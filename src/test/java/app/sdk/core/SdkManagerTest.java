/*
 * Tests the SDK core: setup from the server config and its two fallbacks, library ordering by
 * dependency, network tracking, failure handling in the database layer, log upload, and the crash
 * handler's restart dialog. Most tests begin with init, which stores the result of
 * AppTestSupport.initSdk for later assertions. Config values are read through getChild and typed
 * getters. Work done on other threads, such as the database thread and the upload tasks, is
 * awaited with idleUntil.
 */
package app.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppTestSupport.idleUntil;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dialog2.TipsDialog;
import app.log.upload.LogManager;
import app.log.upload.NetworkMonitor;
import app.log.upload.RemoteConfig;
import app.log.upload.UrgentUploadTask;
import app.sdk.core.data.db.LogQuery;
import app.sdk.core.data.db.RecentLogQuery;
import app.sdk.feature.main.db.BaseDatabase;
import app.sdk.feature.main.db.DbMigration;
import app.sdk.feature.main.db.DbOpenHelper;
import app.sdk.feature.main.db.MainDatabase;
import localserver.LocalServer;
import testsupport.AppTestRunner;
import testsupport.AppTestSupport;

@RunWith(AppTestRunner.class)
public class SdkManagerTest {
    /**
     * A boxed Boolean stays null until init sets it, so it cannot be mistaken for a false result.
     */
    private final Boolean[] result = new Boolean[1];

    private void init() {
        result[0] = AppTestSupport.initSdk();
    }

    @Test
    public void initialisesFromTheServerConfig() {
        init();
        assertTrue(result[0]);
        assertEquals(1, SdkContext.getInstance().config.getChild("err_log").getInt(0));
        assertEquals("p_y_p_1", SdkContext.getInstance().config.getChild("w_sort").getChild(0).getString());
        // Index 99 lies past the end of w_sort and yields the very same empty instance, not null.
        assertSame(RemoteConfig.getEmpty(), SdkContext.getInstance().config.getChild("w_sort").getChild(99));
    }

    /**
     * Builds an anonymous library at version 1.0.0 with the given name and registers each
     * dependency in turn.
     */
    private static SdkLib lib(String name, String... dependencies) {
        SdkLib lib = new SdkLib("1.0.0") {
            @Override
            public String getName() {
                return name;
            }
        };
        for (String dependency : dependencies) {
            lib.dependency(dependency);
        }
        return lib;
    }

    @Test
    public void aLibSortsAfterItsDependencyWhateverStandsBetween() {
        SdkManager manager = new SdkManager();
        SdkLib ads = lib("ads", "base"), login = lib("login"), base = lib("base");
        // ads depends on base, and login sits between them in the starting order; after the sort
        // only base before ads is required, since login has no dependency.
        manager.libs = new ArrayList<>(List.of(ads, login, base));
        Collections.sort(manager.libs, new LibraryOrderComparator(manager));
        assertTrue(manager.libs.indexOf(base) < manager.libs.indexOf(ads));
    }

    @Test
    public void aLostNetworkIsNoLongerUsedForTheDeviceAddress() {
        init();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each callback registered with the connectivity manager gets an available and then a lost
        // event for network 7.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(7));
            // The system hands the lost network over as a new object.
            callback.onLost(ShadowNetwork.newInstance(7));
        }
        // This holds only if the monitor matches the lost network by value rather than by object
        // identity.
        assertNull(NetworkMonitor.getInstance().activeNetwork);
    }

    @Test
    public void databaseStepsThatFailLeaveNoLockOrTransactionBehind() {
        init();
        CacheDatabase cache = CacheDatabase.getInstance();
        // An empty id list matches no row.
        assertNull(cache.apiCache.query(cache.owner.helper.getReadableDatabase(), 0, 0, cache.apiCache.instance.id, new int[0]));

        BaseDatabase main = MainDatabase.getInstance();
        // The migration's create throws, the exception reaches the caller, and the writable
        // database must not be left inside a transaction.
        assertThrows(IllegalStateException.class, () -> main.registerMigration(new DbMigration("broken", 1) {
            @Override
            public void create(SQLiteDatabase db) {
                throw new IllegalStateException("create failed");
            }

            @Override
            public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }));
        assertFalse(main.helper.getWritableDatabase().inTransaction());

        // A directory where the database file should be cannot be opened.
        BaseDatabase unreadable = new BaseDatabase("unreadable.db", 1);
        // mkdirs creates a directory at the path where the database file would go.
        RuntimeEnvironment.getApplication().getDatabasePath("unreadable.db").mkdirs();
        unreadable.helper = new DbOpenHelper(unreadable, RuntimeEnvironment.getApplication(), "unreadable.db", 1);
        // The failing write surfaces as a RuntimeException, and the database lock must be released
        // afterwards.
        assertThrows(RuntimeException.class, () -> unreadable.write(db -> null));
        assertFalse(unreadable.lock.isLocked());
    }

    @Test
    public void fallsBackToTheCachedConfigThenToTheAsset() {
        // The server.url property is saved here and restored in finally, so a failure cannot leave
        // later tests pointed at a stopped server.
        String live = System.getProperty("server.url");
        // A separate server is started so that it can be stopped without affecting the shared one.
        LocalServer own = LocalServer.start(0);
        try {
            System.setProperty("server.url", own.baseUrl());
            AppTestSupport.freshProcess();
            init();
            // The reply is cached on the database's own thread.
            idleUntil(() -> CacheDatabase.getInstance().findCache("GET " + own.baseUrl() + "api", null, "zenletia/ads") != null);
            own.stop();

            AppTestSupport.freshProcess();
            // With the server gone, a new start still succeeds from the cached copy and reads the
            // same err_log value.
            init();
            assertTrue(result[0]);
            assertEquals(1, SdkContext.getInstance().config.getChild("err_log").getInt(0));

            // Another address has no cached copy: the asset named in the manifest answers.
            System.setProperty("server.url", "http://127.0.0.1:1/");
            AppTestSupport.freshProcess();
            init();
            assertTrue(result[0]);
            // The expected value is one that only the bundled asset config holds.
            assertEquals("asset-s1-splash-native",
                    SdkContext.getInstance().config.getChild("s_1").getChild("a_w_4_3").getString());
        } finally {
            System.setProperty("server.url", live);
        }
    }

    @Test
    public void urgentLogsAreUploadedThenDeleted() {
        init();
        LogManager logManager = LogManager.getInstance();
        // The task started by init must finish before the count is snapshotted, so that it does
        // not race the check.
        idleUntil(() -> logManager.urgentTask.finished);
        int before = AppTestSupport.server().store().urgentLogs().size();
        logManager.saveLog(505, 402, "sdk_exception", "urgent-check", "details");

        // A new task is created and started by hand, since the first one has already finished.
        logManager.urgentTask = new UrgentUploadTask(logManager);
        logManager.urgentTask.start();
        idleUntil(() -> logManager.urgentTask.finished);

        // One more urgent log reached the server, and RecentLogQuery returning null shows the
        // uploaded row was deleted.
        assertEquals(before + 1, AppTestSupport.server().store().urgentLogs().size());
        DbHelper dbHelper = DbHelper.getInstance();
        assertNull(dbHelper.owner.read(new RecentLogQuery(dbHelper, 50)));
    }

    @Test
    public void errorLogsAreUploadedWhenTheConfigAsks() {
        init();
        LogManager logManager = LogManager.getInstance();
        logManager.saveLog(2, 402, "api_exception", "error-check", "details");
        int before = AppTestSupport.server().store().errorLogs().size();

        // Two looper minutes let the scheduled upload start, and uploadTask is null until it does.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(logManager.uploadTask == null);
        idleUntil(() -> logManager.uploadTask.finished);

        // One more error log reached the server, and the null LogQuery result shows the row was
        // deleted.
        assertEquals(before + 1, AppTestSupport.server().store().errorLogs().size());
        DbHelper dbHelper = DbHelper.getInstance();
        assertNull(dbHelper.owner.read(new LogQuery(dbHelper, 50)));
    }

    @Test
    public void crashShowsTheRestartDialog() throws Exception {
        init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Thread worker = new Thread(() -> { });
        // The handler is called on a separate thread and names an idle worker as the failing
        // thread, so the dialog must still appear through the main looper.
        Thread crash = new Thread(() -> Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(worker, new IllegalStateException("boom")));
        crash.start();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        // join waits up to five seconds for the crash thread to end before the dialog is
        // inspected.
        crash.join(5000);

        TipsDialog dialog = (TipsDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(app.sdk.core2.StringRes.zenletia_restart),
                ((TextView) dialog.findViewById(app.sdk.core2.IdRes.zenletia_msg)).getText().toString());
    }
}
