/*
 * Dialog base that inflates a layout resource chosen at construction during onCreate and keeps
 * whichever root view is shown in contentView; show and dismiss swallow any exception from the
 * platform call.
 */
package app.ui.dialog.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baffle.gtsdeclare.R;

public class BaseLayoutDialog extends Dialog {

    public View contentView;
    public int layoutId;

    public BaseLayoutDialog(Context context, int i) {
        // The context must be an Activity, because the cast on the next line throws
        // ClassCastException for any other Context.
        super(context, R.style.SceneSdkCustomDialog);
        Activity activity = (Activity) context;
        setOwnerActivity(activity);
        this.layoutId = i;
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int i = this.layoutId;
        // A layoutId of zero or below inflates nothing, leaving subclasses to call setContentView
        // themselves.
        if (i > 0) {
            View inflate = LayoutInflater.from(getContext()).inflate(i, null);
            this.contentView = inflate;
            super.setContentView(inflate);
            this.contentView = inflate;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setContentView(View view) {
        // Recording the view here keeps contentView in step when content is set directly rather
        // than from layoutId.
        super.setContentView(view);
        this.contentView = view;
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception unused) {
        }
    }
}
