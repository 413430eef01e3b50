/*
 * Hosts a WebView tab that loads pageUrl with two activity query parameters set to fixed values,
 * and answers the page's file-chooser requests with one image. When the page asks for files,
 * showFileChooserCallBack keeps the WebView's callback in a field. It then runs ImageSourceChooser
 * at once, cancels and opens app settings, or requests storage permission through the shared
 * PermissionState. The chosen image comes back through onActivityResult, which resolves it to a
 * file on a worker thread, inserts a downscaled copy into the media store and hands its Uri to the
 * stored callback. The lifecycle hooks pause, resume and destroy the WebView and guard against it
 * being null.
 */
package app.signin.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.ValueCallback;

import com.baffle.gtsdeclare.R;
import com.blankj.utilcode.util.ToastUtils;
import com.luoli.oubin.web.view.CommonWebView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.signin.utils.image.ImageUtils;
import app.bridge.DefaultHost;
import app.bridge.PermissionNotifier;
import app.bridge.PermissionState;
import app.signin.web.permission.PermissionResultCallback;
import app.signin.web.permission.PermissionTipCallback;
import app.bridge.ThreadPool;
import ui.BaseFragment;
import app.signin.web.webview.chooser.callback.FileChooserCallBack;
import com.blankj.utilcode.constant.PermissionConstants;
import app.util.permission.request.PermissionRequest;
import androidx.core.content.ContextCompat;

public class SignFuliFragment extends BaseFragment {
    public static final int size = 0;
    /** Titles of the main screen's tabs: the local page, two web pages and Me. */
    public static final List<String> tabName = Arrays.asList("\u9996\u9875", "\u7b7e\u5230", "\u798f\u5229", "\u6211\u7684");
    /** Addresses of the two web tabs. */
    public static final List<String> tabUrl = Arrays.asList("https://h5.example/sign", "https://h5.example/welfare");

    public CommonWebView webView;
    public String pageUrl = "";

    public SignFuliFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_fuli_fragment;
    }

    @Override
    public void loadData() {
        // When content is null, webView stays null, and setupViews, the lifecycle hooks and
        // onUserVisibilityChanged all check for that before touching it.
        webView = content != null ? (CommonWebView) content.findViewById(R.id.sign_fuli_webview) : null;
    }

    @Override
    public void setupViews() {
        if (webView != null) {
            webView.initWebViewInterface();
            webView.setAdPath(null);
            // 补充或覆盖 URL 中的 activityEntrance / activityId 参数
            String url = pageUrl;
            // An empty pageUrl skips the parameter rewrite and is passed to loadWebUrl as it is.
            if (!TextUtils.isEmpty(url)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("activityEntrance", "00000");
                params.put("activityId", "00000");
                Uri uri = Uri.parse(url);
                HashMap<String, String> missingParams = new HashMap<>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    // A key that is absent or has an empty value is collected for appending; a key
                    // with a value has that value overwritten. Example: a URL ending in
                    // ?activityId=7 ends in ?activityId=00000&activityEntrance=00000.
                    if (TextUtils.isEmpty(uri.getQueryParameter(key))) {
                        missingParams.put(key, entry.getValue());
                        continue;
                    }
                    String value = entry.getValue();
                    if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)) {
                        // The pattern matches each occurrence of key= up to the next ampersand, so
                        // a repeated parameter is rewritten every time it appears.
                        url = url.replaceAll("(" + key + "=[^&]*)", key + "=" + value);
                    }
                }
                if (missingParams.size() > 0) {
                    // Parsing url again, rather than reusing uri, keeps the replacements made in
                    // the loop above.
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    for (Map.Entry<String, String> entry : missingParams.entrySet()) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                    url = builder.toString();
                }
            }
            webView.loadWebUrl(url, true);
            webView.setFileChooserCallBack(new FileChooserCallBack() {
                @Override
                public void openFileChooserCallBack(ValueCallback<Uri> uriValueCallback, String acceptType) {
                    // Only stored; onActivityResult or CallbackResetRunnable answers it later.
                    singleFileCallback = uriValueCallback;
                }

                @Override
                public void showFileChooserCallBack(ValueCallback<Uri[]> uriValueCallback) {
                    multiFileCallback = uriValueCallback;
                    Context context = getContext();
                    // Lazily creates the shared PermissionState with double-checked locking,
                    // so concurrent choosers build only one instance.
                    if (PermissionState.current == null) {
                        synchronized (PermissionState.class) {
                            if (PermissionState.current == null) {
                                PermissionState.current = new PermissionState(context);
                            }
                        }
                    }
                    PermissionState standardPermissions = PermissionState.current;
                    Activity activity = getActivity();
                    String reason = "\u3010\u610f\u89c1\u53cd\u9988\u3011\u9700\u8981\u60a8\u5f00\u542f\u5e76\u6388\u6743\u4f7f\u7528\u5b58\u50a8\u6743\u9650\u7528\u4e8e\u60a8\u8fdb\u884c\u610f\u89c1\u53cd\u9988\u65f6\u4e0a\u4f20\u76f8\u5173\u7684\u56fe\u7247";
                    ImageSourceChooser onGranted = new ImageSourceChooser(SignFuliFragment.this);
                    CallbackResetRunnable onDenied = new CallbackResetRunnable(SignFuliFragment.this);
                    // A result of 0 is PackageManager.PERMISSION_GRANTED, so an already granted
                    // storage permission goes straight to ImageSourceChooser.
                    if (ContextCompat.checkSelfPermission(activity,
                            "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                        onGranted.run();
                    } else if (standardPermissions.externalStorageTime != 0L && System.currentTimeMillis()
                            - standardPermissions.externalStorageTime < 86400000L) {
                        // 24 小时内已申请过，直接引导到应用设置页
                        Log.d("xm_StandardPermissions",
                                "\u8ddd\u79bb\u4e0a\u6b21\u7533\u8bf7\u6743\u9650\u4e0d\u523024\u5c0f\u65f6");
                        // Answering null first closes the page's pending chooser before the user
                        // is sent to the settings screen.
                        onDenied.run();
                        ToastUtils.showShort("\u8bf7\u5148\u6253\u5f00\u5b58\u50a8\u6743\u9650");
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // FLAG_ACTIVITY_NEW_TASK lets the settings screen start in its own task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } else {
                        // The request time is stored under the permission name in
                        // STANDARD_PERMISSIONS and in externalStorageTime. That field is what the
                        // 24 hour check above reads on the next request. commit writes
                        // synchronously on this thread.
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences.Editor editor = standardPermissions.context.getSharedPreferences("STANDARD_PERMISSIONS",
                                0).edit();
                        editor.putLong("android.permission.READ_EXTERNAL_STORAGE", currentTimeMillis);
                        editor.commit();
                        standardPermissions.externalStorageTime = currentTimeMillis;
                        // reason is a non-empty constant, so the fallback text is never chosen
                        // here.
                        String tip = TextUtils.isEmpty(reason)
                                ? "\u4e3a\u4e86\u80fd\u6b63\u5e38\u8bfb\u53d6\u672c\u5730\u5b58\u50a8\u4fe1\u606f\uff0c\u4fdd\u8bc1\u5e94\u7528\u7684\u6b63\u5e38\u4f7f\u7528\uff0c\u6211\u4eec\u4f1a\u5411\u7cfb\u7edf\u7533\u8bf7\u201c\u5b58\u50a8\u7a7a\u95f4\u201d\u6743\u9650\uff0c\u5426\u5219\u4f1a\u5f71\u54cd\u6b63\u5e38\u4f7f\u7528"
                                : reason;
                        PermissionNotifier notifier = standardPermissions.notifier;
                        notifier.show();
                        notifier.content = tip;
                        // After the notifier is shown and given its text, message 1 is posted to
                        // its handler with a 500 ms delay.
                        Message message = notifier.handler.obtainMessage(1);
                        notifier.handler.sendMessageDelayed(message, 500L);
                        long requestTime = System.currentTimeMillis();
                        String[] permissions = PermissionConstants.getPermissions("STORAGE");
                        // The result callback receives onGranted, onDenied, the request time and
                        // the activity, so the outcome of request() decides which runnable runs.
                        PermissionRequest request = new PermissionRequest(permissions);
                        request.tipCallback = new PermissionTipCallback(standardPermissions);
                        request.resultCallback = new PermissionResultCallback(standardPermissions,
                                onGranted, requestTime, activity,
                                onDenied);
                        request.host = DefaultHost.INSTANCE;
                        request.request();
                    }
                }
            });
        }
    }

    /**
     * Pending WebView file-chooser callbacks, each set by one of the chooser hooks in setupViews.
     */
    public ValueCallback<Uri> singleFileCallback;
    public ValueCallback<Uri[]> multiFileCallback;
    /**
     * Appended to the external storage directory path with no separator added, so the name must
     * begin with one.
     */
    public String cameraFileName;

    @Override
    public void pauseWebView() {
        // stateChanged is set by all three lifecycle hooks, whether or not a WebView exists.
        stateChanged = true;
        if (webView != null) webView.onPause();
    }

    @Override
    public void resumeWebView() {
        stateChanged = true;
        // Resumes only while isResumed is true.
        if (isResumed && webView != null) webView.onResume();
    }

    @Override
    public void destroyWebView() {
        stateChanged = true;
        if (webView != null) {
            webView.destroy();
            // Clearing the reference makes later pause, resume and visibility calls skip the
            // destroyed WebView.
            webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 10000 carries a content Uri in data, and code 10001 means a photo saved under
        // cameraFileName. Any other success or code is ignored unless resultCode is
        // RESULT_CANCELED.
        if ((requestCode == 10000 || requestCode == 10001) && resultCode == Activity.RESULT_OK) {
            // File lookup, decoding and the media-store insert run on the shared thread pool, so
            // the callbacks are invoked from that worker thread.
            ThreadPool.Holder.INSTANCE.executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        Uri imageUri = null;
                        String filePath = null;
                        if (requestCode == 10000) {
                            if (data.getData() != null) {
                                // A Uri that cannot be turned into a path leaves filePath null,
                                // and the page then receives null.
                                filePath = ImageUtils.getPathFromUri(getContext(), data.getData());
                            }
                        } else {
                            // The photo was written to the file that ImageSourceChooser named.
                            String path = String.valueOf(Environment.getExternalStorageDirectory()) + cameraFileName;
                            File imgFile = new File(path);
                            if (imgFile.exists() && imgFile.isFile()) {
                                filePath = imgFile.getPath();
                            }
                        }
                        if (filePath != null) {
                            // 1280 by 1280 is passed as the decode bounds. The bitmap is saved to
                            // the media store under IMG_ plus the current time, and the returned
                            // string becomes the Uri sent to the page.
                            Bitmap bitmap = ImageUtils.decodeBitmap(filePath, 1280, 1280);
                            if (bitmap != null) {
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                                // A null from insertImage makes Uri.parse throw, which sends
                                // control to the catch below.
                                imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap, "IMG_" + System.currentTimeMillis(), null));
                            }
                        }
                        if (singleFileCallback != null || multiFileCallback != null) {
                            // With no image, both callbacks get null but keep their fields.
                            if (imageUri == null) {
                                if (singleFileCallback != null) {
                                    singleFileCallback.onReceiveValue(null);
                                }
                                if (multiFileCallback != null) {
                                    multiFileCallback.onReceiveValue(null);
                                }
                            } else {
                                // When both callbacks are set, only the single-Uri callback
                                // receives the image. The one answered is cleared so it is not
                                // called a second time.
                                if (singleFileCallback != null) {
                                    singleFileCallback.onReceiveValue(imageUri);
                                    singleFileCallback = null;
                                } else {
                                    // The multi-file callback expects an array, so the one image
                                    // is wrapped in a one-element array.
                                    multiFileCallback.onReceiveValue(new Uri[]{imageUri});
                                    multiFileCallback = null;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // On any failure both callbacks get null, errors from that are ignored,
                        // and both fields are then cleared.
                        try {
                            if (singleFileCallback != null) {
                                singleFileCallback.onReceiveValue(null);
                            }
                            if (multiFileCallback != null) {
                                multiFileCallback.onReceiveValue(null);
                            }
                        } catch (Exception ignored) {
                        }
                        singleFileCallback = null;
                        multiFileCallback = null;
                    }
                }
            });
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancelled picker answers null for both callbacks so the page's pending chooser
            // completes. The fields are left set here.
            try {
                if (singleFileCallback != null) {
                    singleFileCallback.onReceiveValue(null);
                }
                if (multiFileCallback != null) {
                    multiFileCallback.onReceiveValue(null);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onUserVisibilityChanged(boolean isVisibleToUser) {
        super.onUserVisibilityChanged(isVisibleToUser);
        // Visibility changes are ignored while loaded is false, or after destroyWebView has
        // cleared webView.
        if (!loaded || webView == null) return;
        if (isVisibleToUser) {
            webView.onResume();
        } else {
            webView.onPause();
        }
    }
}
