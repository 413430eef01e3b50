package app.audio.list.filter;

import android.view.View;

import com.mc.filemanager.activity.AudioListActivity;
import app.ui.list.item.click.FileListAdapter;
import support.lang.checks.ParamChecks;

/**
 * Long-press handler for the audio list.
 */
public final class AppInfoHolder implements FileListAdapter.ItemLongClickListener {
    public final AudioListActivity activity;

    public AppInfoHolder(AudioListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onItemLongClick(FileListAdapter adapter, View view, int position) {
        AudioListActivity activity = this.activity;
        int i = AudioListActivity.LIST_MODE;
        ParamChecks.checkParameter(activity, "this$0");
        // Only when listView is false does it set up the list and consume the event; otherwise it
        // returns false so the adapter keeps default handling.
        if (!activity.getContentBinding().listView) {
            activity.setupList();
            return true;
        }
        return false;
    }
}
