package app.ui.list.item.click;

/**
 * Runnable that asks the adapter's activity to load more items.
 */
public class LoadMoreRunnable implements Runnable {
    public final FileListAdapter adapter;

    public LoadMoreRunnable(FileListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.onLoadMore();
    }
}
