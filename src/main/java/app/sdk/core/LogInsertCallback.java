/*
 * Wraps one LogData insert as a database operation: run with an open SQLiteDatabase, it inserts
 * data into the helper's logTable and returns the Long result.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import app.sdk.feature.main.db.BaseDatabase;
import com.zenletia.sdk.base.bean.LogData;

public final class LogInsertCallback implements BaseDatabase.DbOperation<Long> {

    public final DbHelper helper;
    public final LogData data;

    public LogInsertCallback(DbHelper helper, LogData data) {
        this.helper = helper;
        this.data = data;
    }

    @Override
    public final Long execute(SQLiteDatabase db) {
        return helper.logTable.insert(db, data);
    }
}
