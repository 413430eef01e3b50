/*
 * Handles a click on a child view of a RenmeRenPictureAdapter item by passing the position and
 * ListItem captured at construction to the adapter's child-click listener, if one is set.
 */
package app.ui.list.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.gallery.picker.model.ListItem;
import java.util.Objects;

public final class PositionClickListener implements View.OnClickListener {

    public final RenmeRenPictureAdapter owner;
    /**
     * Fixed when the listener is created, so it goes stale if items shift without a rebind.
     */
    public final int position;
    public final ListItem item;

    public PositionClickListener(RenmeRenPictureAdapter owner, int position, ListItem item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        RenmeRenPictureAdapter owner = this.owner;
        int position = this.position;
        ListItem item = this.item;

        Objects.requireNonNull(owner, "this$0");
        Objects.requireNonNull(item, "$item");

        Function2<Integer, ListItem, Unit> listener = owner.getOnItemChildClickListener();
        if (listener != null) {
            listener.invoke(position, item);
        }

    }
}
