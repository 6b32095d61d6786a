/* Stand-in for ExoPlayer 2's Player (not served on Maven Central): the playback states, repeat
 * modes and the listener that SimpleExoPlayer reports to. */
package com.google.android.exoplayer2;

public interface Player {

    /** No media is prepared, or playback stopped or failed. */
    int STATE_IDLE = 1;
    /** Media is being opened or buffered and cannot play yet. */
    int STATE_BUFFERING = 2;
    /** Media can play at once (it plays when playWhenReady is true). */
    int STATE_READY = 3;
    /** Playback reached the end of the media. */
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    /**
     * There is no REPEAT_MODE_ALL (2) here, unlike ExoPlayer.
     */
    int REPEAT_MODE_ONE = 1;

    /** Player events, delivered on the main thread. */
    interface EventListener {

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onSeekProcessed() {
        }
    }
}
