/*
 * Closes the audio list screen when the bound view is clicked, by calling finish on the activity
 * given to the constructor.
 */
package app.audio.list.ui.filter;

import android.app.Activity;
import android.view.View;

import com.mc.filemanager.activity.AudioListActivity;

import java.util.Objects;

public final class AudioCloseListener implements View.OnClickListener {
    public final AudioListActivity activity;

    public AudioCloseListener(AudioListActivity activity2) {
        this.activity = activity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity2 = this.activity;
        int i = AudioListActivity.LIST_MODE;
        // A listener built with a null activity throws NullPointerException here, before finish is
        // reached.
        Objects.requireNonNull(activity2, "this$0");
        activity2.finish();
    }
}
