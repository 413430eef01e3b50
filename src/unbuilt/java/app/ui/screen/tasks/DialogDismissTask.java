/*
 * Runnable that finishes a dialog-driven operation. It closes the dialog, then shows a message
 * made of the given text plus one of two fixed suffixes chosen by the success flag, then hands the
 * same flag to a callback. All inputs are fixed in final fields at construction, so each run
 * repeats these three steps in that order.
 */
package app.ui.screen.tasks;

import android.app.Activity;

import core.runtime.app.FilterDialog;
import core.runtime.GeneratedMessageBase.ParseException;

import app.ui.screen.widget.dialog.ImageFolderHost;
import app.ui.screen.ActionSwitchMap;

public final class DialogDismissTask implements Runnable {
    public final ImageFolderHost dialog;
    public final Activity activity;
    public final boolean success;
    public final String message;
    public final FilterDialog block;
    public DialogDismissTask(ImageFolderHost dialog, Activity activity,
                             boolean success, String msg, FilterDialog block) {
        this.dialog = dialog;
        this.activity = activity;
        this.success = success;
        this.message = msg;
        this.block = block;
    }

    @Override
    public final void run() {
        ImageFolderHost dialog = this.dialog;
        Activity activity = this.activity;
        boolean success = this.success;
        String msg = this.message;
        FilterDialog block = this.block;
        ParseException.checkNotNullParameter(dialog, "$dialog");
        ParseException.checkNotNullParameter(activity, "$activity");
        ParseException.checkNotNullParameter(msg, "$msg");
        ParseException.checkNotNullParameter(block, "$block");
        // The dialog is dismissed before the message appears and before the callback runs, so the
        // callback always sees it already closed.
        dialog.dismiss();
        ActionSwitchMap.showMessage(activity, ParseException.concat(msg, success ? "\u6210\u529f" : "\u5931\u8d25\u6216\u5df2\u5b58\u5728\u76f8\u540c\u6587\u4ef6"), 0, 2);
        // The callback gets the same flag that picked the suffix, so the message and the
        // callback's outcome agree.
        block.invoke(success);
    }
}
