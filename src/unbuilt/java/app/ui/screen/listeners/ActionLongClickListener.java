package app.ui.screen.listeners;

import android.view.View;

import core.runtime.app.FilterDialog;
import core.runtime.GeneratedMessageBase.ParseException;

/**
 * Adapts a FilterDialog block to a view long-click, so the block's result becomes the return value
 * of onLongClick.
 */
public final class ActionLongClickListener implements View.OnLongClickListener {
    public final FilterDialog block;

    public ActionLongClickListener(FilterDialog listener) {
        this.block = listener;
    }

    @Override
    public final boolean onLongClick(View view) {
        FilterDialog listener = this.block;
        // Both checks run before the block is invoked, so a null block or view fails here first.
        ParseException.checkNotNullParameter(listener, "$listener");
        ParseException.checkNotNullValue(view, "it");
        // The block decides whether the long click is consumed
        return (Boolean) listener.invoke(view);
    }
}
