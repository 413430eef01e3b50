/*
 * Holds the storage permission list that PermissionRequester passes to PermissionGuideActivity,
 * plus a static slot for a LocationAskDialog.
 */
package app.fileviewer.handlers

import android.Manifest
import app.ui.dialog.listener.LocationAskDialog

object PermissionUtils {
    // 声明所需的存储权限
    @JvmField
    var storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    @JvmField
    var permissionDialog: LocationAskDialog ?= null

}
