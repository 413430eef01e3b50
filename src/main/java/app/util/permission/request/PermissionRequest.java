package app.util.permission.request;

import com.blankj.utilcode.util.PermissionUtils;

import app.PermissionUtils.CellData.PermissionHelper;

/**
 * One runtime-permission request: asks through utilcode's PermissionUtils, which shows the system dialog from its own
 * transparent activity, and reports to the callbacks set on it.
 */
public class PermissionRequest {
    public final String[] permissions;
    public PermissionUtils.OnRationaleListener tipCallback;
    public PermissionUtils.SimpleCallback resultCallback;
    public PermissionHelper.Host host;

    public PermissionRequest(String[] permissions) {
        this.permissions = permissions;
    }

    public void request() {
        PermissionUtils.permission(permissions).rationale(tipCallback).callback(resultCallback).request();
    }
}
