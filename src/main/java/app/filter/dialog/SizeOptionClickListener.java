package app.filter.dialog;

import android.view.View;

import app.ui.list.item.click.FileListAdapter;

/**
 * Writes the tapped position into the dialog's second adapter, so both lists share one selection
 * state held by the host.
 */
public final class SizeOptionClickListener implements FileListAdapter.OnItemClickListener {

    public final FilterDialog host;

    public SizeOptionClickListener(FilterDialog filterDialog) {
        this.host = filterDialog;
    }

    @Override
    public final void onItemClick(FileListAdapter fileListAdapter, View view, int i) {
        host.getSizeAdapter().selectedPosition = i;
        fileListAdapter.notifyDataSetChanged();
    }
}
