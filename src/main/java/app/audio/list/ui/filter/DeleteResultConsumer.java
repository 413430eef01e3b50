/*
 * Observes a String result message, shows it as a short toast, then resets the activity's confirm
 * button to its delete label and disables it.
 */
package app.audio.list.ui.filter;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.RenmeRenListActivity;

import androidx.lifecycle.Observer;


public final class DeleteResultConsumer implements Observer<Object> {

    public final RenmeRenListActivity activity;

    public DeleteResultConsumer(RenmeRenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        RenmeRenListActivity activity = this.activity;

        // A non-String value would throw ClassCastException here.
        String str = (String) t;
        int i = RenmeRenListActivity.defaultSelection;
        ToastUtils.showShort(str);
        activity.binding.confirmButton.setText("删除");
        activity.binding.confirmButton.setEnabled(false);
    }

}
