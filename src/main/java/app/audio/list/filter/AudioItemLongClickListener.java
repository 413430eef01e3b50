package app.audio.list.filter;

import android.view.View;

import com.mc.filemanager.activity.AudioListActivity;
import app.ui.list.item.click.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Long-press handler for the audio list.
 */
public final class AudioItemLongClickListener implements BaseListAdapter.OnItemLongClickListener {
    public final AudioListActivity activity;

    public AudioItemLongClickListener(AudioListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final boolean onItemLongClick(BaseListAdapter adapter, View view, int position) {
        AudioListActivity activity = this.activity;
        int i = AudioListActivity.LIST_MODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only outside delete mode does it enter delete mode and consume the event; otherwise it
        // returns false so the adapter keeps default handling.
        if (!activity.obtainViewModel().getFlagged()) {
            activity.enterDeleteMode();
            return true;
        }
        return false;
    }
}
