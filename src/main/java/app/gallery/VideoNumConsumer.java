/*
 * Observer that shows each emitted string in the tvVideoNum label of the host fragment, following
 * the same steps as the image-count observer. It returns early if the fragment's activity is
 * destroyed or finishing, re-reading getActivity before each check. It writes nothing if rootView
 * is null or lacks that label.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

import androidx.lifecycle.Observer;

import com.baffle.gtsdeclare.R;

public final class VideoNumConsumer implements Observer {

    public final HomeFragment host;

    public VideoNumConsumer(HomeFragment arg1) {
        host = arg1;
    }

    @Override
    public final void onChanged(Object value) {
        HomeFragment fragment = host;
        String text = (String) value;
        int finishing = HomeFragment.defaultIndex;
        Objects.requireNonNull(fragment, "this$0");
        // Only update the label while the host activity is still alive
        Activity activity = fragment.getActivity();
        // Starts at 1 and is cleared only when the final lookup finds no activity or a live one,
        // so only a destroyed activity keeps it set.
        int destroyedLater = 1;
        int destroyed = activity != null && activity.isDestroyed() ? 1 : 0;
        if (destroyed != 0) {
            return;
        }
        else {
            activity = fragment.getActivity();
            if (activity != null && activity.isFinishing()) {
                finishing = 1;
            }
            else {
                finishing = 0;
            }

            if (finishing != 0) {
                return;
            }
            else {
                activity = fragment.getActivity();
                if (activity == null) {
                    destroyedLater = 0;
                }
                else if (!activity.isDestroyed()) {
                    destroyedLater = 0;
                }

                if (destroyedLater != 0) {
                    return;
                }
                else {
                    // A null rootView yields no view, so no text is set and nothing is thrown.
                    Object countView = fragment.rootView == null ? null : fragment.rootView.findViewById(R.id.tvVideoNum);
                    if (countView != null) {
                        ((TextView) countView).setText(text);
                    }
                }
            }
        }
    }
}
