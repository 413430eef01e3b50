/*
 * Handles a click in the photo viewer that removes the photo at the current position, returns to
 * the first page, and refreshes the adapter and pager.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.module.home.duplicate.gallery.PhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PhotoResetClickListener implements View.OnClickListener {
    public final PhotoActivity activity;

    public PhotoResetClickListener(PhotoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoActivity activity = this.activity;
        // Removal happens before currentPosition is zeroed, so the photo taken out is the one
        // being shown.
        activity.photos.remove(activity.currentPosition);
        int i = 0;
        activity.currentPosition = 0;
        activity.notifyDataChanged();
        activity.adapter.notifyDataSetChanged();
        activity.viewPager.setCurrentItem(activity.currentPosition);
        // Stops the running animation, then records the click for analytics.
        activity.animator.cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        for (; i < 10; i++) {}
    }
}
