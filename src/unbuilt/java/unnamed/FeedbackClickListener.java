/*
 * Handles a click on the duplicate-photo screen by opening a mail app with a prefilled feedback
 * subject and body. When no app can handle the mail intent, it shows a short toast instead. The
 * click is reported to the analytics helper in both cases.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.gmiles.cleaner.R;
import com.gmiles.cleaner.module.home.duplicate.activity.DuplicatePhotoActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.Objects;

public final class FeedbackClickListener implements View.OnClickListener {
    public FeedbackClickListener(DuplicatePhotoActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View it) {
        DuplicatePhotoActivity host = this.activity;
        Objects.requireNonNull(host);
        Intent feedBackIntent = new Intent("android.intent.action.SENDTO");
        feedBackIntent.setData(Uri.parse("mailto:contact@mail.example"));
        feedBackIntent.putExtra("android.intent.extra.SUBJECT", host.getResources().getString(R.string.feedback_mail_title));
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        feedBackIntent.setFlags(268435456);
        feedBackIntent.putExtra("android.intent.extra.TEXT", host.getString(R.string.duplicate_feedback));
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Checking for a matching activity first
        // prevents the ActivityNotFoundException that startActivity would throw when no mail app
        // is installed.
        if (host.getPackageManager().queryIntentActivities(feedBackIntent, 65536).size() == 0) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(host, host.getString(R.string.feedback_no_mail_app_tips), 0).show();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            host.startActivity(feedBackIntent);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        // Tracking runs after either branch, so every click is reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(it);

    }
    public final DuplicatePhotoActivity activity;
}
