/*
 * Static Android helpers that read an app record from a database cursor, convert dp to pixels, set
 * status bar and system UI flags, hit-test and walk view trees, format byte counts and turn file
 * paths into Uris other apps can open. openFile launches a viewer for a path, either directly
 * through a FileProvider Uri or through FileOpenCallback. getDocumentUri picks a Storage Access
 * Framework, MediaStore or FileProvider Uri for a path. It reads and blanks tree-Uri strings kept
 * in the shared preferences that StorageVolumePaths holds. The class keeps no state of its own, so
 * those preferences are the only state shared between calls.
 */
package storage.util.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;
import android.graphics.Color;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.documentfile.provider.DocumentFile;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;

import com.evbedex.base.bean.appinfo.AppInfoBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.image.scan.SizeFormatter;
import storage.apk.storage.common.common.common.documents.ApkInfo;
import app.filter.callback.CallbackRunner;
import app.filter.callback.FileOpenCallback;
import app.filter.callback.PrefsHolder;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import storage.util.common.saf.StorageVolumePaths;
import storage.util.common.saf.MediaTypes;

/**
 * Has only static methods and no fields, so each result depends only on the arguments, the
 * platform and the preferences reached through StorageVolumePaths.
 */
public final class FileOpener {
    /**
     * Copies the row at the cursor's current position into a new AppInfoBean, so the caller must
     * move the cursor onto a row first. The integer flag columns count as true only when they hold
     * exactly 1; 0, 2 or any other value reads as false. Every column named here must be in the
     * query's projection, because getColumnIndex gives -1 for a column it cannot find.
     */
    public static AppInfoBean getAppInfoFromCursor(Cursor cursor) {
        AppInfoBean appInfo = new AppInfoBean();
        long id = cursor.getLong(cursor.getColumnIndex("id"));

        String appName = cursor.getString(cursor.getColumnIndex("app_name"));
        // 应用白名单
        boolean inWhiteList = cursor.getInt(cursor.getColumnIndex("in_white_list")) == 1;
        long whiteListUpdateTime = cursor.getLong(cursor.getColumnIndex("in_white_list_updatetime"));
        // 是否系统应用
        boolean isSystemApp = cursor.getInt(cursor.getColumnIndex("is_system_app")) == 1;
        // 是否需要监听其通知栏
        boolean needListenNotification = cursor.getInt(cursor.getColumnIndex("need_listen_notification")) == 1;
        appInfo.setId(id);
        appInfo.setAppName(appName);
        appInfo.setInWhiteList(inWhiteList);
        appInfo.setInWhiteListUpdateTime(whiteListUpdateTime);
        appInfo.setSystemApp(isSystemApp);
        appInfo.setNeedListenNotification(needListenNotification);

        // The package fields go into a fresh PackageInfo instead of one fetched from
        // PackageManager, so no package lookup happens and the bean carries whatever the row
        // stored.
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = cursor.getString(cursor.getColumnIndex("pkg_name"));
        packageInfo.versionCode = cursor.getInt(cursor.getColumnIndex("version_code"));
        packageInfo.versionName = cursor.getString(cursor.getColumnIndex("version_name"));
        packageInfo.firstInstallTime = cursor.getLong(cursor.getColumnIndex("first_install_time"));
        packageInfo.lastUpdateTime = cursor.getLong(cursor.getColumnIndex("last_update_time"));

        appInfo.setPackageInfo(packageInfo);
        return appInfo;
    }
    /**
     * Finds the MediaStore row whose _data column equals path inside the collection uri and
     * returns that collection Uri with the row's _id appended; id 42 appends "/42". It returns
     * null when the query throws, returns no cursor or matches no row, and when several rows match
     * it uses only the first.
     */
    public static final Uri queryMediaStoreUri(Context $this$getMediaStoreUri, String path, Uri uri) {
        Intrinsics.checkNotNullParameter($this$getMediaStoreUri, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Cursor cursor;
        try {
            cursor = $this$getMediaStoreUri.getContentResolver().query(uri, new String[]{"_id"}, "_data= ?", new String[]{path}, null);
            if (cursor == null) {
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        try {
            Uri contentUri = null;
            try {
                if (cursor.moveToFirst()) {
                    String key = "_id";
                    Intrinsics.checkNotNullParameter(cursor, "<this>");
                    Intrinsics.checkNotNullParameter(key, "key");
                    long id = cursor.getInt(cursor.getColumnIndex(key));
                    contentUri = Uri.withAppendedPath(uri, String.valueOf(id));
                }
            } catch (Throwable e) {
                // Closes the cursor before rethrowing; the outer catch turns any Exception into a
                // null result, while an Error still propagates to the caller.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            // The success path closes the cursor as well, so the cursor is released on every path
            // that got one.
            CloseableKt.closeFinally(cursor, null);
            return contentUri;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Uses the system Resources display metrics instead of a Context, so the result follows the
     * device's default density. The fractional result is truncated: 3 dp at density 2.625 is 7.875
     * and is returned as 7.
     */
    public static final int dpToPx(int $this$dpToPx) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, $this$dpToPx, system.getDisplayMetrics());
    }
    /**
     * Same conversion and truncation as dpToPx, without the non-null check on the system
     * Resources.
     */
    public static final int dipToPixels(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
    /**
     * Reads the internal storage path from the preferences that StorageVolumePaths holds. The
     * ternary calls getDefaultInternalPath only when the key is absent, and that is exactly when
     * getString returns its default. A stored value is therefore always returned as saved, and the
     * fallback path is computed only for a missing key.
     */
    public static final String getInternalStoragePath(Context $this$internalStoragePath) {
        Intrinsics.checkNotNullParameter($this$internalStoragePath, "<this>");
        PrefsHolder holder = StorageVolumePaths.getPrefsHolder($this$internalStoragePath);
        SharedPreferences prefs = holder.prefs;
        // 检查首选项中是否包含内部存储路径
        return prefs.getString("internal_storage_path",
                prefs.contains("internal_storage_path") ? "" : StorageVolumePaths.getDefaultInternalPath(holder.context));
    }
    /**
     * Replaces the decor view's whole system UI visibility mask, chosen from showStatusBar and
     * isDarkMode. When the window or decor view is missing it returns without changing anything.
     */
    public static final void applySystemUiFlags(Activity setSystemUiFlagWithLight, boolean showStatusBar, boolean isDarkMode) {
        Intrinsics.checkParameterIsNotNull(setSystemUiFlagWithLight, "$this$setSystemUiFlagWithLight");
        int SDK_INT = Build.VERSION.SDK_INT;

        Window window;
        View view;
        label22: {
            window = setSystemUiFlagWithLight.getWindow();
            if (window != null) {
                view = window.getDecorView();
                if (view != null) {
                    break label22;
                }
            }

            return;
        }

        // Starts from 9984 and switches to 1792 when showStatusBar is false. From API 26 on,
        // isDarkMode also ORs in 0x10, so false and true give 1792 | 0x10 = 1808 and true and true
        // give 10000; below API 26 isDarkMode has no effect.
        int visibilityFlags = 9984;
        if (SDK_INT >= 26) {
            if (!showStatusBar) {
                visibilityFlags = 1792;
            }
            if (isDarkMode) {
                visibilityFlags |= 0x10;
            }
        } else if (!showStatusBar) {
            visibilityFlags = 1792;
        }

        view.setSystemUiVisibility(visibilityFlags);
    }
    /**
     * Hit-tests a point given in v's coordinates against child, which must be a direct child of v
     * for the maths to hold. Adding v's scroll and subtracting the child's left and top maps the
     * point into child-local space. The right and bottom edges count as outside, and a child that
     * is not VISIBLE never matches.
     */
    public static boolean isPointInChildView(View v, View child, float x, float y, PointF point) {
        if (child.getVisibility() != View.VISIBLE) {
            return false;
        } else {
            float[] localXY = new float[]{x, y};
            localXY[0] += (float)(v.getScrollX() - child.getLeft());
            localXY[1] += (float)(v.getScrollY() - child.getTop());
            boolean isInView = localXY[0] >= 0.0f && localXY[1] >= 0.0f && localXY[0] < (float)child.getWidth() && localXY[1] < (float)child.getHeight();
            if (isInView) {
                // Only on a hit is point set, to the offset that maps parent coordinates to child
                // coordinates; scrollY 100 and child top 40 give an offset y of 60. On a miss the
                // caller's PointF keeps its old value.
                point.set(localXY[0] - x, localXY[1] - y);
            }

            return isInView;
        }
    }
    /**
     * Returns the installed app's label, or null when context or packageName is null or the lookup
     * throws. That covers a package that is not installed, and also a label that is not a String,
     * since the cast failure is caught as well.
     */
    public static String getAppName(Context context, String packageName) {
        if (context != null && packageName != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                return (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }
    /**
     * Returns true only when the configuration's orientation field equals 2; any other value gives
     * false.
     */
    public static final boolean isLandscape(Context $this$landscape) {
        Intrinsics.checkParameterIsNotNull($this$landscape, "$this$landscape");
        Resources resources = $this$landscape.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        return resources.getConfiguration().orientation == 2;
    }
    /**
     * Overwrites the whole visibility mask with 9472 when isDarkMode is true and with 1280
     * otherwise. Flags set earlier, for example by applySystemUiFlags, do not survive this call.
     * It does nothing when there is no window or decor view.
     */
    public static final void setStatusBarLightMode(Activity setStatusBarSystemUiFlagWithLight, boolean isDarkMode) {
        Intrinsics.checkParameterIsNotNull(setStatusBarSystemUiFlagWithLight, "$this$setStatusBarSystemUiFlagWithLight");
        Window window = setStatusBarSystemUiFlagWithLight.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                int uiFlags;
                if (isDarkMode) {
                    uiFlags = 9472;
                } else {
                    uiFlags = 1280;
                }

                decorView.setSystemUiVisibility(uiFlags);
            }
        }
    }
    /**
     * Looks the dimension up by name in the framework's "android" package, not in the app's
     * resources. An unknown name makes getIdentifier return 0, and getDimensionPixelSize then
     * throws Resources.NotFoundException instead of returning a default.
     */
    public static final int getDimenPixelSize(Context $this$pixelSize, String resourceName) {
        return $this$pixelSize.getResources().getDimensionPixelSize($this$pixelSize.getResources().getIdentifier(resourceName, "dimen", "android"));
    }
    public static final void makeStatusBarTransparent(Activity $this$statusBarTransparent) {
        Intrinsics.checkParameterIsNotNull($this$statusBarTransparent, "$this$statusBarTransparent");
        // From API 29 the system can enforce a contrast scrim behind the status bar; turning that
        // off first keeps the transparent colour below from being overlaid.
        if (Build.VERSION.SDK_INT >= 29) {
            Window window = $this$statusBarTransparent.getWindow();
            Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarContrastEnforced(false);
        }

        Window window = $this$statusBarTransparent.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        window.setStatusBarColor(Color.TRANSPARENT);
    }
    /**
     * The order matters. The translucent-status flag is cleared and the
     * draws-system-bar-backgrounds flag is added before the colour is set, because
     * setStatusBarColor only shows when the window draws the bar background itself and is not
     * translucent. The visibility mask 9472 also replaces any earlier flags on the decor view.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(9472);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
    /**
     * Collects every descendant depth-first in pre-order: each child is added, then its whole
     * subtree, then the next sibling. A group with children A (holding A1) and B gives A, A1, B.
     * The view itself is never included, and a view that is not a ViewGroup gives an empty list.
     */
    public static final List<View> getAllChildren(View $this$children) {
        Intrinsics.checkParameterIsNotNull($this$children, "$this$children");
        ArrayList<View> result = new ArrayList<>();
        if ($this$children instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) $this$children;
            int childCount = group.getChildCount();

            for (int index = 0; index < childCount; ++index) {
                View child = group.getChildAt(index);
                result.add(child);
                Intrinsics.checkExpressionValueIsNotNull(child, "child");
                result.addAll(getAllChildren(child));
            }
        }

        return result;
    }
    /**
     * Returns false at the first visible view on the path that can still scroll up, or at a child
     * tagged "fixed" under the point. It returns true when the path from v down to the deepest
     * view under the point has neither. point is in v's coordinates, and a null point stops the
     * descent at v. The method is used to decide whether an upward gesture may go to the parent.
     */
    public static boolean findScrollableChildUp(View v, PointF point) {
        if (v.canScrollVertically(-1) && v.getVisibility() == View.VISIBLE) {
            return false;
        }

        if (v instanceof ViewGroup && point != null) {
            View child;
            ViewGroup vg = (ViewGroup) v;
            int childOrientCount = vg.getChildCount();
            PointF childOffset = new PointF();

            // walk children from top-most to bottom-most
            while (childOrientCount > 0) {
                childOrientCount--;
                child = vg.getChildAt(childOrientCount);
                // Only the first child hit is followed, and the method returns from inside the
                // loop either way, so siblings lower in the stacking order under the same point
                // are never checked.
                if (isPointInChildView(vg, child, point.x, point.y, childOffset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    }
                    // The same PointF is passed down the whole recursion, so it is shifted into
                    // the child's space for the call and shifted back after it. This leaves the
                    // caller's point unchanged.
                    point.offset(childOffset.x, childOffset.y);
                    boolean findChild = findScrollableChildUp(child, point);
                    point.offset(-childOffset.x, -childOffset.y);
                    return findChild;
                }
            }
        }
        return true;
    }
    /**
     * A negative direction asks whether the view can scroll further toward its top.
     */
    public static boolean canScrollUp(View v) {
        return v.canScrollVertically(-1);
    }
    /**
     * Works like findScrollableChildUp for the downward direction, with two differences. It scans
     * children from index 0 upward, so the lowest-indexed child under the point is followed
     * instead of the top-most one. It also stops descending at any view that isScrollableView
     * accepts. A visible view that can scroll down gives false.
     */
    public static boolean canChildScrollDown(View v, PointF point, boolean recursion) {
        if (v.canScrollVertically(1)) {
            if (v.getVisibility() == View.VISIBLE) {
                return false;

            }
        }

        // Views that isScrollableView accepts are treated as leaves: their own scroll state
        // decides the answer, and the views inside them are never examined.
        if (v instanceof ViewGroup && point != null && !isScrollableView(v)) {
            ViewGroup vg = (ViewGroup) v;
            int childCount = vg.getChildCount();
            PointF childOffset = new PointF();
            int i = 0;

            while(i<childCount){
                View child = vg.getChildAt(i);
                if (isPointInChildView(vg, child, point.x, point.y, childOffset)) {
                    if ("fixed".equals(child.getTag())) {
                        return false;
                    } else {
                        point.offset(childOffset.x,childOffset.y);
                        boolean findChild=canChildScrollDown(child,point,recursion);
                        point.offset(-childOffset.x,-childOffset.y);
                        return findChild;
                    }
                } else {
                    i++;
                }

            }
        }
        // recursion is passed down unchanged, so when the caller sets it, every path that ends
        // without a hit gives true. Otherwise the last view reached answers with whether it can
        // scroll up.
        return recursion || v.canScrollVertically(-1);
    }
    /**
     * Measures the view outside any layout pass and returns its measured height, overwriting the
     * measured size the view already had. A missing LayoutParams is replaced by one with width -1
     * and height -2. The width spec comes from getChildMeasureSpec with a parent spec and padding
     * of 0. A positive layout height of 120 asks for exactly 120 pixels, while 0 or a negative
     * height lets the view choose with an UNSPECIFIED spec.
     */
    public static int measureViewHeight(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int height = layoutParams.height;
        view.measure(widthSpec,
                height > 0 ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return view.getMeasuredHeight();
    }
    /**
     * Widens isScrollableView to also accept ViewPager and any NestedScrollingParent, so
     * containers that host nested scrolling count as well.
     */
    public static boolean isScrollable(View v) {
        return !isScrollableView(v) ? (v instanceof ViewPager || v instanceof NestedScrollingParent ? true : false) : true;
    }
    /**
     * Decides by type alone and does not ask whether the view has content to scroll right now;
     * canChildScrollDown uses it to stop descending.
     */
    public static boolean isScrollableView(View v) {
        return v instanceof AbsListView || v instanceof ScrollView || v instanceof ScrollingView || v instanceof WebView || v instanceof NestedScrollingChild ? true : false;
    }
    /**
     * Returns the content frame found by android.R.id.content under the decor view, or null when
     * the activity has no window yet or no view carries that id.
     */
    public static final ViewGroup getContentView(Activity $this$contentView) {
        Intrinsics.checkParameterIsNotNull($this$contentView, "$this$contentView");
        Intrinsics.checkParameterIsNotNull($this$contentView, "$this$decorView");
        Window window = $this$contentView.getWindow();
        ViewGroup decorView = (ViewGroup) (window != null ? window.getDecorView() : null);
        return decorView != null ? (ViewGroup) decorView.findViewById(android.R.id.content) : null;
    }
    /**
     * Uses powers of 1000, not 1024. digitGroups is the whole part of log10(size) / 3 and picks
     * the unit, and the value is printed with grouping and at most one decimal. For 1,536,000
     * bytes, log10 is about 6.19, so digitGroups is 2 and 1.536 prints as "1.5 MB"; 999 stays "999
     * B". Zero and negative sizes give "0 B".
     */
    public static final String formatFileSize(long $this$formatFileSize) {
        if ($this$formatFileSize <= 0) {
            return "0 B";
        } else {
            String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
            int digitGroups = (int)(Math.log10((double)$this$formatFileSize) / Math.log10((double)1000));
            DecimalFormat format = new DecimalFormat("#,##0.#");

            double size = (double)$this$formatFileSize;
            double divisor = Math.pow((double)1000, (double)digitGroups);

            return format.format(size / divisor) + " " + units[digitGroups];

        }

    }
    /**
     * Asks MediaTypes for a type from the path first, and queries the ContentResolver only when
     * that gives an empty string. A null path starts from the empty string. A null answer from the
     * resolver, or an IllegalStateException from it, leaves the result as the empty string.
     */
    public static final String getMimeType(Context $this$mimeType, Uri uri) {
        Intrinsics.checkNotNullParameter($this$mimeType, "<this>");
        Intrinsics.checkNotNullParameter(uri, "uri");
        String uriPath = uri.getPath();
        String fallback = "";
        String mimeType;
        if (uriPath == null) {
            mimeType = "";
        } else {
            mimeType = MediaTypes.getMimeTypeFromPath(uriPath);
        }

        if (mimeType.length() == 0) {
            try {
                String type = $this$mimeType.getContentResolver().getType(uri);
                mimeType = type != null ? type : fallback;
            } catch (IllegalStateException e) {
            }
        }

        return mimeType;
    }
    /**
     * Returns the first child of the content frame, or null when there is no content frame or it
     * has no child yet.
     */
    public static final View getRootView(Activity $this$rootView) {
        Intrinsics.checkParameterIsNotNull($this$rootView, "$this$rootView");
        ViewGroup contentView = getContentView($this$rootView);
        return contentView != null ? contentView.getChildAt(0) : null;
    }
    /**
     * Opens path in another app. The bits in flags reset arguments to defaults whatever was
     * passed: bit 4 sets mimeType to 0 and bit 8 sets closeActivity to false. A path ending in
     * ".apk" in any case, with overrideMimeType false, goes straight out as a VIEW intent on a
     * FileProvider Uri. Every other call goes through FileOpenCallback, and only that branch
     * finishes the activity.
     */
    public static void openFile(Activity activity, String path, boolean overrideMimeType, int mimeType, boolean closeActivity, int flags) {
        if ((flags & 4) != 0) {
            mimeType = 0;
        }
        if ((flags & 8) != 0) {
            closeActivity = false;
        }

        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        if (!overrideMimeType && StringsKt.endsWith(path, ".apk", true)) {
            // The authority is the app's package name plus ".fileprovider". It must match a
            // FileProvider declared for the app that covers the file's folder; otherwise
            // getUriForFile throws.
            String authority = Intrinsics.stringPlus(AppUtils.getAppPackageName(), ".fileprovider");
            File apkFile = new File(path);

            Uri uri;
            uri = FileProvider.getUriForFile(activity, authority, apkFile);

            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Intrinsics.checkNotNullExpressionValue(uri, "uri");
            intent.setDataAndType(uri, getMimeType(activity, uri));
            // Read permission on the Uri lets the receiving app open the file through the provider
            // even though it cannot read the path itself.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(intent, "intent");

            // A missing handler, or any other failure while launching, is only logged, so the
            // caller gets no result or signal either way.
            try {
                activity.startActivity(intent);
            } catch (Exception exception) {
                // 打印异常
                exception.printStackTrace();
            }

        } else {
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(path, "path");

            String applicationId = AppUtils.getAppPackageName();
            Intrinsics.checkNotNullExpressionValue(applicationId, "getAppPackageName()");
            String forceMimeType;
            switch(mimeType) {
                case 0:
                    forceMimeType = "";
                    break;
                case 1:
                    forceMimeType = "text/*";
                    break;
                case 2:
                    forceMimeType = "image/*";
                    break;
                case 3:
                    forceMimeType = "audio/*";
                    break;
                case 4:
                    forceMimeType = "video/*";
                    break;
                default:
                    forceMimeType = "*/*";
                    break;
            }

            // The extras map handed to the callback is always empty on this path.
            HashMap<String, Boolean> extras = new HashMap<>();
            Intrinsics.checkNotNullParameter(activity, "<this>");
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter(applicationId, "applicationId");
            Intrinsics.checkNotNullParameter(forceMimeType, "forceMimeType");
            Intrinsics.checkNotNullParameter(extras, "extras");
            FileOpenCallback callback = new FileOpenCallback(activity, path, applicationId, forceMimeType, extras, overrideMimeType);
            Intrinsics.checkNotNullParameter(callback, "callback");
            // On the main thread the callback runs on a new background thread so its work stays
            // off the UI thread; on any other thread it runs synchronously in the caller. In the
            // threaded case, finish below can run before the callback has completed.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                new Thread(new CallbackRunner(callback)).start();
            } else {
                callback.invoke();
            }

            if (closeActivity) {
                activity.finish();
            }

        }

    }
    /**
     * Returns null unless packageManager is non-null and str is a non-empty path of an existing
     * file that ends in lowercase ".apk". Unlike openFile, this suffix test is case-sensitive. An
     * existing file always gives an ApkInfo with path set. packageInfo is set only when
     * PackageManager can parse the archive, so an unreadable archive still gives an ApkInfo with
     * packageInfo left unset.
     */
    public static ApkInfo getApkInfo(PackageManager packageManager, String str) {
        ApkInfo apkInfo = null;
        if (packageManager != null && str != null && !TextUtils.isEmpty(str) && str.endsWith(".apk")) {
            File file = new File(str);
            if (!file.exists()) {
                return null;
            }
            apkInfo = new ApkInfo();
            apkInfo.path = str;
            long size = file.length();
            SizeFormatter.formatSize(size);
            SizeFormatter.splitSize(size, 1);
            file.lastModified();
            PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(str, 0);
            if (packageArchiveInfo != null) {
                ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                if (applicationInfo != null) {
                    // Both source paths are pointed at the archive before getApplicationLabel,
                    // because for a package that is not installed the label is read from the
                    // application's source path. They stay set on the ApplicationInfo kept in
                    // apkInfo.packageInfo.
                    applicationInfo.sourceDir = str;
                    applicationInfo.publicSourceDir = str;
                    String charSequence = packageManager.getApplicationLabel(applicationInfo).toString();
                    if (charSequence != null) {
                        charSequence.toString();
                    }
                }
                apkInfo.packageInfo = packageArchiveInfo;
            }
        }
        return apkInfo;
    }
    /**
     * Loads the icon of an installed package. It returns null when either argument is null or the
     * lookup throws, for example for a package that is not installed.
     */
    public static Drawable getAppIcon(Context context, String str) {
        if (context == null || str == null) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getApplicationInfo(str, 0).loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs the getprop command in a child process and returns the first line of its output. It
     * returns null when the output is empty or when starting or reading fails with an IOException.
     * name is joined onto the command string, and exec splits that string on whitespace into
     * separate arguments.
     */
    public static final String getSystemProperty(String name) {
        BufferedReader reader = null;
        try {
            Process p = Runtime.getRuntime().exec("getprop " + name);
            Intrinsics.checkExpressionValueIsNotNull(p, "p");
            InputStream inputStream = p.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream), 1024);
            String line = reader.readLine();
            reader.close();
            return line;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally closes the reader on every path that created one. Closing a
            // BufferedReader that is already closed has no effect, so the earlier close on the
            // success path does no harm.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
    /**
     * Turns a file path into a Uri by one of three routes. If a persisted Storage Access Framework
     * permission matches the volume string for the path, then on API 30 and up a path under one of
     * the volume folders gets a document Uri built under that tree. Otherwise, a path on OTG
     * storage is resolved by walking its stored tree Uri folder by folder. Any other path gets a
     * MediaStore content Uri, or a FileProvider Uri when MediaStore has no row. A path that
     * already parses as a content Uri is returned as it was parsed.
     */
    public static final Uri getDocumentUri(Context $this$documentUri, String path, String applicationId) {
        Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(applicationId, "applicationId");
        List<String> volumeNames = StorageVolumePaths.volumeNames;
        Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
        Intrinsics.checkNotNullParameter(path, "path");
        String rootPath = StorageVolumePaths.resolveVolumePath($this$documentUri, path);
        List<UriPermission> permissions = $this$documentUri.getContentResolver().getPersistedUriPermissions();
        Intrinsics.checkNotNullExpressionValue(permissions, "contentResolver.persistedUriPermissions");
        boolean inSaf = false;
        // The persisted Uri must equal the resolved volume string exactly, so any difference in
        // encoding or a trailing slash counts as no permission.
        if (!permissions.isEmpty()) {
            for (UriPermission uriPermission : permissions) {
                if (Intrinsics.areEqual(uriPermission.getUri().toString(), rootPath)) {
                    inSaf = true;
                    break;
                }
            }
        }
        boolean inOtgAndroidDataOrObb;
        if (!inSaf) {
            // no persisted permission for this volume: clear the stored tree uri
            Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
            Intrinsics.checkNotNullParameter(path, "path");
            Intrinsics.checkNotNullParameter("", "treeUri");
            // The key that gets blanked depends on the volume (OTG, then SD card, then primary)
            // and on isAndroidDataPath, which picks the data key, else the obb key. Blanking it
            // drops a tree Uri whose permission is no longer held.
            if (StorageVolumePaths.isOtgPath($this$documentUri, path)) {
                inOtgAndroidDataOrObb = StorageVolumePaths.isAndroidDataPath(path);
                PrefsHolder holder = StorageVolumePaths.getPrefsHolder($this$documentUri);
                if (inOtgAndroidDataOrObb) {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("otg_android_data_tree__uri_2", "").apply();
                } else {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("otg_android_obb_tree_uri_2", "").apply();
                }
            } else if (StorageVolumePaths.isSdPath($this$documentUri, path)) {
                inOtgAndroidDataOrObb = StorageVolumePaths.isAndroidDataPath(path);
                PrefsHolder holder = StorageVolumePaths.getPrefsHolder($this$documentUri);
                if (inOtgAndroidDataOrObb) {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("sd_android_data_tree_uri_2", "").apply();
                } else {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("sd_android_obb_tree_uri_2", "").apply();
                }
            } else {
                inOtgAndroidDataOrObb = StorageVolumePaths.isAndroidDataPath(path);
                PrefsHolder holder = StorageVolumePaths.getPrefsHolder($this$documentUri);
                if (inOtgAndroidDataOrObb) {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("primary_android_data_tree_uri_2", "").apply();
                } else {
                    Intrinsics.checkNotNullParameter("", "uri");
                    holder.prefs.edit().putString("primary_android_obb_tree_uri_2", "").apply();
                }
            }
        }
        String rootDir = "/";
        if (inSaf) {
            Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
            Intrinsics.checkNotNullParameter(path, "path");

            boolean inVolumePath;
            // Below API 30 inVolumePath stays false, so even a matching permission falls through
            // to the OTG or MediaStore route below.
            if (Build.VERSION.SDK_INT >= 30) {
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                Intrinsics.checkNotNullParameter(path, "path");
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");

                List<String> internalNames = StorageVolumePaths.volumeNames;
                // Builds candidate prefixes by appending each volumeNames entry to the internal
                // storage root and then to the SD root.
                ArrayList<String> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(internalNames, 10));
                for (String item : internalNames) {
                    destination.add(Intrinsics.stringPlus(getInternalStoragePath($this$documentUri), item));
                }
                List<String> sdNames = StorageVolumePaths.volumeNames;
                ArrayList<String> sdDestination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sdNames, 10));
                for (String item : sdNames) {
                    sdDestination.add(Intrinsics.stringPlus(StorageVolumePaths.getSdRootPath($this$documentUri), item));
                }

                ArrayList<String> collection = (ArrayList<String>) CollectionsKt.plus(destination, sdDestination);
                inVolumePath = false;
                if (!collection.isEmpty()) {
                    for (String next : collection) {
                        // The path is stripped of trailing slashes and given exactly one before
                        // the prefix test, so "/a/b" and "/a/b/" are tested the same way.
                        if (StringsKt.startsWith(Intrinsics.stringPlus(StringsKt.trimEnd(path, '/'), "/"), next, false)) {
                            inVolumePath = true;
                            break;
                        }
                    }
                }
            } else {
                inVolumePath = false;
            }
            if (inVolumePath) {
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                Intrinsics.checkNotNullParameter(path, "path");
                Uri treeUri = Uri.parse(StorageVolumePaths.resolveVolumePath($this$documentUri, path));
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                Intrinsics.checkNotNullParameter(path, "path");

                Intrinsics.checkNotNullParameter(path, "<this>");
                Intrinsics.checkNotNullParameter($this$documentUri, "context");

                // rootDir becomes the first of the internal, SD or OTG roots that fits the path,
                // and it stays "/" when none fits.
                if (StringsKt.startsWith(path, getInternalStoragePath($this$documentUri), false)) {
                    rootDir = getInternalStoragePath($this$documentUri);
                } else if (StorageVolumePaths.isSdPath($this$documentUri, path)) {
                    rootDir = StorageVolumePaths.getSdRootPath($this$documentUri);
                } else if (StorageVolumePaths.isOtgPath($this$documentUri, path)) {
                    rootDir = StorageVolumePaths.getOtgRootPath($this$documentUri);
                }

                // The relative path is whatever follows rootDir. For
                // "/storage/emulated/0/Android/data/x" with rootDir "/storage/emulated/0" it is
                // "/Android/data/x", and the trim below turns that into "Android/data/x".
                String relativePath = path.substring(rootDir.length());
                Intrinsics.checkNotNullExpressionValue(relativePath, "(this as java.lang.String).substring(startIndex)");

                char[] trimChars = new char[]{'/'};
                Intrinsics.checkNotNullParameter(relativePath, "$this$trim");
                Intrinsics.checkNotNullParameter(trimChars, "chars");
                // trim '/' from both ends of the relative path
                int startIndex = 0;
                int endIndex = relativePath.length() - 1;
                boolean startFound = false;

                // The scan has two phases. startIndex moves right past leading slashes until it
                // meets another character, then endIndex moves left past trailing ones. An
                // all-slash string ends with startIndex past endIndex and gives the empty string.
                while (startIndex <= endIndex) {
                    boolean match = ArraysKt.contains(trimChars, relativePath.charAt(!startFound ? startIndex : endIndex));
                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                        } else {
                            ++startIndex;
                        }
                    } else {
                        if (!match) {
                            break;
                        }
                        --endIndex;
                    }
                }

                String remainingPath = relativePath.subSequence(startIndex, endIndex + 1).toString();
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                Intrinsics.checkNotNullParameter(path, "path");

                // The document id is the resolved volume string plus a URL-encoded Android/data or
                // Android/obb suffix, chosen by isAndroidDataPath, with slashes trimmed from both
                // ends. ":" and the trimmed relative path are then appended.
                String documentId = StringsKt.trimEnd(StringsKt.trimStart(Intrinsics.stringPlus(StorageVolumePaths.resolveVolumePath($this$documentUri, path), StorageVolumePaths.isAndroidDataPath(path) ? "%3AAndroid%2Fdata" : "%3AAndroid%2Fobb"), '/'), '/');
                Uri document = DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId + ":" + remainingPath);
                Intrinsics.checkNotNullExpressionValue(document, "buildDocumentUriUsingTree(treeUri, documentId)");
                return document;
            }
        }

        Uri uri;
        if (StorageVolumePaths.isOtgPath($this$documentUri, path)) {
            Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
            Intrinsics.checkNotNullParameter(path, "path");
            inOtgAndroidDataOrObb = StorageVolumePaths.isOtgPath($this$documentUri, path);
            // Here the flag holds the isOtgPath result again and selects the OTG root and the
            // "otg_tree_uri_2" key. The SD root and the "tree_uri_2" key serve the false case.
            String relativePath = path.substring((inOtgAndroidDataOrObb ? StorageVolumePaths.getOtgRootPath($this$documentUri)
                    : StorageVolumePaths.getSdRootPath($this$documentUri)).length());
            Intrinsics.checkNotNullExpressionValue(relativePath, "(this as java.lang.String).substring(startIndex)");
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            // A single leading separator is dropped before the split. Empty segments are filtered
            // out as well, so doubled slashes inside the path are also tolerated.
            if (StringsKt.startsWith(relativePath, separator, false)) {
                relativePath = relativePath.substring(1);
                Intrinsics.checkNotNullExpressionValue(relativePath, "(this as java.lang.String).substring(startIndex)");
            }

            DocumentFile documentFile;
            try {
                String treeUriString;
                if (inOtgAndroidDataOrObb) {
                    treeUriString = StorageVolumePaths.getPrefsHolder($this$documentUri).prefs.getString("otg_tree_uri_2", "");
                    Intrinsics.checkNotNull(treeUriString);
                    Intrinsics.checkNotNullExpressionValue(treeUriString, "prefs.getString(OTG_TREE_URI, \"\")!!");
                } else {
                    treeUriString = StorageVolumePaths.getPrefsHolder($this$documentUri).prefs.getString("tree_uri_2", "");
                    Intrinsics.checkNotNull(treeUriString);
                    Intrinsics.checkNotNullExpressionValue(treeUriString, "prefs.getString(SD_TREE_URI, \"\")!!");
                }
                // The stored string is parsed and the root document of that tree is opened as a
                // DocumentFile. A stored value that is not a valid tree Uri makes
                // getTreeDocumentId throw, and the catch turns that into a null result.
                Uri treeUri = Uri.parse(treeUriString);
                Context applicationContext = $this$documentUri.getApplicationContext();
                documentFile = DocumentFile.fromTreeUri(applicationContext,
                        DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
                Iterable<?> parts = StringsKt.split(relativePath, new String[]{"/"}, false, 0);
                ArrayList<String> segments = new ArrayList<>();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        segments.add((String) part);
                    }
                }
                // descend the tree one path segment at a time
                nextSegment:
                for (String segment : segments) {
                    if (documentFile != null) {
                        // documentFile is reassigned to each child while scanning, and a name
                        // match jumps to the next segment with documentFile on that match. If no
                        // child matches, or the node is already null, documentFile is set to null
                        // and stays null for the remaining segments. For "DCIM/a.jpg" the walk
                        // goes from the root to DCIM and then to a.jpg.
                        DocumentFile[] children = documentFile.listFiles();
                        int length = children.length;
                        for (int index = 0; index < length; index++) {
                            documentFile = children[index];
                            if (segment.equals(documentFile.getName())) {
                                continue nextSegment;
                            }
                        }
                    }
                    documentFile = null;
                }
                // uri is cleared after the walk and set below only when a document was found, so
                // an unmatched segment or any exception gives null.
                uri = null;
            } catch (Exception e) {
                uri = null;
                documentFile = null;
            }
            if (documentFile != null) {
                uri = documentFile.getUri();
            }
        } else {
            uri = Uri.parse(path);
            if (!Intrinsics.areEqual(uri.getScheme(), "content")) {
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "uri.toString()");
                String filePath = StringsKt.startsWith(uriString, "/", false)
                        ? uri.toString() : uri.getPath();
                File file = new File(filePath);
                Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                Intrinsics.checkNotNullParameter(file, "file");
                Intrinsics.checkNotNullParameter(applicationId, "applicationId");
                Intrinsics.checkNotNullParameter(file, "<this>");
                String filePathAbs = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(filePathAbs, "absolutePath");
                Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                // The flag only chooses which MediaStore collection is queried. It stays true for
                // image and video files, ".gif", the raw camera extensions and ".svg". In the
                // other cases it stays true only when the portrait check below passes.
                boolean useMediaType = true;
                if (!MediaTypes.isImageFile(filePathAbs) && !MediaTypes.isVideoFile(filePathAbs)) {
                    Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                    if (!StringsKt.endsWith(filePathAbs, ".gif", true)) {
                        Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                        String[] extensions = new String[]{".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3"};
                        int extLength = extensions.length;
                        boolean isRawImage = false;
                        for (int extIndex = 0; extIndex < extLength; extIndex++) {
                            if (StringsKt.endsWith(filePathAbs, extensions[extIndex], true)) {
                                isRawImage = true;
                                break;
                            }
                        }
                        if (!isRawImage) {
                            Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                            if (!StringsKt.endsWith(filePathAbs, ".svg", true)) {
                                Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                                Intrinsics.checkNotNullParameter(filePathAbs, "<this>");
                                // directoryName is the absolute path with everything up to and
                                // including its first "/" removed. It must equal "portrait",
                                // ignoring case, and the parent folder's name must start with
                                // "img_" for useMediaType to stay true.
                                String directoryName = filePathAbs.substring(StringsKt.indexOf(filePathAbs, "/", 0, false) + 1);
                                Intrinsics.checkNotNullExpressionValue(directoryName, "(this as java.lang.String).substring(startIndex)");
                                boolean isPortrait = false;
                                if (StringsKt.equals(directoryName, "portrait", true)) {
                                    File parentDir = new File(filePathAbs).getParentFile();
                                    String parentName;
                                    isPortrait = parentDir != null && (parentName = parentDir.getName()) != null
                                            && StringsKt.startsWith(parentName, "img_", true);
                                }
                                if (!isPortrait) {
                                    useMediaType = false;
                                }
                            }
                        }
                    }
                }

                if (useMediaType) {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    Intrinsics.checkNotNullParameter($this$documentUri, "<this>");
                    Intrinsics.checkNotNullParameter(absolutePath, "path");
                    Uri contentUri;
                    // Image and video files are looked up in their own MediaStore tables;
                    // everything else is looked up in the external files table.
                    if (MediaTypes.isImageFile(absolutePath)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (MediaTypes.isVideoFile(absolutePath)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else {
                        contentUri = MediaStore.Files.getContentUri("external");
                    }
                    Intrinsics.checkNotNullExpressionValue(contentUri, "uri");
                    uri = queryMediaStoreUri($this$documentUri, absolutePath, contentUri);
                } else {
                    String absolutePath = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                    Uri contentUri = MediaStore.Files.getContentUri("external");
                    Intrinsics.checkNotNullExpressionValue(contentUri, "getContentUri(\"external\")");
                    uri = queryMediaStoreUri($this$documentUri, absolutePath, contentUri);
                }
                // When MediaStore has no matching row, or the query failed, the file is served
                // through the app's ".fileprovider" authority. That provider must cover the file's
                // folder, otherwise getUriForFile throws.
                if (uri == null) {
                    uri = FileProvider.getUriForFile($this$documentUri, Intrinsics.stringPlus(applicationId, ".fileprovider"), file);
                }
                Intrinsics.checkNotNull(uri);
            }
        }
        // Only the OTG route can return null. The document route, the content route and the
        // MediaStore route each end with a non-null Uri or an exception.
        return uri;
    }

}
