/*
 * Updates a web view activity's progress bar, loading flags and title bar from page progress and
 * title callbacks. It reads and writes the activity's fields and static accessors directly, so it
 * relies on that activity's handler, runnables and progress bar being set up.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.WebView;

import com.gmiles.cleaner.module.web.CommonWebViewActivity;

public class WebViewChromeClient extends BaseWebChromeClient {
    public final CommonWebViewActivity activity;

    public WebViewChromeClient(CommonWebViewActivity activity, BaseWebChromeClient.ChromeClientCallback mCallback) {
        super(mCallback);
        this.activity = activity;
    }

    @Override
    public void  onProgressChanged(WebView view, int newProgress) {

        if (CommonWebViewActivity.isDebugMode(activity)) {
            DebugLog.print(CommonWebViewActivity.getLogTag(activity), "onProgressChanged :" + newProgress);
        }
        activity.progressBar.setProgress(newProgress);
        // At 100 the bar is hidden after a 300 ms delay; below 100 a pending hide is cancelled and
        // the bar is shown again, so the bar stays visible when a reload restarts progress.
        if (newProgress >= 100) {
            if (activity.handler != null && activity.hideProgressRunnable != null) {
                activity.handler.postDelayed(activity.hideProgressRunnable, 300);
            }
        } else {
            if (activity.handler != null && activity.timeoutRunnable != null) {
                activity.handler.removeCallbacks(activity.hideProgressRunnable);
            }
            ViewUtils.show(activity.progressBar);
        }
        if (newProgress >= 100) {
            // ignoreNextFinish skips the completion bookkeeping once and clears itself, so the
            // next time progress reaches 100 it is handled normally.
            if (activity.ignoreNextFinish) {
                activity.ignoreNextFinish = false;
                return;
            }
            if (CommonWebViewActivity.isPageLoading(activity)) {
                // Runs only while the flag is true, so this always sets pageLoading to false.
                CommonWebViewActivity.setPageLoading(activity, !CommonWebViewActivity.isPageLoading(activity));
            }
            // Reaching 100 cancels the pending timeout so a finished page is not treated as timed
            // out.
            if (CommonWebViewActivity.getTimeoutHandler(activity) != null && activity.timeoutRunnable != null) {
                CommonWebViewActivity.getTimeoutHandler(activity).removeCallbacks(activity.timeoutRunnable);
            }
        } else {
            // Below 100, a lost network connection marks the load as failed.
            if (!NetworkUtils.isNetworkConnected(activity.getApplicationContext())) {
                CommonWebViewActivity.setLoadFailed(activity, true);
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A title that is already stored, or web titles being turned off, leaves the title bar
        // unchanged.
        if (!TextUtils.isEmpty(activity.pageTitle)) {
            return;
        }
        if (!activity.useWebTitle) {
            return;
        }

        boolean isMainDomain = false;
        String url = view.getUrl();
        if (url != null) {
            // Pages on either of two fixed hosts count as the main domain; a null URL counts as
            // not main.
            isMainDomain = url.contains("portal-one.example") || url.contains("portal-two.example");
        }

        if (!isMainDomain) {
            // Outside the main domain a null title is shown as empty text, and the raw title, even
            // null, is stored.
            CommonWebViewActivity.getTitleBar(activity).setTitle(title == null ? "" : title);
            activity.pageTitle = title;
        } else {
            // On the main domain only a non-empty title is shown and stored; otherwise the stored
            // pageTitle is shown again.
            if (TextUtils.isEmpty(activity.pageTitle) && !TextUtils.isEmpty(title)) {
                CommonWebViewActivity.getTitleBar(activity).setTitle(title);
                activity.pageTitle = title;
            } else {
                CommonWebViewActivity.getTitleBar(activity).setTitle(activity.pageTitle);
            }
        }
    }
}
