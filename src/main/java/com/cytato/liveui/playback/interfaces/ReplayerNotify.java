/*
 * Callback contract for replay lifecycle events: server readiness, preparation, start, buffering
 * and preparation errors.
 */
package com.cytato.liveui.playback.interfaces;

/**
 * 用于回放模块通信
 * <p>
 */
public interface ReplayerNotify {
    void replayErrorHappend();

    void replayVedioNotExist();

    void replayPrepareReady();

    void replayVedioReadyOnServer();

    void replayStart();

    void onPrepareError();

    void onPlayerBuffering();
}
