/*
 * Shows each delivered message string as a short toast, then puts the fixed delete label back on
 * the activity's action button and disables the button.
 */
package app.audio.list.filter;

import com.blankj.utilcode.util.ToastUtils;
import com.mc.filemanager.activity.ScreenshotsPictureListActivity;

import app.ui.view.holder.ScreenshotsPageBinding;
import androidx.lifecycle.Observer;

import app.base.ui.activity.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenshotsDeleteConsumer implements Observer<Object> {
    public final ScreenshotsPictureListActivity activity;

    public ScreenshotsDeleteConsumer(ScreenshotsPictureListActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object param) {
        BaseActivity activity = this.activity;
        // The payload must be a String, and any other type makes this cast throw
        // ClassCastException.
        String it = (String) param;
        int i = ScreenshotsPictureListActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The toast is shown before the button changes.
        ToastUtils.showShort(it);
        ((ScreenshotsPageBinding) activity.binding).actionButton.setText("删除");
        ((ScreenshotsPageBinding) activity.binding).actionButton.setEnabled(false);
    }
}
