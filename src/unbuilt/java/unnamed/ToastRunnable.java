/*
 * A Runnable that, when run, shows a fixed error toast with the context it was given.
 */
package unnamed;

import android.content.Context;

public final class ToastRunnable implements Runnable {

    public final Context context;

    public ToastRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ToastUtils2.showToast(context, "跳转出错");
    }
}
