/*
 * Creates and migrates the SQLite database that backs app records. It holds one appinfo table with
 * an autoincrement id. SQLiteOpenHelper calls onCreate for a new database, which is built straight
 * at version 2. It calls onUpgrade for a database at an older version.
 */
package app.apk.app.manager.manager.manager.appinfo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class AppInfoDbHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "appmanage.db";
    private static final int DATABASE_VERSION = 2;

    public AppInfoDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE appinfo (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "app_name TEXT," +
                "pkg_name TEXT," +
                "version_code INTEGER," +
                "version_name TEXT," +
                "in_white_list INTEGER," +
                "in_white_list_updatetime INTEGER," +
                "is_system_app INTEGER," +
                "first_install_time INTEGER," +
                "last_update_time INTEGER," +
                "need_listen_notification INTEGER)");
        // The unique index allows at most one row per pkg_name, so inserting a duplicate package
        // conflicts instead of adding a row.
        db.execSQL("CREATE UNIQUE INDEX unique_index_id ON appinfo (pkg_name)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Applies each version's migration in turn after oldVersion; for example, going from 1 to
        // 2 runs case 2 once, and existing rows then read need_listen_notification as 0.
        for (int i = 1; i + oldVersion <= newVersion; i++) {
            switch (i + oldVersion) {
                case 2:
                    db.execSQL("ALTER TABLE appinfo ADD COLUMN need_listen_notification INTEGER DEFAULT 0");
                    break;
            }
        }
    }
}
