/*
 * Watches one directory through FileObserver and forwards each event to a parent observer,
 * together with a full path built from the watched directory and the event's name. onChange does
 * nothing here, so a parent must override it to react.
 */
package app.apk.app.manager.manager.manager.observer;

import android.os.FileObserver;

import java.io.File;

public class ApkDirObserver extends FileObserver {
    public ApkDirObserver parent;
    public String path;

    public ApkDirObserver() {
        super("");
    }

    public ApkDirObserver(String path) {
        super(path);
        this.path = path;
    }

    @Override
    public void onEvent(int event, String path) {
        if (this.parent != null) {
            // For example, watching "/sdcard/apk" with the event name "a.apk" yields
            // "/sdcard/apk/a.apk".
            this.parent.onChange(event, path, this.path + File.separator + path);
        }
    }

    public void onChange(int event, String path, String fullPath) {
    }
}
