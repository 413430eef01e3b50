package app.core.base.application;

import android.app.Application;
import android.content.Context;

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
    }
}
