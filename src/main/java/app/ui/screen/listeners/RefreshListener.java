/*
 * Bridges a no-argument function to SwipeRefreshLayout's refresh callback, running the stored task
 * each time a refresh is triggered.
 */
package app.ui.screen.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.functions.Function0;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final Function0 task;

    public RefreshListener(Function0 task) {
        this.task = task;
    }

    @Override
    public final void onRefresh() {
        task.invoke();
    }
}
