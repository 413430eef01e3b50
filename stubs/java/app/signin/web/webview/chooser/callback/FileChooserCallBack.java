package app.signin.web.webview.chooser.callback;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Stand-in for the closed web SDK's file-chooser callback, which CommonWebView calls when the page asks for a file.
 */
public interface FileChooserCallBack {
    void openFileChooserCallBack(ValueCallback<Uri> uriValueCallback, String acceptType);

    void showFileChooserCallBack(ValueCallback<Uri[]> uriValueCallback);
}
