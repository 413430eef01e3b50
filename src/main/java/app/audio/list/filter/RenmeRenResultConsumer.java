package app.audio.list.filter;

import android.graphics.Color;
import android.text.TextUtils;

import com.mc.filemanager.activity.RenmeRenActivity;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;

import java.io.File;

import androidx.lifecycle.Observer;

import app.ui.view.holder.AdPageBinding;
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
        // Null and "" both count as empty, so both take the empty-state branch below.
        if (!TextUtils.isEmpty(it.totalFileSize)) {
            ((AdPageBinding) t.binding).labelText.setText(it.totalFileSize);
            ((AdPageBinding) t.binding).labelText.setTextColor(Color.parseColor("#ff5d6f"));
            String coverPath = it.coverPath;
            RoundImageView cover = ((AdPageBinding) t.binding).posterImage;
            Intrinsics.checkNotNullExpressionValue(cover, "binding.rivPictureSimilarCover");
            // Cover loading goes through the shared loader; the named check above fails fast if
            // the binding has no cover view.
            new GlideFileLoader().loadFile(cover, new File(coverPath));
            ((AdPageBinding) t.binding).bannerLayout.setOnClickListener(t);
            ((AdPageBinding) t.binding).labelText.setVisibility(0);
            ((AdPageBinding) t.binding).posterImage.setVisibility(0);
            ((AdPageBinding) t.binding).buttonText.setVisibility(0);
            ((AdPageBinding) t.binding).tagText.setVisibility(0);
            ((AdPageBinding) t.binding).iconImage.setVisibility(8);
            // Returning here keeps the empty-state settings below from overwriting the populated
            // card.
            return;
        }
        ((AdPageBinding) t.binding).labelText.setText("很干净，未发现");
        ((AdPageBinding) t.binding).labelText.setTextColor(Color.parseColor("#888888"));
        ((AdPageBinding) t.binding).labelText.setVisibility(0);
        ((AdPageBinding) t.binding).posterImage.setVisibility(8);
        ((AdPageBinding) t.binding).buttonText.setVisibility(8);
        ((AdPageBinding) t.binding).tagText.setVisibility(8);
        ((AdPageBinding) t.binding).iconImage.setVisibility(8);
    }
}
