/*
 * Observes screenshot scan results and updates a summary card on the activity. An item whose
 * totalFileSize is neither null nor empty shows that size in a highlight color. It loads the cover
 * from coverPath through GlideFileLoader and makes the content area clickable with the activity as
 * handler. It also reveals the size, thumbnail and two extra texts. Otherwise a fixed message
 * appears in gray and the thumbnail and extra texts are hidden. The logo image is hidden in both
 * cases.
 */
package app.audio.list.ui.filter;

import android.view.View;
import android.graphics.Color;
import android.text.TextUtils;

import app.fileviewer.handlers.GlideFileLoader;
import app.gallery.picker.model.ScreenshotsInfo;
import com.mc.filemanager.activity.RenmeRenActivity;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;
import androidx.lifecycle.Observer;

import java.io.File;
import java.util.Objects;

public final class ScreenshotsResultConsumer implements Observer<Object> {
    public final RenmeRenActivity activity;

    public ScreenshotsResultConsumer(RenmeRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        RenmeRenActivity activity = this.activity;
        // The cast assumes every posted value is a ScreenshotsInfo; any other type throws
        // ClassCastException.
        ScreenshotsInfo item = (ScreenshotsInfo) obj;
        int i = RenmeRenActivity.DEFAULT_POSITION;
        Objects.requireNonNull(activity, "this$0");
        if (!TextUtils.isEmpty(item.totalFileSize)) {
            activity.binding.ratingText.setText(item.totalFileSize);
            activity.binding.ratingText.setTextColor(Color.parseColor("#ff5d6f"));
            String path = item.coverPath;
            RoundImageView view = activity.binding.thumbImage;
            Objects.requireNonNull(view, "binding.rivPictureScreenshotsCover");
            new GlideFileLoader().loadFile(view, new File(path));
            // The click listener is attached only in this branch.
            activity.binding.contentLayout.setOnClickListener(activity);
            activity.binding.ratingText.setVisibility(View.VISIBLE);
            activity.binding.thumbImage.setVisibility(View.VISIBLE);
            activity.binding.extraText.setVisibility(View.VISIBLE);
            activity.binding.priceText.setVisibility(View.VISIBLE);
            activity.binding.logoImage.setVisibility(View.GONE);
            // Returning here keeps the empty-state settings below from overwriting the filled
            // card.
            return;
        }
        activity.binding.ratingText.setText("很干净，未发现");
        activity.binding.ratingText.setTextColor(Color.parseColor("#888888"));
        activity.binding.ratingText.setVisibility(View.VISIBLE);
        activity.binding.thumbImage.setVisibility(View.GONE);
        activity.binding.extraText.setVisibility(View.GONE);
        activity.binding.priceText.setVisibility(View.GONE);
        activity.binding.logoImage.setVisibility(View.GONE);
    }
}
