/*
 * Runs work on the main thread through a lazily created main-looper Handler, or in the background
 * on a lazily created shared thread pool. Both are static and created on first use.
 */
package app.store;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadUtils {

    public static Handler mainHandler;

    /**
     * Synchronized so concurrent first calls create only one Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Code already on the main looper runs at once; other threads post it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            getMainHandler().post(runnable);
        }
    }

    public static volatile ThreadPoolExecutor threadPool;

    public static void runInBackground(Runnable runnable) {
        // Double-checked locking, with the volatile field making the finished pool visible to
        // other threads.
        if (threadPool == null) {
            synchronized (ThreadUtils.class) {
                if (threadPool == null) {
                    // Five core threads; threads above the core count stop after 30 idle seconds.
                    threadPool = new ThreadPoolExecutor(
                            5,
                            128,
                            30,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(),
                            new PoolThreadFactory());
                }
            }
        }
        threadPool.execute(runnable);
    }


    public static HandlerThread backgroundThread;
    public static Handler backgroundHandler;
}
