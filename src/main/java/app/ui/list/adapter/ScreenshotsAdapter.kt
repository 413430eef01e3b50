package app.ui.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.DatePictureInfo
import app.gallery.picker.model.ListItem
import com.baffle.gtsdeclare.R

/**
 * 截图适配器
 */
class ScreenshotsAdapter : BaseListAdapter<DatePictureInfo>(R.layout.item_screenshots_picture, null) {

    // 子项点击事件
    var pictureClickListener:       ((Int, Int, ListItem) -> Unit)?           = null
    // 子项长按事件
    var pictureLongClickListener:   ((Int, Int, ListItem) -> Unit)?           = null
    // 子项勾选
    var pictureSelectListener:      ((Int, ListItem) -> Unit)?                = null

    // 是否可编辑
    var editable                                                              = false
    // 要刷新的位置
    var pendingPosition                                                       = -1

    /**
     * Each bound row gets a fresh child adapter built from this item's pictures and the current
     * editable flag, so toggling editable takes effect only after rows are rebound.
     */
    override fun convert(helper: ItemViewHolder, item: DatePictureInfo) {
        val rvPictureList = helper.getView<RecyclerView>(R.id.rv_picture_list)
        val childAdapter  = RenmeRenPictureAdapter(item.list, editable)

        // The pending position is consumed by the first row bound after it is set, then reset to
        // -1, so at most one child refresh happens per assignment.
        if (pendingPosition != -1) {
            childAdapter.refreshItem(pendingPosition)
            pendingPosition = -1
        }

        childAdapter.onItemLongClickListener = ScreenshotsSelectAction(this, helper)
        childAdapter.onItemClickListener = PictureClickAction(this, helper)
        // Unlike click and long-press, selection is passed straight through without the row's
        // data, so the listener must be set before rows are bound.
        childAdapter.onItemChildClickListener = pictureSelectListener

        rvPictureList.adapter = childAdapter

        helper.setText(R.id.tv_date, item.date)
    }
}
