/*
 * Reads log rows with a level below 500, lowest ids first and capped at limit, as a DbOperation on
 * the log table of DbHelper.
 */
package app.sdk.core.data.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.sdk.base.bean.LogData;

import java.util.List;

import app.log.upload.BeanTable;
import app.sdk.core.DbHelper;
import app.sdk.feature.main.db.BaseDatabase;

/**
 * The oldest error logs of the app (levels below 500), at most limit of them.
 */
public final class LogQuery implements BaseDatabase.DbOperation<List<LogData>> {
    public final DbHelper helper;
    public final int limit;

    public LogQuery(DbHelper helper, int limit) {
        this.helper = helper;
        this.limit = limit;
    }

    @Override
    public List<LogData> execute(SQLiteDatabase db) {
        BeanTable<LogData> table = helper.logTable;
        BeanTable.QueryOptions options = new BeanTable.QueryOptions();
        options.orderBy = new Object[]{table.instance.id};
        // The arguments after options are limit and an offset of 0, then the level column with a
        // less-than-500 condition. No suffix is set, so the id order stays ascending.
        return table.queryWithOptions(db, options, limit, 0,
                table.instance.level, table.equalsCondition("<", 500));
    }
}
