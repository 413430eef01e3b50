/*
 * Runnable that checks a package broadcast and takes the package name from its data URI, returning
 * early when the intent, the scanner's context or the action is missing.
 */
package app.apk.manager;

import android.content.Intent;
import android.text.TextUtils;

public class PackageEventTask implements Runnable {
    public final Intent intent;
    public final ApkScanner scanner;

    public PackageEventTask(ApkScanner sn, Intent in ) {
        scanner = sn;
        intent = in;
    }

    @Override
    public void run() {
        if (intent== null || scanner.context == null)
            return;
        String action = intent.getAction();
        if ( action == null || TextUtils.isEmpty(action))
            return;

        // 从 "package:包名" 形式的数据中取出包名
        String pkgName = null;
        String uri = intent.getDataString();
        if ( uri != null) {
            // For "package:com.foo" the split gives ["package", "com.foo"], so pkgName is
            // "com.foo".
            String [] tmp = uri.split(":");
            if ( tmp.length >=2 ) {
                pkgName = tmp[1];
            }
        }

        if (pkgName != null && TextUtils.isEmpty(pkgName))
            return;
    }
}
