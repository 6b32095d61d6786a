/* Stand-in for ExoPlayer 2's VideoListener (not served on Maven Central): video size events from
 * SimpleExoPlayer, delivered on the main thread. */
package com.google.android.exoplayer2.video;

public interface VideoListener {

    default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
            float pixelWidthHeightRatio) {
    }
}
