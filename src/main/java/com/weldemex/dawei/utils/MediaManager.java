package com.weldemex.dawei.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one audio file (a local path or a URL) at a time.
 */
public class MediaManager {

    private static MediaManager instance;

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener onCompletion;
    private PlaybackFailed playbackFailed;

    public interface PlaybackFailed {
        void onFailed();
    }

    private MediaManager() {
    }

    /** The shared player; onCompletion is called when a sound plays to its end. */
    public static MediaManager getInstance(MediaPlayer.OnCompletionListener onCompletion) {
        if (instance == null) {
            instance = new MediaManager();
        }
        // Each call replaces the completion listener, so the most recent caller receives it.
        instance.onCompletion = onCompletion;
        return instance;
    }

    /** Called when a sound cannot be prepared or fails while playing. */
    public void setPlaybackFailed(PlaybackFailed playbackFailed) {
        this.playbackFailed = playbackFailed;
    }

    /** Stops what is playing and plays the sound at path, once it is prepared. */
    public void playSound(Context context, String path) throws IOException {
        // The player accepts a new source only in the idle state, which stop and reset bring it
        // to.
        stop();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        } else {
            mediaPlayer.reset();
        }
        // The listeners read the fields when they fire, so a later getInstance or
        // setPlaybackFailed applies to the sound already playing.
        mediaPlayer.setOnCompletionListener(mp -> {
            if (onCompletion != null) {
                onCompletion.onCompletion(mp);
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // reset returns the player to idle, so the next playSound can set a source.
            mp.reset();
            if (playbackFailed != null) {
                playbackFailed.onFailed();
            }
            // true marks the error as handled, so the completion listener is not called as well.
            return true;
        });
        // Playback starts only once prepareAsync has finished, after this method has returned.
        mediaPlayer.setOnPreparedListener(MediaPlayer::start);
        // A plain path parses to a Uri without a scheme, which the player reads as a file.
        mediaPlayer.setDataSource(context, Uri.parse(path));
        mediaPlayer.prepareAsync();
    }

    public boolean isPlaying() {
        try {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (IllegalStateException ignored) {
            }
            // reset leaves the player idle and ready for the next source.
            mediaPlayer.reset();
        }
    }

    /** Frees the player; the next getInstance makes a new one. */
    public void release() {
        // A released player cannot be used again, so the field is cleared and playSound builds a
        // new one.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clears the shared instance only when it is this one.
        if (instance == this) {
            instance = null;
        }
    }
}
