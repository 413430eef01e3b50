package app.renmeren.similar

import app.data.media.model.FileItem
import app.gallery.picker.model.FiltrateItem
import app.gallery.picker.model.LayoutMode
import app.gallery.picker.model.ToolbarAction
import base.model.BaseModel
import com.baffle.gtsdeclare.R

/**
 * Holds toolbar and selection state for the similar-picture screen; the nullable counts and sizes
 * stay null until set.
 */
class FilterMenu : BaseModel() {
    var imageSize: Long? = null

    var images: List<FileItem>? = null

    /**
     * Order of this list is the toolbar order; each entry pairs an icon and label with the action
     * it triggers.
     */
    var filterItems = listOf(
        FiltrateItem(R.drawable.ic_filter_refresh, "刷新", ToolbarAction.Refresh),
        FiltrateItem(R.drawable.ic_filter_sort, "排序", ToolbarAction.Sort),
        FiltrateItem(R.drawable.ic_filter_view, "视图", ToolbarAction.ViewLayou),
        FiltrateItem(R.drawable.ic_filter_delete, "筛选", ToolbarAction.Filter)
    )

    var menu : LayoutMode =LayoutMode.List

    var selectedCount: Long? = null

    var totalSize: Long? = null

    var flagged = false
}
