/*
 * Relays a child-list picture event to the adapter's onItemPosition listener, adding the row
 * position fixed at construction.
 */
package app.ui.list.adapter

import app.gallery.picker.model.ListItem

/**
 * 把固定位置连同子项事件转交给适配器的监听
 */
class PictureSelectAction(
    val adapter: RenmeRenAdapter, val position: Int
) :
    (Int, ListItem) -> Unit {
    override fun invoke(itemPosition: Int, pictureItem: ListItem) {
        adapter.onItemPosition?.invoke(position, itemPosition, pictureItem)
    }
}
