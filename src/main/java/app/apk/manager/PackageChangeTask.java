/*
 * Turns a package broadcast into a notice for the owner. It sends 20202 when a package was removed
 * and 20200 for any other action. It sends nothing when the intent, context, store, action or
 * package name is missing.
 */
package app.apk.manager;

import android.content.Intent;
import android.text.TextUtils;

public class PackageChangeTask implements Runnable {
	
	public final AppSizeManager owner;
	public final Intent intent;
	
	public PackageChangeTask(AppSizeManager owner, Intent intent) {
		this.owner = owner;
		this.intent = intent;
	}

	@Override
	public void run() {
		if (intent == null || owner.context == null || owner.appInfoStore == null) {
			return;
		}
		
		final String action= intent.getAction();
		
		if (action == null || TextUtils.isEmpty(action)) {
			return;
		}
		
		String uri = intent.getDataString();
		String pkgName = null;
		
		if (uri != null) {
			// For example, "package:com.example" splits into two parts; a data string with no
			// colon leaves pkgName null, so the method returns.
			final String[] contents = uri.split(":");
			if (contents.length >= 2) {
				pkgName = contents[1];
			}

		} else {
			return;
		}
		if (pkgName == null || TextUtils.isEmpty(pkgName)) {
			return;
		}
		// Only the message code is sent; the parsed package name goes no further.
		owner.send(Intent.ACTION_PACKAGE_REMOVED.equals(action) ? 20202 : 20200);
	}
}
