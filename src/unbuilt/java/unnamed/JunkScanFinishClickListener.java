/*
 * Click handler for NewJunkScanFinishView. It gathers the checked children of the "缓存垃圾" and "安装包"
 * groups, totals their sizes, and hands both lists with the total to the view's cleanListener, if
 * one is set. It then reports the click to SensorsData. Checked items in other groups are neither
 * passed on nor counted.
 */
package unnamed;

import android.view.View;

import com.android_x.base_clean.newclean.bean.OneLevelGarbageInfo;
import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.view.NewJunkScanFinishView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;

public final class JunkScanFinishClickListener implements View.OnClickListener {
    public final NewJunkScanFinishView view;

    public JunkScanFinishClickListener(NewJunkScanFinishView newJunkScanFinishView) {
        this.view = newJunkScanFinishView;
    }

    @Override
    public final void onClick(View view2) {
        NewJunkScanFinishView newJunkScanFinishView = this.view;
        int i = NewJunkScanFinishView.DEFAULT_STATE;
        NullChecks.checkNotNullParameter(newJunkScanFinishView, "this$0");
        long len = 0;
        ArrayList<OneLevelGarbageInfo> tempList = new ArrayList<>();
        ArrayList<OneLevelGarbageInfo> secondGarbage = new ArrayList<>();
        for (ListEntry entity : newJunkScanFinishView.dataList) {
            // Only GarbageGroup entries carry sub-items here, so other list entries are skipped,
            // as are groups whose getSubItems returns null.
            if (!(entity instanceof GarbageGroup)) continue;
            GarbageGroup item = (GarbageGroup) entity;
            Iterable<OneLevelGarbageInfo> children = (Iterable<OneLevelGarbageInfo>) item.getSubItems();
            if (children == null) continue;
            for (OneLevelGarbageInfo chid : children) {
                if (!chid.isChecked()) continue;
                // Groups are told apart by title text alone, so a title that matches neither
                // string drops its items from both lists.
                if (NullChecks.areEqual(item.getTitle(), "缓存垃圾")) {
                    tempList.add(chid);
                } else if (NullChecks.areEqual(item.getTitle(), "安装包")) {
                    secondGarbage.add(chid);

                }
            }
        }
        // Example: checked cache items of size 100 and 50 plus one checked package of 200 give
        // 350. With nothing checked in either group, the view's precomputed totalSize is sent with
        // two empty lists.
        if (!tempList.isEmpty() || !secondGarbage.isEmpty()) {
            Iterator<OneLevelGarbageInfo> it = tempList.iterator();

            while (it.hasNext()) {
                len = len + it.next().getTotalSize();
            }

            Iterator<OneLevelGarbageInfo> it2 = secondGarbage.iterator();

            while (it2.hasNext()) {
                len = len + it2.next().getTotalSize();
            }
        } else {
            len = newJunkScanFinishView.totalSize;
        }
        NewJunkScanFinishView.OnCleanListener listener = newJunkScanFinishView.cleanListener;
        if (listener != null) {
            listener.onClean(len, tempList, secondGarbage);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view2);
    }
}
