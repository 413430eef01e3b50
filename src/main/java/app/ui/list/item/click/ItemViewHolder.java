/*
 * Row view holder that looks up child views by id once and caches them, with chainable setters for
 * text, image and visibility; it also holds its adapter and an insertion-ordered set of integers.
 */
package app.ui.list.item.click;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class ItemViewHolder extends BaseViewHolder {
    /**
     * Cache of child views by id, filled lazily by findView.
     */
    public final SparseArray<View> views = new SparseArray<>();
    public final LinkedHashSet<Integer> selected = new LinkedHashSet<>();
    public BaseListAdapter adapter;

    public ItemViewHolder(View itemView) {
        super(itemView);
        new LinkedHashSet<>();
        new HashSet<>();
    }

    public ItemViewHolder setText(int id, CharSequence text) {
        ((TextView) findView(id)).setText(text);
        return this;
    }

    // Looks up a child view once and caches it by id
    public <T extends View> T findView(int id) {
        // A stored null reads back like a miss, so an id that was not found is looked up again on
        // every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ItemViewHolder setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden view takes no layout space.
        findView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setImage(int id, int resId) {
        ((ImageView) findView(id)).setImageResource(resId);
        return this;
    }
}
