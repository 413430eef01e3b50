/*
 * Reports a click on a row to the adapter's dialog listener, with the position reduced by the
 * owner's selected count; both values are read at click time.
 */
package app.ui.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.item.click.ItemViewHolder;
import core.base.app.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class LookupMap implements View.OnClickListener {
    public final ItemViewHolder helper;
    public final MimeTypesAdapter owner;

    public LookupMap(MimeTypesAdapter owner, ItemViewHolder viewHolder) {
        this.owner = owner;
        this.helper = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        MimeTypesAdapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.helper;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$helper");
        OnItemClickListener dialog = owner.dialog;
        if (dialog != null) {
            // the reported position is offset by the owner's selected count
            dialog.onClicked(holder.getAdapterPosition() - owner.getSelectedCount());
        }
    }
}
