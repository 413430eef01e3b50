/*
 * Adapts a one-argument function to a View long-click listener, passing the pressed view to the
 * block and returning the block's result to the framework.
 */
package app.ui.screen.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionLongClickListener implements View.OnLongClickListener {
    public final Function1 block;

    public ActionLongClickListener(Function1 listener) {
        this.block = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        Function1 listener = this.block;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // A block that returns null makes the unboxing below throw NullPointerException instead of
        // consuming the click.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        // The block decides whether the long click is consumed
        return (Boolean) listener.invoke(view);
    }
}
