/*
 * Keeps one scanner that walks installable-package directories on its own background thread. The
 * constructor starts a HandlerThread, queues ApkWatcherInitTask on it and registers a receiver for
 * package add and remove broadcasts. runOnWorker is the way in for work that must run on that
 * thread. scanDirectory fills apkList recursively, with one ApkDirObserver per directory.
 */
package app.apk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.data.cache.message.MessageSender;
import app.apk.app.manager.manager.manager.observer.ApkDirObserver;
import storage.apk.storage.common.common.common.documents.ApkInfo;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

public class ApkScanner extends MessageSender {

    public Context context = null;
    public HandlerThread workThread = null;
    public Handler workHandler = null;
    public BroadcastReceiver packageReceiver;

    public ArrayList<ApkDirObserver> apkList;
    public ArrayList<ApkInfo> apkInfoList;
    public ApkDirObserver rootApk;
    public static ApkScanner instance = null;

    /**
     * Lazily creates the shared instance; synchronized, so concurrent first calls build only one
     * thread and receiver.
     */
    public static synchronized ApkScanner getInstance(Context c) {
        if (instance == null) {
            instance = new ApkScanner(c);
        }
        return instance;
    }


    public ApkScanner(Context c) {
        context = c.getApplicationContext();

        // 1. 创建工作线程
        workThread = new HandlerThread("com.example" +
                ".cleaner.module.home.appmanager" +
                ".APKManager.APKWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());

        // 2. 开始遍历数据
        runOnWorker(new ApkWatcherInitTask(this), false);


        // 3. 监听包管理器
        packageReceiver = new PackageChangeReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI; without a matching scheme the filter would
        // not match them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
    }

    public final void runOnWorker(Runnable r, boolean now) {
        //  将r推入工作线程的消息队列
        if (workHandler != null && r != null) {
            // Called on the worker thread with now false, the task runs inline at once; otherwise,
            // even with now true on the worker thread, it is queued behind pending work. A null
            // task or handler is ignored.
            if (Looper.myLooper() == workHandler.getLooper() && (!now)) {
                r.run();
            } else {
                workHandler.post(r);
            }
        }
    }

    /**
     * 扫描安装包文件夹， 并将扫描到的安装包文件夹加入到apkList
     */
    public final void scanDirectory(final File parent) {
        //递归遍历安装包文件夹
        if (parent == null || (!parent.exists()) || (!parent.isDirectory())) {
            return;
        }

        ApkDirObserver info = new ApkDirObserver(parent.getAbsolutePath());
        // Every observer gets rootApk as its parent, whatever its depth.
        info.parent = rootApk;

        // Pre-order: a directory is added before its subdirectories, so /a with children b and c
        // yields /a, then the subtree of /a/b, then that of /a/c, in whatever order listFiles
        // returns.
        apkList.add(info);

        File[] dirs = parent.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname.isDirectory())
                    return true;
                return false;
            }
        });

        if (dirs == null || dirs.length <= 0)
            return;

        for (File dir : dirs) {
            scanDirectory(dir);
        }
    }
}
