/*
 * Wraps the adapter's activity load-more request as a Runnable so it can be run or posted later.
 */
package app.ui.list.item.click;

public class LoadMoreRunnable implements Runnable {
    public final BaseListAdapter adapter;

    public LoadMoreRunnable(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.activity.onLoadMore();
    }
}
