/*
 * Handles a click on the duplicate-photo screen. It runs a clean task for the adapter on a one-off
 * background executor and marks the adapter's selection as select-all. It then closes the screen's
 * dialog, copies the select-all checkbox state and the selected count into ViewUtils statics, and
 * reports the click to Sensors Data.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.gmiles.cleaner.module.home.duplicate.DuplicateViewAdapt;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity.SelectState;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DuplicatePhotoClickListener implements View.OnClickListener {
    public final DuplicatePhotoActivity activity;

    @Override
    public final void onClick(View view) {
        DuplicatePhotoActivity duplicatePhotoActivity = this.activity;
        DuplicateViewAdapt duplicateViewAdapt = duplicatePhotoActivity.adapter;
        // A null adapter throws here, before any task is started or any state is changed.
        Objects.requireNonNull(duplicateViewAdapt);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DuplicateCleanTask(duplicateViewAdapt));
        // shutdown lets the queued clean task finish but accepts no new tasks, so the executor's
        // thread ends once the task is done.
        executor.shutdown();
        ((SelectState) duplicateViewAdapt.selectState).setSelectAll(true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        duplicatePhotoActivity.dialog.cancel();
        ViewUtils.allSelected = duplicatePhotoActivity.selectAllBox.isSelected();
        ViewUtils.selectedCount = duplicatePhotoActivity.selectedCount;
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public DuplicatePhotoClickListener(DuplicatePhotoActivity duplicatePhotoActivity) {
        this.activity = duplicatePhotoActivity;
    }
}
