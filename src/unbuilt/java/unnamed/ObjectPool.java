/*
 * Recycles PoolItem instances. acquire reuses a pooled item or else calls create, and release
 * keeps at most 20 idle items and drops any beyond that.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 对象池
 */
public abstract class ObjectPool<T extends PoolItem> {

    private static final int POOL_SIZE = 20;

    public final Queue<T> pool = new ArrayDeque<>(POOL_SIZE);

    public abstract T create();

    public T acquire() {
        T item = pool.poll();
        if (item == null) {
            item = create();
        }
        return item;
    }

    public void release(T item) {
        if (pool.size() < POOL_SIZE) {
            // Releasing the same item twice stores it twice, so two acquires can return the same
            // object.
            pool.offer(item);
        }
    }
}
