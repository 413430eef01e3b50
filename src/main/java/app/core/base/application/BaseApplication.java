package app.core.base.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import app.core.image.AppHolder;

/**
 * The application: keeps its context for code that has none at hand.
 */
public class BaseApplication extends Application {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        AppHolder.Companion.getInstance().context = this;
        // Pages are opened by route (ARouter.getInstance() throws until this has run).
        ARouter.init(this);
    }
}
