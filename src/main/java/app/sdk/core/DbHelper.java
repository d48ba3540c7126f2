/*
 * Defines the log database as a lazily created singleton whose one table stores LogData beans.
 * Creation and upgrade both run the same table-creating operation inside the open database through
 * the owner's writeWithin. A fresh install and an upgrade from version 0 or below therefore end
 * with the same table.
 */
package app.sdk.core;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.sdk.base.bean.LogData;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.DbMigration;

/**
 * Schema "log", version 1, of the log database: the saved logs waiting for upload.
 */
public class DbHelper extends DbMigration {
    public static DbHelper instance;

    public BeanTable<LogData> logTable = new BeanTable<>(LogData.class, null);

    public DbHelper() {
        super("log", 1);
    }

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }

    @Override
    public void create(SQLiteDatabase db) {
        owner.writeWithin(db, new LogTableCreateCallback(this));
    }

    @Override
    public void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade from version 1 or later changes nothing, since 1 is the only version
        // declared.
        if (oldVersion <= 0) {
            owner.writeWithin(db, new LogTableCreateCallback(this));
        }
    }
}
