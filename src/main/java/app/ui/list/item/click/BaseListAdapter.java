/*
 * Lays out the positions as headers first, then data rows, then footers. When an empty view is set
 * and there are no items, the list is instead a single empty row. The view type encodes the row
 * kind: 0 for data, TYPE_HEADER plus the header index, or TYPE_FOOTER plus the footer offset. This
 * lets onCreateViewHolder recover which stored view to use. Data rows are inflated from
 * layoutResId and bound through convert. Binding the last data row posts a load-more request,
 * guarded by the loading flag.
 */
package app.ui.list.item.click;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Base adapter of the app's lists: one row layout bound by convert(), optional header and footer
 * views, an empty view shown while there are no items, row click and long-click listeners and
 * load-more paging.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * Types are spaced 0x10000 apart so an index can be added to them: header 2 is 0x10002 and
     * footer 0 is 0x20000. This decoding holds while there are fewer than 65536 headers or
     * footers.
     */
    private static final int TYPE_HEADER = 0x10000;
    private static final int TYPE_FOOTER = 0x20000;
    private static final int TYPE_EMPTY = 0x30000;

    public interface OnItemClickListener {
        void onItemClick(BaseListAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseListAdapter adapter, View view, int position);
    }

    /**
     * Asked for the next page when the last row is bound.
     */
    public interface LoadTask {
        void onLoadMore();
    }

    /**
     * Owner of the rows' own click targets, which read it back from the holder's adapter.
     */
    public interface SelectionState {
    }

    public final int layoutResId;
    /**
     * Data rows index this list after the header count is subtracted. setNewData swaps the list,
     * while replaceData and addData change it in place.
     */
    public List<T> items;
    public OnItemClickListener clickListener;
    public OnItemLongClickListener longClickListener;
    public SelectionState selectionState;
    public LoadTask activity;
    public RecyclerView recyclerView;
    public boolean loadMoreEnabled;
    /**
     * Set when a load-more is posted and cleared by loadMoreComplete, loadMoreEnd or setNewData.
     * While it is set, binding the last row again does not ask for another page.
     */
    public boolean loading;
    public final List<View> headers = new ArrayList<>();
    public final List<View> footers = new ArrayList<>();
    public FrameLayout emptyLayout;

    @SuppressWarnings("unchecked")
    public BaseListAdapter(int layoutResId, List<? extends T> data) {
        this.layoutResId = layoutResId;
        // The caller's list is kept as it is, not copied, so later replaceData and addData calls
        // change that same list. A null argument becomes an empty list.
        this.items = data == null ? new ArrayList<>() : (List<T>) data;
    }

    protected abstract void convert(ItemViewHolder holder, T item);

    public List<T> getData() {
        return items;
    }

    public T getItem(int position) {
        // Returns null instead of throwing for a position outside the data. The position indexes
        // items directly, with no header offset.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getHeaderCount() {
        return headers.size();
    }

    public void setNewData(List<T> data) {
        items = data == null ? new ArrayList<>() : data;
        loading = false;
        notifyDataSetChanged();
    }

    public void replaceData(Collection<? extends T> data) {
        // When the adapter's own list is passed back in, clearing it would also empty the source.
        // So the items are kept and only a refresh is sent.
        if (data != items) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void addFooterView(View footer) {
        footers.add(footer);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        emptyLayout = new FrameLayout(emptyView.getContext());
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    /**
     * This overload only stores the state and attaches no click listener.
     */
    public void setOnItemClickListener(SelectionState state) {
        selectionState = state;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        longClickListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
    }

    public void setOnLoadMoreListener(LoadTask listener, RecyclerView recyclerView) {
        this.activity = listener;
        this.recyclerView = recyclerView;
        loadMoreEnabled = true;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void loadMoreEnd(boolean gone) {
        loading = false;
        // Turns load-more off until setEnableLoadMore or setOnLoadMoreListener turns it on again.
        loadMoreEnabled = false;
    }

    private boolean showsEmpty() {
        return emptyLayout != null && items.isEmpty();
    }

    @Override
    public int getItemCount() {
        // With an empty view and no items there is exactly one row, so headers and footers are
        // hidden too.
        if (showsEmpty()) {
            return 1;
        }
        return headers.size() + items.size() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < headers.size()) {
            return TYPE_HEADER + position;
        }
        int index = position - headers.size();
        // Positions past the data are footers. With 1 header and 3 items, position 4 gives index 3
        // and type TYPE_FOOTER + 0.
        if (index >= items.size()) {
            return TYPE_FOOTER + index - items.size();
        }
        return 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY is checked first because it is also at least TYPE_FOOTER. For the same reason
        // footers are checked before headers.
        if (viewType == TYPE_EMPTY) {
            return new ItemViewHolder(detach(emptyLayout));
        }
        if (viewType >= TYPE_FOOTER) {
            return new ItemViewHolder(detach(footers.get(viewType - TYPE_FOOTER)));
        }
        if (viewType >= TYPE_HEADER) {
            return new ItemViewHolder(detach(headers.get(viewType - TYPE_HEADER)));
        }
        ItemViewHolder holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        // The holder keeps the adapter so that listeners built from the holder can reach this
        // adapter.
        holder.adapter = this;
        // Listeners are attached only when a holder is created, so a listener set after rows exist
        // reaches only holders created later.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new ItemClickListener(this, holder));
        }
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        }
        return holder;
    }

    /**
     * A view can have only one parent. Removing it from its old parent lets a header, footer or
     * empty view go into a newly created holder.
     */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Header, footer and empty rows show their stored views as they are and are never passed
        // to convert.
        if (getItemViewType(position) != 0) {
            return;
        }
        int index = position - headers.size();
        convert(holder, items.get(index));
        // Binding the last data row asks for more exactly once, because loading stays true until
        // it is reset. The request is posted, so onLoadMore runs after the current bind instead of
        // inside it.
        if (loadMoreEnabled && !loading && activity != null && recyclerView != null && index == items.size() - 1) {
            loading = true;
            recyclerView.post(new LoadMoreRunnable(this));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Headers, footers and the empty view take a whole row of a grid.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == 0 ? 1 : manager.getSpanCount();
                }
            });
        }
    }
}
