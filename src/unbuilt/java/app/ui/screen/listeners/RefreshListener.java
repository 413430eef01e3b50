package app.ui.screen.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import core.runtime.app.RefreshAction;

/**
 * Holds the RefreshAction handed in at construction for the swipe-to-refresh callback.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RefreshAction task;

    public RefreshListener(RefreshAction task) {
        this.task = task;
    }
}
