package app.signin.web.permission;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;

import app.bridge.PermissionState;

/**
 * Asked before the system dialog comes back after an earlier refusal: shows the tip at once, then asks again.
 */
public class PermissionTipCallback implements PermissionUtils.OnRationaleListener {
    public final PermissionState standardPermissions;

    public PermissionTipCallback(PermissionState standardPermissions) {
        this.standardPermissions = standardPermissions;
    }

    @Override
    public void rationale(UtilsTransActivity activity, ShouldRequest shouldRequest) {
        standardPermissions.notifier.handler.removeMessages(1);
        standardPermissions.notifier.handler.sendEmptyMessage(1);
        shouldRequest.again(true);
    }
}
