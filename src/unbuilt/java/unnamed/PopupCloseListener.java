/*
 * Click handler for the close control of a VIP tips popup. It dismisses the dialog, then records a
 * "pop_click" event that carries the popup title and a fixed module label. Finally, it passes the
 * clicked view to the analytics SDK's automatic click tracking.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.image.scanner.dialog.ScanVipTipsDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class PopupCloseListener implements View.OnClickListener {
    public final ScanVipTipsDialog dialog;
    public final String popupTitle;

    public PopupCloseListener(ScanVipTipsDialog scanVipTipsDialog, String str) {
        this.dialog = scanVipTipsDialog;
        this.popupTitle = str;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = this.dialog;
        String popupTitle = this.popupTitle;
        // Both captured values pass through the null checks before they are used, so a null title
        // is rejected before any event is built.
        NullChecks.checkParameterNotNull(dialog, "this$0");
        NullChecks.checkParameterNotNull(popupTitle, "$popupTitle");
        dialog.dismiss();
        // Arguments alternate key, value, so the title is sent under "pop_title" and the fixed
        // label under "ck_module".
        EventTracker.track("pop_click", "pop_title", popupTitle, "ck_module", "\u70b9\u51fb\u5173\u95ed");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
