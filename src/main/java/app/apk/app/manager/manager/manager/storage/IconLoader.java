package app.apk.app.manager.manager.manager.storage;

import android.content.Context;

import app.apk.app.manager.manager.manager.appinfo.AnyOfTypesPredicate;

public class IconLoader {
    public Context context;
    public AnyOfTypesPredicate helper;

    public IconLoader(Context context) {
        this.context = context.getApplicationContext();
        this.helper = new AnyOfTypesPredicate(this.context);
    }
}
