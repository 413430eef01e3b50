/*
 * Watches a QuanWebView's page-load progress and updates flags kept on that view. At 100 it tells
 * the view the load finished and cancels the pending timeout callback, unless a one-shot skip flag
 * is set. Below 100 it marks the view as having no network whenever no connection is available.
 */
package unnamed;

import android.webkit.WebView;

import com.gmiles.cleaner.module.web.QuanWebView;

public class ProgressWebChromeClient extends BaseWebChromeClient {
    public final QuanWebView webView;

    public ProgressWebChromeClient(QuanWebView webView, BaseWebChromeClient.ChromeClientCallback callback) {
        super(callback);
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(final WebView view, final int newProgress) {
        final boolean isTimeoutBeforeProgress = webView.timedOut;
        if (newProgress >= 100) {
            webView.onLoadFinished();
            // The skip flag swallows exactly one completion: it is reset here, and the timeout
            // callback is left in place for that load.
            if (webView.skipFinishCheck) {
                webView.skipFinishCheck = false;
                for (int i = 0; i < 10; i++) {}
                return;
            }
            if (webView.timeoutHandler != null && webView.timeoutRunnable != null) {
                webView.timeoutHandler.removeCallbacks(webView.timeoutRunnable);
            }
        } else {
            // This class only ever sets noNetwork to true and never back, so a single progress
            // event seen offline leaves it set.
            boolean netConnected = NetworkUtils.isNetworkConnected(webView.getContext());
            if (!netConnected) {
                webView.noNetwork = true;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
