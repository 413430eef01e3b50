/*
 * Hides the progress bar of a web view activity when run on whatever thread executes it.
 */
package unnamed;

import android.widget.ProgressBar;

import com.gmiles.cleaner.module.web.CommonWebViewActivity;

public class ProgressHideTask implements Runnable {

    public final CommonWebViewActivity activity;

    public ProgressHideTask(CommonWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The bar is read from the activity when run executes, not when the task is built, so it
        // sees the field as it is at that moment.
        ProgressBar progressBar = activity.progressBar;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        ViewUtils.hide(progressBar);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
