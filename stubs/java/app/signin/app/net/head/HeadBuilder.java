package app.signin.app.net.head;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the closed web SDK's request head: the app and device facts the web pages receive.
 */
public class HeadBuilder {
    public static JSONObject buildHead(Context context) throws JSONException {
        JSONObject head = new JSONObject();
        head.put("pkgName", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            head.put("versionName", info.versionName);
        } catch (Exception e) {
            head.put("versionName", "");
        }
        head.put("sysVersion", Build.VERSION.RELEASE);
        head.put("phoneType", Build.MODEL);
        return head;
    }
}
