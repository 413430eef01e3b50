/*
 * Observes delivered results and switches the activity's binding between a filled card and an
 * empty state. The filled case sets the size text and its color, loads the cover file through
 * GlideFileLoader, makes the banner clickable with the activity as listener, and shows the label,
 * poster, button and tag views. The empty case shows only the label. Both branches hide iconImage.
 */
package app.audio.list.filter;

import android.view.View;
import android.graphics.Color;
import android.text.TextUtils;

import com.mc.filemanager.activity.RenmeRenActivity;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;

import java.io.File;

import androidx.lifecycle.Observer;

import app.gallery.picker.model.RenmeRenInfo;
import app.fileviewer.handlers.GlideFileLoader;
import kotlin.jvm.internal.Intrinsics;

/**
 * Fills the smart-picture card from a RenmeRenInfo result: a non-empty totalFileSize shows the
 * full card, anything else shows the empty-state text.
 */
public final class RenmeRenResultConsumer implements Observer<Object> {
    public final RenmeRenActivity activity;

    public RenmeRenResultConsumer(RenmeRenActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object param) {
        RenmeRenActivity t = this.activity;
        // The cast throws ClassCastException if anything other than a RenmeRenInfo is
        // delivered.
        RenmeRenInfo it = (RenmeRenInfo) param;
        int i = RenmeRenActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(t, "this$0");
        // TextUtils.isEmpty treats null and "" alike, so a null totalFileSize also leads to the
        // empty state.
        if (!TextUtils.isEmpty(it.totalFileSize)) {
            t.binding.labelText.setText(it.totalFileSize);
            t.binding.labelText.setTextColor(Color.parseColor("#ff5d6f"));
            // coverPath is passed to new File without a check, so a null path makes the File
            // constructor throw NullPointerException.
            String coverPath = it.coverPath;
            RoundImageView cover = t.binding.posterImage;
            Intrinsics.checkNotNullExpressionValue(cover, "binding.rivPictureSimilarCover");
            new GlideFileLoader().loadFile(cover, new File(coverPath));
            // Only the filled branch sets a click listener, and the empty branch does not clear
            // it, so a listener set by an earlier filled result remains.
            t.binding.bannerLayout.setOnClickListener(t);
            t.binding.labelText.setVisibility(View.VISIBLE);
            t.binding.posterImage.setVisibility(View.VISIBLE);
            t.binding.buttonText.setVisibility(View.VISIBLE);
            t.binding.tagText.setVisibility(View.VISIBLE);
            t.binding.iconImage.setVisibility(View.GONE);
            return;
        }
        t.binding.labelText.setText("很干净，未发现");
        t.binding.labelText.setTextColor(Color.parseColor("#888888"));
        t.binding.labelText.setVisibility(View.VISIBLE);
        t.binding.posterImage.setVisibility(View.GONE);
        t.binding.buttonText.setVisibility(View.GONE);
        t.binding.tagText.setVisibility(View.GONE);
        t.binding.iconImage.setVisibility(View.GONE);
    }
}
