/*
 * Click handler that starts video playback in the activity. It sets the stored path on the player
 * view and calls o00O0O00 on it. It then hides the clicked view and the video image and reports
 * the click.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.zp.z_file.R$id;
import com.zp.z_file.ui.ZFileVideoPlayActivity;
import com.zp.z_file.ui.ZFileVideoPlayer;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final ZFileVideoPlayActivity activity;
    public final String videoPath;

    public VideoPlayClickListener(ZFileVideoPlayActivity zFileVideoPlayActivity, String str) {
        this.activity = zFileVideoPlayActivity;
        this.videoPath = str;
    }

    @Override
    public final void onClick(View view) {
        ZFileVideoPlayActivity zFileVideoPlayActivity = this.activity;
        String str = this.videoPath;
        int i = ZFileVideoPlayActivity.oo0Oo;
        NullChecks.checkNotNullParameter(zFileVideoPlayActivity, "this$0");
        NullChecks.checkNotNullParameter(str, "$videoPath");
        // The player view is looked up twice by the same id. The path is set before o00O0O00 is
        // called on that view.
        int i2 = R$id.video_player;
        ((ZFileVideoPlayer) zFileVideoPlayActivity._$_findCachedViewById(i2)).setVideoPath(str);
        ((ZFileVideoPlayer) zFileVideoPlayActivity._$_findCachedViewById(i2)).o00O0O00();
        // 8 is View.GONE, so the clicked view and then the image are both removed from the layout,
        // not just made invisible.
        view.setVisibility(8);
        ((ImageView) zFileVideoPlayActivity._$_findCachedViewById(R$id.video_img)).setVisibility(8);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
