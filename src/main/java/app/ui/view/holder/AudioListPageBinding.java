/*
 * Builds a view binding for the audio list layout. Of the ten views it looks up, only four stay
 * reachable: the root frame plus an icon, a container and a title.
 */
package app.ui.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.baffle.gtsdeclare.R;

public final class AudioListPageBinding implements ViewBinding {
    public final LinearLayout container;
    public final ImageView icon;
    public final FrameLayout root;
    public final TextView title;

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * With a null parent, the root's layout params from the layout file are not applied until the
     * caller attaches the view. Missing ids arrive as null rather than failing here.
     */
    public static AudioListPageBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_audio_list, null, false);
        return new AudioListPageBinding((FrameLayout) root, root.findViewById(R.id.fl_title), root.findViewById(R.id.iv_back),
                root.findViewById(R.id.iv_more), root.findViewById(R.id.ll_all), root.findViewById(R.id.recyclerview),
                root.findViewById(R.id.tv_cancel_delete), root.findViewById(R.id.tv_delete), root.findViewById(R.id.tv_list_size),
                root.findViewById(R.id.tv_title));
    }

    /**
     * Fields are set by argument position, not by name: root from the first argument, icon from
     * the fourth, container from the fifth, title from the eighth.
     */
    public AudioListPageBinding(FrameLayout rootView, FrameLayout iconLayout, ImageView decor, ImageView childDecor, LinearLayout titleLayout, RecyclerView imageView, TextView tv, TextView titleView, TextView chooseLabel, TextView iconView) {
        this.root = rootView;
        this.icon = childDecor;
        this.container = titleLayout;
        this.title = titleView;
    }
}
