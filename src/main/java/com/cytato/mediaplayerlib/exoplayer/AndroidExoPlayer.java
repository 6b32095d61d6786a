/*
 * Wraps an ExoPlayer instance behind the library's media player base class, turning the player's
 * callbacks into calls on every registered IPlayerEventListener. Callers prepare a path or Uri,
 * attach a TextureView or SurfaceView, then drive playback with start, pause, seek and stop. A
 * nested listener receives player and video events and forwards them. A Handler-posted runnable
 * reports position and duration every second while playback is started and updates are allowed.
 * The isFirstReady flag makes onPlayerReady fire once per prepare, or after a seek to the start,
 * rather than on every return to the ready state.
 */
package com.cytato.mediaplayerlib.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.IPlayerEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class AndroidExoPlayer extends AbstractAndroidMediaPlayer {
    private final String TAG = AndroidExoPlayer.class.getSimpleName();
    private Context mContext;
    private SimpleExoPlayer mPlayer;
    private DefaultDataSourceFactory mExoDataSourceFactory;
    private TextureView mTextureView;
    private SurfaceView mSurfaceView;
    private Handler mHandler;
    private Runnable mUpdateProgressRunnable;
    /**
     * Delay in milliseconds between progress reports; the first report also arrives this long
     * after timing starts.
     */
    private final long TimerLong = 1000;
    /**
     * Shared by startTheTime, stopTiming and the runnable so that at most one progress loop is
     * queued at a time.
     */
    private volatile boolean isStartTheTime = false;
    private ComponentListener mComponentListener;
    /**
     * Cleared on the first READY state after prepare and set again by prepare, destroy and seeks
     * to zero or earlier.
     */
    private boolean isFirstReady = true;

    public AndroidExoPlayer(Context context) {
        this.mContext = context;
        // mPlayer is always null at this point in a new object, so the block always runs; if
        // createExpPlayer returns null because the context is null, no listener is attached to a
        // player.
        if (mPlayer == null) {
            mPlayer = createExpPlayer();
            if (null == mListPlayerEventListener) {
                mListPlayerEventListener = new CopyOnWriteArrayList<>();
            }
            if (null == mComponentListener) {
                mComponentListener = new ComponentListener();
                if (mPlayer != null) {
                    mPlayer.addListener(mComponentListener);
                    mPlayer.addVideoListener(mComponentListener);
                }
            }
        }
    }

    private SimpleExoPlayer createExpPlayer() {
        if (mContext == null) return null;
        if (mHandler == null) {
            // The no-argument Handler binds to the calling thread's Looper, so this object must be
            // built on a thread with a Looper, and progress callbacks run on that thread.
            mHandler = new Handler();
        }
        if (mUpdateProgressRunnable == null) {
            mUpdateProgressRunnable = getUpdateProgressRunnable();
        }
        // Assigns the field as well as returning it, so the constructor's assignment stores the
        // same instance.
        return mPlayer = new SimpleExoPlayer.Builder(mContext).build();
    }

    @Override
    public void prepare(String path) {
        // An empty or null path stops here and is reported to listeners; the player's current
        // media is left unchanged.
        if (TextUtils.isEmpty(path)) {
            Log.e(TAG, "url is null or 0-length");
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    listener.onPlayerError(10, "url is null or 0-length");
                }
            }
            return;
        }
        prepare(Uri.parse(path));
    }

    @Override
    public void prepare(Uri uri) {
        // Reset before the null check, so even a rejected Uri re-arms the one-time ready callback.
        isFirstReady = true;
        if (uri == null) {
            Log.e(TAG, "uri is null");
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    listener.onPlayerError(11, "uri is null");
                }
            }
            return;
        }
        // The data source factory is built lazily on the first prepare and reused for later media.
        if (mExoDataSourceFactory == null)
            initSourceFactory();

        if (mPlayer != null) {
            // Only progressive (single-file) media is handled; each prepare replaces whatever
            // source the player held.
            ProgressiveMediaSource progressiveMediaSource = new ProgressiveMediaSource.Factory(mExoDataSourceFactory).createMediaSource(uri);
            mPlayer.prepare(progressiveMediaSource);
        }
    }

    @Override
    public void setRepeat(boolean isRepeat) {
        // REPEAT_MODE_ONE loops the current item; with no player this call has no null check.
        mPlayer.setRepeatMode(isRepeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    private void initSourceFactory() {
        if (null == mContext) {
            return;
        }
        // The user agent string is built from the context plus the fixed application name given
        // here.
        mExoDataSourceFactory = new DefaultDataSourceFactory(mContext,
                Util.getUserAgent(mContext, "AndroidExoPlayer"));
    }

    public Runnable getUpdateProgressRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Guards against a run after destroy-like teardown has cleared the handler or
                // runnable.
                if (mHandler == null || mUpdateProgressRunnable == null) return;
                // When updates are switched off, the runnable calls stopTiming, which removes any
                // queued copy of itself and clears isStartTheTime, and does not repost, so a later
                // startTheTime can post again.
                if (!isCanUpdateTime) {
                    stopTiming();
                    return;
                }
                // The runnable reposts itself only when at least one listener exists; with none it
                // stops, while isStartTheTime stays true, so startTheTime will not post again
                // until stopTiming runs.
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                    }
                    mHandler.postDelayed(mUpdateProgressRunnable, TimerLong);
                }
            }
        };
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (mPlayer != null) {
            // The stored view is detached before the new one is stored and attached, so the player
            // renders to one TextureView at a time.
            mPlayer.clearVideoTextureView(mTextureView);
            mTextureView = textureView;
            mPlayer.setVideoTextureView(mTextureView);
        }
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        if (mPlayer != null) {
            mPlayer.clearVideoTextureView(textureView);
        }
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        if (mPlayer != null) {
            // Same swap as for the TextureView: detach the stored SurfaceView, remember the new
            // one, then attach it.
            mPlayer.clearVideoSurfaceView(mSurfaceView);
            mSurfaceView = surfaceView;
            mPlayer.setVideoSurfaceView(mSurfaceView);
        }
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        if (mPlayer != null) {
            mPlayer.clearVideoSurfaceView(surfaceView);
        }
    }

    @Override
    public long getCurrentPosition() {
        // All position getters fall back to 0 when no player exists, for example after reset or
        // destroy.
        if (mPlayer != null)
            return mPlayer.getCurrentPosition();
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        if (mPlayer != null)
            return mPlayer.getBufferedPosition();
        return 0;
    }

    public Timeline getCurrentTimeline() {
        if (null != mPlayer) {
            return mPlayer.getCurrentTimeline();
        }
        // Unlike the long getters, this returns null rather than a default when there is no
        // player.
        return null;
    }

    @Override
    public long getDuration() {
        if (mPlayer != null) {
            long duration = mPlayer.getDuration();
            // an unknown duration is reported as 0
            if (duration == C.TIME_UNSET) {
                duration = 0;
            }
            return duration;
        }
        return 0;
    }

    public int getCurrentWindowIndex() {
        if (null != mPlayer) {
            return mPlayer.getCurrentWindowIndex();
        }
        return 0;
    }

    @Override
    public int getPlaybackState() {
        // Any state value not matched below keeps the STATE_IDLE default, as does a missing
        // player.
        int state = Player.STATE_IDLE;
        if (mPlayer != null) {
            switch (mPlayer.getPlaybackState()) {
                case Player.STATE_IDLE:
                    break;
                case Player.STATE_BUFFERING:
                    state = Player.STATE_BUFFERING;
                    break;
                case Player.STATE_READY:
                    state = Player.STATE_READY;
                    break;
                case Player.STATE_ENDED:
                    state = Player.STATE_ENDED;
                    break;
            }
        }
        return state;
    }

    @Override
    public void seekTo(int msec) {
        long position = (long) msec * 1000;
        seekTo(position);
    }

    public void seekTo(long windowPositionMs) {
        if (mPlayer != null) {
            // Seeking to the start or earlier re-arms isFirstReady, so the next READY state
            // reports onPlayerReady again.
            if (windowPositionMs <= 0) {
                isFirstReady = true;
            }
            mPlayer.seekTo(windowPositionMs);
        }
    }

    public void seekToDefaultPosition() {
        if (mPlayer != null) {
            mPlayer.seekToDefaultPosition();
        }
    }

    public void seekToDefaultPosition(int windowIndex) {
        if (mPlayer != null) {
            mPlayer.seekToDefaultPosition(windowIndex);
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayer != null) {
            // The two channel volumes are averaged into one player volume, for example 0.2 and 0.8
            // give 0.5.
            float volume = (leftVolume + rightVolume) / 2;
            mPlayer.setVolume(volume);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the play-when-ready flag, so this is true while buffering or ended as long as
        // playback was requested.
        if (mPlayer != null)
            return mPlayer.getPlayWhenReady();
        return false;
    }

    @Override
    public void setSpeed(float speed) {
        if (mPlayer != null) {
            // A PlaybackParameters built from speed alone changes speed; pitch follows the
            // constructor's default.
            mPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public boolean isLoading() {
        if (mPlayer != null)
            return mPlayer.isLoading();
        return false;
    }

    @Override
    public void start() {
        // start and pause both go through setPlayWhenReady, so listeners and the progress timer
        // are updated the same way.
        setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        setPlayWhenReady(false);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayer != null) {
            // Listeners are told of start or pause right after the request, before the player has
            // actually changed state.
            mPlayer.setPlayWhenReady(playWhenReady);
            if (playWhenReady) {
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onPlayerStart();
                    }
                }
                // Progress reporting begins only on a start request and ends on pause.
                startTheTime();
            } else {
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onPlayerPause();
                    }
                }
                stopTiming();
            }
        }
    }

    @Override
    public void stop() {
        if (mPlayer != null) {
            // stop(true) also resets the player's position and media, so a new prepare is needed
            // before playing again.
            mPlayer.stop(true);
            stopTiming();
        }
    }

    @Override
    public void release() {
        if (mPlayer != null) {
            // The released player stays referenced here, unlike reset, which also drops it.
            mPlayer.release();
            stopTiming();
        }
    }

    @Override
    public void reset() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            // Dropping the reference makes every later call on this object a no-op until a new
            // instance is built.
            mPlayer = null;
            stopTiming();
        }
    }

    @Override
    public void destroy() {
        isFirstReady = true;
        // The timer is stopped and update permission restored before teardown, so a reused
        // instance starts with timing allowed.
        stopTiming();
        isCanUpdateTime = true;
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            clearVideoSurfaceView(mSurfaceView);
            clearVideoTextureView(mTextureView);
            // Listeners are removed before the component listener is detached, so no further
            // callbacks reach them.
            removeAllPlayerEventListener();
            if (mPlayer != null && mComponentListener != null) {
                mPlayer.removeListener(mComponentListener);
                mPlayer.removeVideoListener(mComponentListener);
                mComponentListener = null;
            }
            mPlayer = null;
        }
        // Clearing the context also stops createExpPlayer and initSourceFactory from building
        // anything on this object.
        mContext = null;
    }

    public synchronized void startTheTime() {
        // When updates are switched off, no loop is started; the flag keeps a second call from
        // queuing a duplicate runnable.
        if (!isCanUpdateTime) return;
        if (!isStartTheTime) {
            // The handler and runnable are recreated here if missing, so timing can start even if
            // construction skipped them.
            if (mHandler == null) {
                mHandler = new Handler();
            }
            if (mUpdateProgressRunnable == null) {
                mUpdateProgressRunnable = getUpdateProgressRunnable();
            }
            isStartTheTime = true;
            // The first progress report is posted one interval later, not immediately.
            mHandler.postDelayed(mUpdateProgressRunnable, TimerLong);
        }
    }

    public synchronized void stopTiming() {
        if (mHandler != null && mUpdateProgressRunnable != null) {
            // removeCallbacks drops any queued run, and clearing the flag lets the next
            // startTheTime post a fresh one.
            mHandler.removeCallbacks(mUpdateProgressRunnable);
        }
        isStartTheTime = false;
    }

    @Override
    public void setCanUpdateTime(boolean isCanUpdateTime) {
        // Takes effect on the runnable's next run, which stops the loop if updates are now off.
        this.isCanUpdateTime = isCanUpdateTime;
    }

    /**
     * A single object receives both video-size and player events and relays each to every
     * registered IPlayerEventListener.
     */
    private final class ComponentListener implements VideoListener, Player.EventListener {
        public ComponentListener() {
        }

        //实现VideoListener接口，来获取更多的视频相关信息
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    // The rotation value from the player is dropped; only size and pixel aspect
                    // ratio are forwarded.
                    listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
                }
            }
        }

        //实现Player.EventListener接口
        @Override
        public void onLoadingChanged(boolean isLoading) {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    listener.onLoadingChanged(isLoading);
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    // The player's error type number is passed as the code, alongside its message,
                    // which may be null.
                    listener.onPlayerError(error.type, error.getMessage());
                }
            }
        }

        @Override
        public void onSeekProcessed() {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    // After a seek settles, listeners get an immediate position update without
                    // waiting for the next timer tick.
                    listener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playbackState == Player.STATE_BUFFERING) {
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onPlayerBuffering();
                    }
                }
            } else if (playbackState == Player.STATE_READY) {
                // isFirstReady is cleared inside the loop, but the check happens once before it,
                // so every listener still gets onPlayerReady for that READY state.
                if (isFirstReady && mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        isFirstReady = false;
                        listener.onPlayerReady();
                    }
                }
            } else if (playbackState == Player.STATE_ENDED) {
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onPlayerEnded();
                    }
                }
                // Reaching the end stops progress reports, though play-when-ready is left as it
                // was.
                stopTiming();
            } else {
                // Only STATE_IDLE reaches this branch among the player's four states, reported as
                // onPlayerInitial.
                if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                    for (IPlayerEventListener listener : mListPlayerEventListener) {
                        listener.onPlayerInitial();
                    }
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    // Position jumps such as a repeat wrapping to the start push an update to
                    // listeners at once.
                    listener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            if (mListPlayerEventListener != null && mListPlayerEventListener.size() > 0) {
                for (IPlayerEventListener listener : mListPlayerEventListener) {
                    // A new timeline can change the duration, so listeners are sent fresh position
                    // and duration values.
                    listener.onUpdatePlayTime(getCurrentPosition(), getDuration());
                }
            }
        }
    }
}
