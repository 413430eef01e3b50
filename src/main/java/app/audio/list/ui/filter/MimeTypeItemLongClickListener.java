package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.MimeTypesActivity;

import app.ui.list.item.click.BaseListAdapter;

/**
 * Long-click listener that enters selection mode instead of acting on the pressed position.
 */
public final class MimeTypeItemLongClickListener implements BaseListAdapter.OnItemLongClickListener {

    public final MimeTypesActivity activity;

    public MimeTypeItemLongClickListener(MimeTypesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(BaseListAdapter adapter, View view, int position) {
        MimeTypesActivity activity = this.activity;
        int i = MimeTypesActivity.initialIndex;

        boolean z;
        // Enters selection mode only when it is not already on, and consumes the long click only in
        // that case.
        if (!activity.getViewModel().isLoading()) {
            activity.showLoading();
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
