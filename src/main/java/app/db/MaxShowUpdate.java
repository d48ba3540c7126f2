package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.BaseDatabase;

/**
 * Operation run by the database owner. It passes tableName, plus the maxShowCount field followed
 * by limit, to the launch table's update. It returns no result.
 */
public final class MaxShowUpdate implements BaseDatabase.DbOperation {
    private final LaunchDatabase helper;
    private final String tableName;
    private final int limit;

    public MaxShowUpdate(LaunchDatabase helper, String tableName, int limit) {
        this.helper = helper;
        this.tableName = tableName;
        this.limit = limit;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        BeanTable<LaunchRecord> table = helper.launchTable;
        table.update(
                db,
                tableName,
                new Object[]{table.instance.maxShowCount, limit});
        return null;
    }
}
