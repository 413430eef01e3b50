/*
 * Click handler for a fragment's Wi-Fi detection view. With no Wi-Fi connection it shows a "not
 * connected to WiFi" toast, and otherwise it calls startDetection on the fragment. In either case
 * the click is then reported for analytics tracking.
 */
package unnamed;

import android.view.View;

import com.gmiles.cleaner.page.preventrubnet.PreventRubNetFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class WifiCheckClickListener implements View.OnClickListener {
    public final PreventRubNetFragment fragment;

    public WifiCheckClickListener(PreventRubNetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PreventRubNetFragment owner = this.fragment;
        if (!WifiUtils.isWifiConnected(owner.getContext())) {
            ToastUtils2.showToast(owner.getContext(), "你还未连接WiFi");
        } else {
            owner.startDetection();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }
}
