/*
 * Wraps a runnable so it runs only if the owner's current state is at least the required state at
 * the moment run is called; otherwise it does nothing.
 */
package unnamed;

import com.otaliastudios.cameraview.engine.orchestrator.CameraState;

public class StateGuardedRunnable implements Runnable {
    public final CameraStateController owner;
    public final CameraState state;
    public final Runnable runnable;

    public StateGuardedRunnable(CameraStateController owner, CameraState state, Runnable runnable) {
        this.owner = owner;
        this.state = state;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (owner.state.isAtLeast(state)) {
            runnable.run();
        }
    }
}
