/*
 * Runnable that wraps one frame's info in a single new CameraFrameData and passes that same object
 * to each FrameListener in the camera view's listener collection, in iteration order.
 */
package unnamed;

import com.otaliastudios.cameraview.CameraView;

public class NotifyFrameTask implements Runnable {
    public final CameraView.OooO0o0 handler;
    public final CameraFrameData.FrameInfo frameData;

    public NotifyFrameTask(CameraView.OooO0o0 handler, CameraFrameData.FrameInfo frameData) {
      this.handler = handler;
      this.frameData = frameData;
    }

    @Override
    public void run() {
      CameraFrameData frame = new CameraFrameData(frameData);
      for (FrameListener listener : handler.this$0.o00ooO00) {
        listener.onFrameAvailable(frame);
      }
    }
}
