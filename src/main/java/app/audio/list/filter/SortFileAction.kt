package app.audio.list.filter

import app.gallery.picker.model.SortOrder
import app.audio.list.ui.filter.ModifiedDateComparator
import app.audio.list.ui.filter.NameComparator
import app.ui.view.holder.MainPanelBinding
import com.mc.filemanager.activity.MimeTypesActivity
import kotlin.jvm.internal.Lambda

/**
 * Callback run when the user picks a sort order; a null order does nothing.
 */
class SortFileAction(@JvmField val activity: MimeTypesActivity) :
    Lambda<Unit>(1), Function1<SortOrder?, Unit> {

    override fun invoke(sortOrder: SortOrder?) {
        if (sortOrder != null) {
            (activity.binding as MainPanelBinding).actionButton.isEnabled = false

            val startSize = activity.viewModel.startSize
            val endSize = activity.viewModel.endSize
            val allList = activity.viewModel.fileItems
            // The loading dialog is shown here but never dismissed in this callback.
            activity.loadingDialog.show()

            when (sortOrder) {

                SortOrder.Name -> {
                    activity.viewModel.sortOrder = SortOrder.Name
                    // The full list is sorted in place before filtering, so the filtered result
                    // keeps the chosen order; a null list skips sorting but is still passed to
                    // filterList.
                    if (allList != null) {
                        allList.sortWith(NameComparator.INSTANCE)
                    }
                    activity.filterList(
                        allList, startSize, endSize, activity.viewModel.startTime, false
                    )
                }

                SortOrder.Size -> {
                    activity.viewModel.sortOrder = SortOrder.Size
                    if (allList != null) {
                        allList.sortBy { it.size }
                    }
                    activity.filterList(
                        allList, startSize, endSize, activity.viewModel.startTime, false
                    )
                }

                SortOrder.Date -> {

                    activity.viewModel.sortOrder = SortOrder.Date
                    if (allList != null) {
                        allList.sortWith(ModifiedDateComparator.INSTANCE)
                    }
                    activity.filterList(
                        allList, startSize, endSize, activity.viewModel.startTime, false
                    )
                }
            }

            (activity.binding as MainPanelBinding).actionButton.isEnabled = true
        }
    }
}
