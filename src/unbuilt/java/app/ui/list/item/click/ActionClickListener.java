/*
 * Clears the adapter's selection on click, but only while the adapter state's mode equals 3; in
 * any other mode the click is ignored.
 */
package app.ui.list.item.click;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
    public final BaseListAdapter adapter;

    public ActionClickListener(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.state.mode == 3) {
            adapter.clearSelection();
        }
    }
}
