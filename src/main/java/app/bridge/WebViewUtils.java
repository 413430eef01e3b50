/*
 * Helpers for pushing data into web views: evaluate sends a script through DWebView only when it
 * is non-null and non-blank, swallowing any exception, and postJson POSTs a JSON envelope to a
 * URL.
 */
package app.bridge;

import android.text.TextUtils;
import android.webkit.WebView;

import com.luoli.oubin.web.core.DWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class WebViewUtils {
    public static ArrayList<WeakReference<WebView>> webViews;

    public static void evaluate(final DWebView myWebView, final String script) {
        try {
            if (myWebView != null && script != null && !TextUtils.isEmpty(script.trim())) {
                myWebView.sendJs(script);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void postJson(WebView mWebView, String url, JSONObject params) {
        // Wraps params under data with handle and shandle set to 0; the body bytes use the
        // platform default charset.
        JSONObject postData = new JSONObject();
        try {
            postData.put("handle", 0);
            postData.put("shandle", 0);
            postData.put("data", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mWebView.postUrl(url, postData.toString().getBytes());
    }

}
