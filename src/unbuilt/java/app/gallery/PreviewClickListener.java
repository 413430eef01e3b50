package app.gallery;

import android.view.View;

import java.util.Objects;

import app.fileviewer.handlers.PermissionCheckTask;
import u7457u6fcbu525b.u6fa7u53c9u760eu93c8uff49u60d4.u7035u6b12u6552u9491u57aeu6f87.u7457u6fcbu525b_2;

/**
 * Click handler that, once permission is checked, hands the host fragment to an AudioPickAction.
 */
public final class PreviewClickListener implements View.OnClickListener 
{
    public final HomeFragment host;

    public PreviewClickListener(HomeFragment arg1)
    {
        host = arg1;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = host;
        int defaultIndex = HomeFragment.defaultIndex;
        Objects.requireNonNull(fragment, "this$0");

        u7457u6fcbu525b_2 activity = fragment.getActivity();
        // A detached fragment has no activity to run the check against, so the click is ignored.
        if (activity == null) {
            return;
        }

        app.common.tasks.app.GeneratedMessageBase.execute(new PermissionCheckTask(activity, new AudioPickAction(fragment)));
    }
}
