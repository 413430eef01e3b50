/*
 * Forwards a click on a list row to the adapter's item click callback, passing the adapter, the
 * clicked view and the data index.
 */
package app.ui.list.item.click;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final ItemViewHolder holder;

    public ItemClickListener(BaseListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Header rows take the first layout positions, so with two headers layout position 5
        // becomes data index 3.
        int position = holder.getLayoutPosition() - adapter.getHeaderCount();
        adapter.clickListener.onItemClick(adapter, v, position);
    }
}
