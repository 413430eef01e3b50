/*
 * Holds a static instance slot; the constructor reads a fixed set of stored timestamps from
 * MmkvStore with a default of 0.
 */
package app.ui.dialog.prefs;

import app.core.image.scan.MmkvStore;

public class CleanupTimeStore {

    /**
     * volatile makes a write of the instance from one thread visible to readers on other threads.
     */
    public static volatile CleanupTimeStore instance;

    public CleanupTimeStore() {
        // Reads each stored last-run timestamp; the results are not kept.
        MmkvStore.getLong("last_phone_boot_time", 0L);
        // A key that was never stored yields the default 0L.
        MmkvStore.getLong("last_junk_clean_time", 0L);
        MmkvStore.getLong("last_wechat_clean_time", 0L);
        MmkvStore.getLong("last_video_clean_time", 0L);
        MmkvStore.getLong("last_cpu_cooler_time", 0L);
        MmkvStore.getLong("last_power_saving_time", 0L);
        MmkvStore.getLong("last_power_user_saving_time", 0L);
        MmkvStore.getLong("last_app_manager_time", 0L);
        MmkvStore.getLong("last_game_accelerate_time", 0L);
        MmkvStore.getLong("last_permission_time", 0L);
        MmkvStore.getLong("last_virus_clean_time", 0L);
        MmkvStore.getLong("last_back_dialog_time", 0L);
        MmkvStore.getLong("last_deep_clean_time", 0L);
        // Two keys use a key_ prefix instead of last_; changing any key string reads a different
        // stored entry.
        MmkvStore.getLong("key_image_restoration_time", 0L);
        MmkvStore.getLong("key_file_analysis_time", 0L);
        MmkvStore.getLong("last_scan_count_time", 0L);
        MmkvStore.getLong("last_scan_car_time", 0L);
        MmkvStore.getLong("last_scan_fruit_time", 0L);
        MmkvStore.getLong("last_scan_text_time", 0L);
        MmkvStore.getLong("last_scan_plant_time", 0L);
        MmkvStore.getLong("last_scan_animal_time", 0L);
        // last_wx_clean_time is a separate key from last_wechat_clean_time above, and each is read
        // on its own.
        MmkvStore.getLong("last_wx_clean_time", 0L);
    }
}
