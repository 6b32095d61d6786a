/* Stand-in for ExoPlayer 2's ExoPlaybackException (not served on Maven Central): an error raised
 * by SimpleExoPlayer, with the kind of failure in type. */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    /** The media could not be opened or read. */
    static final int TYPE_SOURCE = 0;
    /** The platform player failed while decoding or rendering. */
    static final int TYPE_RENDERER = 1;

    public final int type;

    ExoPlaybackException(int type, String message, Throwable cause) {
        super(message, cause);
        this.type = type;
    }
}
