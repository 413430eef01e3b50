/*
 * Handles a click by finishing the activity that hosts the given fragment.
 */
package app.document.click;

import android.app.Activity;
import android.view.View;

import com.mc.filemanager.fragment.DocumentFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 直接关闭当前页面
 */
public final class FinishActivityClickListener implements View.OnClickListener {

    public final DocumentFragment fragment;

    @Override
    public final void onClick(View v) {
        final DocumentFragment fragment = this.fragment;
        int i = DocumentFragment.REQUEST_CODE_STORAGE;
        // Throws at once if the listener was built with a null fragment, instead of failing later.
        Intrinsics.checkNotNull(fragment, "this$0");
        // getActivity gives null once the fragment is detached, so a late click then does nothing
        // rather than throwing.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public FinishActivityClickListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
