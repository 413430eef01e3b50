/*
 * Forwards package add and remove broadcasts to the worker thread of AppSizeManager.
 */
package app.apk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AppPackageChangeReceiver extends BroadcastReceiver {
    public final AppSizeManager manager;

    public AppPackageChangeReceiver(AppSizeManager m) {
        manager = m;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With now true the task is always queued, so onReceive returns without running it.
        manager.runOnWorker(new PackageChangeTask(manager, intent), true);
    }
}
