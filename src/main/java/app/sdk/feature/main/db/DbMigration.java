/*
 * Named, versioned schema step for BaseDatabase.registerMigration. That method sets owner and
 * calls create when no version row exists for name, or upgrade when targetVersion exceeds the
 * stored version.
 */
package app.sdk.feature.main.db;

import android.database.sqlite.SQLiteDatabase;

public abstract class DbMigration {
    public String name;
    public int targetVersion;
    public BaseDatabase owner;

    /**
     * 版本迁移
     *
     * @param name          迁移标记
     * @param targetVersion 目标版本
     */
    public DbMigration(String name, int targetVersion) {
        this.name = name;
        this.targetVersion = targetVersion;
    }

    //创建时迁移
    public abstract void create(SQLiteDatabase sqLiteDatabase);

    //升级时迁移
    public abstract void upgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
