/*
 * Keeps a record per installed app in an appinfo SQLite table reached through AppInfoDbHelper: it
 * inserts rows while ignoring conflicts, deletes rows by id, sets the white-list flag with a
 * timestamp, reads every row back and builds fresh beans from the PackageManager. syncAppInfo ties
 * these together by matching a fresh list to the stored rows by package name, copying each stored
 * id and user-set flag onto the fresh bean, and deleting stored rows that have no match. Each
 * write opens the writable database, groups its statements in one transaction and closes the
 * database at the end.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import com.gmiles.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;
import java.util.List;

public class AppInfoStore {

    public AppInfoDbHelper dbHelper;
    public Context context;

    public AppInfoStore(final Context context) {
        // The application context is kept, so the store never holds on to an Activity; the helper
        // is built on that same context.
        this.context = context.getApplicationContext();
        dbHelper = new AppInfoDbHelper(this.context);
    }

    public void insertApps(ArrayList<AppInfoBean> appInfoBeans) {
        if (appInfoBeans == null || appInfoBeans.isEmpty() || dbHelper == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // The loop runs over a copy taken here, so changes to the caller's list after this point
        // do not affect the insert.
        ArrayList<AppInfoBean> temp = new ArrayList<>();
        temp.addAll(appInfoBeans);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A row that would break a table constraint is skipped without error; the white-list
        // columns are not named, so new rows get the table's defaults for them.
        String sql = "insert or ignore into appinfo(app_name,pkg_name,version_code,version_name,is_system_app,first_install_time,last_update_time) values(?,?,?,?,?,?,?)";

        db.beginTransaction();
        try {
            // One compiled statement serves every row, and clearBindings drops the previous row's
            // values first. bindString throws on a null string, which ends the transaction without
            // setTransactionSuccessful, so no row of the batch is kept.
            SQLiteStatement stat = db.compileStatement(sql);
            for (AppInfoBean tItem : temp) {
                stat.clearBindings();
                stat.bindString(1, tItem.getAppName());
                stat.bindString(2, tItem.getPackageName());
                stat.bindLong(3, tItem.getVersionCode());
                stat.bindString(4, tItem.getVersionName());
                stat.bindLong(5, tItem.isSystemApp() ? 1 : 0);
                stat.bindLong(6, tItem.getFirstInstallTime());
                stat.bindLong(7, tItem.getLastUpdateTime());
                stat.executeInsert();
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; the database is closed
            // on both paths.
            db.endTransaction();
            db.close();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void deleteApps(ArrayList<AppInfoBean> appInfos) {

        if (appInfos.isEmpty() || dbHelper == null || context == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        // Rows are matched by their stored id, bound as a parameter, and all the deletes commit
        // together.
        for (AppInfoBean oItem : appInfos) {
            String whereClause = "id=?";
            String[] whereArgs = new String[1];
            whereArgs[0] = String.valueOf(oItem.getId());
            db.delete("appinfo", whereClause, whereArgs);
        }
        db.setTransactionSuccessful();

        db.endTransaction();

        db.close();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void updateWhiteList(ArrayList<AppInfoBean> appInfos, boolean isInWhiteList) {
        if (appInfos == null || appInfos.isEmpty() || dbHelper == null || context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The time is read once, so every updated row and bean carries the same value.
        long time = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("in_white_list", isInWhiteList ? 1 : 0);
        cv.put("in_white_list_updatetime", time);

        db.beginTransaction();
        for (AppInfoBean appInfoBean : appInfos) {
            String whereClause = TextHelper.newBuilder("id = ").append(appInfoBean.getId()).toString();
            db.update("appinfo", cv, whereClause, null);
            // The beans are updated in memory too, so callers see the new flag without querying
            // again.
            appInfoBean.setInWhiteList(isInWhiteList);
            appInfoBean.setInWhiteListUpdateTime(time);
        }
        db.setTransactionSuccessful();

        db.endTransaction();
        db.close();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void syncAppInfo(ArrayList<AppInfoBean> appInfoBeans) {
        if (dbHelper == null || context == null) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Holds the stored rows; each one matched below is removed from this list, and whatever
        // remains at the end is deleted.
        ArrayList<AppInfoBean> appInfosLocal = queryAllApps();

        // When the fresh list is null or empty this block is skipped and every stored row is
        // deleted below.
        if (appInfoBeans != null && !appInfoBeans.isEmpty() &&
                appInfosLocal != null && !appInfosLocal.isEmpty()) {
            ArrayList<AppInfoBean> temp = new ArrayList<>();
            temp.addAll(appInfoBeans);
            for (AppInfoBean sysItem : temp) {
                // Scans stored rows from the end and breaks after the first package-name match, so
                // the removal shifts no index still to be read and each stored row is claimed at
                // most once. Example: stored A, B, C and fresh A, C, D: A and C take the stored id
                // and flags, B is deleted, and D stays as given, since nothing is inserted here.
                for (int i = appInfosLocal.size() - 1; i >= 0; i--) {
                    AppInfoBean oItem = appInfosLocal.get(i);
                    if (sysItem.getPackageName().equals(oItem.getPackageName())) {
                        sysItem.setId(oItem.getId());
                        sysItem.setInWhiteList(oItem.isInWhiteList());
                        sysItem.setInWhiteListUpdateTime(oItem.getInWhiteListUpdateTime());
                        sysItem.setNeedListenNotification(oItem.isNeedListenNotification());
                        appInfosLocal.remove(oItem);
                        break;
                    }
                }
            }
        }

        // rows of apps that are no longer installed
        if (appInfosLocal != null && !appInfosLocal.isEmpty()) {
            deleteApps(appInfosLocal);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    public ArrayList<AppInfoBean> queryAllApps() {
        if (dbHelper == null || context == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        ArrayList<AppInfoBean> list = new ArrayList<>();
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = db.query("appinfo", null, null, null, null, null, null);
            // moveToFirst is false for an empty table, which gives an empty list rather than null;
            // null comes only from a missing helper or context.
            if (c.moveToFirst()) {
                do {
                    AppInfoBean appInfoBean = ViewUtils.appInfoFromCursor(c);
                    if (appInfoBean == null) {
                        // In a do-while, continue jumps to moveToNext, so a row that gives no bean
                        // is skipped and reading goes on.
                        continue;
                    }
                    list.add(appInfoBean);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            // a failed read keeps the rows collected so far
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return list;
    }

    public ArrayList<AppInfoBean> getInstalledApps() {
        if (context == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        ArrayList<AppInfoBean> appInfoBeans = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for basic package data only; null packages and packages ViewUtils cannot
        // convert are left out.
        List<PackageInfo> allApps = pm.getInstalledPackages(0);
        if (allApps != null) {
            for (PackageInfo pkgInfo : allApps) {
                if (pkgInfo == null) {
                    continue;
                }
                AppInfoBean appInfoBean = ViewUtils.appInfoFromPackage(pm, pkgInfo);
                if (appInfoBean == null) {
                    continue;
                }
                appInfoBeans.add(appInfoBean);
            }
        }
        for (int i = 0; i < 10; i++) {
        }
        return appInfoBeans;
    }
}
