package app.document.click;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.baffle.gtsdeclare.R;
import com.mc.filemanager.fragment.DocumentFragment;
import com.galvatro.tool.utils.permission.PermissionGuideActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 跳转到权限引导页
 */
public final class PermissionGuideRunnable implements Runnable {

    public final DocumentFragment fragment;

    @Override
    public final void run() {
        final DocumentFragment fragment = this.fragment;
        int i = DocumentFragment.REQUEST_CODE_STORAGE;
        Intrinsics.checkNotNull(fragment, "this$0");
        Context guideContext = fragment.getContext();
        if (guideContext == null) {
            return;
        }
        Intent intent = new Intent(guideContext, PermissionGuideActivity.class);
        // NEW_TASK lets the page start from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Context context = fragment.getContext();
        // Stays null when the fragment has no context or resources, so the extra is then sent as
        // null.
        String message = null;
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                message = resources.getString(R.string.stroge_permission_tips);
            }
        }
        intent.putExtra("EXTRA_MESSAGE", message);
        // The context is read again before starting. If the fragment has been detached by then, no
        // page opens.
        Context context2 = fragment.getContext();
        if (context2 != null) {
            context2.startActivity(intent);
        }
    }

    public PermissionGuideRunnable(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
