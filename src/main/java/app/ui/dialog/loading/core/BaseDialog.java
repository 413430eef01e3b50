package app.ui.dialog.loading.core;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.baffle.gtsdeclare.R;

/**
 * Base of the app's own dialogs: no title and a transparent window, so the layout set by the
 * subclass draws its own card.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context, R.style.common_animation_dialog);
    }

    // The dialogs look up views of their own layout, which are there: redeclared @NonNull so the
    // Kotlin subclasses read them without the platform's @Nullable.
    @NonNull
    @Override
    public <T extends View> T findViewById(int id) {
        return super.findViewById(id);
    }
}
