/*
 * Extends the base sign fragment so that, after the base setup, the sign_fuli_webview gets a
 * CustomWebInterface. When webUrl is set, the web view is loaded by posting a JSON body to that
 * URL. The body holds one head object, built by HeadBuilder and given a logoutUiStyle field, under
 * both the adHead and phead keys.
 */
package app.ui.ActionSwitchMap.sign;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.baffle.gtsdeclare.R;
import com.luoli.oubin.web.view.CommonWebView;
import com.variants.web.js.CustomWebInterface;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.bridge.WebViewUtils;
import app.signin.app.net.head.HeadBuilder;

public class SignFuliFragment extends app.signin.web.SignFuliFragment {
    /**
     * Static, so every instance reads the same value; null or the empty initial value skips the
     * post, but the JS interface is still added.
     */
    public static String webUrl = "";

    public enum UiStyle {
        Default,
        InfoClear,
    };

    @Override
    public void setupViews() {
        // The base setup runs first; the lookup below reads content after it returns.
        super.setupViews();

        // content may be null here; without a content view or the sign_fuli_webview view, setup
        // stops before any JS interface is added.
        final CommonWebView common_webview = content != null? (CommonWebView) content.findViewById(R.id.sign_fuli_webview) : null;
        if (common_webview == null)
            return;

        common_webview.addJavascriptInterface(new CustomWebInterface(getContext()));

        if (webUrl == null || webUrl.isEmpty()) {
            return;
        }

        final WebView webview = common_webview.getWebView();
        String url = webUrl;
        if (webview == null || url == null) {
            return;
        }

        try {
            final JSONObject _data = new JSONObject();
            final HashMap<String, String> _heads = new HashMap<>();

            final JSONObject adHead = HeadBuilder.buildHead(requireContext());
            // Always Default here, so logoutUiStyle is sent as the constant's name, "Default".
            UiStyle uiStyle = UiStyle.Default;

            adHead.put("logoutUiStyle", uiStyle.toString());

            _data.put("adHead", adHead);
            _heads.put("adHead", adHead.toString());
            // The same JSONObject instance sits under both keys, so a later change to adHead would
            // show under both.
            _data.put("phead", adHead);
            _heads.put("phead", adHead.toString());

            WebViewUtils.postJson(webview, url, _data);

        } catch (JSONException e) {
            // A JSON failure is only logged, and the post below it is skipped.
            e.printStackTrace();
        }
    }
}
