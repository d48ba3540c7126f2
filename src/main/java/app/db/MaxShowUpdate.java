package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.BaseDatabase;

/**
 * Operation run by the database owner. It sets the maxShowCount of the launch record recordId
 * to maxShowCount. It returns no result.
 */
public final class MaxShowUpdate implements BaseDatabase.DbOperation {
    private final LaunchDatabase helper;
    private final String recordId;
    private final int maxShowCount;

    public MaxShowUpdate(LaunchDatabase helper, String recordId, int maxShowCount) {
        this.helper = helper;
        this.recordId = recordId;
        this.maxShowCount = maxShowCount;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        BeanTable<LaunchRecord> table = helper.launchTable;
        table.update(
                db,
                recordId,
                new Object[]{table.instance.maxShowCount, maxShowCount});
        return null;
    }
}
