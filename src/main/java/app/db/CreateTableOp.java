/*
 * Database operation that asks the launch record table to create itself on the given database,
 * returning no result.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.feature.main.db.BaseDatabase;

public final class CreateTableOp implements BaseDatabase.DbOperation {

    private final LaunchDatabase helper;

    public CreateTableOp(LaunchDatabase helper) {
        this.helper = helper;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        helper.launchTable.createTable(db, false);
        return null;
    }
}
