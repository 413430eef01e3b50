/*
 * Shared MMKV store opened in multi-process mode under a fixed ID.
 */
package app.store;

import com.tencent.mmkv.MMKV;

public class KvStore {

    public static MMKV store = MMKV.mmkvWithID(
            "InterProcessKV",
            MMKV.MULTI_PROCESS_MODE
    );

}
