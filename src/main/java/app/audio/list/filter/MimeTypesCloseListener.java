/*
 * Closes the MimeTypesActivity it was built with when the attached view is clicked, by calling
 * finish() on that activity.
 */
package app.audio.list.filter;

import android.app.Activity;
import android.view.View;

import com.mc.filemanager.activity.MimeTypesActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MimeTypesCloseListener implements View.OnClickListener {
    public final MimeTypesActivity mimeTypesActivity;

    public MimeTypesCloseListener(MimeTypesActivity activity) {
        this.mimeTypesActivity = activity;
    }
    @Override
    public final void onClick(View v) {
        Activity activity = this.mimeTypesActivity;
        int i = MimeTypesActivity.initialIndex;
        // This throws before finish() when the listener was constructed with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }
}
