/*
 * Walks the listener collection reached through owner.this$0.o00ooO00 and throws
 * NullPointerException at the first null entry; non-null entries are left untouched.
 */
package unnamed;

import com.otaliastudios.cameraview.CameraView;

import java.util.Objects;

public class CameraViewNotifier implements Runnable {
	public final CameraView.OooO0o0 owner;

	public CameraViewNotifier(CameraView.OooO0o0 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		for (FrameListener listener : owner.this$0.o00ooO00) {
			Objects.requireNonNull(listener);
		}
	}
}
