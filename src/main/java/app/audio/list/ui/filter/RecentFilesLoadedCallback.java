/*
 * Observes lists of recent files: each emission replaces the activity's cached recentFiles, hands
 * the same list to the adapter, and shows the header only while the list is empty.
 */
package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.RecentFilesActivity;

import androidx.lifecycle.Observer;

import app.ui.view.holder.RecentFilesPageBinding;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RecentFilesLoadedCallback implements Observer {
    public final RecentFilesActivity activity;

    public RecentFilesLoadedCallback(RecentFilesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i;
        RecentFilesActivity this$0 = this.activity;
        List it = (List) obj;
        int i2 = RecentFilesActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Clearing before addAll makes the cache mirror the latest emission instead of piling up
        // entries from earlier ones.
        this$0.recentFiles.clear();
        List list = this$0.recentFiles;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        list.addAll(it);
        this$0.adapter.setNewData(it);
        View view = ((RecentFilesPageBinding) this$0.binding).header.root;
        // 0 is View.VISIBLE and 8 is View.GONE, so an empty list shows the header and any rows
        // hide it.
        if (it.isEmpty()) {
            i = 0;
        } else {
            i = 8;
        }
        view.setVisibility(i);
    }
}
