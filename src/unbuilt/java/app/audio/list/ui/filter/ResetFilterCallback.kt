package app.audio.list.ui.filter

import app.ui.view.holder.FileItemBinding
import com.mc.filemanager.activity.AudioListActivity

/**
 * 重置列表过滤回调
 */
class ResetFilterCallback(
    private val activity: AudioListActivity
) : () -> Unit {
    /**
     * Disables the title, then clears selectedCount, totalSize and imageSize on the loading dialog
     * before selectListener runs.
     */
    override fun invoke() {
        (activity.binding as FileItemBinding).title.isEnabled = false

        // Skipped when loadingDialog is null.
        activity.loadingDialog?.selectedCount = null
        activity.loadingDialog?.totalSize = null
        activity.loadingDialog?.imageSize = null

        activity.selectListener()
    }
}
