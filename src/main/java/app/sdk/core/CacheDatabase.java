/*
 * Keeps a local SQLite store named "base", version 1, with two bean tables: HttpApiCache rows and
 * LogData rows. It is reached through a lazily built singleton. The constructor starts a dedicated
 * HandlerThread and exposes its Handler as taskQueue, so work posted there runs in order on that
 * thread. findCache reads through the owner's helper using the three key columns. create and
 * upgrade both hand table creation to CacheCreateCallback inside owner.writeWithin.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.DbMigration;
import com.zenletia.sdk.base.bean.HttpApiCache;
import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

public class CacheDatabase extends DbMigration {

    public BeanTable<HttpApiCache> apiCache;
    public BeanTable<LogData> logCache;

    public static CacheDatabase instance;
    /**
     * Runs the cache writes one at a time, off the calling thread.
     */
    public Handler taskQueue;

    /**
     * Returns the first row matching mainKey, extKey and assetName, or null if there is none.
     */
    public HttpApiCache findCache(String mainKey, String extKey, String assetName) {
        SQLiteDatabase db = owner.helper.getReadableDatabase();
        List<HttpApiCache> list = apiCache.query(db, 1, 0, apiCache.instance.mainKey, mainKey,
                apiCache.instance.extKey, extKey, apiCache.instance.assetName, assetName);
        // A null or empty result list means no matching row, so callers get null rather than an
        // exception.
        if (list == null || list.size() <= 0) {
            return null;
        }
        return list.get(0);
    }

    public CacheDatabase() {
        super("base", 1);

        apiCache = new BeanTable<>(HttpApiCache.class, null);
        logCache = new BeanTable<>(LogData.class, null);
        HandlerThread thread = new HandlerThread("CacheDatabase");
        thread.start();
        taskQueue = new Handler(thread.getLooper());
    }

    public static CacheDatabase getInstance() {
        if (instance == null) {
            synchronized (CacheDatabase.class) {
                if (instance == null) {
                    instance = new CacheDatabase();
                }
            }
        }
        return instance;
    }

    @Override
    public void create(SQLiteDatabase db) {
        owner.writeWithin(db, new CacheCreateCallback(this));
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 0 or below builds the tables; any other version change
        // leaves the schema untouched.
        if (oldVersion <= 0) {
            owner.writeWithin(db, new CacheCreateCallback(this));
        }
    }

}
