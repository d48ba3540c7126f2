/*
 * Runs as a task that overwrites one cached reply row with a new version and data and stamps it
 * with the current time. The write goes through the database owner's write method, whose
 * DbOperation callback receives the SQLiteDatabase and performs the update on the apiCache table.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.feature.main.db.BaseDatabase;

/**
 * Replaces the data and version of a cached reply.
 */
public final class CacheUpdateTask implements Runnable {
    public final CacheDatabase database;
    public final int id;
    public final int version;
    public final String data;

    public CacheUpdateTask(CacheDatabase database, int id, int version, String data) {
        this.database = database;
        this.id = id;
        this.version = version;
        this.data = data;
    }

    @Override
    public final void run() {
        database.owner.write(new BaseDatabase.DbOperation<Object>() {
            @Override
            public Object execute(SQLiteDatabase db) {
                // Each column handle from apiCache.instance is paired with its new value, so the
                // row keyed by id gets version, data and modTime set in one update call.
                database.apiCache.update(db, id,
                        database.apiCache.instance.version, version,
                        database.apiCache.instance.data, data,
                        database.apiCache.instance.modTime, System.currentTimeMillis());
                return null;
            }
        });
    }
}
