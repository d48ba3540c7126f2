/*
 * Process-wide database named "wel" at version 1 that holds one table of launch records; table
 * creation is queued as an operation through owner.write, and findRecord reads one record back by
 * its id.
 */
package app.db;

import android.database.sqlite.SQLiteDatabase;

import com.zenletia.internal.sdk.wel.bean.LaunchRecord;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.log.upload.BeanTable;
import app.sdk.feature.main.db.DbMigration;

public class LaunchDatabase extends DbMigration {
    public static volatile LaunchDatabase instance;
    public BeanTable<LaunchRecord> launchTable = new BeanTable<>(LaunchRecord.class, null);
    /**
     * Runs the record writes one at a time, off the calling thread.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();

    public LaunchDatabase() {
        super("wel", 1);
    }

    /**
     * Double-checked locking; the volatile field makes the built instance visible to other threads
     * once it is assigned.
     */
    public static LaunchDatabase getInstance() {
        if (instance == null) {
            synchronized (LaunchDatabase.class) {
                if (instance == null) {
                    instance = new LaunchDatabase();
                }
            }
        }
        return instance;
    }

    @Override
    public void create(SQLiteDatabase db) {
        owner.write(new CreateTableOp(this));
    }

    @Override
    public void upgrade(SQLiteDatabase db, int version, int latestVersion) {
        // Only a stored version of zero or below gets the table created; from version 1 on, an
        // upgrade does nothing.
        if (version <= 0) {
            owner.write(new CreateTableOp(this));
        }
    }

    public LaunchRecord findRecord(String samId) {
        List<LaunchRecord> list = launchTable.query(owner.helper.getReadableDatabase(), 1, 0,
                new Object[]{launchTable.instance.id, samId});
        // A null or empty result yields null, so callers must handle a missing record.
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }
}
