package app.bridge;

import app.PermissionUtils.CellData.PermissionHelper;

/**
 * Constructor ignores its argument and holds no state.
 */
public class ApkScanner implements PermissionHelper.GeneratedMessageBase {

    public ApkScanner(PermissionState permissionState){

    }
}
