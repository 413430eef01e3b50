/*
 * Holds a shared log tag and a shared lock object.
 */
package app.permission;

/**
 * 权限模块
 */

public class PermissionConstants {

    public static final String TAG = "\u7035\u6b12\u6552\u9491\u57ae\u6f87";

    public static final Object LOCK = new Object();

}
