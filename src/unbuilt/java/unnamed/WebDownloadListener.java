/*
 * Handles WebView download requests by asking the user to confirm before anything is fetched.
 * onDownloadStart derives a file name, first from the URL path and then from the
 * Content-Disposition header, URL-decodes it and reduces it to its last path segment with
 * lastPathSegment. It then shows a dialog naming the page host and the file. Only onConfirm passes
 * the name and URL to the activity's downloader, after which the dialog is dismissed.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.gmiles.base.dialog.CommonConfirmDialog;
import com.gmiles.cleaner.module.web.CommonWebViewActivity;

import java.net.URLDecoder;

/**
 * 网页Apk下载
 */
public class WebDownloadListener implements DownloadListener {

    /**
     * The hosting activity supplies both the dialog context and the downloader used once the user
     * confirms.
     */
    public final CommonWebViewActivity activity;

    public WebDownloadListener(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        final CommonConfirmDialog alertDialog = new CommonConfirmDialog(activity);
        String fileName = "";
        // 先从url中获取文件名
        if (url != null) {
            // The first path segment containing ".apk" is cut just after that suffix, dropping any
            // query. For example, "a.com/dl/app.apk?x=1" gives "app.apk?x=1", then "app.apk".
            String[] split = url.split("/");
            for (String str : split) {
                if (!TextUtils.isEmpty(str) && str.contains(".apk")) {
                    fileName = str.substring(0, str.indexOf(".apk") + 4);
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(fileName)) {
            // 再从DownLoadHead中获取
            if (!TextUtils.isEmpty(contentDisposition)) {
                // Everything after "filename=" is kept, quotes or later parameters included. For
                // example, "attachment; filename=app.apk" gives "app.apk".
                int startIndex = contentDisposition.indexOf("filename=");
                if (startIndex >= 0) {
                    fileName = contentDisposition.substring(startIndex + 9);
                }
            }
        }
        try {
            // If decoding throws, for example on a malformed percent escape, the undecoded name is
            // kept.
            fileName = URLDecoder.decode(fileName, "UTF-8");
        } catch (Exception e) {
            //do nothing
        }
        // Runs after decoding, because "..%2Fx.apk" only shows its separator once decoded: it
        // becomes "../x.apk", then "x.apk".
        fileName = lastPathSegment(fileName);
        String host = url == null ? "" : Uri.parse(url).getHost();
        // The file name is wrapped in parentheses only when it is non-empty; otherwise the message
        // leaves that slot blank.
        String fileNameTip = TextUtils.isEmpty(fileName) ? "" : Utils.concat("(", fileName, ")");
        alertDialog.title = "\u63d0\u793a";
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The host fills %1$s and the parenthesised name fills %2$s.
        alertDialog.message = String.format("\u8be5\u7f51\u9875(%1$s)\u8bf7\u6c42\u4e0b\u8f7d%2$sApk\u5b89\u88c5\u5305\uff0c\u70b9\u51fb\u786e\u8ba4\u7ee7\u7eed", host, fileNameTip);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        alertDialog.setCancelText("\u53d6\u6d88");
        alertDialog.confirmText = "\u786e\u8ba4";
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        final String finalFileName = fileName;
        alertDialog.onConfirmListener = new CommonConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Any exception thrown while starting the download is swallowed, and the dialog is
                // dismissed either way.
                try {
                    WebDownloader downloader = activity.downloader;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    downloader.downloadFile(finalFileName, url);
                } catch (Exception e) {

                }
                alertDialog.dismiss();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        alertDialog.show();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Cuts at the last "/" or "\", whichever comes later; "a\b/c.apk" gives "c.apk". A bare "." or
     * "..", even with spaces around it, becomes "".
     */
    private static String lastPathSegment(String name) {
        int index = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment = index >= 0 ? name.substring(index + 1) : name;
        if (".".equals(segment.trim()) || "..".equals(segment.trim())) {
            return "";
        }
        return segment;
    }
}
