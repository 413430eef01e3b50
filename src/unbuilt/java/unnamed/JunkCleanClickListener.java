/*
 * Shared stateless click handler for the junk-clean entry that records a page tracking event,
 * tells the junk-clean tracker about the button click, and then reports the view click to
 * analytics.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import com.gmiles.cleaner.module.home.newfunction.funcion.newjunkclean.NewJunkCleanActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * 日志埋点。
 */
public final class JunkCleanClickListener implements View.OnClickListener {

    public static final JunkCleanClickListener INSTANCE = new JunkCleanClickListener();

    @Override
    public final void onClick(View view) {

        NewJunkCleanActivity.Companion sp = NewJunkCleanActivity.Companion;
        // The page key, empty string and three flags are fixed, so every click passes identical
        // arguments.
        ProcessWhitelist.track(TrackConstants.JUNK_CLEAN_PAGE, "", true, true, false);
        JunkCleanTracker.onButtonClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
