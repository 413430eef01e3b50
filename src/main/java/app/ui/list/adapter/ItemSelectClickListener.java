/*
 * Handles a click on a list row by passing its captured position and item to the adapter's
 * getOnItemLongClickListener callback. It does not check select mode, and it reads the callback
 * from the owner at click time, so a callback set after the listener was made is still used.
 */
package app.ui.list.adapter;

import android.view.View;

import app.gallery.picker.model.ListItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemSelectClickListener implements View.OnClickListener {
    public final RenmeRenPictureAdapter owner;
    public final int position;
    public final ListItem item;

    public ItemSelectClickListener(RenmeRenPictureAdapter owner, int i, ListItem listItem) {
        this.owner = owner;
        this.position = i;
        this.item = listItem;
    }

    @Override
    public final void onClick(View view) {
        RenmeRenPictureAdapter owner = this.owner;
        int position = this.position;
        ListItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // When no callback is set, the click is ignored.
        Function2<Integer, ListItem, Unit> listener = owner.getOnItemLongClickListener();
        if (listener != null) {
            listener.invoke(position, item);
        }
    }
}
