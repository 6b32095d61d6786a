/* Stand-in for ExoPlayer 2's Timeline (not served on Maven Central): the structure of the media
 * being played. SimpleExoPlayer plays one source at a time, so a timeline is one window. */
package com.google.android.exoplayer2;

/**
 * ExoPlayer's Timeline is abstract with window and period queries; this stub has none.
 */
public final class Timeline {

    Timeline() {
    }
}
