/*
 * Static accessors for app-wide settings kept in the PrefsUtil key-value store, under key strings
 * declared as constants here or written inline. The generic getLongPref, setLongPref,
 * getBooleanPref and setBooleanPref wrap PrefsUtil, and most named accessors route through them,
 * while some call PrefsUtil directly. Defaults differ per key: review mode defaults to true, the
 * launch page flag to false, and times and counters to 0.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

public class AppPrefs {
    /**
     * Shared by setReviewModel and isReviewModel, so a read sees what the setter wrote.
     */
    private static final String KEY_REVIEW_MODEL = "key_review_model";

    private static final String KEY_USER_PROTOCOL = "key_user_protocol";
    private static final String KEY_WECHAT_RECOMMEND_CLEAN_TIME = "key_wechat_recommend_clean_time";
    private static final String KEY_BOOST_PRE_CLEAN_TIME = "key_boost_pre_clean_time";
    private final static String KEY_HAS_LAUNCH_PAGE = "KEY_HAS_LAUNCH_PAGE";
    private final static String KEY_ADSTART_LAST_CHECK_PERMISSION_TIME = "KEY_ADSTART_LAST_CHECK_PERMISSION_TIME";
    private final static String KEY_PERMISSION_DIALOG_HAD_SHOW = "KEY_PERMISSION_DIALOG_HAD_SHOW";
    private final static String KEY_DO_NOT_OPERATION_PERMISSION_DIALOG = "KEY_DO_NOT_OPERATION_PERMISSION_DIALOG";
    private final static String KEY_IS_FIRST_SENSOR_APP_PAGE = "KEY_IS_FIRST_SENSOR_APP_PAGE";


    private static final String FIRST_OPEN_APP_TIME = "first_open_app_time";

    public static void addCumulativeCleanedMemory(long memory) {
        // Read-modify-write of a running total: the stored value (0 if absent) plus memory is
        // written back. For example, 500 stored plus 200 leaves 700. A negative argument lowers
        // the total, and the key is an inline literal that any other reader must repeat exactly.
        PrefsUtil.putLong("CUMULATIVE_CLEANED_MEMORY", PrefsUtil.getLong("CUMULATIVE_CLEANED_MEMORY", 0L) + memory);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    public static void setReviewModel(Context context, boolean isReviewModel) {
        setBooleanPref(KEY_REVIEW_MODEL, isReviewModel);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean isReviewModel(Context context) {
        // Defaults to true, so review mode reads as on until setReviewModel stores a value.
        boolean reviewModel = getBooleanPref(KEY_REVIEW_MODEL, true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return reviewModel;
    }

    public static void setUserProtocolAccepted(Context context, boolean flag) {
        setBooleanPref(KEY_USER_PROTOCOL, flag);
        for (int i = 0; i < 10; i++) {}
    }

    public static long getWechatRecommendCleanTime(Context context) {
        // Returns 0 when no clean time has been recorded.
        long time = getLongPref(KEY_WECHAT_RECOMMEND_CLEAN_TIME, 0L);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return time;
    }

    public static void setLastBoostFinishTime(long time) {
        Utils.getApp();
        // Uses an inline key string instead of a constant above; a matching reader needs the same
        // literal.
        setLongPref("KEY_LAST_BOOST_FINISH_TIME", time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static long getBoostPreCleanTime() {
        Utils.getApp();
        long time = getLongPref(KEY_BOOST_PRE_CLEAN_TIME, 0L);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return time;
    }

    public static void setEnterProtocolAccepted(Context context, boolean flag) {
        // Stored under its own inline key, separate from KEY_USER_PROTOCOL, so this flag and the
        // one set by setUserProtocolAccepted change independently.
        setBooleanPref("KEY_IS_ENTER_PROTOCAL", flag);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static String getCommonTabConfig() {
        // Returns the empty string when no tab config has been stored.
        String config = PrefsUtil.getString("COMMON_TAB_CONFIG", "");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return config;
    }

    public static void setProductConfigList(String json) {
        PrefsUtil.putString("PRODUCT_CONFIG_LIST", json);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Pass-through to PrefsUtil; str is the value returned when key is absent.
     */
    public static String getStringPref(String key, String str) {
        String value = PrefsUtil.getString(key, str);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    public static void setAdStartLastCheckPermissionTime(Context context, long time) {
        setLongPref(KEY_ADSTART_LAST_CHECK_PERMISSION_TIME, time);
        for (int i = 0; i < 10; i++) {}
    }


    public static void setFirstOpenAppTime(long time) {
        // Write-once: a stored value above 0 wins and later calls return without writing. For
        // example, with 1000 stored, setFirstOpenAppTime(2000) leaves 1000. Only a stored 0,
        // negative value or absent key lets time be written.
        long existTime = getFirstOpenAppTime();
        if (existTime > 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        PrefsUtil.putLong(FIRST_OPEN_APP_TIME, time);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static long getFirstOpenAppTime() {
        // A result of 0 means no first-open time is recorded yet, which setFirstOpenAppTime relies
        // on.
        long time = PrefsUtil.getLong(FIRST_OPEN_APP_TIME, 0L);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return time;
    }

    public static void setPermissionDialogHadShow(boolean isShow) {
        // Writes through PrefsUtil directly rather than setBooleanPref; both end in
        // PrefsUtil.putBoolean on the same store.
        PrefsUtil.putBoolean(KEY_PERMISSION_DIALOG_HAD_SHOW, isShow);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void setDoNotOperationPermissionDialog(boolean doNotOperation) {
        PrefsUtil.putBoolean(KEY_DO_NOT_OPERATION_PERMISSION_DIALOG, doNotOperation);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setHasLaunchPage(Context context, boolean hasLaunchPage) {
        setBooleanPref(KEY_HAS_LAUNCH_PAGE, hasLaunchPage);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static boolean hasLaunchPage(Context context) {
        // Defaults to false until setHasLaunchPage stores a value.
        boolean hasLaunchPage = getBooleanPref(KEY_HAS_LAUNCH_PAGE, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasLaunchPage;
    }

    public static void setFirstSensorAppPage(Context context, boolean isfirstSensorAppPage) {
        setBooleanPref(KEY_IS_FIRST_SENSOR_APP_PAGE, isfirstSensorAppPage);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Generic long writer that the named time setters route through; any long can be stored
     * despite the parameter name.
     */
    public static void setLongPref(String key, long time) {
        PrefsUtil.putLong(key, time);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Generic long reader; defaultVal is returned when key is absent.
     */
    public static long getLongPref(String key, long defaultVal) {
        long value = PrefsUtil.getLong(key, defaultVal);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Generic boolean reader; defaultValue is returned when key is absent.
     */
    public static boolean getBooleanPref(String key, boolean defaultValue) {
        boolean value = PrefsUtil.getBoolean(key, defaultValue);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Generic boolean writer that most named flag setters route through.
     */
    public static void setBooleanPref(String key, boolean value) {
        PrefsUtil.putBoolean(key, value);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
