/*
 * Holds one lazily created debug floating window that shows a test-log ball view. The constructor
 * builds the view on the application context, gives it 3 dp padding and a 250 × 250 dp layout, and
 * hands it the system window manager. It also registers a close listener that receives this window
 * instance.
 */
package unnamed;

import android.content.Context;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.gmiles.base.debug.floatwindow.TestLogFloatBallView;

import java.util.ArrayList;

public class FloatBallWindow {

    public Context context;
    public WindowManager windowManager;
    public TestLogFloatBallView floatBall;

    public static FloatBallWindow instance;

    public FloatBallWindow() {
        new ArrayList<>();

        // Uses the application context from Utils, so building the window needs no Activity.
        context = Utils.getApp();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        floatBall = new TestLogFloatBallView(context);
        floatBall.setPadding(DensityUtils.dpToPx(3), DensityUtils.dpToPx(3), DensityUtils.dpToPx(3), DensityUtils.dpToPx(3));

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(250), DensityUtils.dpToPx(250));

        floatBall.setLayoutParams(layoutParams);
        floatBall.setWindowManager(windowManager);

        // The close listener is given this instance so it can reach the window's fields.
        floatBall.setOnCloseListener(new FloatBallCloseListener(this));

    }

    public static FloatBallWindow getInstance() {
        if (instance == null) {
            synchronized (FloatBallWindow.class) {
                if (instance == null) {
                    instance = new FloatBallWindow();
                }
            }
        }

        return instance;
    }
}
