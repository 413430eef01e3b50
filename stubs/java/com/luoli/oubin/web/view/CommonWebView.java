/*
 * Fills the frame with one DWebView and forwards loads, pause, resume and teardown to it.
 * initWebViewInterface enables JavaScript and DOM storage and passes file-chooser requests to the
 * set callback, declining them while none is set; loadUrl reloads loadWebUrl's last url.
 */
package com.luoli.oubin.web.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.luoli.oubin.web.core.DWebView;

import app.signin.web.webview.chooser.callback.FileChooserCallBack;

/**
 * Stand-in for the closed web SDK's CommonWebView: a frame holding one DWebView, with only the members the app calls.
 */
public class CommonWebView extends FrameLayout {
    private final DWebView webView;
    private FileChooserCallBack fileChooserCallBack;
    private String adPath;
    private String url = "";

    public CommonWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new DWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initWebViewInterface() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (fileChooserCallBack == null) {
                    return false;
                }
                fileChooserCallBack.showFileChooserCallBack(callback);
                return true;
            }
        });
    }

    public void setAdPath(String adPath) {
        this.adPath = adPath;
    }

    public void loadWebUrl(String url, boolean clearHistory) {
        this.url = url;
        webView.loadUrl(url);
        if (clearHistory) {
            webView.clearHistory();
        }
    }

    public void loadUrl() {
        webView.loadUrl(url);
    }

    public void setFileChooserCallBack(FileChooserCallBack callBack) {
        this.fileChooserCallBack = callBack;
    }

    public void addJavascriptInterface(Object jsInterface) {
        webView.addJavascriptInterface(jsInterface, "android");
    }

    public WebView getWebView() {
        return webView;
    }

    public void onPause() {
        webView.onPause();
    }

    public void onResume() {
        webView.onResume();
    }

    public void destroy() {
        removeView(webView);
        webView.destroy();
    }
}
