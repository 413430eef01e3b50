/*
 * Binds the views of a picture-list screen with a back icon, title, list and bottom tips panel
 * holding a checkbox, a close icon and a confirm button. bind looks up every child of an existing
 * root and passes them by position to the constructor.
 */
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

import com.baffle.gtsdeclare.R;

public final class RenmeRenListPageBinding implements ViewBinding {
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
     * Binds the views of activity_smart_picture_list.
     */
    public static RenmeRenListPageBinding bind(View root) {
        // Unlike a bind that checks each view, this passes any missing id on as null without
        // failing. The root must be a ConstraintLayout, and each found view must match its
        // parameter type, or a cast fails.
        return new RenmeRenListPageBinding((ConstraintLayout) root, root.findViewById(R.id.btn_delete), root.findViewById(R.id.cb_keep_best),
                root.findViewById(R.id.cl_bottom_tips), null, root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_bottom_tips_close), root.findViewById(R.id.rv_picture_list), root.findViewById(R.id.tv_title));
    }

    /**
     * Position decides each field. The sixth argument (iv_back) becomes backIcon and the seventh
     * (iv_bottom_tips_close) becomes closeIcon. The fifth, the FrameLayout passed as null by bind,
     * is not stored.
     */
    public RenmeRenListPageBinding(ConstraintLayout panelLayout, Button panelEnd, CheckBox panelStart, ConstraintLayout actionButton, FrameLayout view, ImageView typesLayout, ImageView iconView, RecyclerView backButton, TextView typesView) {
        this.root = panelLayout;
        this.confirmButton = panelEnd;
        this.checkBox = panelStart;
        this.content = actionButton;
        this.closeIcon = iconView;
        this.backIcon = typesLayout;
        this.list = backButton;
        this.titleText = typesView;
    }
}
