/*
 * Creates toasts and applies ToastCompat.fix only on Android 7.1.1 (N_MR1). showToast reuses one
 * shared toast, created lazily on the application context inside a task passed to AdScheduler, and
 * updates its text before each show.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.StringRes;

public class ToastUtils2 {

    public static Toast toast;

    /**
     * Toast
     */
    public static Toast makeToastFromRes(Context context, @StringRes int stringId, int duration) {
        return makeToast(context, context.getResources().getText(stringId), duration);
    }

    /**
     * 获取当前Toast
     */
    public static Toast getToast() {
        return toast;
    }

    /**
     * 创建Toast
     */
    public static Toast makeToast(Context context, CharSequence text, int duration) {
        // Returns a new toast each call and leaves the shared field untouched.
        Toast toast = Toast.makeText(context, text, duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.fix(toast);
        }
        return toast;
    }

    /**
     * Toast 提示
     */
    public static void showToast(final Context context, final String msg) {
        AdScheduler.execute(new Runnable() {

            @Override
            public void run() {
                if (getToast() == null) {
                    synchronized (ToastUtils2.class) {
                        if (getToast() == null) {
                            // The application context keeps the long-lived shared toast from
                            // holding on to an Activity.
                            toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
                            //7.1.1版本 单独处理
                            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                                ToastCompat.fix(getToast());
                            }
                        }
                    }
                }
                // Reusing the same toast replaces its text instead of queueing a separate toast
                // for each message.
                getToast().setText(msg);
                getToast().show();
            }

        }, false);
    }
}
