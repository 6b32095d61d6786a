package com.cytato.mediaplayerlib.baseplayer;

import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.IPlayerEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base of the players: keeps the event listeners, the media name and the progress-update switch.
 * Subclasses deliver events to every entry of {@link #mListPlayerEventListener}.
 */
public abstract class AbstractAndroidMediaPlayer implements INiceMediaPlayer {

    protected CopyOnWriteArrayList<IPlayerEventListener> mListPlayerEventListener = new CopyOnWriteArrayList<>();
    protected volatile boolean isCanUpdateTime = true;
    private String mMediaName;

    /**
     * A listener is added once; adding it again has no effect.
     */
    @Override
    public void addPlayerEventListener(IPlayerEventListener listener) {
        if (listener == null) {
            return;
        }
        if (mListPlayerEventListener == null) {
            mListPlayerEventListener = new CopyOnWriteArrayList<>();
        }
        mListPlayerEventListener.addIfAbsent(listener);
    }

    @Override
    public void removePlayerEventListener(IPlayerEventListener listener) {
        if (mListPlayerEventListener != null) {
            mListPlayerEventListener.remove(listener);
        }
    }

    @Override
    public void removeAllPlayerEventListener() {
        if (mListPlayerEventListener != null) {
            mListPlayerEventListener.clear();
        }
    }

    @Override
    public void setCanUpdateTime(boolean isCanUpdate) {
        this.isCanUpdateTime = isCanUpdate;
    }

    @Override
    public void setMediaName(String mediaName) {
        this.mMediaName = mediaName;
    }

    @Override
    public String getMediaName() {
        return mMediaName;
    }

    /**
     * A listener with empty callbacks, for overriding only the events of interest.
     */
    public static class SimplePlayerEventListener implements IPlayerEventListener {
        @Override
        public void onPlayerInitial() {
        }

        @Override
        public void onPlayerReady() {
        }

        @Override
        public void onPlayerStart() {
        }

        @Override
        public void onPlayerPause() {
        }

        @Override
        public void onPlayerEnded() {
        }

        @Override
        public void onPlayerBuffering() {
        }

        @Override
        public void onPlayerError(int errorCode, String errorMsg) {
        }

        @Override
        public void onUpdatePlayTime(long duration, long position) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, float aspectRatio) {
        }
    }
}
