package app.renmeren.similar

import app.data.media.bean.FileItem
import app.gallery.picker.model.FiltrateItem
import app.gallery.picker.model.LayoutMode
import app.gallery.picker.model.ToolbarAction
import androidx.lifecycle.ViewModel
import com.baffle.gtsdeclare.R

/**
 * Holds the audio list's state: the scanned files, the popup entries, the layout, the filter
 * bounds and delete mode; the nullable bounds stay null until set.
 */
class AudioListViewModel : ViewModel() {
    var startTime: Long? = null

    var images: List<FileItem>? = null

    /**
     * Order of this list is the toolbar order; each entry pairs an icon and label with the action
     * it triggers.
     */
    var filterItems = arrayListOf(
        FiltrateItem(R.drawable.ic_filter_refresh, "刷新", ToolbarAction.Refresh),
        FiltrateItem(R.drawable.ic_filter_sort, "排序", ToolbarAction.Sort),
        FiltrateItem(R.drawable.ic_filter_view, "视图", ToolbarAction.ViewLayou),
        FiltrateItem(R.drawable.ic_filter_delete, "筛选", ToolbarAction.Filter)
    )

    var menu : LayoutMode =LayoutMode.List

    var startSize: Long? = null

    var endSize: Long? = null

    var flagged = false
}
