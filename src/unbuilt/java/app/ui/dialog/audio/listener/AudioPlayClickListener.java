/*
 * Handles taps on the audio dialog's play button by branching on the host dialog's shared state
 * field. When state equals STATE_PLAYING it starts playback and restarts the time Chronometer from
 * the seek bar; when state is 0 and the player is playing it pauses; any other state resumes.
 */
package app.ui.dialog.audio.listener;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.baffle.gtsdeclare.R;

public final class AudioPlayClickListener implements View.OnClickListener {

    public final FilterDialog host;

    public AudioPlayClickListener(FilterDialog host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        FilterDialog host = this.host;
        int action = FilterDialog.ACTION_TOGGLE;
        if (host.state == host.STATE_PLAYING) {
            // The base becomes now minus the seek bar progress, so the timer continues from that
            // point: progress 5000 at now 100000 gives base 95000, shown as 00:05.
            host.startPlayback();
            /* 更新基准值 */
            host.baseTime = (host.playStartTime = SystemClock.elapsedRealtime())
                    - ((AppCompatSeekBar) host.findViewById(R.id.dialog_zfile_audio_bar)).getProgress();
            /* 重新开始计时 */
            ((Chronometer) host.findViewById(R.id.dialog_zfile_audio_nowTime)).setBase(host.baseTime);
            ((Chronometer) host.findViewById(R.id.dialog_zfile_audio_nowTime)).start();
        } else if (host.state == 0) {
            /* 正在播放时暂停 */
            if (host.mediaPlayer != null && host.mediaPlayer.isPlaying()) {
                if (host.mediaPlayer != null) {
                    host.mediaPlayer.pause();
                }
                // With this state, the next tap takes the first branch, which restarts playback
                // and the timer.
                host.state = host.STATE_PLAYING;
                /* 暂停计时 */
                ((Chronometer)host.findViewById(R.id.dialog_zfile_audio_nowTime)).stop();
                long elapsedRealtime = SystemClock.elapsedRealtime();
                /* 更改按钮样式 */
                ((ImageView)host.findViewById(R.id.dialog_zfile_audio_play)).setImageResource(R.drawable.zfile_play);
            }
        } else {
            host.resumePlayback();
        }
    }
}
