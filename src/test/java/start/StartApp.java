/*
 * Builds the launcher activity on a fixed 360 by 640 dp screen with native graphics rendering. It
 * walks the activity window and, if one is showing, the latest dialog's window, printing every
 * visible non-empty text in them. Both windows are then drawn into one PNG saved as
 * target/start.png.
 */
package start;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.oubin.activity.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: launches the launcher activity, prints the texts on screen and saves target/start.png.
 * Run with `mvn -q -B test -Dtest=StartApp` (kept out of the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Windows are listed in stacking order, the activity first and the dialog second, so the
        // later draw lands on top.
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        View base = windows.get(0);
        // The bitmap takes the activity window's size, and each window is drawn from the canvas
        // origin.
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Starting from white keeps areas the windows leave transparent from turning black in the
        // PNG.
        canvas.drawColor(Color.WHITE);
        for (View window : windows) {
            printTexts(window);
            // Before the dialog is drawn, its dimming is imitated only when dimAmount is positive
            // and FLAG_DIM_BEHIND is set. The canvas is filled with black at alpha (int)(255 *
            // dimAmount), e.g. dimAmount 0.6 gives 153.
            if (window != base && dialog.getWindow().getAttributes().dimAmount > 0
                    && (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (255 * dialog.getWindow().getAttributes().dimAmount), 0, 0, 0));
            }
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    /**
     * Walks depth-first in child order. A view that is not VISIBLE cuts off its whole subtree, so
     * nothing inside an invisible or gone group is printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
