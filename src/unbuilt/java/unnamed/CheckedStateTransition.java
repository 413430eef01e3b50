/*
 * Template for handlers that apply an AdState2 only when shouldApply accepts it and
 * isAlreadyApplied rejects it; otherwise the step completes at once with Integer.MAX_VALUE. The
 * state is stored before any hook runs, so the hooks can read it.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class CheckedStateTransition extends BaseStateHandler {

    @Override
    public final void applyState(@NonNull AdState2 state) {
        this.state = state;

        // This is evaluated before shouldApply and whatever shouldApply returns.
        boolean alreadyApplied = isAlreadyApplied(state);
        if (shouldApply(state) && !alreadyApplied) {
            doApply(state);
        } else {
            complete(Integer.MAX_VALUE);
        }
    }

    public abstract boolean isAlreadyApplied(@NonNull AdState2 state);

    public abstract void doApply(@NonNull AdState2 state);

    public abstract boolean shouldApply(@NonNull AdState2 state);
}
