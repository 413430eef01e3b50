package app.audio.list.ui.filter

import app.ui.view.holder.MainPanelBinding
import com.mc.filemanager.activity.MimeTypesActivity
import kotlin.jvm.functions.Function0

class FolderLoadAction constructor(
    @JvmField val activity: MimeTypesActivity,
) : Function0<Unit> {

    /**
     * Disables the action button and clears cached results before reloading, so stale files,
     * groups or summary cannot show while the new load runs. A missing "folder_path" extra loads
     * the empty path.
     */
    override fun invoke() {
        (activity.binding as MainPanelBinding).actionButton.isEnabled = false
        // Drop the previously loaded state before the folder is loaded again
        activity.viewModel.loadedFiles = null
        activity.viewModel.loadedGroups = null
        activity.viewModel.loadedSummary = null
        activity.viewModel.loadFolder(activity.intent.getStringExtra("folder_path") ?: "")
        activity.loadingDialog.show()
    }
}
