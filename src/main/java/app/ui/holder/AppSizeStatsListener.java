package app.ui.holder;

import app.apk.app.app.StatsCallback.Listener;

/**
 * Holder that keeps the size callback given at construction in a final field, so the owner never
 * changes afterwards.
 */
public final class AppSizeStatsListener implements Listener {
    public final AppSizeCallback owner;

    public AppSizeStatsListener(AppSizeCallback callback) {
        this.owner = callback;
    }

}
