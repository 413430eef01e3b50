/*
 * Adapts a one-argument function to a View click listener: each click passes the clicked view to
 * the stored block.
 */
package app.ui.screen.listeners;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final Function1 block;

    public ActionClickListener(Function1 listener) {
        this.block = listener;
    }

    @Override
    public final void onClick(View view) {
        Function1 listener = this.block;
        // A null block is only caught here, on the first click, not in the constructor.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullExpressionValue(view, "it");
        listener.invoke(view);
    }
}
