/*
 * Drives page loading for an XYWebActivity's WebView and keeps the activity's load flags in step.
 * Each page start clears the failed, timed-out and completed flags, and errors set the failed
 * flag. When a page finishes, a script carrying the ad config and the activity's JS callback name
 * is loaded. Clicked links go to UrlRouter first; only URLs it does not handle are loaded here,
 * with device info and config attached as headers or parameters when the activity asks for them.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiang.yun.major.adcore.web.XYWebActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class WebActivityClient extends WebViewClient {
    public final XYWebActivity activity;
  public WebActivityClient(XYWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    // The script is built only when the activity names a JS callback: the serialized config object
    // has one decoded string replaced by another, and the result is wrapped around the callback
    // name before the script prefix is added.
    if (!TextUtils.isEmpty(activity.jsCallback)) {
      String jsString = StringConcat.appendAndBuild("",
              StringConcat.newBuilder(StringConcat.appendAndBuild("",
              StringConcat.newBuilder(StringConcat.appendTwoAndBuild(StringConcat.newBuilder(StringConcat.appendAndBuild("",
              StringConcat.newBuilder(StringDecoder.decode("") + AdConfigManager.getConfigObject().toString()
              .replace(StringDecoder.decode(""), StringDecoder.decode(""))
              + StringDecoder.decode("")))).append(StringDecoder.decode("")),
              activity.jsCallback, "")))));
      String script = StringDecoder.decode("") + jsString;
      // 再加载
      webView.loadUrl(script);
        SensorsDataAutoTrackHelper.loadUrl2(webView, script);
    }
    String tag = XYWebActivity.getLogTag(activity);
    StringConcat.buildAndLog("", new StringBuilder(), url, tag);
    for (int i = 0; i < 10; i++) {}
  }

  @Override
  public void onPageStarted(WebView webView, final String url,
                            Bitmap favicon) {
    super.onPageStarted(webView, url, favicon);
    // A new page start resets all three load flags, so results from the previous page do not carry
    // over to this one.
    XYWebActivity.setLoadFailed(this.activity, false);
    XYWebActivity.setLoadTimedOut(this.activity, false);
    XYWebActivity.setLoadCompleted(this.activity, false);
    String tag = XYWebActivity.getLogTag(activity);
    StringConcat.buildAndLog("", new StringBuilder(), url, tag);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onReceivedError(WebView webView, int errorCode,
                              String description, String failingUrl) {
    super.onReceivedError(webView, errorCode, description, failingUrl);
    Logger.logInfo(XYWebActivity.getLogTag(activity), StringDecoder.decode(""));
    // This older overload marks failure only below API 23; on newer devices the request-based
    // overload below sets the flag, and only for main-frame errors.
    if (Build.VERSION.SDK_INT < 23) {
      XYWebActivity.setLoadFailed(this.activity, true);
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Override
  public void onReceivedSslError(WebView webView, SslErrorHandler handler,
                                 android.net.http.SslError error) {
    // Every SSL error cancels the load instead of proceeding, so pages with certificate problems
    // are not shown.
    handler.cancel();
    for (int i = 0; i < 10; i++) {}
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView webView, String url) {
    String tag = XYWebActivity.getLogTag(this.activity);
    StringConcat.buildAndLog("", new StringBuilder(), url, tag);
    activity.onUrlOverride();
    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    // When UrlRouter handles the URL, returning true stops the WebView from loading it, and none
    // of the reload logic below runs.
    final boolean hassolveSchema = UrlRouter.handleUrl(
            this.activity, url);
    if (hassolveSchema) {
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return true;
    }
    XYWebActivity.setLoadTimedOut(this.activity, false);
    XYWebActivity.setLoadFailed(this.activity, false);
    JSONObject confObject = null;
    Map<String, String> headers = null;
    try {
      confObject = new JSONObject();
      headers = new HashMap<String, String>();
      // With attachConfig set, the device info (with config info added to it) and the config
      // object go into both confObject and the request headers; without it, both stay empty except
      // for extra params.
      if (activity.attachConfig) {
        JSONObject adJson = AdLoaderHelper.Helper.getDeviceInfo(this.activity
                .getApplicationContext());
        adJson.put(
                StringDecoder.decode(""), AdConfigManager.getConfigInfo()
                        .toString());
        confObject
                .put(StringDecoder.decode(""),
                        adJson);

        headers.put(StringDecoder.decode(""), adJson
                .toString());
        confObject
                .put(StringDecoder.decode(""), AdConfigManager
                        .getConfigObject());
        headers.put(StringDecoder.decode(""), AdConfigManager
                .getConfigObject().toString());
        Logger.logMessage(null, StringDecoder.decode("") + headers.get(StringDecoder.decode("")));
      }
      // extraParams is parsed as a JSON object and its keys are copied into confObject only, not
      // into the headers; invalid JSON throws into the catch below, which skips loading the URL
      // entirely.
      if (activity.extraParams != null) {
        if (!TextUtils.isEmpty(activity.extraParams)) {
          JSONObject j1 = new JSONObject(
                  activity.extraParams);
          for (Iterator<?> it = j1.keys(); it.hasNext(); ) {
            String key = (String) it.next();
            confObject.put(key, j1.get(key));
          }
        }
      }
      // loadByParams hands the URL and confObject to UrlRouter. Otherwise an empty confObject, or
      // one equal to a decoded string, loads the bare URL, and anything else loads the URL with
      // the headers. For example, extraParams {"a":1} with attachConfig off gives a non-empty
      // confObject but an empty header map.
      if (activity.loadByParams) {
        UrlRouter.loadWithParams(webView, url, confObject);
      } else {
        if (TextUtils.isEmpty(confObject.toString())
                || confObject.toString().equals(StringDecoder.decode(""))) {
          webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        } else {
          webView.loadUrl(url, headers);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url, headers);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    long currentTimeMillis = System.currentTimeMillis();
    int sdkInt = Build.VERSION.SDK_INT;
    if (currentTimeMillis < sdkInt) {
      System.out.println("i am a java");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    // The completed flag is cleared after the new load starts; this method returns true on every
    // path, so the WebView never loads the URL itself.
    XYWebActivity.setLoadCompleted(this.activity, false);
    if (Build.BRAND.equals("") && System.currentTimeMillis() < sdkInt) {
      System.out.println("code to eat roast chicken");
    }
    for (int i = 0; i < 10; i++) {}
    return true;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.M)
  public void onReceivedError(WebView webView, WebResourceRequest request,
                              WebResourceError error) {
    super.onReceivedError(webView, request, error);
    Logger.logInfo(XYWebActivity.getLogTag(activity), StringDecoder.decode(""));
    // Only main-frame failures mark the load as failed, so a broken image or script inside a
    // working page does not.
    if (request.isForMainFrame()) {
      XYWebActivity.setLoadFailed(this.activity, true);
    }
    for (int i = 0; i < 10; i++) {}
  }
}
