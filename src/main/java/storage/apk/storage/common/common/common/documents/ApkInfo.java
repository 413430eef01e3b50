package storage.apk.storage.common.common.common.documents;

import android.content.pm.PackageInfo;

/**
 * An APK file found on the storage: its path and, when the archive can be read, its package info.
 */
public class ApkInfo {
    public String path;
    public PackageInfo packageInfo;
}
