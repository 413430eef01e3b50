/*
 * Handles a tap by wrapping an OpenAudioAction for the host fragment in a PermissionCheckTask
 * built with the fragment's activity, then queueing it through ThreadUtils.runOnMainThread;
 * nothing is queued while the fragment has no activity.
 */
package app.gallery;

import android.view.View;

import java.util.Objects;

import app.fileviewer.handlers.PermissionCheckTask;
import androidx.fragment.app.FragmentActivity;

import app.store.ThreadUtils;

/**
 * Click handler that, once permission is checked, hands the host fragment to an OpenAudioAction.
 */
public final class AudioClickListener implements View.OnClickListener 
{
    public final HomeFragment host;

    public AudioClickListener(HomeFragment arg1)
    {
        host = arg1;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = host;
        int defaultIndex = HomeFragment.defaultIndex;
        // Fails fast with a NullPointerException if the listener was built without a host.
        Objects.requireNonNull(fragment, "this$0");

        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        ThreadUtils.runOnMainThread(new PermissionCheckTask(activity, new OpenAudioAction(fragment)));
    }
}
