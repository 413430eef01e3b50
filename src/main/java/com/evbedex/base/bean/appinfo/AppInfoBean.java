/*
 * Holds one installed app's data for lists and settings screens. A PackageInfo supplies the
 * install time, update time, version and package name, and each getter falls back to 0 or "" when
 * it is absent. Display fields, selection, whitelist and notification flags, last-used time and
 * junk size sit beside it in plain fields. Setting the size also stores two formatted forms, so
 * the size getters return ready text without formatting again. copyWithoutIdAndWhiteList refreshes
 * an existing bean from another one while keeping this bean's identity and whitelist state.
 */
package com.evbedex.base.bean.appinfo;

import android.content.pm.PackageInfo;

import androidx.annotation.Keep;

import app.core.image.scan.SizeFormatter;

@Keep
public class AppInfoBean {
    private long id;
    private PackageInfo packageInfo;
    private boolean isRecentApp;

    private boolean isInWhiteList;

    //是否需要接收此应用的通知
    private boolean isNeedListenNotification = false;
    private long inWhiteListUpdateTime; // 此应用白名单状态的更新时间

    private boolean isSelect;
    private String appName;
    private String sortLetters;
    private long appSize;
    private String appSizeString; // 格式化后的 appSize
    private String[] appSizeStrings; // 格式化后的 appSize 作为一个String 数组
    private boolean isSystemApp;
    private long mLastTimeUsed;

    private long junkSize; //本app垃圾文件大小


    /**
     * Copies only the name, the PackageInfo reference (both beans then share one object) and the
     * system flag. Id, whitelist state, selection, size, junk size and every other field keep this
     * bean's values, and a null argument changes nothing.
     */
    public void copyWithoutIdAndWhiteList(AppInfoBean other) {
        if (other == null) {
            return;
        }

        this.appName = other.getAppName();
        this.packageInfo = other.getPackageInfo();
        this.isSystemApp = other.isSystemApp();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * Without a PackageInfo this returns 0 rather than failing, and so does getLastUpdateTime
     * below.
     */
    public long getFirstInstallTime() {
        if (packageInfo != null) {
            return packageInfo.firstInstallTime;
        } else {
            return 0;
        }
    }

    public long getLastUpdateTime() {
        if (packageInfo != null) {
            return packageInfo.lastUpdateTime;
        } else {
            return 0;
        }
    }

    public int getVersionCode() {
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    /**
     * A missing PackageInfo and a null versionName both give "", so callers never receive null
     * here or from getPackageName.
     */
    public String getVersionName() {
        String versionName = packageInfo != null ? packageInfo.versionName : null;
        return versionName != null ? versionName : "";
    }

    public String getPackageName() {
        String packageName = packageInfo != null ? packageInfo.packageName : null;
        return packageName != null ? packageName : "";
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public long getAppSize() {
        return appSize;
    }

    /**
     * The two formatted size fields change only here. Until setAppSize is called, getAppSizeString
     * and getAppSizeStrings return null, and assigning appSize any other way would leave them
     * stale.
     */
    public void setAppSize(long appSize) {
        this.appSize = appSize;
        appSizeString = SizeFormatter.formatSize(appSize);
        appSizeStrings = SizeFormatter.splitSize(appSize, 1);
    }

    public String getAppSizeString() {
        return appSizeString;
    }

    public String[] getAppSizeStrings() {
        return appSizeStrings;
    }

    public boolean isRecentApp() {
        return isRecentApp;
    }

    public void setRecentApp(boolean recentApp) {
        isRecentApp = recentApp;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean systemApp) {
        isSystemApp = systemApp;
    }

    public long getLastTimeUsed() {
        return mLastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        mLastTimeUsed = lastTimeUsed;
    }

    public long getJunkSize() {
        return junkSize;
    }

    public void setJunkSize(long junkSize) {
        this.junkSize = junkSize;
    }

    public boolean isInWhiteList() {
        return isInWhiteList;
    }

    /**
     * The update time is stored separately, so a caller that changes this flag must also call
     * setInWhiteListUpdateTime if the time should follow.
     */
    public void setInWhiteList(boolean inWhiteList) {
        this.isInWhiteList = inWhiteList;
    }

    public long getInWhiteListUpdateTime() {
        return inWhiteListUpdateTime;
    }

    public void setInWhiteListUpdateTime(long inWhiteListUpdateTime) {
        this.inWhiteListUpdateTime = inWhiteListUpdateTime;
    }

    public boolean isNeedListenNotification() {
        return isNeedListenNotification;
    }

    public void setNeedListenNotification(boolean needListenNotification) {
        isNeedListenNotification = needListenNotification;
    }
}
