package app.sdk.feature.main.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenletia.sdk.base.bean.PluginInfo;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import app.log.upload.BeanTable;
import app.log.upload.LogManager;
import app.log.upload.Logger;

/**
 * 数据库基类
 */
public class BaseDatabase implements Closeable {
    /**
     * Base for the app's SQLite databases. read and write run the operation while holding lock, so
     * one instance runs one operation at a time.
     */
    public String dbName;
    public int version;
    public SQLiteOpenHelper helper;
    public BeanTable<PluginInfo> pluginTable;
    public ReentrantLock lock;
    public Logger logger;

    /**
     * 创建数据库
     */
    public BaseDatabase(String dbName, int version) {
        this.dbName = dbName;
        this.version = version;
        // Holds the version record of each registered migration, keyed by migration name.
        // DbOpenHelper.onCreate creates this table.
        pluginTable = new BeanTable<>(PluginInfo.class, null);
        lock = new ReentrantLock();
        // The tag becomes "DB|" plus the file name, e.g. "DB|com_zenletia_main.db". The read and
        // write failure messages reuse it.
        logger = new Logger("DB|" + dbName);
    }

    //查询数据
    public <T> T read(DbOperation<T> operation) {
        // On any exception the error is logged and null is returned. So null can mean a failure or
        // a null result from the operation.
        lock.lock();
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            return operation.execute(db);
        } catch (Exception e) {
            Logger.logError(logger.tag, "read failed", e);
            LogManager.getInstance().logAsyncThrowable(550, 500, "sdk_exception", String.format("%s: read failed", logger.tag), e);
        } finally {
            lock.unlock();
        }
        return null;
    }

    //写入数据
    public <T> T write(DbOperation<T> operation) {
        // The lock is taken before the database is opened and released only after endTransaction.
        // Another caller cannot interleave with this transaction. If opening or beginning fails,
        // the lock is released before the exception goes on.
        lock.lock();
        SQLiteDatabase db;
        try {
            db = helper.getWritableDatabase();
            db.beginTransaction();
        } catch (RuntimeException e) {
            lock.unlock();
            throw e;
        }
        T result = null;
        try {
            result = operation.execute(db);
            // The transaction is marked successful only if execute returns normally. On an
            // exception, endTransaction rolls it back and null is returned.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError(logger.tag, "write failed", e);
            LogManager.getInstance().logAsyncThrowable(550, 500, "sdk_exception", String.format("%s: write failed", logger.tag), e);
        } finally {
            db.endTransaction();
            lock.unlock();
        }
        return result;
    }

    //写入数据
    public <T> T writeWithin(SQLiteDatabase db, DbOperation<T> operation) {
        // Same as write, but runs on a database the caller supplies instead of opening one through
        // helper.
        lock.lock();
        T result = null;
        try {
            db.beginTransaction();
        } catch (RuntimeException e) {
            lock.unlock();
            throw e;
        }
        try {
            result = operation.execute(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.logError(logger.tag, "write failed", e);
            LogManager.getInstance().logAsyncThrowable(550, 500, "sdk_exception", String.format("%s: write failed", logger.tag), e);
        } finally {
            db.endTransaction();
            lock.unlock();
        }
        return result;
    }

    //注册版本迁移
    public void registerMigration(DbMigration migration) {
        // Links the migration to this database before any of its callbacks run.
        migration.owner = this;
        SQLiteDatabase db = helper.getWritableDatabase();
        //查询插件版本信息
        List<PluginInfo> infos = pluginTable.query(db, 1, 0,
                new Object[]{pluginTable.instance.name, migration.name});
        // No record for this name means a first install. create builds the tables and the record
        // is written with targetVersion, in one transaction.
        // A transaction begun below ends in finally, so a failing create, upgrade or version write
        // rolls back instead of leaving the connection inside it.
        try {
            if (infos == null || infos.size() <= 0) {//如果未注册插件
                db.beginTransaction();
                migration.create(db);//创建
                //保存插件版本信息
                PluginInfo info = new PluginInfo();
                info.version = migration.targetVersion;
                info.name = migration.name;
                info.creTime = info.modTime = System.currentTimeMillis();
                pluginTable.insert(db, info);
            } else {//如果已注册插件
                PluginInfo info = infos.get(0);
                // A stored version 2 and a target of 3 calls upgrade(db, 2, 3), then stores 3.
                if (migration.targetVersion > info.version) {//如果已注册的插件版本低
                    //迁移
                    db.beginTransaction();
                    migration.upgrade(db, info.version, migration.targetVersion);
                    //更新插件版本
                    pluginTable.update(db, info.id, new Object[]{
                            pluginTable.instance.version, migration.targetVersion,
                            pluginTable.instance.modTime, System.currentTimeMillis(),
                    });
                } else if (migration.targetVersion < info.version) {//如果已注册的插件版本高
                    //降级
                    db.beginTransaction();
                    //更新插件版本
                    pluginTable.update(db, info.id, new Object[]{
                            pluginTable.instance.version, migration.targetVersion,
                            pluginTable.instance.modTime, System.currentTimeMillis(),
                    });
                } else {//版本相同
                    // The versions are equal, so no transaction was started and nothing is committed.
                    return;//链接与数据库已就绪，放行
                }
            }
            db.setTransactionSuccessful();
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }
    }

    //关闭数据库连接
    @Override
    public void close() {
        // helper is cleared, so a second close does nothing.
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /**
     * 数据库操作接口
     */
    public interface DbOperation<T> {
        T execute(SQLiteDatabase database);
    }
}
