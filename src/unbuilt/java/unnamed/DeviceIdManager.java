/*
 * Fetches a device id through Main.getQueryID and handles the answer in a callback. An id that is
 * empty or made only of '0' characters fails: the request is retried once and then reported as a
 * failure. A valid id is stored as the user id when it differs from the current one. It is
 * uploaded at once if the user service has WX user info, otherwise it is kept in cachedUserId. The
 * config listener, when present, hears the final outcome together with the stored user id.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.xiang.yun.common.base.services.IUserService;

public class DeviceIdManager {

    public static volatile DeviceIdManager instance;
    public Context context;
    public int retryCount = 0;
    public String cachedUserId;

    /**
     * Double-checked locking, which relies on the volatile field, so that at most one instance is
     * created.
     */
    public static DeviceIdManager getInstance() {
        if (instance == null) {
            synchronized (DeviceIdManager.class) {
                if (instance == null) {
                    instance = new DeviceIdManager();
                }
            }
        }
        return instance;
    }

    public final void requestQueryId() {
        String appKey = AdConfigManager.getAppKey();
        Main.getQueryID(context, appKey, null, 1,
                deviceId -> handleDeviceId(deviceId)
        );
    }

    /**
     * Worked example: "0000" and "" are invalid, while " 0010 " is valid because trimming leaves a
     * '1'.
     */
    private void handleDeviceId(String deviceId) {
        // a device id made only of '0' characters is not valid
        boolean isValid = false;
        if (!TextUtils.isEmpty(deviceId)) {
            for (char c : deviceId.trim().toCharArray()) {
                if (c != '0') {
                    isValid = true;
                    break;
                }
            }
        }
        String suffix = StringDecoder.decode("");
        TextHelper.appendAll("", new StringBuilder(), deviceId, suffix);
        if (!isValid) {
            String failReason = StringDecoder.decode("");
            Logger.error(StringDecoder.decode(""), failReason);
            if (AdConfigManager.isDebug() && DeviceIdProvider.isAvailable(context)) {
                AdExecutor.execute(new DeviceIdTask(context, true, failReason), false);
            }

            // retryCount starts at 0 and is never reset. The first failure raises it to 1 and
            // retries; a second failure raises it to 2 and falls through to report false. The
            // early return keeps the listener from hearing about a failure that is still being
            // retried.
            if (++retryCount <= 1) {
                requestQueryId();
                return;
            }
        } else {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            bindUserId(deviceId);
        }

        // Runs once the outcome is settled, for both the valid and the failed case. The listener
        // must also implement DeviceIdListener, or the cast throws.
        AdConfigListener configListener = AdConfigManager.getConfig().getListener();
        if (configListener != null) {
            AdConfigManager.loadUserInfo();
            String userId = AdConfigManager.userInfo.getUserId();
            ((DeviceIdListener) configListener).onResult(isValid, userId);
        }

        if (AdConfigManager.isDebug()) {
            if (isValid) {
                String tag = StringDecoder.decode("");
                String prefix = StringDecoder.decode("");
                AdConfigManager.loadUserInfo();
                Logger.info(tag, prefix + AdConfigManager.userInfo.getUserId());
            } else {
                Logger.error(StringDecoder.decode(""), StringDecoder.decode(""));
            }
        }
    }

    /**
     * Nothing is written when the id already matches the stored user id. When getWxUserInfo is
     * null, the new id is stored but the upload is postponed by keeping it in cachedUserId.
     */
    public final void bindUserId(String userId) {
        AdConfigManager.loadUserInfo();
        if (!userId.equals(AdConfigManager.userInfo.getUserId())) {
            AdConfigManager.setUserId(userId);

            IUserService service = ServiceLocator.get(IUserService.class);
            if (service.getWxUserInfo() == null) {
                cachedUserId = userId;
                Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                return;
            }

            uploadCdid(userId);
        } else {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * CdidUpdateCallback gets this manager and the id; failures are passed to
     * CdidFailureHandler.INSTANCE.
     */
    public final void uploadCdid(String userId) {
        IUserService service = ServiceLocator.get(IUserService.class);
        service.updateUserCdid(
                userId,
                new CdidUpdateCallback(this, userId),
                CdidFailureHandler.INSTANCE
        );
    }
}
