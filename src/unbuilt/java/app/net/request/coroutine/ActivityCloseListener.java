/*
 * Click listener that finishes the MeActivity it was built with, whichever view was clicked.
 */
package app.net.request.coroutine;

import android.app.Activity;
import android.view.View;

import com.android.oubin.activity.MeActivity;

public final class ActivityCloseListener implements View.OnClickListener {

    public final MeActivity meActivity;

    public ActivityCloseListener(MeActivity activity) {
        this.meActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.meActivity;
        // finish() only asks for the activity to close; the system tears it down after this call
        // returns.
        activity.finish();
    }
}
