/*
 * Click handler that works only while the fragment is attached to an activity. It posts a
 * PermissionCheckTask, built from that activity and an ImageFolderAction for the same fragment,
 * onto the main thread through ThreadUtils.
 */
package app.gallery;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.fileviewer.handlers.PermissionCheckTask;
import app.store.ThreadUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ImageFolderClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public ImageFolderClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        FragmentActivity activity = homeFragment.getActivity();
        // A detached fragment returns null here, and the click is then ignored.
        if (activity != null) {
            // A fresh action is built on every click.
            ImageFolderAction callback = new ImageFolderAction(homeFragment);
            Intrinsics.checkNotNullParameter(activity, "mActivity");
            Intrinsics.checkNotNullParameter(callback, "callback");
            ThreadUtils.runOnMainThread(new PermissionCheckTask(activity, callback));
        }
    }
}
