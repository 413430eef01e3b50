/*
 * Fills the shared static icon cache with the icon of every package in the owner's app list.
 * Packages already cached are skipped, and a failure for one app is ignored so the rest still
 * load.
 */
package app.apk.manager;

import storage.util.common.FileOpener;

import com.evbedex.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;

public class PackageInfoCacheThread extends Thread {
	
	public final AppSizeManager owner;
	
	public PackageInfoCacheThread(AppSizeManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.appList != null) {
			// Iterating a copy keeps later changes to appList from disturbing this loop.
			ArrayList<AppInfoBean> list = new ArrayList<AppInfoBean>(owner.appList);
			for (AppInfoBean info : list) {
				try {
					if (!AppSizeManager.iconCache.containsKey(info.getPackageName())) {
						AppSizeManager.iconCache.put(info.getPackageName(), FileOpener.getAppIcon(owner.context, 
								info.getPackageName()));
					}
				} catch (Exception ignored) {}
			}
		}
	}
}
