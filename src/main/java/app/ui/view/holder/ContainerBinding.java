/*
 * Wraps a single FrameLayout as a view binding; that frame is both the only field and the root.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    public final FrameLayout root;

    @Override
    public View getRoot() {
        return this.root;
    }

    public ContainerBinding(FrameLayout root) {
        this.root = root;
    }
}
