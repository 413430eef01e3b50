package unnamed;

import android.content.Context;

/**
 * Runs app initialisation in two stages. It applies the config's options through the AppInitHelper
 * instance on the calling thread. Only after that returns does it post AppInitUiTask to the UI
 * thread.
 */
public final class AppInitTask implements Runnable {
    @Override
    public final void run() {
        AppInitHelper.getInstance(this.context).apply(this.context, this.config.options);
        ThreadUtils.runInUiThread(new AppInitUiTask(this.config, this.context));
    }
    public AppInitTask(AppConfig config, Context context) {
        this.config = config;
        this.context = context;
    }
    public final AppConfig config;
    public final Context context;
}
