package app.ui.list.adapter;

import android.view.View;

import app.gallery.picker.model.ListItem;
import core.base.app.ItemEventListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Captures position and item at bind time, so a rebind must create a new instance or events report
 * stale values.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final EntryType owner;
    public final int position;
    public final ListItem item;

    public ItemLongClickListener(EntryType messageItemAdapter, int i, ListItem listItem) {
        this.owner = messageItemAdapter;
        this.position = i;
        this.item = listItem;
    }

    @Override
    public final boolean onLongClick(View view) {
        EntryType owner = this.owner;
        int position = this.position;
        ListItem item = this.item;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // long clicks are not forwarded while in select mode
        if (!owner.selectMode) {
            ItemEventListener listener = owner.onItemClickListener;
            if (listener != null) {
                listener.onItemEvent(position, item);
            }
        }
        // Returning true consumes the long press even when nothing is forwarded, so no ordinary
        // click follows it.
        return true;
    }
}
