/*
 * Runnable that ends a rename flow. It closes the dialog, shows one of two fixed messages chosen
 * by the success flag, and then reports both the flag and the new name to the callback. All inputs
 * are captured in final fields at construction, so each run repeats the same three steps in the
 * same order.
 */
package app.ui.screen.tasks;

import android.app.Activity;

import core.runtime.app.MessageOrBuilder;
import core.runtime.GeneratedMessageBase.ParseException;

import app.ui.screen.widget.dialog.ImageFolderHost;
import app.ui.screen.ActionSwitchMap;

public final class RenameTask implements Runnable {
    public final ImageFolderHost dialog;
    public final Activity activity;
    public final boolean success;
    public final MessageOrBuilder callback;
    public final String newName;
    public RenameTask(ImageFolderHost dialog, Activity activity, boolean success, MessageOrBuilder callback, String newName) {
        this.dialog = dialog;
        this.activity = activity;
        this.success = success;
        this.callback = callback;
        this.newName = newName;
    }

    @Override
    public final void run() {
        ImageFolderHost dialog = this.dialog;
        final Activity $activity = this.activity;
        final boolean $success = this.success;
        final MessageOrBuilder $callback = this.callback;
        final String $newName = this.newName;
        ParseException.checkNotNullParameter(dialog, "$dialog");
        ParseException.checkNotNullParameter($activity, "$activity");
        ParseException.checkNotNullParameter($callback, "$block");
        ParseException.checkNotNullParameter($newName, "$newName");
        dialog.dismiss();
        ActionSwitchMap.showMessage($activity, $success ? "重命名成功" : "重命名失败", 0, 2);
        // The new name is passed even when success is false, so the callback must check the flag
        // before treating the name as applied.
        $callback.invoke($success, $newName);
    }

}
