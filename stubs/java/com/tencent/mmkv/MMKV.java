package com.tencent.mmkv;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Tencent MMKV, whose native library cannot load under Robolectric: a key-value store
 * per id, kept in memory for the life of the process. Only the members the app calls.
 */
public class MMKV {

    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;

    private static final Map<String, MMKV> instances = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            kv = new MMKV();
            instances.put(mmapID, kv);
        }
        return kv;
    }

    public synchronized boolean encode(String key, boolean value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean encode(String key, long value) {
        values.put(key, value);
        return true;
    }

    public synchronized boolean decodeBool(String key, boolean defaultValue) {
        Object value = values.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized long decodeLong(String key, long defaultValue) {
        Object value = values.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }
}
