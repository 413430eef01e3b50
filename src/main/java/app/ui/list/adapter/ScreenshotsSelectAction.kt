package app.ui.list.adapter

import app.ui.list.item.click.ItemViewHolder
import app.gallery.picker.model.ListItem

/**
 * Passes a picture click on to the adapter's long-click listener, together with the holder's index.
 */
class ScreenshotsSelectAction(val action: ScreenshotsAdapter, val helper: ItemViewHolder) :
    (Int, ListItem) -> Unit {

    override fun invoke(position: Int, pictureItem: ListItem) {
        // When no long-click listener is set, the click is dropped; the holder's row position is
        // passed first, then the position.
        action.pictureLongClickListener?.invoke(helper.layoutPosition, position, pictureItem)
    }
}
