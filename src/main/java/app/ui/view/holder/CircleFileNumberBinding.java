/*
 * Holds the views of a file-count layout: a FrameLayout root, a circle view, a linear container
 * and a description text.
 */
package app.ui.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;
import com.mc.filemanager.view.CircleView;

public final class CircleFileNumberBinding implements ViewBinding {
    public final LinearLayout container;
    public final CircleView circle;
    public final FrameLayout root;
    public final TextView fileNumberDesc;

    @Override
    public View getRoot() {
        return this.root;
    }

    public CircleFileNumberBinding(FrameLayout rootView, CircleView decor, LinearLayout root, TextView listView) {
        this.root = rootView;
        this.circle = decor;
        this.container = root;
        this.fileNumberDesc = listView;
    }

    /**
     * Looks up each required child in turn. i always holds the id currently being searched, so the
     * exception names the first one missing. For example, if the circle and ll_root are found but
     * tv_file_number_desc is not, the message names tv_file_number_desc. rootView must itself be a
     * FrameLayout, or the cast throws ClassCastException.
     */
    public static CircleFileNumberBinding bind(View rootView) {
        int i = R.id.circle;
        CircleView circleView = (CircleView) rootView.findViewById(R.id.circle);
        if (circleView != null) {
            i = R.id.ll_root;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
            if (linearLayout != null) {
                i = R.id.tv_file_number_desc;
                TextView textView = (TextView) rootView.findViewById(R.id.tv_file_number_desc);
                if (textView != null) {
                    return new CircleFileNumberBinding((FrameLayout) rootView, circleView, linearLayout, textView);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
