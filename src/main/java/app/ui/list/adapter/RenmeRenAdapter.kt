/*
 * Binds each DatePictureInfo group into its own nested RecyclerView. Every bind builds a fresh
 * RenmeRenPictureAdapter from the group's list and the current `selectable` value. Long presses on
 * children go through PictureSelectAction, with this adapter and the group's position. Child
 * clicks go to `onItemClick`.
 */
package app.ui.list.adapter

import androidx.recyclerview.widget.RecyclerView
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.DatePictureInfo
import app.gallery.picker.model.ListItem
import com.baffle.gtsdeclare.R

class RenmeRenAdapter : BaseListAdapter<DatePictureInfo>(R.layout.item_smart_picture, null) {
    var onItemClick: ((childPos: Int, item: ListItem) -> Unit)? = null
    var selectable = true
    var onItemPosition: ((pos: Int, childPos: Int, item: ListItem) -> Unit)? = null
    // Applied to the next bound child adapter only, then reset
    var pendingPosition: Int = -1
    override fun convert(helper: ItemViewHolder, item: DatePictureInfo) {
        item.apply {
            // Captured at bind time, so the long-press action keeps the group's position as laid
            // out at that moment.
            val position = helper.layoutPosition
            val childRecycler = helper.getView<RecyclerView>(R.id.rv_picture_list)
            val childAdapter = RenmeRenPictureAdapter(list, selectable)
            // The first group bound takes the value. For example, if it is set to 3, that child
            // adapter refreshes item 3 and later groups see -1.
            if (pendingPosition != -1) {
                childAdapter.refreshItem(pendingPosition)
                pendingPosition = -1
            }

            childAdapter.apply {
                this.onItemLongClickListener =
                    PictureSelectAction(this@RenmeRenAdapter, position)
                // Copied at bind time, so assigning `onItemClick` later affects only groups bound
                // afterwards.
                onItemChildClickListener = this@RenmeRenAdapter.onItemClick
            }
            childRecycler.adapter = childAdapter
        }
    }

}
