/*
 * Single app-wide cached thread pool, which reuses idle threads; it is created lazily when Holder
 * is first accessed.
 */
package app.bridge;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */

public class ThreadPool {
    public final ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPool() {
    }

    public static class Holder {
        public static final ThreadPool INSTANCE = new ThreadPool();
    }
}
