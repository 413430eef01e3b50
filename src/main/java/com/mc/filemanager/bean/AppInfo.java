/*
 * Plain holder for one app's uid, label, package name and icon. The public fields start at 0,
 * empty strings and a null icon, and the getters and setters read and write them directly.
 */
package com.mc.filemanager.bean;

import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;

@Keep
public class AppInfo {
    public int uid = 0;
    public String label = "";
    public String package_name = "";
    public Drawable icon = null;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

}
