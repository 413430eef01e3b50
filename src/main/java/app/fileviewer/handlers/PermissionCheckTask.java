/*
 * Checks whether the storage permissions are granted and, if they are, reports true to the
 * callback at once. Otherwise it shows a LocationAskDialog cached in PermissionUtils, and the
 * dialog gets a PermissionRequester built from the same activity and callback. Any exception
 * inside the try is printed rather than thrown.
 */
package app.fileviewer.handlers;

import android.app.Activity;

import com.hjq.permissions.XXPermissions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.ui.dialog.listener.BaseLayoutDialog;
import app.ui.dialog.listener.LocationAskDialog;

public final class PermissionCheckTask implements Runnable {
    public final Activity $mActivity;
    public final Function1<? super Boolean, Unit> $callback;

    public PermissionCheckTask(Activity $mActivity, Function1<? super Boolean, Unit> $callback) {
        this.$mActivity = $mActivity;
        this.$callback = $callback;
    }

    @Override
    public final void run() {
        Activity $mActivity = this.$mActivity;
        Function1<? super Boolean, Unit> $callback = this.$callback;
        // These null checks sit outside the try, so a null activity or callback throws out of run
        // instead of being printed.
        Intrinsics.checkNotNullParameter($mActivity, "$mActivity");
        Intrinsics.checkNotNullParameter($callback, "$callback");
        try {
            boolean z = XXPermissions.isGranted($mActivity, new String[][]{PermissionUtils.storagePermissions});
            Function1<? super Boolean, Unit> $callback2 = this.$callback;
            if (z) {
                $callback2.invoke(Boolean.valueOf(true));
                return;
            }
            // Not granted yet: show the shared permission dialog, which reports back through the callback
            if (PermissionUtils.permissionDialog == null || PermissionUtils.permissionDialog.getOwnerActivity() != $mActivity) {
                // A new dialog is built when none is cached or the cached one belongs to another
                // activity, so the dialog shown is owned by this activity.
                PermissionUtils.permissionDialog = new LocationAskDialog($mActivity);
            }
            LocationAskDialog locationAskDialog = PermissionUtils.permissionDialog;
            Intrinsics.checkNotNull(locationAskDialog);
            LocationAskDialog locationAskDialog2 = locationAskDialog;
            // The callback is replaced on each run, so only the latest caller's callback gets the
            // dialog's result.
            locationAskDialog2.callback = new PermissionRequester($mActivity, $callback2);
            LocationAskDialog locationAskDialog3 = PermissionUtils.permissionDialog;
            Intrinsics.checkNotNull(locationAskDialog3);
            BaseLayoutDialog baseLayoutDialog = locationAskDialog3;
            baseLayoutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
