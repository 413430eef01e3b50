package app.audio.list.ui.filter

import app.ui.view.holder.AudioListPageBinding
import com.mc.filemanager.activity.AudioListActivity

/**
 * 重置列表过滤回调
 */
class ResetFilterCallback(
    private val activity: AudioListActivity
) : () -> Unit {
    /**
     * Disables the title, then clears startSize, endSize and startTime on the view model before
     * the list is loaded again.
     */
    override fun invoke() {
        (activity.binding as AudioListPageBinding).title.isEnabled = false

        // Skipped when loadingDialog is null.
        activity.obtainViewModel().startSize = null
        activity.obtainViewModel().endSize = null
        activity.obtainViewModel().startTime = null

        activity.loadData()
    }
}
