/*
 * Non-cancelable dialog built from the dialog_location_ask layout whose two text buttons each
 * close it and report the choice through the optional callback field.
 */
package app.ui.dialog.listener;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.baffle.gtsdeclare.R;

public class LocationAskDialog extends BaseLayoutDialog {

    public LocationAskCallback callback;
    public TextView cancelButton;
    public TextView confirmButton;

    public interface LocationAskCallback {
        void onConfirm();
        void onCancel();
    }

    public LocationAskDialog(Context context) {
        super(context, R.layout.dialog_location_ask);
    }

    /**
     * The empty override ignores the back key, so only the two buttons close the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate inflates the layout, so it must run before the buttons are looked up.
        super.onCreate(savedInstanceState);
        setCancelable(false);

        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        cancelButton = (TextView) findViewById(R.id.tv_cancel);

        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
    }
}
