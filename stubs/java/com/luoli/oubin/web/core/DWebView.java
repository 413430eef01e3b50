package com.luoli.oubin.web.core;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for the closed web SDK's JS-bridge web view: a WebView that runs scripts sent to it.
 */
public class DWebView extends WebView {
    public DWebView(Context context) {
        super(context);
    }

    public void sendJs(String script) {
        evaluateJavascript(script, null);
    }
}
