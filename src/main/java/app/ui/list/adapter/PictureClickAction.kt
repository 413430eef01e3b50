/*
 * Relays a child-list picture click to the outer adapter's listener, adding the row's position.
 */
package app.ui.list.adapter

import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.ListItem

/**
 * 子项被点击监听
 */
class PictureClickAction(
    val adapter: ScreenshotsAdapter,
    val helper: ItemViewHolder
) :
    (Int, ListItem) -> Unit {
    override fun invoke(position: Int, pictureItem: ListItem) {
        // Row position is read when clicked, not when bound.
        adapter.pictureClickListener?.invoke(helper.layoutPosition, position, pictureItem)
    }
}
