/*
 * Click handler for a HomeFragment. If the fragment has an activity, it posts through TaskRunner
 * an ActivityCallbackTask that holds the activity and a callback bound to the fragment. It then
 * reports the click to the auto-track helper.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.variants.HomeFragment;
import com.variants.HomeFragment$initListener$3$1$1;

public final class HomeFragmentClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.CLASS_MARKER;
        NullChecks.checkNotNullParameter(homeFragment, "this$0");
        FragmentActivity activity_2 = homeFragment.getActivity_2();
        // With no activity, nothing is posted, but the click is still tracked below.
        if (activity_2 != null) {
            HomeFragment$initListener$3$1$1 callback = new HomeFragment$initListener$3$1$1(homeFragment);
            NullChecks.checkNotNullParameter(activity_2, "mActivity");
            NullChecks.checkNotNullParameter(callback, "callback");
            TaskRunner.post(new ActivityCallbackTask(activity_2, callback));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
