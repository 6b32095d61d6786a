/* Stand-in for ExoPlayer 2's DefaultDataSourceFactory (not served on Maven Central): opens a uri
 * (http(s), file or content) in the platform MediaPlayer, sending the User-Agent. */
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.Collections;

public final class DefaultDataSourceFactory {

    private final Context context;
    private final String userAgent;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.userAgent = userAgent;
    }

    /** Sets uri as the data source of player. */
    public void open(MediaPlayer player, Uri uri) throws IOException {
        // ExoPlayer's factory makes DataSources and never touches MediaPlayer.
        player.setDataSource(context, uri, userAgent == null
                ? null : Collections.singletonMap("User-Agent", userAgent));
    }
}
