/*
 * Computes sizes for the owner's app list, then dispatches a copy of that list in message 20111.
 * When the context is missing or the list is null or empty, it sends a bare 20111 instead.
 */
package app.apk.manager;

import android.os.Message;

import com.evbedex.base.bean.appinfo.AppInfoBean;

import java.util.ArrayList;

public class AppSizeLoadTask implements Runnable {
	
	public final AppSizeManager owner;
	
	public AppSizeLoadTask(AppSizeManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		if (owner.context != null && owner.appList != null && !owner.appList.isEmpty()) {
			owner.computeAppSizes(owner.context, owner.appList);
			
			ArrayList<AppInfoBean> newList = new ArrayList<AppInfoBean>();
			newList.addAll(owner.appList);
			Message m = new Message();
			m.what = 20111;
			m.obj = newList;

			owner.dispatch(m);
			
		} else {
			owner.send(20111);
		}
	}
}
