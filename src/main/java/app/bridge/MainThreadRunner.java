/*
 * Runs a task on the Android main thread, lazily creating one shared main-looper Handler with
 * double-checked locking; a null task is ignored.
 */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

public class MainThreadRunner {
    public static Handler mainHandler;

    /**
     * @param runnable       任务
     * @param alwaysPostTask 始终把Runnable投入到消息队列中
     */
    public static void runOnMainThread(Runnable runnable, boolean alwaysPostTask) {
        if (runnable == null) {
            return;
        }

        if (mainHandler == null) {
            synchronized (MainThreadRunner.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }

        // Runs inline only when already on the main thread and posting is not forced; otherwise it
        // is queued and executes after current main-thread work.
        if (alwaysPostTask || Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

}
