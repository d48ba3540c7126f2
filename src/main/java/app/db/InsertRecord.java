/*
 * Database operation that stamps a launch record with the current time and inserts it into the
 * launch record table.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.sdk.feature.main.db.BaseDatabase;

public final class InsertRecord implements BaseDatabase.DbOperation {
    private final LaunchDatabase helper;
    private final LaunchRecord record;

    public InsertRecord(LaunchDatabase helper, LaunchRecord record) {
        this.helper = helper;
        this.record = record;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        // Creation and modification times get the same millisecond value, and the caller's own
        // record object is changed.
        record.creTime = record.modTime = System.currentTimeMillis();
        helper.launchTable.insert(db, record);
        return null;
    }
}
