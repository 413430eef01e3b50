/*
 * Closes a ScanPermissionDialog when its close view is tapped. The click dismisses the dialog held
 * since construction. It then records a pop_click event through PopupTracker carrying the dialog
 * title 摄像头权限说明 and the module label 关闭, and finally reports the click to Sensors Data.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.gmiles.base.dialog.ScanPermissionDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ScanPermissionDismissListener
        implements View.OnClickListener {
    public final ScanPermissionDialog dialog;

    @Override
    public final void onClick(View view) {
        ScanPermissionDialog scanPermissionDialog = this.dialog;
        int n = ScanPermissionDialog.STATE;
        NullChecks.checkNotNull(scanPermissionDialog, "this$0");
        scanPermissionDialog.dismiss();
        PopupTracker.trackEvent("pop_click", "pop_title", "摄像头权限说明", "ck_module", "关闭");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public ScanPermissionDismissListener(ScanPermissionDialog scanPermissionDialog) {
        this.dialog = scanPermissionDialog;
    }
}
