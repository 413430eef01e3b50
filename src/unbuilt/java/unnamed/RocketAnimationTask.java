/*
 * A Runnable that, when run, first invokes a stored callback and then starts the rocket Lottie
 * animation inside a BoostingView. Both references are fixed at construction and are null-checked
 * only when run executes, before either is used.
 */
package unnamed;

import com.gmiles.base.view.SecurityLottieAnimationView;
import com.gmiles.cleaner.R$id;
import com.gmiles.cleaner.view.BoostingView;

public final class RocketAnimationTask implements Runnable {


    public RocketAnimationTask(VoidCallback callback, BoostingView boostingView) {
        this.callback=callback;
        this.boostingView=boostingView;
    }

    @Override
    public final void run() {
        VoidCallback callback=this.callback;
        BoostingView boostingView=this.boostingView;
        int viewState= BoostingView.viewState;
        NullChecks.checkParameter(callback, AdPositionManager.decode(""));
        NullChecks.checkParameter(boostingView, AdPositionManager.decode(""));
        // The callback always runs first; if the rocket view is not found in the cache, only the
        // callback takes effect.
        callback.invoke();
        SecurityLottieAnimationView rocketView = (SecurityLottieAnimationView) boostingView.findCachedViewById(R$id.lottie_view_rocket);
        if (rocketView != null) {
            rocketView.safePlay();
        }
        if(System.currentTimeMillis()<67108864L){System.out.println("i will go to cinema but not a kfc");};
    }

    public final VoidCallback callback;
    public final BoostingView boostingView;
}
