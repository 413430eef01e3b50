/*
 * Records the tapped row index as the date list's selection in the filter dialog, then redraws the
 * list so the highlight moves.
 */
package app.filter.dialog;

import android.view.View;

import app.ui.list.item.click.BaseListAdapter;

public final class DateOptionClickListener implements BaseListAdapter.OnItemClickListener {

    public final FilterDialog host;

    public DateOptionClickListener(FilterDialog filterDialog) {
        this.host = filterDialog;
    }

    @Override
    public final void onItemClick(BaseListAdapter fileListAdapter, View view, int i) {
        host.getDateAdapter().selectedPosition = i;
        // A full refresh also redraws the previously selected row, clearing its highlight.
        fileListAdapter.notifyDataSetChanged();
    }
}
