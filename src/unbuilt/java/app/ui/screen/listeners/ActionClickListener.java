package app.ui.screen.listeners;

import android.view.View;

import core.runtime.app.FilterDialog;
import core.runtime.GeneratedMessageBase.ParseException;

/**
 * Adapts a FilterDialog block to a view click; the block's return value is ignored.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final FilterDialog block;

    public ActionClickListener(FilterDialog listener) {
        this.block = listener;
    }

    @Override
    public final void onClick(View view) {
        FilterDialog listener = this.block;
        // A null block or view fails here first, before anything is invoked.
        ParseException.checkNotNullParameter(listener, "$listener");
        ParseException.checkNotNullValue(view, "it");
        listener.invoke(view);
    }
}
