/*
 * Opens the local SQLite database temp.db. When the database is first created, it makes a records
 * table with an autoincrement id and a varchar name column.
 */
package app.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordDbHelper extends SQLiteOpenHelper {

    /**
     * Passed as the schema version on every open.
     */
    public static Integer DATABASE_VERSION = 1 ;

    public RecordDbHelper(Context context) {
        super(context, "temp.db", null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))") ;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


}
