/*
 * Forwards item clicks from a list adapter to the click listener held by a RecentFileAdapter,
 * passing the adapter, view and position through unchanged.
 */
package app.recentfile.adapter;

import android.view.View;

import app.ui.list.item.click.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RecentImageClickForwarder implements BaseListAdapter.OnItemClickListener {

    public final RecentFileAdapter recentFileAdapter;

    public RecentImageClickForwarder(RecentFileAdapter recentFileAdapter) {
        this.recentFileAdapter = recentFileAdapter;
    }

    @Override
    public final void onItemClick(BaseListAdapter fileListAdapter, View view, int i) {
        // Throws at once if no adapter was given, before its clickListener field is read.
        Intrinsics.checkNotNullParameter(this.recentFileAdapter, "this$0");
        this.recentFileAdapter.clickListener.onItemClick(fileListAdapter, view, i);
    }
}
