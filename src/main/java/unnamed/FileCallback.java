/*
 * Callback interface that receives a possibly null File on the UI thread.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;

public interface FileCallback {
    @UiThread
    void onFileReady(@Nullable File file);
}
