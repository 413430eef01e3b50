/*
 * Resumes a continuation with a result by one of four paths: resuming it directly, dispatching it
 * through its dispatcher, queuing it on the thread's unconfined event loop, or running it inline.
 * For a DispatchedResumable, the result is first turned into a state object. When the dispatcher
 * needs to dispatch, the state and resume mode 1 are stored and the object is dispatched.
 * Otherwise it runs on the current event loop, which first checks for job cancellation and then
 * sets up the thread context around the resume.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.jvm.JvmField;

import kotlinx.coroutines.InternalCoroutinesApi;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DispatchedResumeKt {
    public static final NamedSymbol UNDEFINED = new NamedSymbol("UNDEFINED");
    @JvmField
    @NotNull
    public static final NamedSymbol REUSABLE_CLAIMED = new NamedSymbol("REUSABLE_CLAIMED");

    public static void resumeCancellableDefault(Resumable resumable, Object obj, UnaryFunction function, int i) {
        int mask = i & 2;
        resumeCancellableWith(resumable, obj, null);
    }

    @InternalCoroutinesApi
    public static final <T> void resumeCancellableWith(@NotNull Resumable<? super T> resumable, @NotNull Object obj, @Nullable UnaryFunction<? super Throwable, UnitValue> function) {
        DispatchedResumable dispatched = resumable instanceof DispatchedResumable ? (DispatchedResumable) resumable : null;
        // A resumable that is not dispatched is resumed directly with the raw result.
        if (dispatched == null) {
            resumable.resumeWith(obj);
        } else {
            Object state = SourceHolder.toState(obj, function);
            if (dispatched.dispatcher.isDispatchNeeded(dispatched.getContext())) {
                dispatched.state = state;
                dispatched.resumeMode = 1;
                dispatched.dispatcher.dispatch(dispatched.getContext(), dispatched);
            } else {
                LocalEventLoops localEventLoops = LocalEventLoops.INSTANCE;
                EventLoopRunner eventLoop = LocalEventLoops.current();
                // While the loop is already running unconfined work, the resumable is queued on
                // the loop instead of being run inline.
                if (eventLoop.isUnconfinedActive()) {
                    dispatched.state = state;
                    dispatched.resumeMode = 1;
                    eventLoop.enqueueUnconfined(dispatched);
                    return;
                }
                // The use count is raised before running and lowered afterwards, on both the
                // normal path and the failing path.
                eventLoop.incrementUseCount(true);
                try {
                    boolean z = false;
                    JobHandle job = dispatched.getContext().get(JobHandle.KEY);
                    // If the context's job is no longer active, the state's cancellation handler
                    // runs first. The resume is then replaced by a failure that carries the job's
                    // cancellation exception.
                    if (job != null && !job.isActive()) {
                        CancellationException cancellation = job.getCancellationException();
                        if (state instanceof CancellableResult) {
                            ((CancellableResult) state).onCancellation.invoke(cancellation);
                        }
                        dispatched.resumeWith(Result.constructor_impl(ResultFailures.createFailure(cancellation)));
                        z = true;
                    }
                    if (!z) {
                        ExecutionContext context = dispatched.getContext();
                        // Thread context elements are installed before the delegate resumes and
                        // are restored in the finally block, even if the delegate throws.
                        Object oldValue = ThreadContextKt.oO0oooo0(context, dispatched.contextElement);
                        try {
                            dispatched.delegate.resumeWith(obj);
                        } finally {
                            ThreadContextKt.o00O0O00(context, oldValue);
                        }
                    }
                    // Drains any unconfined events that were queued while this resume ran.
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (Throwable th) {
                    // A throw from the resume or from the drain goes to handleFatalError. If that
                    // throws too, the use count is lowered before the exception is rethrown.
                    try {
                        dispatched.handleFatalError(th, null);
                    } catch (Throwable th2) {
                        eventLoop.decrementUseCount(true);
                        throw th2;
                    }
                }
                eventLoop.decrementUseCount(true);
            }
        }
    }
}
