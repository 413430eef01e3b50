/*
 * Holds a context and its permission notifier, and on construction loads the stored
 * READ_EXTERNAL_STORAGE timestamp from the STANDARD_PERMISSIONS preferences.
 */
package app.bridge;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

public class PermissionState {
    public Context context;
    public PermissionNotifier notifier;

    public static PermissionState current;
    public long externalStorageTime;

    public PermissionState(Context context) {
        this.context = context;
        SharedPreferences preferences = context.getSharedPreferences("STANDARD_PERMISSIONS", Context.MODE_PRIVATE);
        preferences.getLong(Manifest.permission.READ_PHONE_STATE, 0);
        // Falls back to 0 when no timestamp has been saved for that permission.
        this.externalStorageTime = preferences.getLong(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
        notifier = new PermissionNotifier(context);
    }
}
