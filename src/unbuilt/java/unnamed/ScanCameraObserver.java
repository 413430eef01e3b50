/*
 * Reacts to the file path that the scan camera screen publishes. The capture button is enabled
 * again in every case. A non-empty path opens ScanResultActivity with the path, the scan type and
 * its display text, then finishes the camera screen. A null or empty path shows a short toast and
 * leaves the screen open.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.image.scanner.ScanCameraActivity;
import com.image.scanner.ScanResultActivity;
import com.image.scanner.databinding.ActivityScanCameraBinding;

public final class ScanCameraObserver implements Observer {
    public final ScanCameraActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ScanCameraActivity scanCameraActivity = this.activity;
        // The observed value must be a String, and any other type throws ClassCastException here.
        String str = (String) obj;
        int i = ScanCameraActivity.REQUEST_CODE;
        NullChecks.checkNotNullParameter(scanCameraActivity, "this$0");
        ((ActivityScanCameraBinding) scanCameraActivity.binding).captureButton.setEnabled(true);
        // TextUtils.isEmpty is true for both null and an empty string, so both go to the failure
        // toast.
        if (!TextUtils.isEmpty(str)) {
            String scanTypeText = scanCameraActivity.getViewModel().getScanTypeText(scanCameraActivity.getViewModel().scanType);
            NullChecks.checkNotNull(str);
            String str2 = scanCameraActivity.getViewModel().scanType;
            NullChecks.checkNotNullParameter(scanCameraActivity, "context");
            NullChecks.checkNotNullParameter(str, "filePath");
            NullChecks.checkNotNullParameter(str2, "scanType");
            NullChecks.checkNotNullParameter(scanTypeText, "scanTypeText");
            // The extras carry the path, scan type and scan type text under the keys filePath,
            // scanType and scanTypeText.
            Intent intent = new Intent(scanCameraActivity, ScanResultActivity.class);
            intent.putExtra("filePath", str);
            intent.putExtra("scanType", str2);
            intent.putExtra("scanTypeText", scanTypeText);
            scanCameraActivity.startActivity(intent);
            // Finishing here keeps the camera screen from staying under the result screen.
            scanCameraActivity.finish();
            return;
        }
        // Failure path: only a short toast is shown, and nothing is started.
        ToastUtils.showShort("\u6587\u4ef6\u626b\u63cf\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", new Object[0]);
    }

    public ScanCameraObserver(ScanCameraActivity scanCameraActivity) {
        this.activity = scanCameraActivity;
    }
}
