/*
 * Forwards a click to the owning PictureItemAdapter's onItemClick callback with the holder's
 * current adapter position, and does nothing when that callback is null.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import app.ui.list.item.click.ItemViewHolder;
import java.util.Objects;

public final class SelectIconClickListener implements View.OnClickListener {

    public final PictureItemAdapter owner;
    public final ItemViewHolder callback;

    public SelectIconClickListener(PictureItemAdapter owner, ItemViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        PictureItemAdapter owner = this.owner;
        RecyclerView.ViewHolder callback = this.callback;

        // Throws NullPointerException when the adapter reference is null, before any callback is
        // read.
        Objects.requireNonNull(owner, "this$0");

        // Looked up anew on each click rather than captured.
        Function1 listener = owner.onItemClick;
        if (listener != null) {
            listener.invoke(callback.getAdapterPosition());
        }

    }
}
