/*
 * Shared error callback that shows the error's message in a short toast.
 */
package unnamed;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Toast 错误回调。
 */
public final class ToastErrorHandler implements ResultCallback2 {
    public static final ToastErrorHandler INSTANCE = new ToastErrorHandler();

    @Override
    public final void onResult(ResultError errorEx) {
        // The toast shows exactly what getMessage returns, with nothing added.
        ToastUtils.showShort(errorEx.getMessage());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
