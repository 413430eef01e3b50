package app.audio.list.ui.filter

import com.mc.filemanager.activity.MimeTypesActivity
import kotlin.jvm.functions.Function0

class MimeTypesResetFilterAction constructor(
    @JvmField val activity: MimeTypesActivity,
) : Function0<Unit> {

    /**
     * Disables the action button and clears the filter bounds before reloading, so the new load
     * arrives unfiltered. A missing "folder_path" extra loads the empty path.
     */
    override fun invoke() {
        activity.binding.actionButton.isEnabled = false
        // Drop the filter bounds before the folder is loaded again
        activity.viewModel.startSize = null
        activity.viewModel.endSize = null
        activity.viewModel.startTime = null
        activity.viewModel.loadFiles(activity.intent.getStringExtra("folder_path") ?: "")
        activity.loadingDialog.show()
    }
}
