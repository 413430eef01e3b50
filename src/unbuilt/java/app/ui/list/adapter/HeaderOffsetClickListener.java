/*
 * Reports a click to the MimeTypesAdapter's FilterDialogBase listener, passing the holder's value
 * minus the adapter's selected() result to onPositionClick.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import base.common.callback.FilterDialogBase;
import app.ui.list.item.click.ItemViewHolder;
import java.util.Objects;

public final class HeaderOffsetClickListener implements View.OnClickListener {

    public final MimeTypesAdapter owner;
    public final ItemViewHolder callback;

    public HeaderOffsetClickListener(MimeTypesAdapter owner, ItemViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        MimeTypesAdapter owner = this.owner;
        RecyclerView.ViewHolder callback = this.callback;

        Objects.requireNonNull(owner, "this$0");
        // Both references are checked first, so a null holder fails here with NullPointerException
        // rather than inside the listener call.
        Objects.requireNonNull(callback, "$helper");

        FilterDialogBase listener = owner.listener;
        // For example, 5 from the holder minus 1 from selected() gives 4.
        if (listener != null) {
            // position relative to the owner's offset
            listener.onPositionClick(callback.瑗濋剛() - owner.selected());
        }

    }
}
