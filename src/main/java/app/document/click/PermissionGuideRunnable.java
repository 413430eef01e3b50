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
        Context context = fragment.getContext();
        // A fragment detached before this runs has no context, and then no page opens.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        // NEW_TASK lets the page start from a context that may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Stays null when the context has no resources, so the extra is then sent as null.
        String message = null;
        Resources resources = context.getResources();
        if (resources != null) {
            message = resources.getString(R.string.stroge_permission_tips);
        }
        intent.putExtra("EXTRA_MESSAGE", message);
        context.startActivity(intent);
    }

    public PermissionGuideRunnable(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
