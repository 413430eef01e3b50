package app.ui.list.adapter

import app.ui.list.item.click.ItemViewHolder
import app.ui.list.base.PictureItem

/**
 * Passes a picture click on to the adapter's long-click listener, together with the holder's index.
 */
class ItemClickHandler(val action: AbstractDescriptor, val helper: ItemViewHolder) :
    (Int, PictureItem) -> Unit {

    override fun invoke(position: Int, pictureItem: PictureItem) {
        // When no long-click listener is set, the click is dropped; the holder's selected value is
        // passed first, then the position.
        action.pictureLongClickListener?.invoke(helper.selected, position, pictureItem)
    }
}
