/*
 * Groups the recent-files screen's views: a ConstraintLayout root, an empty-state sub-binding, an
 * image and a RecyclerView list.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecentFilesPageBinding implements ViewBinding {
    public final EmptyStateBinding header;
    public final RecyclerView recyclerView;
    public final ConstraintLayout root;
    public final ImageView emptyIcon;

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Keeps the first, second, fourth and fifth arguments. The second ConstraintLayout and the
     * TextView are accepted but not stored.
     */
    public RecentFilesPageBinding(ConstraintLayout contentLayout, EmptyStateBinding titleContainer, ConstraintLayout root, ImageView playButton, RecyclerView notch, TextView demoTab) {
        this.root = contentLayout;
        this.header = titleContainer;
        this.emptyIcon = playButton;
        this.recyclerView = notch;
    }
}
