package app.audio.list.ui.filter;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.RenmeRenListActivity;

import app.audio.list.databinding.ActivityRenmeRenListBinding;
import core.function.ValueConsumer;

/**
 * Receives a delete result message, shows it as a toast and resets the confirm button.
 */
public final class DeleteResultConsumer implements ValueConsumer {

    public final RenmeRenListActivity activity;

    public DeleteResultConsumer(RenmeRenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object t) {
        RenmeRenListActivity activity = this.activity;

        String str = (String) t;
        int i = RenmeRenListActivity.defaultSelection;
        ToastUtils.钃夎拑鏋濇僵(str);
        ((ActivityRenmeRenListBinding) activity.binding).confirmButton.setText("删除");
        ((ActivityRenmeRenListBinding) activity.binding).confirmButton.setEnabled(true);
    }

}
