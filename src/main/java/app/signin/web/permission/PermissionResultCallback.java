/*
 * Keeps the parts of one storage permission request. When PermissionUtils reports the outcome, it
 * calls show() on the shared notifier, logs how long the answer took, and then runs the matching
 * Runnable.
 */
package app.signin.web.permission;

import android.app.Activity;
import android.util.Log;

import com.blankj.utilcode.util.PermissionUtils;

import app.bridge.PermissionState;

/**
 * The answer to the storage request: closes the tip, then runs the granted or the denied path.
 */
public class PermissionResultCallback implements PermissionUtils.SimpleCallback {
    public final PermissionState standardPermissions;
    public final Runnable onGranted;
    /**
     * Wall-clock milliseconds taken when the request started. For example, a request made at 1000
     * and answered at 3500 logs "after 2500 ms".
     */
    public final long requestTime;
    public final Activity activity;
    public final Runnable onDenied;

    public PermissionResultCallback(PermissionState standardPermissions, Runnable onGranted, long requestTime,
                                    Activity activity, Runnable onDenied) {
        this.standardPermissions = standardPermissions;
        this.onGranted = onGranted;
        this.requestTime = requestTime;
        this.activity = activity;
        this.onDenied = onDenied;
    }

    @Override
    public void onGranted() {
        // In both outcomes the notifier is handled before the follow-up Runnable runs.
        standardPermissions.notifier.show();
        Log.d("xm_StandardPermissions", "granted after " + (System.currentTimeMillis() - requestTime) + " ms");
        onGranted.run();
    }

    @Override
    public void onDenied() {
        standardPermissions.notifier.show();
        Log.d("xm_StandardPermissions", "denied after " + (System.currentTimeMillis() - requestTime) + " ms");
        onDenied.run();
    }
}
