/* Stand-in for ExoPlayer 2's SimpleExoPlayer (not served on Maven Central): plays one
 * ProgressiveMediaSource through the platform MediaPlayer and reports state changes, errors,
 * seeks and video sizes to its listeners on the main thread. */
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Drives one platform MediaPlayer per prepare call and turns its callbacks into ExoPlayer-style
 * events. onMain runs each callback on the main thread and drops it once that MediaPlayer has been
 * replaced or released, and setState and setLoading report only real changes. Unlike the library,
 * which renders through its own decoders, every source, buffering and video detail comes from
 * MediaPlayer, so figures such as the buffered position and the video size are reduced to what
 * MediaPlayer exposes.
 */
public class SimpleExoPlayer implements Player {

    private static final int DISCONTINUITY_REASON_SEEK = 1;
    private static final int TIMELINE_CHANGE_REASON_PREPARED = 0;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<VideoListener> videoListeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mediaPlayer;
    private Timeline timeline = new Timeline();
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private boolean loading;
    private boolean prepared;
    private boolean released;
    private boolean looping;
    private float volume = 1f;
    private float speed = 1f;
    private long pendingSeekMs;
    private int bufferedPercent;

    private Surface surface;
    private boolean ownsSurface;
    private SurfaceView surfaceView;
    private TextureView textureView;
    private final SurfaceHolder.Callback holderCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            setSurface(holder.getSurface(), false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            setSurface(null, false);
        }
    };
    private final TextureView.SurfaceTextureListener textureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            setSurface(new Surface(texture), true);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            setSurface(null, false);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }
    };

    private SimpleExoPlayer() {
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    /** Drops any current media and opens source; the state goes BUFFERING, then READY or IDLE with an error. */
    public void prepare(ProgressiveMediaSource source) {
        if (released) {
            return;
        }
        releaseMediaPlayer();
        pendingSeekMs = 0;
        bufferedPercent = 0;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> onMain(player, this::onPrepared));
        player.setOnCompletionListener(mp -> onMain(player, () -> setState(STATE_ENDED)));
        player.setOnSeekCompleteListener(mp -> onMain(player, this::onSeekComplete));
        player.setOnBufferingUpdateListener((mp, percent) -> bufferedPercent = percent);
        // Rotation is always sent as 0 and pixel ratio as 1, since MediaPlayer gives neither; the
        // library passes the values it reads from the video stream.
        player.setOnVideoSizeChangedListener((mp, width, height) -> onMain(player, () -> {
            for (VideoListener listener : videoListeners) {
                listener.onVideoSizeChanged(width, height, 0, 1f);
            }
        }));
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                onMain(player, () -> setState(STATE_BUFFERING));
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                onMain(player, () -> setState(STATE_READY));
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            // Every MediaPlayer error becomes TYPE_RENDERER, including failures to load the media,
            // which the library reports as TYPE_SOURCE; here only exceptions thrown while opening
            // the source get TYPE_SOURCE.
            onMain(player, () -> fail(new ExoPlaybackException(ExoPlaybackException.TYPE_RENDERER,
                    "MediaPlayer error " + what + ", " + extra, null)));
            return true;
        });
        setLoading(true);
        setState(STATE_BUFFERING);
        try {
            source.open(player);
            player.setLooping(looping);
            player.setVolume(volume, volume);
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Reported like a load error, after the caller's own call has returned.
            mainHandler.post(() -> {
                if (mediaPlayer == player) {
                    fail(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE,
                            "cannot open source: " + e.getMessage(), e));
                }
            });
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        this.playWhenReady = playWhenReady;
        if (prepared && state == STATE_READY) {
            if (playWhenReady) {
                startPlayback();
            } else {
                mediaPlayer.pause();
            }
        }
        notifyState();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setRepeatMode(int repeatMode) {
        looping = repeatMode != REPEAT_MODE_OFF;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(looping);
        }
    }

    public void seekTo(long positionMs) {
        pendingSeekMs = Math.max(0, positionMs);
        if (prepared) {
            mediaPlayer.seekTo((int) Math.min(pendingSeekMs, Integer.MAX_VALUE));
        }
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
        }
        if (!prepared) {
            for (Player.EventListener listener : listeners) {
                listener.onSeekProcessed();
            }
        }
    }

    public void seekToDefaultPosition() {
        seekTo(0);
    }

    /** There is one window, so every index seeks to its start. */
    public void seekToDefaultPosition(int windowIndex) {
        seekTo(0);
    }

    public int getCurrentWindowIndex() {
        // Always 0, as this player holds a single window; the library reports the window of the
        // current item in its playlist.
        return 0;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    public long getCurrentPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : pendingSeekMs;
    }

    public long getBufferedPosition() {
        if (!prepared) {
            return pendingSeekMs;
        }
        long duration = getDuration();
        // An estimate from MediaPlayer's buffered percentage, not from the loaded data as in the
        // library: a 60000 ms clip at 25 percent gives 15000, raised to the playback position when
        // that is further on.
        long buffered = duration == C.TIME_UNSET ? 0 : duration * bufferedPercent / 100;
        return Math.max(buffered, getCurrentPosition());
    }

    public long getDuration() {
        if (!prepared) {
            return C.TIME_UNSET;
        }
        int duration = mediaPlayer.getDuration();
        return duration < 0 ? C.TIME_UNSET : duration;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        speed = parameters == null ? 1f : parameters.speed;
        // A MediaPlayer starts playing when it gets a speed, so a paused one gets it at the next start.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    public void setVideoSurfaceView(SurfaceView view) {
        clearVideoSurfaceView(surfaceView);
        surfaceView = view;
        if (view != null) {
            SurfaceHolder holder = view.getHolder();
            holder.addCallback(holderCallback);
            Surface current = holder.getSurface();
            setSurface(current != null && current.isValid() ? current : null, false);
        }
    }

    public void clearVideoSurfaceView(SurfaceView view) {
        if (view != null && view == surfaceView) {
            view.getHolder().removeCallback(holderCallback);
            surfaceView = null;
            setSurface(null, false);
        }
    }

    public void setVideoTextureView(TextureView view) {
        clearVideoTextureView(textureView);
        textureView = view;
        if (view != null) {
            view.setSurfaceTextureListener(textureListener);
            SurfaceTexture texture = view.isAvailable() ? view.getSurfaceTexture() : null;
            setSurface(texture != null ? new Surface(texture) : null, texture != null);
        }
    }

    public void clearVideoTextureView(TextureView view) {
        if (view != null && view == textureView) {
            if (view.getSurfaceTextureListener() == textureListener) {
                view.setSurfaceTextureListener(null);
            }
            textureView = null;
            setSurface(null, false);
        }
    }

    /** Stops playback and drops the media; the state goes IDLE. */
    public void stop() {
        stop(false);
    }

    /** Also forgets the timeline when reset is true; prepare must be called again either way. */
    public void stop(boolean reset) {
        releaseMediaPlayer();
        if (reset) {
            timeline = new Timeline();
            pendingSeekMs = 0;
        }
        setLoading(false);
        setState(STATE_IDLE);
    }

    /** Frees the player; it reports nothing more and cannot be prepared again. */
    public void release() {
        released = true;
        releaseMediaPlayer();
        setSurface(null, false);
        mainHandler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
        state = STATE_IDLE;
        loading = false;
    }

    private void onPrepared() {
        prepared = true;
        if (pendingSeekMs > 0) {
            mediaPlayer.seekTo((int) Math.min(pendingSeekMs, Integer.MAX_VALUE));
        }
        timeline = new Timeline();
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
        }
        setLoading(false);
        if (playWhenReady) {
            startPlayback();
        }
        setState(STATE_READY);
    }

    private void onSeekComplete() {
        if (state == STATE_ENDED) {
            setState(STATE_READY);
            if (playWhenReady) {
                startPlayback();
            }
        }
        for (Player.EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    private void startPlayback() {
        mediaPlayer.start();
        if (speed != 1f) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    private void fail(ExoPlaybackException error) {
        releaseMediaPlayer();
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
        setLoading(false);
        setState(STATE_IDLE);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            notifyState();
        }
    }

    private void notifyState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void setLoading(boolean isLoading) {
        if (loading != isLoading) {
            loading = isLoading;
            for (Player.EventListener listener : listeners) {
                listener.onLoadingChanged(isLoading);
            }
        }
    }

    private void setSurface(Surface newSurface, boolean owned) {
        if (ownsSurface && surface != null && surface != newSurface) {
            surface.release();
        }
        surface = newSurface;
        ownsSurface = owned;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(newSurface);
        }
    }

    /** Runs an event of player on the main thread, unless that player has since been replaced. */
    private void onMain(MediaPlayer player, Runnable event) {
        Runnable guarded = () -> {
            if (mediaPlayer == player && !released) {
                event.run();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            guarded.run();
        } else {
            mainHandler.post(guarded);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            MediaPlayer old = mediaPlayer;
            mediaPlayer = null;
            prepared = false;
            old.release();
        }
    }

    public static final class Builder {

        /**
         * The context is not used and no renderers, track selector or load control are set up,
         * unlike the library's builder.
         */
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }
}
