/*
 * Stores values under a pair of keys as a ConcurrentHashMap of per-first-key inner
 * ConcurrentHashMaps. put creates an inner map on first use and relies on putIfAbsent, so two
 * threads adding the same new first key end up writing into one shared inner map. For example,
 * put(a, x, 1) then put(a, y, 2) leaves a mapped to {x=1, y=2}.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 可以使用两个不同的键来存放值。该类允许多个线程同时访问和修改 maps，而不需要显式的锁定机制
 */
public class NestedConcurrentMap<K1, K2, V> {

    public final ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> maps = new ConcurrentHashMap<>();

    public void put(K1 key1, K2 key2, V value) {
        // Null keys are ignored silently, but a null value still reaches ConcurrentHashMap.put,
        // which throws NullPointerException.
        if (key1 == null || key2 == null) {
            return;
        }
        if (maps.containsKey(key1)) {
            ConcurrentHashMap<K2, V> key2_value = maps.get(key1);
            // The entry can be gone by the time get runs after containsKey, so the null case takes
            // the same putIfAbsent path as a new key.
            if (key2_value != null) {
                key2_value.put(key2, value);
            } else {
                ConcurrentHashMap<K2, V> key2_value_new = new ConcurrentHashMap<>();
                key2_value_new.put(key2, value);
                ConcurrentHashMap<K2, V> raced = maps.putIfAbsent(key1, key2_value_new);
                if (raced != null) {
                    raced.put(key2, value);
                }
            }
        } else {
            ConcurrentHashMap<K2, V> key2_value_tmp = new ConcurrentHashMap<>();
            key2_value_tmp.put(key2, value);
            // Another thread may have added a map for key1 meanwhile; its values are kept.
            ConcurrentHashMap<K2, V> raced = maps.putIfAbsent(key1, key2_value_tmp);
            if (raced != null) {
                raced.put(key2, value);
            }
        }
    }
}
