/*
 * Click handler for RecentlyJunkCleanResultAnimView that navigates using the view's own Context,
 * then reports the click to SensorsData analytics. It keeps only the view reference given at
 * construction.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.module.home.junkclean.view.RecentlyJunkCleanResultAnimView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class RecentlyJunkClickListener implements View.OnClickListener {
    public final RecentlyJunkCleanResultAnimView view;

    public RecentlyJunkClickListener(RecentlyJunkCleanResultAnimView pRecentlyJunkCleanResultAnimView) {
        this.view = pRecentlyJunkCleanResultAnimView;
    }

    @Override
    public final void onClick(View view2) {
        NavigationHelper.navigate(this.view.getContext());
        SensorsDataAutoTrackHelper.trackViewOnClick(view2);
    }
}
