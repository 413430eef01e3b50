package app.audio.list.filter

import app.gallery.picker.model.SortOrder
import app.common.sort.ItemAdapter
import com.mc.filemanager.activity.MimeTypesActivity
import kotlin.jvm.internal.Lambda

/**
 * Callback run when the user picks a sort order; a null order does nothing.
 */
class SortFileAction(@JvmField val activity: MimeTypesActivity) :
    Lambda<Unit>(1), Function1<SortOrder?, Unit> {

    override fun invoke(sortOrder: SortOrder?) {
        if (sortOrder != null) {
            activity.contentBinding.actionButton.isEnabled = false

            val startTime = activity.viewModel.startTime
            val endTime = activity.viewModel.endTime
            val allList = activity.viewModel.fileList
            // The loading dialog is shown here but never dismissed in this callback.
            activity.loadingDialog.show()

            when (sortOrder) {

                SortOrder.Name -> {
                    activity.viewModel.sortOrder = SortOrder.Name
                    // The full list is sorted in place before filtering, so the filtered result
                    // keeps the chosen order; a null list skips sorting but is still passed to
                    // filterList.
                    if (allList != null) {
                        ItemAdapter.sortList(allList, NameComparator)
                    }
                    activity.filterList(
                        allList, startTime, endTime, activity.viewModel.filterList, false
                    )
                }

                SortOrder.Size -> {
                    activity.viewModel.sortOrder = SortOrder.Size
                    if (allList != null) {
                        // The Size choice sorts with DurationComparator.
                        ItemAdapter.sortList(allList, DurationComparator)
                    }
                    activity.filterList(
                        allList, startTime, endTime, activity.viewModel.filterList, false
                    )
                }

                SortOrder.Date -> {

                    activity.viewModel.sortOrder = SortOrder.Date
                    if (allList != null) {
                        ItemAdapter.sortList(allList, EntryType)
                    }
                    activity.filterList(
                        allList, startTime, endTime, activity.viewModel.filterList, false
                    )
                }
            }

            activity.contentBinding.actionButton.isEnabled = true
        }
    }
}
