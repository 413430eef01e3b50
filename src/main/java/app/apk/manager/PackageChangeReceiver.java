/*
 * Passes each package broadcast, with its intent, to a PackageEventTask run on the owner's worker.
 */
package app.apk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 应用广播接收器
 */
public class PackageChangeReceiver extends BroadcastReceiver {
	
	public final ApkScanner owner;
	
	public PackageChangeReceiver(ApkScanner owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context c, Intent intent) {
		owner.runOnWorker(new PackageEventTask(owner, intent), true);
	}
}
