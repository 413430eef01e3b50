/*
 * Holds one worker thread for app-size work and computes installed sizes for a list of app beans.
 * The constructor starts the HandlerThread, builds an AppInfoStore and registers
 * AppPackageChangeReceiver, which hands package broadcasts back through runOnWorker.
 * computeAppSizes caches each icon in the static iconCache, records each bean's size, then blocks
 * on a CountDownLatch until every bean is accounted for. Below API level O, sizes arrive through a
 * reflective callback; from O on they are read directly from StorageStatsManager.
 */
package app.apk.manager;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.data.cache.message.MessageSender;
import app.ui.holder.AppSizeStatsListener;
import app.ui.holder.AppSizeCallback;
import app.apk.app.manager.manager.manager.storage.AppInfoStore;
import storage.util.common.FileOpener;
import app.apk.app.app.StatsCallback;
import app.apk.app.app.PackageStatsObserver;

import com.evbedex.base.bean.appinfo.AppInfoBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;

public class AppSizeManager extends MessageSender {
    public static AppSizeManager instance;
    public Context context;
    public HandlerThread workThread;
    public Handler workHandler;
    public AppInfoStore appInfoStore;
    public BroadcastReceiver packageReceiver;
    public ArrayList<AppInfoBean> appList;

    /**
     * Static, keyed by package name and kept for the process lifetime, so each name is fetched
     * once across all instances.
     */
    public static HashMap<String, Drawable> iconCache = new HashMap<>();

    public static synchronized AppSizeManager getInstance(Context c) {
        if (instance == null) {
            instance = new AppSizeManager(c);
        }
        return instance;
    }

    public AppSizeManager(Context c) {
        context = c.getApplicationContext();

        // 1. 创建工作线程
        workThread = new HandlerThread("com.example.cleaner.module.home.appmanager.AppManager.AppWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        //2. 创建应用图标加载器
        appInfoStore = new AppInfoStore(context);

        // 3. 创建应用监听器
        packageReceiver = new AppPackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    public final void runOnWorker(Runnable r, boolean now) {
        if (workHandler != null && r != null) {
            // Runs inline only when already on the worker thread and now is false; otherwise the
            // task is queued.
            if (Looper.myLooper() == workHandler.getLooper() && (!now)) {
                //调用必须由工作线程发出
                r.run();
            } else {
                workHandler.post(r);
            }
        }
    }

    /**
     * Blocks the calling thread until a size is recorded for every bean or the wait is
     * interrupted. A null context or a null or empty list returns at once.
     */
    public final void computeAppSizes(final Context context,final ArrayList<AppInfoBean> appList) {
        if (context == null || appList == null || appList.isEmpty()) {
            return;
        }

        // Shallow copy: the loop and the latch count use a fixed snapshot, while sizes are still
        // written into the caller's bean objects.
        final ArrayList<AppInfoBean> tmpList = new ArrayList<AppInfoBean>();
        tmpList.addAll(appList);

        // 初始化倒数闩
        final CountDownLatch latch = new CountDownLatch(tmpList.size());

        for (final AppInfoBean info : tmpList
                ) {
            // Whatever getAppIcon returns, null included, is stored, so containsKey holds
            // afterwards and the package is not looked up again.
            if (!iconCache.containsKey(info.getPackageName())) {
                iconCache.put(info.getPackageName(), FileOpener.getAppIcon(context, info.getPackageName()));
            }

            final String pkgName = info.getPackageName();


            AppSizeCallback callback = new AppSizeCallback() {
                @Override
                public void onSizeComputed(long size) {
                    info.setAppSize(size);
                    latch.countDown();
                }
            };

            // StorageStatsManager only exists from O on, so older versions call getPackageSizeInfo
            // by reflection; on that path the count down happens in onSizeComputed when the
            // observer reports, not in this loop.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                PackageManager pkgManager = context.getPackageManager();
                try {
                    Method bindMethod = PackageManager.class.getMethod(
                            "getPackageSizeInfo", String.class,
                            PackageStatsObserver.class);
                    final StatsCallback observer = new StatsCallback(new AppSizeStatsListener(callback), 1);
                    PackageInfo info2 = pkgManager.getPackageInfo(pkgName, 0);
                    if (info2 != null) {
                        bindMethod.invoke(pkgManager,
                                info2.packageName, observer);
                    } else {
                        latch.countDown();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // A missing method or package counts down here so the wait still ends, leaving
                    // the bean's size unset.
                    latch.countDown();
                }
            } else {
                try {
                    StorageStatsManager storageStatsManager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);

                    PackageInfo info1 = context.getPackageManager().getPackageInfo(pkgName, 0);

                    ApplicationInfo info2 = context.getPackageManager().getApplicationInfo(info1.packageName, 0);

                    // The size is app plus data plus cache bytes for the app's uid and storage
                    // volume; for example 30 MB + 10 MB + 5 MB gives 45 MB.
                    StorageStats stats = storageStatsManager.queryStatsForUid(info2.storageUuid, info2.uid);
                    long cacheSize = stats.getCacheBytes();
                    long appBytes = stats.getAppBytes();
                    long dataBytes = stats.getDataBytes();

                    info.setAppSize(appBytes + dataBytes + cacheSize);
                    latch.countDown();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Used when stats cannot be read, for example a permission error from
                    // queryStatsForUid. Only the base APK length at sourceDir counts, data and
                    // cache count as 0, and if that lookup also fails the size is 0.
                    long appSize = 0;
                    try {
                        PackageInfo info1 = context.getPackageManager().getPackageInfo(pkgName, 0);
                        ApplicationInfo info2 = context.getPackageManager().getApplicationInfo(info1.packageName, 0);
                        String appDir = info2.sourceDir;
                        File appFile = new File(appDir);
                        appSize = appFile.length();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }

                    long dataSize = 0;
                    long cacheSize = 0;
                    info.setAppSize(appSize + dataSize + cacheSize);
                    latch.countDown();
                }
            }
        }
        try {
            // An interruption is printed and swallowed, so the method can return before every size
            // is set.
            latch.await();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
