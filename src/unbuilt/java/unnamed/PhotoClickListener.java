/*
 * Click listener that forwards each click on its view to the photo activity's handleClick, then
 * reports that click to the analytics auto-track helper.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.module.home.duplicate.gallery.PhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PhotoClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoClickListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.handleClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
