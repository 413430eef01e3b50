package app.audio.list.filter

import app.gallery.picker.model.SortOrder
import com.mc.filemanager.activity.MimeTypesActivity
import kotlin.jvm.internal.Lambda

/**
 * Callback run when the user picks a sort order; a null order does nothing.
 */
class SortFileAction(@JvmField val activity: MimeTypesActivity) :
    Lambda<Unit>(1), Function1<SortOrder?, Unit> {

    override fun invoke(sortOrder: SortOrder?) {
        if (sortOrder != null) {
            activity.binding.actionButton.isEnabled = false

            // The list's observer dismisses the loading dialog when the sorted page arrives.
            activity.loadingDialog.show()

            // The view model sorts all the files found within the filter bounds in the chosen
            // order and hands out their first page; later pages follow in that order.
            activity.viewModel.sortOrder = sortOrder
            activity.viewModel.applyFilter()

            activity.binding.actionButton.isEnabled = true
        }
    }
}
