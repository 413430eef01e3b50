/*
 * Forwards camera capture events to a list of child handlers and reports when they have all
 * completed. Each event is passed to every child that is not yet finished, in list order. The
 * constructor registers a completion listener on each child. A child leaves the active list when
 * it completes with status Integer.MAX_VALUE, and the composite calls
 * onAllCompleted(Integer.MAX_VALUE) once that list is empty. The session seen on the first capture
 * start is forwarded to the children through setSession.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;

@RequiresApi(21)
public class CompositeCaptureCallback extends BaseStateHandler {

    public final List<BaseStateHandler> callbacks;
    public final List<BaseStateHandler> activeCallbacks;


    public CompositeCaptureCallback(@NonNull List<BaseStateHandler> callbacks) {
        // Two separate copies are kept. callbacks stays full for dispatch while activeCallbacks
        // shrinks as children complete, and later changes to the caller's list affect neither.
        this.callbacks = new ArrayList<>(callbacks);
        this.activeCallbacks = new ArrayList<>(callbacks);

        for (BaseStateHandler callback : callbacks) {
            callback.addCompletionListener(new CompletionListener() {
                @Override
                public void onCompleted(@NonNull CaptureHandle handle, int status) {
                    // Only this status removes the handle; any other status leaves the active set
                    // unchanged but still triggers the emptiness check below.
                    if (status == Integer.MAX_VALUE) {
                        activeCallbacks.remove(handle);
                    }

                    if (activeCallbacks.isEmpty()) {
                        onAllCompleted(Integer.MAX_VALUE);
                    }
                }
            });
        }
    }

    @Override
    public void onCaptureCompleted(@NonNull AdState2 state,
                                   @NonNull CaptureRequest request,
                                   @NonNull TotalCaptureResult result) {
        for (BaseStateHandler callback : callbacks) {
            // Finished children are skipped, so a completed child stops receiving events even
            // though it stays in callbacks.
            if (!callback.isFinished()) {
                callback.onCaptureCompleted(state, request, result);
            }
        }
    }

    @Override
    public void setSession(@NonNull AdState2 session) {
        // The session is stored on the composite before it is forwarded, so the composite holds it
        // even if every child is finished.
        this.session = session;

        for (BaseStateHandler callback : callbacks) {
            if (!callback.isFinished()) {
                callback.setSession(session);
            }
        }
    }

    @Override
    public void onCaptureStarted(@NonNull AdState2 state, @NonNull CaptureRequest request) {
        // sessionPending is inherited state. The first capture start binds its state as the
        // session, and clearing the flag keeps later starts from rebinding it.
        if (sessionPending) {
            setSession(state);
            sessionPending = false;
        }
        for (BaseStateHandler callback : callbacks) {
            if (!callback.isFinished()) {
                callback.onCaptureStarted(state, request);
            }
        }
    }

    @Override
    public void onCaptureProgressed(@NonNull AdState2 state,
                                    @NonNull CaptureRequest request,
                                    @NonNull CaptureResult result) {
        for (BaseStateHandler callback : callbacks) {
            if (!callback.isFinished()) {
                callback.onCaptureProgressed(state, request, result);
            }
        }
    }

    @Override
    public void onClosed(@NonNull AdState2 state) {
        for (BaseStateHandler callback : callbacks) {
            if (!callback.isFinished()) {
                callback.onClosed(state);
            }
        }
    }
}
