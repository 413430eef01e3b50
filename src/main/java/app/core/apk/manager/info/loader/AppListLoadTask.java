/*
 * Rebuilds the installed-app list held in manager.appList, keeps an SQLite "appinfo" table in step
 * with it, optionally adds sizes and last-used times, then dispatches message 20101 carrying a
 * copy of the list. The rebuild runs only when no list exists or forceReload is set. Packages come
 * from PackageManager and are inserted with insert-or-ignore. Stored rows are then read back to
 * copy each row's id, whitelist and notification values onto the bean with the same package name,
 * and rows whose package was not found are deleted. A PackageInfoCacheThread on the manager is
 * started just before the dispatch.
 */
package app.core.apk.manager.info.loader;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Message;
import android.util.Log;

import com.evbedex.base.bean.appinfo.AppInfoBean;

import app.apk.app.manager.manager.manager.appinfo.AppUsageRecord;
import app.apk.app.manager.manager.manager.storage.AppInfoStore;
import app.apk.manager.AppSizeManager;
import app.apk.manager.PackageInfoCacheThread;
import storage.util.common.FileOpener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds only the options it was built with; all list state lives on the manager, which run both
 * reads and replaces.
 */
public final class AppListLoadTask implements Runnable {
    public final AppSizeManager manager;
    /**
     * When true, the list is rebuilt and the database synced even if manager.appList already holds
     * a list.
     */
    public final boolean forceReload;
    /**
     * When true, manager.computeAppSizes runs over the list after any rebuild.
     */
    public final boolean computeSizes;
    public final boolean timing;
    /**
     * When true, last-used times from the usage stats service are written onto the beans, preceded
     * by message 20800.
     */
    public final boolean refreshUsage;

    @Override
    public final void run() {
        AppSizeManager manager = this.manager;
        boolean forceReload = this.forceReload;
        boolean computeSizes = this.computeSizes;
        boolean timing = this.timing;

        boolean refreshUsage = this.refreshUsage;

        // Without a context or app info store the task only signals 20101 and dispatches no list.
        if (manager.context == null || manager.appInfoStore == null) {
            manager.send(20101);
            return;
        }

        // A null list always triggers the rebuild; otherwise only forceReload does, and the
        // existing list is reused as it is.
        if (manager.appList == null || forceReload) {
            System.currentTimeMillis();

            AppInfoStore appInfoStore = manager.appInfoStore;
            ArrayList<AppInfoBean> list = null;
            // With no store context, appList becomes null and the later steps skip their work.
            if (appInfoStore.context != null) {
                list = new ArrayList();
                PackageManager pm = appInfoStore.context.getPackageManager();
                List<PackageInfo> packageList = pm.getInstalledPackages(0);
                if (packageList != null) {
                    Iterator iterator = packageList.iterator();

                    while (iterator.hasNext()) {
                        PackageInfo pi = (PackageInfo) iterator.next();
                        if (pi == null) {
                            continue;
                        }
                        AppInfoBean appInfoBean = new AppInfoBean();
                        ApplicationInfo applicationInfo = pi.applicationInfo;
                        // A package without ApplicationInfo still gets a bean, but setAppName and
                        // setSystemApp are never called on it.
                        if (applicationInfo != null) {
                            CharSequence label = pm.getApplicationLabel(applicationInfo);
                            String appName = label.toString();
                            appInfoBean.setAppName(appName);
                            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM and 128 is
                            // FLAG_UPDATED_SYSTEM_APP, so preinstalled apps count as system apps
                            // whether or not they have been updated.
                            boolean isSystemApp = (applicationInfo.flags & 1) != 0 || (applicationInfo.flags & 128) != 0;
                            appInfoBean.setSystemApp(isSystemApp);
                        }

                        appInfoBean.setPackageInfo(pi);
                        list.add(appInfoBean);
                    }
                }
            }

            manager.appList = list;
            System.currentTimeMillis();
            AppInfoStore appInfoStore2 = manager.appInfoStore;
            List<AppInfoBean> appInfoBeanList = manager.appList;
            Objects.requireNonNull(appInfoStore2);
            // Inserts only when there is something to write and the store has both its helper and
            // its context.
            if (appInfoBeanList != null && !appInfoBeanList.isEmpty() && appInfoStore2.helper != null && appInfoStore2.context != null) {
                ArrayList<AppInfoBean> infoList = new ArrayList();
                infoList.addAll(appInfoBeanList);
                SQLiteDatabase sqLiteDatabase = appInfoStore2.helper.getWritableDatabase();
                sqLiteDatabase.beginTransaction();
                try {
                    // With insert or ignore, a row that would break a uniqueness constraint of the
                    // table is skipped, so an existing row keeps its stored values instead of
                    // being overwritten.
                    String requestIdSql = "insert or ignore into appinfo(app_name,pkg_name,version_code,version_name,is_system_app,first_install_time,last_update_time) values(?,?,?,?,?,?,?)";
                    SQLiteStatement sqLiteStatement = sqLiteDatabase.compileStatement(requestIdSql);

                    // One compiled statement is reused for every bean; clearBindings drops the
                    // previous bean's values before the next bind, and indices 1 to 7 follow the
                    // column order in the SQL.
                    for (AppInfoBean bean : infoList) {
                        sqLiteStatement.clearBindings();
                        sqLiteStatement.bindString(1, bean.getAppName());
                        sqLiteStatement.bindString(2, bean.getPackageName());
                        sqLiteStatement.bindLong(3, (long) bean.getVersionCode());
                        sqLiteStatement.bindString(4, bean.getVersionName());
                        sqLiteStatement.bindLong(5, bean.isSystemApp() ? 1L : 0L);
                        sqLiteStatement.bindLong(6, bean.getFirstInstallTime());
                        sqLiteStatement.bindLong(7, bean.getLastUpdateTime());
                        sqLiteStatement.executeInsert();
                    }

                    // Marking success is the last step, so if any insert throws, endTransaction
                    // rolls back all the inserts.
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    // Runs on success and failure alike, so the database is closed after this
                    // batch either way.
                    sqLiteDatabase.endTransaction();
                    sqLiteDatabase.close();
                }
            }

            System.currentTimeMillis();
            AppInfoStore appInfoStore3 = manager.appInfoStore;
            List<AppInfoBean> appInfoBeanList3 = manager.appList;
            // This step runs even when the list is empty; the read below still happens.
            if (appInfoStore3.helper != null && appInfoStore3.context != null) {
                ArrayList<AppInfoBean> oldList = new ArrayList();

                // Any exception while reading is swallowed, leaving oldList with only the rows
                // read up to that point.
                try {
                    SQLiteDatabase sqLiteDatabase = appInfoStore3.helper.getReadableDatabase();
                    Cursor cursor = sqLiteDatabase.query("appinfo", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null);
                    if (cursor.moveToFirst()) {
                        do {
                            AppInfoBean bean = FileOpener.getAppInfoFromCursor(cursor);
                            if (bean != null) {
                                oldList.add(bean);
                            }
                        } while (cursor.moveToNext());
                    }

                    cursor.close();
                } catch (Exception e) {
                }

                // Merge example: installed packages a and b, stored rows a (id 5) and c. Bean a
                // gets id 5 and row a's whitelist and notification values, and row a leaves
                // oldList. Bean b finds no row and keeps its own values. oldList ends as just c.
                if (appInfoBeanList3 != null && !appInfoBeanList3.isEmpty() && !oldList.isEmpty()) {
                    ArrayList<AppInfoBean> infoList = new ArrayList();
                    infoList.addAll(appInfoBeanList3);

                    for (AppInfoBean bean : infoList) {
                        // Removing the matched row hands each stored row to at most one bean and
                        // keeps it out of the delete below.
                        for (int i = oldList.size() - 1; i >= 0; --i) {
                            AppInfoBean oldInfo = (AppInfoBean) oldList.get(i);
                            if (bean.getPackageName().equals(oldInfo.getPackageName())) {
                                bean.setId(oldInfo.getId());
                                bean.setInWhiteList(oldInfo.isInWhiteList());
                                bean.setInWhiteListUpdateTime(oldInfo.getInWhiteListUpdateTime());
                                bean.setNeedListenNotification(oldInfo.isNeedListenNotification());
                                oldList.remove(oldInfo);
                                break;
                            }
                        }
                    }
                }

                // Rows still in oldList had no installed package of the same name, so they are
                // deleted by id in one transaction; if the list was empty, no merge ran and every
                // stored row is deleted.
                if (!oldList.isEmpty() && !oldList.isEmpty() && appInfoStore3.helper != null && appInfoStore3.context != null) {
                    SQLiteDatabase sqLiteDatabase = appInfoStore3.helper.getWritableDatabase();
                    sqLiteDatabase.beginTransaction();
                    try {
                        for (Object o : oldList) {
                            AppInfoBean bean = (AppInfoBean) o;
                            String[] whereArgs = new String[]{String.valueOf(bean.getId())};
                            sqLiteDatabase.delete("appinfo", "id=?", whereArgs);
                        }

                        sqLiteDatabase.setTransactionSuccessful();
                    } finally {
                        sqLiteDatabase.endTransaction();
                        sqLiteDatabase.close();
                    }
                }
            }
        }

        // Stays empty when there is no list, so the dispatched message then carries an empty list
        // rather than null.
        List<AppInfoBean> cur = new ArrayList();
        // Sizes and usage are filled in only for a non-empty list, and are applied to whatever
        // manager.appList holds, whether or not a rebuild ran.
        if (manager.appList != null && !manager.appList.isEmpty()) {
            if (computeSizes) {
                System.currentTimeMillis();
                manager.computeAppSizes(manager.context, manager.appList);
            }

            if (timing) {
                System.currentTimeMillis();
            }
            Log.i("LoadTask", "refreshUsage:" + refreshUsage);
            if (refreshUsage) {
                manager.send(20800);
                Map<String, AppUsageRecord> records = new HashMap<>();
                // "usagestats" is the Context.USAGE_STATS_SERVICE name, looked up through the
                // application context.
                UsageStatsManager usageStatsManager = (UsageStatsManager) ( manager.context.getApplicationContext()).getSystemService("usagestats");

                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -2);// 按月汇总查询近两年的使用统计
                Calendar toCalendar = Calendar.getInstance();
                List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(2, calendar.getTimeInMillis(), toCalendar.getTimeInMillis());
                if (usageStatsList != null) {
                    // The result can hold several monthly buckets for one package; put overwrites,
                    // so only the last one returned for that package is kept.
                    for (UsageStats usageStats : usageStatsList) {
                        AppUsageRecord stat = new AppUsageRecord(usageStats);
                        records.put(usageStats.getPackageName(), stat);
                    }
                }

                List<AppInfoBean> curList = new ArrayList();
                if (manager.appList != null) {
                    curList.addAll(manager.appList);
                }

                for (AppInfoBean bean : curList) {
                    // An exception for one bean is swallowed so the remaining beans are still
                    // updated; beans without a record keep their previous last-used time.
                    try {
                        AppUsageRecord stat = records.get(bean.getPackageName());
                        if (stat != null) {
                            bean.setLastTimeUsed(stat.lastTimeUsed);
                        }
                    } catch (Exception e) {
                    }
                }
                Log.i("LoadTask", "refreshUsage finish");
            }

            // cur is a new list but holds the same bean objects as manager.appList, so a change to
            // a bean shows through both.
            cur.addAll(manager.appList);
        }

        (new PackageInfoCacheThread(manager)).start();
        // 20101 is dispatched on every path past the context check, with cur as its payload.
        Message message = new Message();
        message.what = 20101;
        message.obj = cur;
        manager.dispatch(message);
    }

    public AppListLoadTask(AppSizeManager manager, boolean forceReload, boolean computeSizes, boolean timing, boolean refreshUsage) {
        this.manager = manager;
        this.forceReload = forceReload;
        this.computeSizes = computeSizes;
        this.timing = timing;

        this.refreshUsage = refreshUsage;
    }
}
