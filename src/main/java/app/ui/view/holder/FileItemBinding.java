package app.ui.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps only four of the views passed in; the rest are accepted and dropped.
 */
public final class FileItemBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final FrameLayout root;
    public final TextView title;

    @Override
    public View getRoot() {
        return this.root;
    }

    public FileItemBinding(FrameLayout rootView, FrameLayout iconLayout, ImageView decor, ImageView childDecor, LinearLayout titleLayout, RecyclerView imageView, TextView tv, TextView titleView, TextView chooseLabel, TextView iconView) {
        this.root = rootView;
        // The icon field takes the fourth argument, not the first ImageView.
        this.icon = childDecor;
        this.container = titleLayout;
        // The title is the eighth argument; the other TextViews are ignored.
        this.title = titleView;
    }
}
