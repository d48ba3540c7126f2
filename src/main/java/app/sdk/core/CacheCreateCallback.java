/*
 * Runs against the connection handed to execute and leaves the table definition to the owner's
 * apiCache.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.feature.main.db.BaseDatabase;

/**
 * DB operation that creates the API response cache table.
 */
public final class CacheCreateCallback implements BaseDatabase.DbOperation<Object> {
    public final CacheDatabase owner;

    public CacheCreateCallback(CacheDatabase owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        owner.apiCache.createTable(db, true);
        // The operation has no value to give, so it returns null.
        return null;
    }
}
