/*
 * Holds the application context rather than the caller's context, and opens the app-info database
 * helper on it; SQLiteOpenHelper creates the database only when it is first requested.
 */
package app.apk.app.manager.manager.manager.storage;

import android.content.Context;

import app.apk.app.manager.manager.manager.appinfo.AppInfoDbHelper;

public class AppInfoStore {
    public Context context;
    public AppInfoDbHelper helper;

    public AppInfoStore(Context context) {
        this.context = context.getApplicationContext();
        this.helper = new AppInfoDbHelper(this.context);
    }
}
