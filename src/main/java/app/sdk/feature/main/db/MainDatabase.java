/*
 * Shared main database, created on the first getInstance call. It is checked again under a
 * class-wide lock, so concurrent first callers get one instance, and it passes version 1 to
 * BaseDatabase.
 */
package app.sdk.feature.main.db;

public class MainDatabase extends BaseDatabase {
    public static MainDatabase instance;

    public static MainDatabase getInstance() {
        if (instance == null) {
            synchronized (MainDatabase.class) {
                if (instance == null) {
                    instance = new MainDatabase("com_zenletia_main.db");
                }
            }
        }
        return instance;
    }

    /**
     * 创建数据库
     */
    public MainDatabase(String dbName) {
        super(dbName, 1);
    }
}
