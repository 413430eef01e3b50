/*
 * Rebuilds or resends the owner's list of apk files and hands it back as a message. With no
 * context it only sends 20402. A rescan runs when no list exists yet or a forced refresh was asked
 * for: the shared list is emptied, a folder scan looks for the "apk" group, and its callback
 * parses each path into an ApkInfo, stores the new list on the owner and dispatches it. Otherwise
 * the current list is dispatched at once. Every dispatch carries a copy of the list in message
 * 20401.
 */
package app.apk.manager;

import android.content.pm.PackageManager;
import android.os.Message;
import android.text.TextUtils;

import app.core.image.config.Constants;
import app.core.image.scan.FolderScanner;
import app.core.image.scan.FolderScanRegistry;
import storage.apk.storage.common.common.common.documents.ApkInfo;
import storage.util.common.FileOpener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 刷新apk列表
 */
public class ApkListLoader implements Runnable {
	
	/**
	 * Gives the context, the shared apkInfoList and the send and dispatch calls that results go
	 * through.
	 */
	public final ApkScanner owner;
	/** 强制刷新 */
	public final boolean forceRefresh;
	
	public ApkListLoader(ApkScanner owner, boolean forceRefresh) {
		this.owner = owner;
		this.forceRefresh = forceRefresh;
	}

	@Override
	public void run() {
		if (owner.context == null) {
			owner.send(20402);
			return;
		}
		// For example, a first run with forceRefresh false still rescans because the list is null,
		// while later unforced runs only resend the list.
		final boolean needRefresh = owner.apkInfoList == null || forceRefresh;
		if (needRefresh) {
			
			// Readers see an empty list until the scan callback replaces it.
			owner.apkInfoList = new ArrayList<ApkInfo>();
			FolderScanRegistry registry = new FolderScanRegistry();
			final String apkDir = Constants.apkDir;
			FolderScanRegistry.ResultCallback l = new FolderScanRegistry.ResultCallback() {

				@Override
				public void onResult(ConcurrentHashMap<String, HashMap<String, Long>> data) {

					// With no result or no "apk" group, the emptied list is dispatched so
					// listeners still get an answer.
					if (data == null || data.get("apk") == null) {
						dispatchList();
						return;
					}
					// Keys are file paths; the Long values are not read here.
					final HashMap<String, Long> map = new HashMap<String, Long>(data.get("apk"));
					final PackageManager pm = owner.context.getPackageManager();
					final ArrayList<ApkInfo> list = new ArrayList<ApkInfo>();
					for (String path : map.keySet()) {
						// Paths that cannot be parsed into an ApkInfo are dropped from the result.
						final ApkInfo info = FileOpener.getApkInfo(pm, path);
						if (info == null) {
							continue;
						}
						String packName = info.packageInfo == null ? null : info.packageInfo.packageName;  
						boolean installed = false;
						// For a package that is not installed, getPackageInfo throws, and the
						// catch leaves installed false.
						if (owner.context != null && packName != null && !TextUtils.isEmpty(packName)) {
							try {
								installed = owner.context.getPackageManager().getPackageInfo(packName, 0) != null;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						if (installed) {
							try {
								int localVersionCode = owner.context.getPackageManager().getPackageInfo(packName, 0).versionCode;
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						
						list.add(info);
					}
					owner.apkInfoList = list;
					dispatchList();
				}
			};
			// The "apk" key here matches the data.get("apk") group read in the callback.
			HashMap<String, Set<String>> filters = new HashMap<String, Set<String>>();
			HashSet<String> types = new HashSet<String>();
			types.add("apk");
			filters.put("apk", types);
			if (apkDir == null) {
				registry.scanAll(l);
			} else {
				File dir = new File(apkDir);
				// Only an existing directory is scanned alone; a null path, a missing path or a
				// plain file falls back to scanning everything.
				if (dir.exists() && !dir.isFile()) {
					registry.suffixGroups.put(dir.getPath(), filters);
					registry.dirStats.put(dir.getPath(), new ConcurrentHashMap<>());
					ExecutorService executor = Executors.newSingleThreadExecutor();
					executor.execute(new FolderScanner(registry, dir, l));
					// shutdown lets the queued scan finish and then frees the single thread.
					executor.shutdown();
				} else {
					registry.scanAll(l);
				}
			}
		}
		
		// After a refresh the list is sent once the scan has filled it.
		if (!needRefresh) {
			dispatchList();
		}
	}

	public void dispatchList() {
		final ArrayList<ApkInfo> newList = new ArrayList<ApkInfo>();
		
		if (owner.apkInfoList != null && !owner.apkInfoList.isEmpty()) {
			newList.addAll(owner.apkInfoList);
		}
		
		final Message m = new Message();
		m.what = 20401;
		// arg1 is 1 for a forced refresh and 0 otherwise.
		m.arg1 = forceRefresh ? 1 : 0;
		m.obj = newList;
		
		owner.dispatch(m);
	}
}
