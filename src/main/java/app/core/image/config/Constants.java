package app.core.image.config;

import android.os.Environment;

public class Constants {
    /**
     * Folder searched and watched for APK files: the shared storage root.
     */
    public static String apkDir = Environment.getExternalStorageDirectory().getPath();
}
