/*
 * Handles a click by first recording a click event for the file analysis page's smart-management
 * module, then opening the RenmeRenActivity screen from the fragment's host activity.
 */
package app.document.click;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.image.scan.EventTracker;

import com.mc.filemanager.activity.RenmeRenActivity;
import com.mc.filemanager.fragment.DocumentFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * 上报点击埋点并打开智能图片管理页。
 */
public final class SmartManageClickListener implements View.OnClickListener {

    public final DocumentFragment fragment;

    @Override
    public final void onClick(View v) {
        final DocumentFragment fragment = this.fragment;
        int i = DocumentFragment.REQUEST_CODE_STORAGE;
        Intrinsics.checkNotNull(fragment, "this$0");
        // Arguments after the event name go in key-value pairs; the event is logged before the
        // activity check, so it is recorded even when no screen opens.
        EventTracker.track("page_click",
                "page_name", "文件分析页",
                "ck_module", "智能管理");
        // A detached fragment has no activity, and then the click only records the event.
        final Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, RenmeRenActivity.class));
        }
    }

    public SmartManageClickListener(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
