/*
 * A database operation that creates the owner's log table on the given SQLiteDatabase, passing
 * true to createTable, and returns null.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.feature.main.db.BaseDatabase;

public final class LogTableCreateCallback implements BaseDatabase.DbOperation {

    public final DbHelper owner;

    public LogTableCreateCallback(DbHelper owner) {
        this.owner = owner;
    }

    @Override
    public final Object execute(SQLiteDatabase db) {
        owner.logTable.createTable(db, true);
        return null;
    }
}
