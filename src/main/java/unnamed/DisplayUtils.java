/*
 * Returns the display width in pixels, measured once through the window manager and then kept in a
 * static field so later calls skip the system service lookup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class DisplayUtils {


    public static int screenWidth;


    public static int getScreenWidth(Context context) {
        // Zero means not measured yet, so a display that reports zero width is measured again on
        // every call.
        if (screenWidth > 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return screenWidth;
        }
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);

        screenWidth = displaymetrics.widthPixels;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return screenWidth;
    }
}
