/*
 * Sets up watching of the apk folder for the owner. The root observer stored in owner.rootApk
 * reacts to an .apk being moved, fully written or deleted by queueing a worker task. That task
 * drops entries whose file no longer exists or whose path is the changed one, re-adds the changed
 * file if it still exists, then sends 20410. After that the observer list is reset and filled from
 * Constants.apkDir, and each observer in it is started.
 */
package app.apk.manager;

import android.os.FileObserver;

import app.apk.app.manager.manager.manager.observer.ApkDirObserver;
import app.core.image.config.Constants;
import storage.apk.storage.common.common.common.documents.ApkInfo;
import storage.util.common.FileOpener;

import java.io.File;
import java.util.ArrayList;

public class ApkWatcherInitTask implements Runnable {
	
	public final ApkScanner owner;
	
	public ApkWatcherInitTask(ApkScanner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.rootApk = (new ApkDirObserver() {
			
			@Override
			public void onChange(int event, String filename, final String path) {
				if (filename == null || !filename.endsWith(".apk")) {
					return;
				}
				// only moves, finished writes and deletions change the apk list
				if (path == null || event != FileObserver.MOVED_FROM && event != FileObserver.MOVED_TO && event != FileObserver.CLOSE_WRITE && event != FileObserver.DELETE) {
					return;
				}
				final Runnable load = new Runnable() {

					@Override
					public void run() {
						
						if (owner.apkInfoList == null) {
							owner.apkInfoList = new ArrayList<ApkInfo>();
						}
						
						int i = 0;
						
						// Walking from the end keeps removals from shifting the entries not yet
						// visited.
						for (i = owner.apkInfoList.size() - 1; i >= 0 ; i--) {
							
							final ApkInfo info = owner.apkInfoList.get(i);
							final String tempPath = info.path;

							final File file = new File(tempPath);
							
							// Removing the changed path first means a rewritten file is replaced,
							// not listed twice.
							if (!file.exists() || path.equals(tempPath)) {
							    owner.apkInfoList.remove(info);
							}
						}
						
						final File file = new File(path);

						if (file.exists()) {
							// Without a context, or when parsing fails, the file stays out of the
							// list.
							final ApkInfo info = owner.context == null ? null : FileOpener.getApkInfo(owner.context.getPackageManager(), path);
							if (info != null)
								owner.apkInfoList.add(info);
						}
						
						owner.send(20410);
					}
				};

				owner.runOnWorker(load, false);
			}
		});
		
		// Only the observers left in this list after scanDirectory are started.
		owner.apkList = new ArrayList<ApkDirObserver>();
		final File root = new File(Constants.apkDir);
		owner.scanDirectory(root);

		if (owner.apkList != null && !owner.apkList.isEmpty()) {
			
			for (ApkDirObserver l : owner.apkList) {
				l.startWatching();
			}
		}
	}
}
