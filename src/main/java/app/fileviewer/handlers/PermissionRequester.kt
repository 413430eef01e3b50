/*
 * Answers the confirm and cancel choices of a LocationAskDialog by requesting storage access and
 * passing the result to callback. A timestamp stored under the WRITE_EXTERNAL_STORAGE key allows
 * at most one request per day.
 */
package app.fileviewer.handlers

import android.Manifest
import android.app.Activity
import app.core.image.scan.MmkvStore
import app.ui.dialog.listener.LocationAskDialog
import com.blankj.utilcode.util.ToastUtils
import com.galvatro.tool.utils.permission.PermissionGuideActivity

class PermissionRequester(val activity: Activity,
                          val callback: (granted: Boolean) -> Unit
) : LocationAskDialog.LocationAskCallback {

    override fun onConfirm() {
        val key = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // 距上次申请不足一天时不再申请，只提示去设置页授权
        if(MmkvStore.getLong(key, 0L) !=0.toLong() && System.currentTimeMillis() - MmkvStore.getLong(key, 0L) <= 24 * 60 * 60 * 1000){
            ToastUtils.showShort("请打开设置页授予存储权限")
            callback(false)
        }else {
            PermissionGuideActivity.requestPermissions(
                activity,
                PermissionUtils.storagePermissions.toCollection(ArrayList()),
                "为了能正常读取设备识别号码，保证您能正常保存图片、视频或缓存信息到手机上使用，我们会向系统申请“读取手机状态和身份、启用写入外部存储卡权限”。",
            ) { granted, _ ->
                callback(granted)
                // Saved whether or not access was granted, so every answer starts a new one-day
                // wait.
                val time = System.currentTimeMillis()
                MmkvStore.saveLong(Manifest.permission.WRITE_EXTERNAL_STORAGE, time)
            }
        }
    }

    override fun onCancel() {
        ToastUtils.showShort("请打开设置页授予存储权限")
        callback(false)
    }
}
