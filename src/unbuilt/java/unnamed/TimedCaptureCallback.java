/*
 * Capture action that records when capture starts. On each completed result while the action is
 * not yet completed, it hands the state to a timeout handler once timeoutMillis has passed since
 * that start.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TimedCaptureCallback extends BaseCaptureAction {

    public long timeoutMillis;
    public BaseStateHandler timeoutCallback;
    public long startTime;

    public TimedCaptureCallback(long timeoutMillis,
                                @NonNull BaseStateHandler timeoutCallback) {
        this.timeoutMillis = timeoutMillis;
        this.timeoutCallback = timeoutCallback;
    }

    @Override
    public void onCaptureStarted(@NonNull AdState2 adState) {
        // Taken before the parent handles the start, so the deadline counts from this moment.
        startTime = System.currentTimeMillis();
        super.onCaptureStarted(adState);
    }

    @Override
    public void onCaptureCompleted(@NonNull AdState2 adState, @NonNull CaptureRequest request, @NonNull TotalCaptureResult result) {
        super.onCaptureCompleted(adState, request, result);
        // Hands over to the timeout callback once the timeout has passed since the start
        if (!isCompleted()) {
            // For example, with a start at 1000 ms and a timeout of 500, a result at 1400 does
            // nothing and one at 1600 calls the handler. Each later result calls it again while
            // the action is not completed.
            if (System.currentTimeMillis() > startTime + timeoutMillis) {
                timeoutCallback.handle(adState);
            }
        }
    }

    @Override
    @NonNull
    public BaseStateHandler getTimeoutCallback() {
        return timeoutCallback;
    }
}
