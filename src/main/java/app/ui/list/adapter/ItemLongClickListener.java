/*
 * Handles a long press on a list row by reporting the row's position and item to the adapter's
 * getOnItemClickListener callback, unless the adapter is in select mode. The position is fixed at
 * construction, so it is the one the row had when the listener was made.
 */
package app.ui.list.adapter;

import android.view.View;

import app.gallery.picker.model.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemLongClickListener implements View.OnLongClickListener {
    public final RenmeRenPictureAdapter owner;
    public final int position;
    public final ListItem item;

    public ItemLongClickListener(RenmeRenPictureAdapter owner, int i, ListItem listItem) {
        this.owner = owner;
        this.position = i;
        this.item = listItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        RenmeRenPictureAdapter owner = this.owner;
        int position = this.position;
        ListItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // long clicks are not forwarded while in select mode
        if (!owner.getSelectMode()) {
            Function2<Integer, ListItem, Unit> listener = owner.getOnItemClickListener();
            if (listener != null) {
                // A null listener means nothing is reported, but the press is still consumed.
                listener.invoke(position, item);
            }
        }
        // Returning true consumes the long press in every branch, so no ordinary click follows it
        // even when nothing was forwarded.
        return true;
    }
}
