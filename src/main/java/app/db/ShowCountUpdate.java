package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.BaseDatabase;

/**
 * Operation run by the database owner. It sets the showCount of the launch record recordId to
 * showCount. It returns no result.
 */
public final class ShowCountUpdate implements BaseDatabase.DbOperation {
    private final LaunchDatabase helper;
    private final String recordId;
    private final int showCount;

    public ShowCountUpdate(LaunchDatabase helper, String recordId, int showCount) {
        this.helper = helper;
        this.recordId = recordId;
        this.showCount = showCount;
    }

    @Override
    public Object execute(SQLiteDatabase db) {
        BeanTable<LaunchRecord> table = helper.launchTable;
        table.update(
                db,
                recordId,
                new Object[]{table.instance.showCount, showCount});
        return null;
    }
}
