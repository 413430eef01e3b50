/*
 * Forwards a long press on a list row to the adapter's long-click callback and returns that
 * callback's result to Android.
 */
package app.ui.list.item.click;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final BaseListAdapter adapter;
    public final ItemViewHolder holder;

    public ItemLongClickListener(BaseListAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        int position = holder.getLayoutPosition() - adapter.getHeaderCount();
        // Returning true marks the long press as handled, so Android does not also perform a
        // normal click on release.
        return adapter.longClickListener.onItemLongClick(adapter, v, position);
    }
}
