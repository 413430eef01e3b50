package app.ui.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a single text label inside its linear layout.
 */
public final class LabelBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView label;

    @Override
    public View getRoot() {
        return this.root;
    }

    public LabelBinding(LinearLayout rootView, TextView view) {
        this.root = rootView;
        this.label = view;
    }
}
