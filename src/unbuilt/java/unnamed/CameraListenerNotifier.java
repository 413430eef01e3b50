/*
 * Runnable that walks the frame listeners held by the given listener's outer CameraView and checks
 * that each one is non-null.
 */
package unnamed;

import com.otaliastudios.cameraview.CameraView;

import java.util.Objects;

public class CameraListenerNotifier implements Runnable {
    public final CameraView.OooO0o0 listener;
    public final int position;

    public CameraListenerNotifier(CameraView.OooO0o0 listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void run() {
        for (FrameListener frameListener : listener.this$0.o00ooO00) {
            // Throws NullPointerException at the first null entry, which stops the loop.
            Objects.requireNonNull(frameListener);
        }
    }
}
