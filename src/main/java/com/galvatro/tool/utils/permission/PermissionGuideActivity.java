/*
 * Shows a full-width strip at the top of the screen with a message, asks for the given permissions
 * through XXPermissions, and passes the outcome to a callback. The static requestPermissions
 * stores the callback in pendingCallbacks under a System.nanoTime() tag and puts only that tag in
 * the intent, since the callback object itself does not travel in an intent. When the request
 * ends, the grant or deny handler takes the callback out of the map by that tag and calls it.
 * Because removal happens before the call, a second outcome for the same tag finds nothing and
 * calls nothing. A touch outside the window closes the screen.
 */
package com.galvatro.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baffle.gtsdeclare.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

public class PermissionGuideActivity extends AppCompatActivity {
    /**
     * An entry is removed only by the grant or deny handler in onCreate. Closing the screen any
     * other way leaves its entry in the map.
     */
    public static final HashMap<Long, PermissionCallback> pendingCallbacks = new HashMap<>();

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives because onCreate sets FLAG_WATCH_OUTSIDE_TOUCH. The event is
        // still passed on to super after finish() is requested.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Log.e("PermissionGuideActivity", "dispatchTouchEvent");
            finish();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("PermissionGuideActivity", "onCreate");
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it, and
        // FLAG_NOT_TOUCHABLE stops this window from taking touches itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(windowParams);
        setContentView(R.layout.layout_permission_guide);
        // The message is optional; without the extra, the layout's own text stays.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_MESSAGE")) {
            TextView textView = findViewById(R.id.text);
            textView.setText(getIntent().getStringExtra("EXTRA_MESSAGE"));
        }
        if (getIntent() != null && getIntent().hasExtra("EXTRA_PERMISSIONS")) {
            XXPermissions renmeRenResultConsumer = XXPermissions.with(this);
            renmeRenResultConsumer.permission(getIntent().getStringArrayListExtra("EXTRA_PERMISSIONS"));
            renmeRenResultConsumer.request(new OnPermissionCallback() {
                @Override
                public void onGranted(java.util.List<String> list, boolean z) {
                    // A missing tag reads as 0L, which finds no entry unless one was stored under
                    // 0, so the callback is then skipped. finish() does not stop this method, so
                    // the callback still runs after it.
                    PermissionCallback permissionCallback = pendingCallbacks.remove(getIntent().getLongExtra("EXTRA_TAG", 0L));
                    finish();
                    if (permissionCallback != null) {
                        permissionCallback.onResult(z, list);
                    }
                }

                @Override
                public void onDenied(List<String> list, boolean z) {
                    // On denial the screen stays open and shows a toast asking the user to grant
                    // storage permission in settings. A denial is never reported as granted, whatever
                    // z (never ask again) says.
                    PermissionCallback permissionCallback = pendingCallbacks.remove(getIntent().getLongExtra("EXTRA_TAG", 0L));
                    if (permissionCallback != null) {
                        permissionCallback.onResult(false, list);
                    }
                    Toast.makeText(PermissionGuideActivity.this, "请打开设置页授予存储权限", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("PermissionGuideActivity", "onDestroy");
    }

    /**
     * Opens the strip, which asks for the permissions and reports the answer to the callback.
     */
    public static void requestPermissions(Activity activity, ArrayList<String> permissions, String message, PermissionCallback callback) {
        // The tag also keeps apart the callbacks of requests started in a row. A second request
        // that got the same tag would replace the first callback.
        long tag = System.nanoTime();
        pendingCallbacks.put(tag, callback);
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putStringArrayListExtra("EXTRA_PERMISSIONS", permissions);
        intent.putExtra("EXTRA_MESSAGE", message);
        intent.putExtra("EXTRA_TAG", tag);
        activity.startActivity(intent);
    }

    /**
     * isAllGranted passes through the library's flag on grant and is always false on denial. The
     * list is the permission list handed over by the library.
     */
    public interface PermissionCallback {
        void onResult(boolean isAllGranted, java.util.List<String> list);
    }
}
