package storage.util.common.saf;

import android.content.Context;
import android.os.Environment;

import java.util.Arrays;
import java.util.List;

import app.filter.callback.PrefsHolder;

/**
 * Where the storage volumes are (internal, SD card, OTG) and which tree uri the user granted for
 * a volume's Android/data or Android/obb folder, as kept in the "Prefs" file.
 */
public final class StorageVolumePaths {
    /** Folders under a volume root that are only reachable through a granted tree uri. */
    public static final List<String> volumeNames = Arrays.asList("/Android/data/", "/Android/obb/");

    public static PrefsHolder getPrefsHolder(Context context) {
        return new PrefsHolder(context);
    }

    public static String getDefaultInternalPath(Context context) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /** "" while no SD card has been found. */
    public static String getSdRootPath(Context context) {
        return getPrefsHolder(context).prefs.getString("sd_card_path_2", "");
    }

    /** "" while no OTG device has been found. */
    public static String getOtgRootPath(Context context) {
        return getPrefsHolder(context).prefs.getString("otg_real_path_2", "");
    }

    public static boolean isSdPath(Context context, String path) {
        String root = getSdRootPath(context);
        return !root.isEmpty() && path.startsWith(root);
    }

    public static boolean isOtgPath(Context context, String path) {
        String root = getOtgRootPath(context);
        return !root.isEmpty() && path.startsWith(root);
    }

    public static boolean isAndroidDataPath(String path) {
        return path.contains("/Android/data");
    }

    /** The tree uri granted for the volume and the Android/data or Android/obb folder of path, or "". */
    public static String resolveVolumePath(Context context, String path) {
        String volume = isOtgPath(context, path) ? "otg" : isSdPath(context, path) ? "sd" : "primary";
        String key = "otg".equals(volume) && isAndroidDataPath(path) ? "otg_android_data_tree__uri_2"
                : volume + (isAndroidDataPath(path) ? "_android_data_tree_uri_2" : "_android_obb_tree_uri_2");
        return getPrefsHolder(context).prefs.getString(key, "");
    }
}
