/*
 * Click handler for the detection finish view. It opens DetectDeviceInfoActivity with the view's
 * devices passed as the "DEVICES" extra, sets the view's detailShown flag, and finally reports the
 * click to Sensors Data auto-tracking.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.gmiles.cleaner.page.preventrubnet.DetectDeviceInfoActivity;
import com.gmiles.cleaner.page.preventrubnet.PreventRubNetFragment;
import com.gmiles.cleaner.page.preventrubnet.view.DetectRubNetFinishView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class DetectRubNetClickListener implements View.OnClickListener {
    public final DetectRubNetFinishView finishView;

    public DetectRubNetClickListener(DetectRubNetFinishView detectRubNetFinishView) {
        this.finishView = detectRubNetFinishView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DetectRubNetFinishView detectRubNetFinishView = this.finishView;
        // Fails fast with NullPointerException if the listener was built without a finish view.
        Objects.requireNonNull(detectRubNetFinishView);
        Intent intent = new Intent(detectRubNetFinishView.getContext(), DetectDeviceInfoActivity.class);
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a view
        // context that may not be an Activity.
        intent.setFlags(268435456);
        intent.putExtra("DEVICES", detectRubNetFinishView.devices);
        detectRubNetFinishView.getContext().startActivity(intent);
        // Set only after startActivity returns, so an exception while starting leaves the flag
        // false.
        detectRubNetFinishView.detailShown = true;
        DetectRubNetFinishView.FinishListener finishListener = detectRubNetFinishView.finishListener;
        if (finishListener != null) {
            // The cast throws ClassCastException if the finish listener is any type other than
            // PreventRubNetFragment.
            PreventRubNetFragment fragment = (PreventRubNetFragment) finishListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        for (int i = 0; i < 10; i++) {}
        // Tracking runs last, after navigation and state changes.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
