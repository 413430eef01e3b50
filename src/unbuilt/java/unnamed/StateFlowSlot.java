/*
 * Slot that tracks a state flow collector's state in its _state field.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class StateFlowSlot extends FlowSlot {
    /**
     * Field updater for atomic operations on _state.
     */
    public static final AtomicReferenceFieldUpdater _state$FU = AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");
    public volatile Object _state = null;

    @Override
    public boolean tryClaim(Object obj) {
        StateFlowImpl stateFlowImpl = (StateFlowImpl) obj;
        // Claiming succeeds only when the slot is empty, and a successful claim marks the slot
        // PENDING.
        if (_state != null) {
            return false;
        }
        _state = StateFlowSymbols.PENDING;
        return true;
    }

    public Resumable[] takeState(Object obj) {
        StateFlowImpl stateFlowImpl = (StateFlowImpl) obj;
        // Releasing empties the slot so it can be claimed again, and it reports no continuations
        // to resume.
        _state = null;
        return FlowSlots.NO_RESUMES;
    }
}
