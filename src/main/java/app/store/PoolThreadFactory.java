/*
 * Thread factory that names threads ThreadPool-1, ThreadPool-2, and so on.
 */
package app.store;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class PoolThreadFactory implements ThreadFactory {

    /**
     * Atomic, so concurrent newThread calls always get distinct numbers.
     */
    public final AtomicInteger threadNumber = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        String name = new StringBuilder("ThreadPool-").append(threadNumber.getAndIncrement()).toString();
        return new Thread(runnable, name);
    }

}
