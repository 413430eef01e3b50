/*
 * Wraps a ConstraintLayout as a binding root. The constructor takes an image and a text view too,
 * but only stores the root.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
    public final ConstraintLayout root;

    @Override
    public View getRoot() {
        return this.root;
    }

    public EmptyStateBinding(ConstraintLayout rootView, ImageView root, TextView view) {
        this.root = rootView;
    }
}
