/*
 * Click listener that closes the ImageFolderActivity it was built with by calling finish() on it,
 * so the click acts as a back or close button.
 */
package app.audio.list.ui.filter;

import android.app.Activity;
import android.view.View;

import com.mc.filemanager.activity.ImageFolderActivity;

public final class FinishClickListener implements View.OnClickListener {

    public final ImageFolderActivity activity;

    public FinishClickListener(ImageFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = ImageFolderActivity.STATE_IDLE;
        activity.finish();
    }

}
