/*
 * Turns a tap into a PermissionCheckTask that carries the host fragment's activity and a
 * StoragePermissionAction, and runs it via ThreadUtils.runOnMainThread.
 */
package app.gallery;

import android.view.View;

import java.util.Objects;

import app.fileviewer.handlers.PermissionCheckTask;
import androidx.fragment.app.FragmentActivity;

import app.store.ThreadUtils;

public final class StoragePermissionClickListener implements View.OnClickListener 
{
    public final HomeFragment host;

    public StoragePermissionClickListener(HomeFragment arg1)
    {
        host = arg1;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = host;
        int defaultIndex = HomeFragment.defaultIndex;
        Objects.requireNonNull(fragment, "this$0");
        FragmentActivity mActivity = fragment.getActivity();
        // Only an attached fragment has an activity; otherwise the tap does nothing and no action
        // is created.
        if (mActivity != null) {
            ThreadUtils.runOnMainThread(new PermissionCheckTask(mActivity, new StoragePermissionAction(fragment)));
        }
    }
}
