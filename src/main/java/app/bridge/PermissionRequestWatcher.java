/*
 * Fills PermissionHelper's watcher role; keeps nothing from the state it receives.
 */
package app.bridge;

import app.PermissionUtils.CellData.PermissionHelper;

public class PermissionRequestWatcher implements PermissionHelper.GeneratedMessageBase {

    public PermissionRequestWatcher(PermissionState permissionState){

    }
}
