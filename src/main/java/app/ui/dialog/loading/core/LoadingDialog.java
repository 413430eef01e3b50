/*
 * Loading dialog that plays an animation on animationView. onCreate inflates the layout, starts
 * the animation and sizes the window to the full screen width and to the screen height minus a 70
 * dp band. onStart and onStop show and hide the animated view, and every show attaches a freshly
 * loaded animation.
 */
package app.ui.dialog.loading.core;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.baffle.gtsdeclare.R;

import app.core.image.scan.DisplayScale;

public class LoadingDialog extends AlertDialog {

    public View animationView;

    public LoadingDialog(Context context) {
        super(context, R.style.business_loading_dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_loading_dialog_layout);
        animationView = findViewById(R.id.animationView);
        animationView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
        animationView.getAnimation().start();

        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        wlp.width = displayMetrics.widthPixels;

        // Converts 70 dp to pixels, rounding to the nearest: at density 3.0, 70 × 3 + 0.5 = 210.5
        // truncates to 210; the window is that much shorter and offset by the same amount.
        int hy = (int) (DisplayScale.density * 70.0f + 0.5f);
        wlp.height = displayMetrics.heightPixels - hy;
        wlp.y = hy;

        window.setAttributes(wlp);
        // The back key and outside touches do not close it; only a dismiss call does.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        // The view exists only once onCreate has run, hence the null check.
        if (animationView != null) {
            animationView.setVisibility(View.VISIBLE);
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if (animationView != null) {
            animationView.setVisibility(View.INVISIBLE);
        }
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
        // Reloading gives each show a new animation instead of the one started earlier, which may
        // have ended.
        if (animationView != null) {
            animationView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.business_loading_dialog_anim));
            animationView.getAnimation().start();
        }
    }
}
