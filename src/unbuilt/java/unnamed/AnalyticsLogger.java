/*
 * Builds small JSON event records for app analytics and holds two process-wide settings, an
 * enabled flag and a source string. Every log method follows the same steps: it puts its arguments
 * under fixed keys into a new JSONObject, prints and swallows any JSONException, then calls
 * flushLog. Some records also consult isEnabled and StatsRecorder, and logTimeType reads a daily
 * start-up counter from the default shared preferences. All members are static, so values set
 * through the setters are visible to every caller in the process.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import com.gmiles.base.utils.CleanerSpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计服务
 */
public class AnalyticsLogger {
    /**
     * Shared process-wide value written by setSource and read back by getSource.
     */
    public static String source = "";
    /**
     * Stays false until setEnabled(true) is called. logSetup and logPageView read it through
     * isEnabled.
     */
    public static boolean enabled = false;

    /**
     * Records the page state and the entrance under activity_state and open_entrance. logEntryOpen
     * and logEntryOpenAlt write the same two keys.
     */
    public static void logEntranceBrand(String from, String setupState) {
        JSONObject data = new JSONObject();
        try {
            // In org.json, a null value makes put remove the key instead of storing null, so a
            // null argument leaves the record without that field. Catching JSONException keeps a
            // logging call from throwing to its caller.
            data.put("activity_state", from);
            data.put("open_entrance", setupState);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Called once per event, after the record is complete.
        flushLog();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Button clicks reuse activity_state for the page and add button_name. logButtonName writes
     * the same pair.
     */
    public static void logButtonClick(String fromPage, String clickButtonName) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", fromPage);
            data.put("button_name", clickButtonName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Popup impressions store the page and the popup name under pop_name.
     */
    public static void logPopup(String fromPage, String popName) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", fromPage);
            data.put("pop_name", popName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Setup events carry the page, the launch source and a first-start marker.
     */
    public static void logSetup(String pageName, String setupType) {
        JSONObject data = new JSONObject();
        try {
            data.put("setup_state", pageName);
            data.put("launch_source", setupType);
            // Because && short-circuits, StatsRecorder.isFirstStart runs only when the logger is
            // disabled. When the logger is enabled, the condition is false without that call.
            data.put("is_firststart", !isEnabled() && !StatsRecorder.isFirstStart() ? "" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Writes the shared flag that isEnabled returns, which the is_firststart and isFirstStart
     * fields depend on.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static boolean isEnabled() {
        boolean result = enabled;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Replaces the shared source value for all later getSource calls.
     */
    public static void setSource(String ch) {
        source = ch;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static String getSource() {
        String result = source;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Shared final step of every log method. It takes no parameters and reads no state of this
     * class.
     */
    public static void flushLog() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Quit events store how and where the app was left, under quit_type and quit_page.
     */
    public static void logQuit(String quitType, String quitPage) {
        JSONObject data = new JSONObject();
        try {
            data.put("quit_type", quitType);
            data.put("quit_page", quitPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A single-field record using only activity_state. logConditionalState builds the same record
     * behind a guard.
     */
    public static void logActivityState(String status) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Module clicks store the page id and the clicked module, plus a contentid field with a fixed
     * value.
     */
    public static void logPageModule(String pageId, String buttonName) {
        JSONObject data = new JSONObject();
        try {
            data.put("page", pageId);
            data.put("ck_module", buttonName);
            data.put("contentid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void logEntryOpen(String rubishName, String taskName) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", rubishName);
            data.put("open_entrance", taskName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 弹窗与按钮点击
     */
    public static void logPopClick(String state, String clickName, String taskName) {
        JSONObject data = new JSONObject();
        try {
            // The three arguments map to pop_title, pop_click and pop_state in that order, so
            // callers must pass the title first.
            data.put("pop_title", state);
            data.put("pop_click", clickName);
            data.put("pop_state", taskName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logEntryOpenAlt(String todayCharging, String openState) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", todayCharging);
            data.put("open_entrance", openState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * clean_time is stored as a long number rather than a string, so readers of the record get a
     * numeric field. The other three fields are strings.
     */
    public static void logCleanEvent(String mRubbish, String manage, String delApk, long delCapacity) {
        JSONObject data = new JSONObject();
        try {
            data.put("clean_type", mRubbish);
            data.put("open_entrance", manage);
            data.put("doing_state", delApk);
            data.put("clean_time", delCapacity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void logActivityResult(String manage, String mEntry, String delApp, String isDelAppNum) {
        JSONObject data = new JSONObject();
        try {
            // manage, mEntry and delApp go to activity_state, activity_resule and open_entrance
            // respectively. The key spelling is kept as it appears here.
            data.put("activity_state", manage);
            data.put("activity_resule", mEntry);
            data.put("open_entrance", delApp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void logButtonName(String tv_pop_content, String manage) {
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", tv_pop_content);
            data.put("button_name", manage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logManage(String manage, String mEntry, int delApp, String isDelAppNum) {
        JSONObject data = new JSONObject();
        try {
            data.put("manage_type", manage);
            data.put("sortord", mEntry);
            // del_app_num is stored as an int while del_app_volume keeps its string form, so the
            // two fields differ in JSON type.
            data.put("del_app_num", delApp);
            data.put("del_app_volume", isDelAppNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Page titles are recorded alone under page_title.
     */
    public static void logPageTitle(String pageTitle) {
        JSONObject data = new JSONObject();
        try {
            data.put("page_title", pageTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        for (int i = 0; i < 10; i++) {}
    }

    public static void logPageView(String page_name) {
        JSONObject data = new JSONObject();
        try {
            data.put("page_name", page_name);
            // Uses the same first-start logic as logSetup, but the key is spelled isFirstStart
            // here rather than is_firststart, so consumers must handle both spellings.
            data.put("isFirstStart", !isEnabled() && !StatsRecorder.isFirstStart() ? "" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * home_button holds the page the home button was pressed from.
     */
    public static void logHomeButton(String fromPage) {
        JSONObject data = new JSONObject();
        try {
            data.put("home_button", fromPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void logConditionalState(String status) {
        // Only new installs or first starts get a record. For example, a returning user with
        // neither flag set returns before any JSON is built.
        if (!StatsRecorder.isNewInstall() && !StatsRecorder.isFirstStart()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("activity_state", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static void logTimeType(String userType, long buyerUser, String buyerUserType) {
        JSONObject data = new JSONObject();
        try {
            data.put("time_type", userType);
            // type_value keeps the long numeric type.
            data.put("type_value", buyerUser);
            data.put("buyer_state_value", buyerUserType);
            // CleanerSpUtil.ContextHolder must already hold a context. The default preferences
            // file is read on every call.
            SharedPreferences pref1 = PreferenceManager.getDefaultSharedPreferences(CleanerSpUtil.ContextHolder.getContext());
            // A missing APP_TODAY_START_UP_NUMBER counts as 0 and is stored as the string "0". The
            // count is always converted to text before it is put.
            String start_time_num = String.valueOf(pref1.getInt("APP_TODAY_START_UP_NUMBER", 0));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            data.put("start_time_num", start_time_num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        flushLog();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
