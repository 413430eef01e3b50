/*
 * Abstract CameraController base that adds one shared CameraLogger, tagged with this class's
 * simple name, and passes its builder and listener unchanged to the parent constructor.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraLogger;

public abstract class BaseCameraLogger extends CameraController {

    public final static CameraLogger LOG = CameraLogger.create(BaseCameraLogger.class.getSimpleName());

    public BaseCameraLogger(@NonNull CameraFrameData.Builder builder, @Nullable Listener listener) {
        super(builder, listener);
    }

}
