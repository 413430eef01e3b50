/*
 * Deletes the duplicate images selected in the adapter, then records the run's totals in static
 * ViewUtils fields and adds the freed size to a cumulative total in AppPrefs. run iterates a copy
 * of the adapter's items and deletes each selected, not-yet-deleted image that has a path, summing
 * their sizes. The stored statistics are then read back into a JSON object of event fields before
 * the analytics log is flushed.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.gmiles.cleaner.module.home.duplicate.DuplicateViewAdapt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DuplicateCleanTask implements Runnable {
    public final DuplicateViewAdapt adapter;

    public DuplicateCleanTask(DuplicateViewAdapt adapter) {
        this.adapter = adapter;
    }

    // deletes the selected duplicate images and records the result
    @Override
    public void run() {
        long amount = 0;
        long time = System.currentTimeMillis();
        List<DuplicateItem> suggestPendingRemoveateS = new ArrayList<>();
        // Items are copied into a new list, so the clear() after the loop empties only the copy
        // and not the adapter's data.
        suggestPendingRemoveateS.addAll(DuplicateViewAdapt.getItems(adapter));
        int removeCount = 0;
        for (int i = 0; i < suggestPendingRemoveateS.size(); i++) {
            if (!suggestPendingRemoveateS.get(i).deleted && suggestPendingRemoveateS.get(i).isSelected()) {
                // Selected items are expected to be ImageItem instances, since the cast throws
                // otherwise; an item counts toward removeCount and amount only when its path is
                // non-null.
                if (((ImageItem) suggestPendingRemoveateS.get(i)).getPath() != null) {
                    Context context = adapter.context;
                    if ((50331648l + 16777216l) > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    ViewUtils.deleteFile(context,((ImageItem) suggestPendingRemoveateS.get(i)).getPath());
                    amount += ((ImageItem) suggestPendingRemoveateS.get(i)).getSize();
                    removeCount++;
                }
            }
        }
        suggestPendingRemoveateS.clear();
        ViewUtils.deletedCount = removeCount;
        // The cumulative total is only updated for a positive amount, so a run that freed nothing
        // leaves AppPrefs untouched.
        if (amount > 0) {
            AppPrefs.addCumulativeCleanedMemory(amount);
        }
        StringBuilder suggestPendingRemoveateS2 = new StringBuilder();
        ViewUtils.deletedVolume = suggestPendingRemoveateS2.append("" + SizeFormatter.format(amount)).toString();
        // Duration is the milliseconds elapsed since time was captured at the start of run,
        // covering the deletion loop and the preference update.
        ViewUtils.deleteDuration =System.currentTimeMillis() -time;
        ViewUtils.deleteState = "已完成";

        boolean isSuggest = ViewUtils.autoSelected;
        int screenshotCount = ViewUtils.scannedCount;
        int deleteCount = ViewUtils.deletedCount;
        String cleanSize = ViewUtils.deletedVolume;
        long suggestPendingRemoveateSion = ViewUtils.deleteDuration;
        String state = ViewUtils.deleteState;

        JSONObject extJo = new JSONObject();
        // A JSONException stops the remaining puts; it is printed, and the analytics flush still
        // runs afterwards.
        try {
            extJo.put("auto_selected", isSuggest);
            extJo.put("scan_pic_number", screenshotCount);
            extJo.put("del_pic_number", deleteCount);
            extJo.put("del_pic_volume", cleanSize);
            extJo.put("del_pic_time", suggestPendingRemoveateSion);
            extJo.put("del_pic_state", state);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsLogger.flushLog();
        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        for (int i = 0; i < 10; i++);
    }
}
