/*
 * On click, passes the holder's value minus the MimeTypesAdapter's selected() result to the
 * adapter's FilterDialogBase listener, and skips the call when no listener is set.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.common.callback.FilterDialogBase;
import app.ui.list.item.click.ItemViewHolder;
import java.util.Objects;

public final class OffsetClickListener implements View.OnClickListener {

    public final MimeTypesAdapter owner;
    public final ItemViewHolder callback;

    public OffsetClickListener(MimeTypesAdapter owner, ItemViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        MimeTypesAdapter owner = this.owner;
        RecyclerView.ViewHolder callback = this.callback;

        Objects.requireNonNull(owner, "this$0");
        Objects.requireNonNull(callback, "$helper");

        // The listener is read on every click, so replacing or clearing it on the adapter takes
        // effect at once.
        FilterDialogBase listener = owner.listener;
        if (listener != null) {
            // position relative to the owner's offset
            listener.onPositionClick(callback.瑗濋剛() - owner.selected());
        }
    }
}
