/*
 * Immutable record of a deferred permission-related task: the owning state, the runnable, its
 * delay in milliseconds, the activity it is tied to, and a callback for when that activity is
 * destroyed.
 */
package app.bridge;

import android.app.Activity;

import app.PermissionUtils.CellData.PermissionHelper;

public class PendingCall implements PermissionHelper.ScheduledAction {
    public final PermissionState owner;
    public final Runnable task;
    public final long delayMillis;
    public final Activity activity;
    public final Runnable onActivityDestroyed;

    public PendingCall(PermissionState owner, Runnable task, long delayMillis, Activity activity, Runnable onActivityDestroyed) {
        this.owner = owner;
        this.task = task;
        this.delayMillis = delayMillis;
        this.activity = activity;
        this.onActivityDestroyed = onActivityDestroyed;
    }
}
