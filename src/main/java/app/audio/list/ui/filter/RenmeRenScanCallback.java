/*
 * Updates the RenmeRenActivity screen when a scan result arrives as an observed RenmeRenInfo. With
 * a non-empty totalFileSize it shows that size, loads the cover file into the avatar image and
 * makes the header clickable; otherwise it shows a fixed message and hides the result views. Both
 * paths then switch the Lottie animation to the finished file and set the footer text.
 */
package app.audio.list.ui.filter;

import android.view.View;
import android.graphics.Color;
import android.text.TextUtils;

import app.fileviewer.handlers.GlideFileLoader;
import app.gallery.picker.model.RenmeRenInfo;
import com.mc.filemanager.activity.RenmeRenActivity;
import com.jalsavex.ark.adcore.ad.view.RoundImageView;
import androidx.lifecycle.Observer;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RenmeRenScanCallback implements Observer<Object> {
    /**
     * Activity whose binding views are updated; it also serves as the header click listener.
     */
    public final RenmeRenActivity activity;

    @Override
    public final void onChanged(Object obj) {
        RenmeRenActivity renmeRenActivity = this.activity;
        // A non-RenmeRenInfo value fails at this cast; a null one fails at the field read below.
        RenmeRenInfo renmeRenInfo = (RenmeRenInfo) obj;
        int i = RenmeRenActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(renmeRenActivity, "this$0");
        // TextUtils.isEmpty treats null and "" alike, so either takes the empty branch.
        if (!TextUtils.isEmpty(renmeRenInfo.totalFileSize)) {
            renmeRenActivity.binding.descText.setText(renmeRenInfo.totalFileSize);
            renmeRenActivity.binding.descText.setTextColor(Color.parseColor("#ff5d6f"));
            String coverPath = renmeRenInfo.coverPath;
            RoundImageView roundImageView = renmeRenActivity.binding.avatarImage;
            Intrinsics.checkNotNullExpressionValue(roundImageView, "binding.rivPictureSameCover");
            new GlideFileLoader().loadFile(roundImageView, new File(coverPath));
            // Only the result branch makes the header clickable, with the activity handling the
            // click.
            renmeRenActivity.binding.headerLayout.setOnClickListener(renmeRenActivity);
            renmeRenActivity.binding.descText.setVisibility(View.VISIBLE);
            renmeRenActivity.binding.avatarImage.setVisibility(View.VISIBLE);
            renmeRenActivity.binding.titleText.setVisibility(View.VISIBLE);
            renmeRenActivity.binding.subtitleText.setVisibility(View.VISIBLE);
            renmeRenActivity.binding.coverImage.setVisibility(View.GONE);
        } else {
            renmeRenActivity.binding.descText.setText("很干净，未发现");
            renmeRenActivity.binding.descText.setTextColor(Color.parseColor("#888888"));
            renmeRenActivity.binding.descText.setVisibility(View.VISIBLE);
            renmeRenActivity.binding.avatarImage.setVisibility(View.GONE);
            renmeRenActivity.binding.titleText.setVisibility(View.GONE);
            renmeRenActivity.binding.subtitleText.setVisibility(View.GONE);
            renmeRenActivity.binding.coverImage.setVisibility(View.GONE);
        }
        // Cancelling first stops the running scan animation before the finished one is loaded and
        // played.
        renmeRenActivity.binding.lottieAnimation.cancelAnimation();
        renmeRenActivity.binding.lottieAnimation.setAnimation("lottie/smart_picture_scan_finished.json");
        renmeRenActivity.binding.lottieAnimation.playAnimation();
        renmeRenActivity.binding.footerText.setText("扫描完成，可放心安全管理");
    }

    public RenmeRenScanCallback(RenmeRenActivity renmeRenActivity) {
        this.activity = renmeRenActivity;
    }
}
