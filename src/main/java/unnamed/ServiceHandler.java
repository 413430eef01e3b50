/*
 * Declares the start-command and bind callbacks an implementer handles for an Android service.
 */
package unnamed;

import android.content.Intent;
import android.os.IBinder;

public interface ServiceHandler {

    void onStartCommand(Intent intent, int flags, int startId);
    IBinder onBind(Intent intent);
}
