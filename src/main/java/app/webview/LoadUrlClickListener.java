/*
 * Turns a click on any view into a loadUrl call on the held CommonWebView, whichever view was
 * clicked.
 */
package app.webview;

import android.view.View;

import com.luoli.oubin.web.view.CommonWebView;

public final class LoadUrlClickListener implements View.OnClickListener {
    public final CommonWebView webView;

    public LoadUrlClickListener(CommonWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        webView.loadUrl();
    }
}
