/*
 * Binds a LinearLayout root and the TextView inside it that shows the label text.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;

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

    /**
     * The "all videos (n)" label above the video list.
     */
    public static LabelBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the caller must attach the returned root. A missing
        // tv_video_size gives a null label rather than an error.
        View view = inflater.inflate(R.layout.header_video_layout, null, false);
        return new LabelBinding((LinearLayout) view, view.findViewById(R.id.tv_video_size));
    }
}
