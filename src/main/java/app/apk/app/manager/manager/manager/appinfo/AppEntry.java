/*
 * Holds a package name beside its PackageInfo; nothing here keeps the two consistent.
 */
package app.apk.app.manager.manager.manager.appinfo;

import android.content.pm.PackageInfo;

public class AppEntry {
    public PackageInfo packageInfo;
    public String packageName;
}
