/*
 * Implements BaseListAdapter.SelectionState by storing the given RecentFilesActivity, and declares
 * no methods of its own.
 */
package app.audio.list.filter;

import com.mc.filemanager.activity.RecentFilesActivity;
import app.ui.list.item.click.BaseListAdapter;

public final class RecentFilesCallback implements BaseListAdapter.SelectionState {
    public final RecentFilesActivity activity;

    public RecentFilesCallback(RecentFilesActivity activity) {
        this.activity = activity;
    }

}
