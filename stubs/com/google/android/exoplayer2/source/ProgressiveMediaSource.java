/* Stand-in for ExoPlayer 2's ProgressiveMediaSource (not served on Maven Central): one media file
 * at a uri, opened through the factory's data source. */
package com.google.android.exoplayer2.source;

import android.media.MediaPlayer;
import android.net.Uri;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;

public final class ProgressiveMediaSource {

    private final DefaultDataSourceFactory dataSourceFactory;
    private final Uri uri;

    private ProgressiveMediaSource(DefaultDataSourceFactory dataSourceFactory, Uri uri) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
    }

    /** Sets this source as the data source of player. */
    public void open(MediaPlayer player) throws IOException {
        // ExoPlayer's real source has no open method and never uses MediaPlayer.
        if (dataSourceFactory == null) {
            throw new IOException("no data source factory for " + uri);
        }
        dataSourceFactory.open(player, uri);
    }

    public static final class Factory {

        private final DefaultDataSourceFactory dataSourceFactory;

        public Factory(DefaultDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ProgressiveMediaSource createMediaSource(Uri uri) {
            return new ProgressiveMediaSource(dataSourceFactory, uri);
        }
    }
}
