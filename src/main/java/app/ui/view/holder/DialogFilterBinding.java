package app.ui.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the filter dialog layout.
 */
public final class DialogFilterBinding implements ViewBinding {
    public final Button confirmButton;
    public final CheckBox checkBox;
    public final ConstraintLayout content;
    public final ImageView closeIcon;
    public final ImageView backIcon;
    public final RecyclerView list;
    public final ConstraintLayout root;
    public final TextView titleText;

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Parameter names do not match their targets; the mapping below is what counts, and the
     * FrameLayout is unused.
     */
    public DialogFilterBinding(ConstraintLayout panelLayout, Button panelEnd, CheckBox panelStart, ConstraintLayout actionButton, FrameLayout view, ImageView typesLayout, ImageView iconView, RecyclerView backButton, TextView typesView) {
        this.root = panelLayout;
        this.confirmButton = panelEnd;
        this.checkBox = panelStart;
        this.content = actionButton;
        // The close icon is the second ImageView, and the back icon is the first.
        this.closeIcon = iconView;
        this.backIcon = typesLayout;
        this.list = backButton;
        this.titleText = typesView;
    }
}
