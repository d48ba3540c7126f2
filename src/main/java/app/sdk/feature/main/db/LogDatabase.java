/*
 * Shared log database, created on the first getInstance call. It is checked again under a
 * class-wide lock, so concurrent first callers get one instance, and it passes version 1 to
 * BaseDatabase.
 */
package app.sdk.feature.main.db;

public class LogDatabase extends BaseDatabase {
    public static LogDatabase instance;

    public static LogDatabase getInstance() {
        if (instance == null) {
            synchronized (LogDatabase.class) {
                if (instance == null) {
                    instance = new LogDatabase("com_zenletia_log.db");
                }
            }
        }
        return instance;
    }

    /**
     * 创建数据库
     */
    public LogDatabase(String dbName) {
        super(dbName, 1);
    }
}
