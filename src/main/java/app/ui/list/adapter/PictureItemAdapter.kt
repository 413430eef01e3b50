/*
 * Binds each FileItem into a list row or a grid cell. The selection icon is shown only while
 * `selectable` is true. Its checked or unchecked drawable comes from the item's `selected` flag,
 * in the list or grid style set by `layoutMode`. List rows also show the time and wire a "more"
 * button. Click listeners are created again on every bind from this adapter and the holder being
 * bound.
 */
package app.ui.list.adapter

import android.view.View
import android.widget.ImageView
import app.ui.list.item.click.BaseListAdapter
import app.ui.list.item.click.ItemViewHolder
import app.data.media.bean.FileItem
import app.gallery.picker.model.LayoutMode
import com.baffle.gtsdeclare.R
import java.util.ArrayList

class PictureItemAdapter(
    list: ArrayList<FileItem>?,
    spanCount: Int,
    type: LayoutMode,
    initialSelectable: Boolean
) : BaseListAdapter<FileItem>(spanCount, list) {

    /**
     * Fixed at construction; it decides which views are filled and which drawable set is used for
     * every row.
     */
    val layoutMode = type
    @JvmField var onItemClick: ((Int) -> Unit)? = null
    @JvmField var onItemLongClick: ((Int) -> Unit)? = null

    /**
     * Read only inside convert, so a change shows only on rows bound afterwards.
     */
    var selectable = initialSelectable


    override fun convert(holder: ItemViewHolder?, data: FileItem?) {
        (data as FileItem?).let {
            val isSelectable = holder?.getView<ImageView>(R.id.iv_is_select)
            if (selectable) {
                isSelectable?.visibility = View.VISIBLE
            } else {
                isSelectable?.visibility = View.GONE
            }
            // Attached even when the icon is GONE, so a hidden icon still holds a listener.
            isSelectable?.setOnClickListener(SelectIconClickListener(this, holder))
            if (layoutMode == LayoutMode.List) {
                holder?.setText(R.id.tv_name, it?.name)
                holder?.setText(R.id.tv_time, it?.time)
                holder?.getView<ImageView>(R.id.iv_more)
                    ?.setOnClickListener(MoreClickListener(this,holder))
                // A null item or an unselected one falls to the normal drawable, because only an
                // exact true counts as selected.
                if (it?.selected == true) isSelectable?.setImageResource(R.drawable.ic_list_select)
                else isSelectable?.setImageResource(R.drawable.ic_list_normal)
            } else {
                if (it?.selected == true) isSelectable?.setImageResource(R.drawable.ic_grid_select)
                else isSelectable?.setImageResource(R.drawable.ic_grid_normal)
                holder?.setText(R.id.tv_name, it?.name)
            }
        }

    }


}
