/*
 * Forwards a click to the owning PictureItemAdapter's onItemLongClick callback with the holder's
 * adapter position, and does nothing when that callback is null.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import app.ui.list.item.click.ItemViewHolder;
import java.util.Objects;

public final class MoreClickListener implements View.OnClickListener {

    public final PictureItemAdapter owner;
    public final ItemViewHolder callback;

    public MoreClickListener(PictureItemAdapter owner, ItemViewHolder callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(View it) {
        PictureItemAdapter owner = this.owner;
        RecyclerView.ViewHolder callback = this.callback;

        Objects.requireNonNull(owner, "this$0");

        // The callback is read on each click, so one assigned after this listener was built still
        // applies.
        Function1 listener = owner.onItemLongClick;
        if (listener != null) {
            // The position is fetched at click time, and RecyclerView gives NO_POSITION (-1) when
            // the holder has none.
            listener.invoke(callback.getAdapterPosition());
        }

    }
}
