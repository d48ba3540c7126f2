/*
 * Deletes the log rows whose IDs are given, as one DbOperation on the log table of DbHelper, and
 * returns the number of rows removed.
 */
package app.sdk.core.data.db;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

import app.sdk.core.DbHelper;
import app.sdk.feature.main.db.BaseDatabase;

/**
 * Deletes the uploaded logs by id.
 */
public final class LogDelete implements BaseDatabase.DbOperation<Integer> {
    public final DbHelper helper;
    public final long[] ids;

    public LogDelete(DbHelper helper, long[] ids) {
        this.helper = helper;
        this.ids = ids;
    }

    @Override
    public Integer execute(SQLiteDatabase db) {
        // An empty id list returns 0 without touching the database; it also keeps the marks array
        // from getting a size of -1.
        if (ids.length == 0) {
            return 0;
        }
        String[] args = new String[ids.length];
        char[] marks = new char[ids.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < ids.length; i++) {
            args[i] = String.valueOf(ids[i]);
            marks[i * 2] = '?';
        }
        return db.delete(helper.logTable.tableName, "ID IN (" + new String(marks) + ")", args);
    }
}
