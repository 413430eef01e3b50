package app.gallery;

import android.view.View;

import app.fileviewer.ActionSwitchMap.handlers.PermissionCheckTask;
import app.lookup.ActionSwitchMap.app.Dispatcher;
import base.util.internal.Checks;
import io.model.app.OutputWriter;

public final class ClickHandler implements View.OnClickListener {
    public final HomeFragment fragment;

    public ClickHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        int i = HomeFragment.defaultIndex;
        Checks.checkParam(homeFragment, "this$0");
        OutputWriter activity = homeFragment.getActivity();
        if (activity != null) {
            AbstractDescriptor abstractDescriptor = new AbstractDescriptor(homeFragment);
            Checks.checkParam(activity, "mActivity");
            Checks.checkParam(abstractDescriptor, "callback");
            Dispatcher.dispatch(new PermissionCheckTask(activity, abstractDescriptor));
        }
    }
}
