/*
 * Combines the player and state listener interfaces and adds callbacks for progress, play state,
 * loading, buffering, video size and seek events. Some callbacks take a PlaybackView as the source
 * and others a PlaybackEngine.
 */
package unnamed;

public interface PlayerEventListener extends PlayerListener, PlayerStateListener {

    void onProgressChanged(PlaybackView player, int progress, int bufferPercent);

    void onPlayStateChanged(PlaybackView player, boolean isPlaying);

    void onLoadingChanged(PlaybackEngine player, boolean isLoading);

    void onBufferingUpdate(PlaybackEngine player, int time, int percent);

    void onVideoSizeUpdated(PlaybackView player, boolean reset, float ratio, int width, int height, int screenSizeOption);

    /**
     * Unlike onVideoSizeUpdated, this callback puts screenSizeOption before width and height.
     */
    void onVideoSizeChanged(PlaybackEngine player, boolean reset, float ratio, int screenSizeOption, int width, int height);

    void onSeekStarted(PlaybackView player, int mSeekPosition, int mBufferPercentage);

    void onSeekCompleted(PlaybackEngine player, int mSeekPosition, int mBufferPercentage);
}
