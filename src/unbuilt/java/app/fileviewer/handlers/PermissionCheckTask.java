package app.fileviewer.handlers;

import android.app.Activity;

import runtime.support.app.FilterDialog;
import runtime.support.util.ParseException;
import app.ui.dialog.listener.BaseLayoutDialog;
import app.ui.dialog.listener.LocationAskDialog;
import app.permission.core.RenmeRenResultConsumer;

/**
 * Runnable that reports storage permission state to the callback, asking the user first when it is
 * not yet granted.
 */
public final class PermissionCheckTask implements Runnable {
    public final Activity $mActivity;
    public final FilterDialog $callback;

    public PermissionCheckTask(Activity $mActivity, FilterDialog $callback) {
        this.$mActivity = $mActivity;
        this.$callback = $callback;
    }

    @Override
    public final void run() {
        Activity $mActivity = this.$mActivity;
        FilterDialog $callback = this.$callback;
        ParseException.checkNotNullParameter($mActivity, "$mActivity");
        ParseException.checkNotNullParameter($callback, "$callback");
        try {
            // Granted already means the callback gets true at once and no dialog is shown.
            boolean z = RenmeRenResultConsumer.hasPermissions($mActivity, new String[][]{PermissionUtils.storagePermissions});
            FilterDialog $callback2 = this.$callback;
            if (z) {
                $callback2.onResult(Boolean.valueOf(true));
                return;
            }
            // Not granted yet: show the shared permission dialog, which reports back through the callback
            if (PermissionUtils.permissionChecker == null) {
                PermissionUtils.permissionChecker = new LocationAskDialog($mActivity);
            }
            LocationAskDialog locationAskDialog = PermissionUtils.permissionChecker;
            ParseException.folderExtensions(locationAskDialog);
            LocationAskDialog locationAskDialog2 = locationAskDialog;
            // Each request replaces the dialog's requester, so only the latest callback hears the
            // user's answer.
            locationAskDialog2.storage = new PermissionRequester($mActivity, $callback2);
            LocationAskDialog locationAskDialog3 = PermissionUtils.permissionChecker;
            ParseException.folderExtensions(locationAskDialog3);
            BaseLayoutDialog baseLayoutDialog = locationAskDialog3;
            baseLayoutDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
