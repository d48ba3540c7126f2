/*
 * SQLiteOpenHelper that, on first creation, only builds the owner's plugin-version table.
 * onUpgrade is empty because each migration's schema version is tracked in that table by
 * BaseDatabase.registerMigration.
 */
package app.sdk.feature.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper {
    public final BaseDatabase owner;

    public DbOpenHelper(BaseDatabase owner, Context context, String name, int version) {
        super(context, name, null, version);
        this.owner = owner;
    }

    //创建表
    @Override
    public final void onCreate(SQLiteDatabase db) {
        //创建插件表
        owner.pluginTable.createTable(db, true);
    }

    //升级时不做处理
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
