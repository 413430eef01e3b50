package app.audio.list.ui.filter;

import android.graphics.Color;
import android.text.TextUtils;

import app.ui.view.holder.AdPageBinding;
import app.gallery.picker.model.PictureItem2;
import app.ui.screen.listeners.SelectState;
import com.mc.filemanager.activity.RenmeRenActivity;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;
import core.callback.ValueConsumer;

import java.util.Objects;

/**
 * Callback that shows the outcome of a picture scan on the activity's result card: a flagged item
 * shows its text and cover, otherwise an empty-result message.
 */
public final class PictureResultUpdater implements ValueConsumer {
    public final RenmeRenActivity activity;

    public PictureResultUpdater(RenmeRenActivity activity) {
        this.activity = activity;
    }

    @Override // core.callback.ValueConsumer
    public final void onResult(Object obj) {
        RenmeRenActivity activity = this.activity;
        PictureItem2 item = (PictureItem2) obj;
        int i = RenmeRenActivity.DEFAULT_POSITION;
        Objects.requireNonNull(activity, "this$0");
        // An item with null or empty text counts as nothing found, so the second branch runs
        // instead.
        if (!TextUtils.isEmpty(item.text)) {
            ((AdPageBinding) activity.binding).ratingText.setText(item.text);
            ((AdPageBinding) activity.binding).ratingText.setTextColor(Color.parseColor("#ff5d6f"));
            SelectState.Holder holder = SelectState.Holder.root;
            SelectState state = SelectState.Holder.text;
            String path = item.path;
            RoundImageView view = ((AdPageBinding) activity.binding).thumbImage;
            Objects.requireNonNull(view, "binding.rivPictureScreenshotsCover");
            // Loads the item's path into the cover view; the null check above fails fast with the
            // binding name before this call.
            state.text(path, view);
            ((AdPageBinding) activity.binding).contentLayout.setOnClickListener(activity);
            ((AdPageBinding) activity.binding).ratingText.setVisibility(0);
            ((AdPageBinding) activity.binding).thumbImage.setVisibility(0);
            ((AdPageBinding) activity.binding).avatarImage.setVisibility(0);
            ((AdPageBinding) activity.binding).priceText.setVisibility(0);
            ((AdPageBinding) activity.binding).logoImage.setVisibility(8);
            // Return keeps the empty-result styling below from overwriting the populated card.
            return;
        }
        ((AdPageBinding) activity.binding).ratingText.setText("很干净，未发现");
        ((AdPageBinding) activity.binding).ratingText.setTextColor(Color.parseColor("#888888"));
        ((AdPageBinding) activity.binding).ratingText.setVisibility(0);
        ((AdPageBinding) activity.binding).thumbImage.setVisibility(8);
        ((AdPageBinding) activity.binding).avatarImage.setVisibility(8);
        ((AdPageBinding) activity.binding).priceText.setVisibility(8);
        ((AdPageBinding) activity.binding).logoImage.setVisibility(8);
    }
}
