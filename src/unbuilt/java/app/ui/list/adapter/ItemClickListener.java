/*
 * Reports a click on a row to the adapter's childClickListener, using the holder's current adapter
 * position rather than one stored earlier, so the index follows the row if items move.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.item.click.ItemViewHolder;
import core.base.app.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder helper;
    public final MimeTypesAdapter owner;

    public ItemClickListener(MimeTypesAdapter owner, ItemViewHolder viewHolder) {
        this.owner = owner;
        this.helper = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        MimeTypesAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.helper;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$helper");
        OnItemClickListener childClickListener = owner.childClickListener;
        if (childClickListener != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is not
            // bound, and that value is passed on unchanged.
            childClickListener.onClicked(holder.getAdapterPosition());
        }
    }
}
