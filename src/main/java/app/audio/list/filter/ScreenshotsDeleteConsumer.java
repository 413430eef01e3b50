package app.audio.list.filter;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import app.ui.view.holder.ListPageBinding;
import app.base.core.ui.activity.BaseActivity;
import core.function.ValueConsumer;
import support.lang.checks.ParamChecks;

/**
 * Receives a message string after a screenshot delete and resets the title action.
 */
public final class ScreenshotsDeleteConsumer implements ValueConsumer {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsDeleteConsumer(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void accept(Object param) {
        BaseActivity activity = this.activity;
        String it = (String) param;
        int i = ScreenshotsPictureListActivity.defaultSelection;
        ParamChecks.checkParameter(activity, "this$0");
        // Shows the received text as a toast before the title is reset.
        ToastUtils.钃夎拑鏋濇僵(it);
        ((ListPageBinding) activity.binding).titleText.setText("删除");
        ((ListPageBinding) activity.binding).titleText.setEnabled(true);
    }
}
