/*
 * Animation listener tied to one AnimationDialog. Once the animation ends, it calls the dialog's
 * onAnimationFinished on a later pass of the content view's message queue.
 */
package unnamed;

import android.view.animation.Animation;

import com.xiang.yun.common.base.dialog.AnimationDialog;

public class DialogAnimationListener implements Animation.AnimationListener {

    public final AnimationDialog dialog;

    public DialogAnimationListener(AnimationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting to the content view makes onAnimationFinished run after this callback has
        // returned rather than inside it.
        dialog.contentView.post(new Runnable() {
            @Override
            public void run() {
                dialog.onAnimationFinished();
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        for (int i = 0; i < 10; i++) {}
    }
}
