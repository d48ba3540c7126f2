/*
 * Wraps the insert of one HttpApiCache entry in a Runnable; running it passes a write operation to
 * the database owner, which supplies the SQLiteDatabase.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.sdk.base.bean.HttpApiCache;

import app.sdk.feature.main.db.BaseDatabase;

/**
 * Stores a new cached reply.
 */
public final class CacheInsertTask implements Runnable {
    public final CacheDatabase database;
    public final HttpApiCache cache;

    public CacheInsertTask(CacheDatabase database, HttpApiCache cache) {
        this.database = database;
        this.cache = cache;
    }

    @Override
    public final void run() {
        database.owner.write(new BaseDatabase.DbOperation<Long>() {
            @Override
            public Long execute(SQLiteDatabase db) {
                // The Long from the insert becomes the write operation's result; this task does
                // not read it.
                return database.apiCache.insert(db, cache);
            }
        });
    }
}
