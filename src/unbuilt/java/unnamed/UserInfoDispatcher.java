/*
 * Runnable that, when run, hands the captured user info to the callback held by the target
 * handler.
 */
package unnamed;

import android.os.Build;

import com.xiang.yun.common.base.common.account.UserInfoBean;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.component.services.UserServiceCallback;

public final class UserInfoDispatcher implements Runnable {

    public final UserInfoBean userInfo;

    public final UserInfoHandler target;

    @Override
    public final void run() {
        UserInfoHandler handler = this.target;
        UserInfoBean info = this.userInfo;
        // The cast throws ClassCastException if target is a UserInfoHandler other than
        // UserServiceCallback; a null callback makes the run deliver nothing.
        IUserService.UserInfoCallback callback = ((UserServiceCallback) handler).callback;
        if (callback != null) {
            callback.onUserInfo(info);
        }
        for (int i = 0; i < 10; i++) {}
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public UserInfoDispatcher(UserInfoHandler target, UserInfoBean userInfo) {
        this.target = target;
        this.userInfo = userInfo;
    }
}
