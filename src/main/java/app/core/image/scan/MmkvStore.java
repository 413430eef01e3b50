/*
 * Gives static access to one MMKV instance, opened with id "InterProcessKV" and mode 2 when the
 * class loads. It reads booleans and longs with caller defaults and writes longs.
 */
package app.core.image.scan;

import com.tencent.mmkv.MMKV;

public class MmkvStore {
    public static MMKV store = MMKV.mmkvWithID("InterProcessKV", 2);

    public static boolean getBoolean(String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return store.decodeLong(key, defaultValue);
    }

    public static void saveLong(String key, long value) {
        store.encode(key, value);
    }
}
