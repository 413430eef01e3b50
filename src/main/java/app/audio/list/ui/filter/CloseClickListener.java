/*
 * Closes the recent-files activity it was built with by calling finish on it whenever the view it
 * is attached to is clicked.
 */
package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.RecentFilesActivity;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Set once by the constructor and read on each click.
     */
    public final RecentFilesActivity activity;

    @Override
    public final void onClick(View view) {
        RecentFilesActivity recentFilesActivity = this.activity;
        int i = RecentFilesActivity.DEFAULT_FLAG;
        recentFilesActivity.finish();
    }

    public CloseClickListener(RecentFilesActivity recentFilesActivity) {
        this.activity = recentFilesActivity;
    }
}
