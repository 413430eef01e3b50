/*
 * Base RecyclerView adapter for image folder rows: subclasses supply items and fill each row
 * through bindItem, while this class creates the holders. onCreateViewHolder inflates
 * item_image_folder, looks up its four child views, and wraps them in a CardBinding inside an
 * ImageFolderAdapter.FilterViewHolder. onBindViewHolder makes the row visible and hands off to
 * bindItem.
 */
package app.core.image.adapter.app;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baffle.gtsdeclare.R;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;

import java.util.List;

import app.ui.view.holder.CardBinding;
import app.ui.list.adapter.ImageFolderAdapter;

public abstract class ImageFolderAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<T> items;

    /**
     * A NameNotFoundException from bindItem is printed and the row is hidden, so it does not keep
     * whatever the holder showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recycled holders can arrive hidden from an earlier failed bind, so visibility is reset
        // before every bind.
        holder.itemView.setVisibility(View.VISIBLE);
        try {
            bindItem(holder, position);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            holder.itemView.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it names a row slot rather than a particular item.
        return position;
    }

    @Override
    public int getItemCount() {
        // A null items list shows as zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * Fills the holder for one position; throwing NameNotFoundException hides that row instead of
     * failing the list.
     */
    public abstract void bindItem(RecyclerView.ViewHolder holder, int position) throws PackageManager.NameNotFoundException;


    /**
     * Only works when this adapter is an ImageFolderAdapter; the cast fails otherwise.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        ImageFolderAdapter adapter = (ImageFolderAdapter) this;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_folder, parent, false);
        FrameLayout root = (FrameLayout) view;
        // 记录当前查找的控件 id，缺失时用于报错
        int missingId = R.id.item_holder;
        // The lookups are nested so the first missing view stops the chain, and missingId is set
        // before each lookup; for example, if item_name is absent, the exception names item_name.
        ConstraintLayout itemHolder = (ConstraintLayout) view.findViewById(R.id.item_holder);
        if (itemHolder != null) {
            missingId = R.id.item_icon;
            RoundImageView itemIcon = (RoundImageView) view.findViewById(R.id.item_icon);
            if (itemIcon != null) {
                missingId = R.id.item_name;
                TextView itemName = (TextView) view.findViewById(R.id.item_name);
                if (itemName != null) {
                    missingId = R.id.tv_image_count;
                    TextView tvImageCount = (TextView) view.findViewById(R.id.tv_image_count);
                    if (tvImageCount != null) {
                        FrameLayout rootView = (FrameLayout) view;
                        // The root FrameLayout is passed twice, once as the binding's root view
                        // and once as its frame.
                        CardBinding binding = new CardBinding(rootView, root, itemHolder, itemIcon, itemName, tvImageCount);
                        // FilterViewHolder is an inner class, so it is created through the adapter
                        // instance.
                        return adapter.new FilterViewHolder(binding);
                    }
                }
            }
        }
        // getResourceName turns the id into its full resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
