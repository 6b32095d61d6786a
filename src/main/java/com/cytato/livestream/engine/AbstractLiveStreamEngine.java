/*
 * Base class for streaming engines that keeps the four callback lists, the shared quality
 * snapshots and the logging that concrete engines build on. Most LiveStreamEngine operations here
 * only log a line naming getStreamService() and the arguments. A subclass overrides the ones it
 * supports and can call super to keep that log line. A few methods, such as setAudioVolume and the
 * server-recording pair, are empty, and isStreamId returns false. Posting to the UI thread and
 * delayed tasks go through the shared MainThreadExecutor instance.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.cytato.commonutils.MainThreadExecutor;
import com.cytato.commonutils.io.StorageDirUtils;
import com.cytato.livestream.entity.LiveStreamQuality;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.logger.log.LogManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractLiveStreamEngine implements LiveStreamEngine {
    /**
     * These are plain ArrayLists and add does not deduplicate, so registering the same callback
     * twice puts it in the list twice until it is removed.
     */
    protected List<LiveStreamCallback> liveStreamCallbacks = new ArrayList<>();
    protected List<SoundLevelCallback> soundLevelCallbacks = new ArrayList<>();
    protected List<EngineDestroyCallback> destroyCallbacks = new ArrayList<>();
    protected List<LiveStreamMessageCallback> liveStreamMessageCallbacks = new ArrayList<>();
    /**
     * Static and shared by every engine instance. The first constructor creates it and fixes the
     * log folder; later constructors leave it alone, even when given a different Context.
     */
    private static LogManager logManager;

    /**
     * volatile makes a replaced LiveStreamQuality reference visible to other threads, but it does
     * not make changes to fields inside one object atomic.
     */
    protected volatile LiveStreamQuality publishQuality = new LiveStreamQuality();
    protected volatile LiveStreamQuality playQuality = new LiveStreamQuality();

    public AbstractLiveStreamEngine(Context context) {
        if (logManager == null) {
            logManager = LogManager.getLogger();
            // The folder is resolved from this first context's app file directory with
            // "/futurecloud/" appended.
            logManager.setFolder(StorageDirUtils.getAppFileDir(context) + "/futurecloud/");
        }
    }

    @Override
    public void addLiveStreamCallback(LiveStreamCallback callback) {
        this.liveStreamCallbacks.add(callback);
    }

    @Override
    public void addSoundLevelUpdateCallback(SoundLevelCallback callback) {
        this.soundLevelCallbacks.add(callback);
    }

    @Override
    public void addLiveStreamMessageCallback(LiveStreamMessageCallback callback) {
        this.liveStreamMessageCallbacks.add(callback);
    }

    @Override
    public void setRoomMode(int mode) {
        log("streamEngin %s setRoomMode %s", getStreamService(), mode);
    }

    @Override
    public void startPreview(TextureView view) {
        log("streamEngin %s startPreview", getStreamService());
    }

    @Override
    public void startPreview(TextureView view, int previewType) {
        log("streamEngin %s startPreview %s", getStreamService(), previewType);
    }

    @Override
    public void startPlay(String streamId, TextureView view) {
        log("streamEngin %s startPlay %s", getStreamService(), streamId);
    }

    @Override
    public void startPlay(String streamId, TextureView targetView, int displayMode) {
        log("streamEngin %s startPlay streamId [%s] mode [%s] ", getStreamService(), streamId, displayMode);
    }

    @Override
    public void startPlay(String streamId, FrameLayout layout) {
        log("streamEngin %s startPlay %s", getStreamService(), streamId);
    }

    @Override
    public void startPlay(String streamId, FrameLayout view, int displayMode) {
        log("streamEngin %s startPlay streamId [%s] mode [%s] ", getStreamService(), streamId, displayMode);
    }

    @Override
    public void setPlayMode(String streamId, int mode) {
        log("streamEngin %s setPlayMode streamId [%s] mode [%s]", getStreamService(), streamId, mode);
    }

    @Override
    public void startPlayAudio(String streamid) {
        log("streamEngin %s startPlayAudio %s", getStreamService(), streamid);
    }

    @Override
    public void stopPlay(String streamid) {
        log("streamEngin %s stopPlay %s", getStreamService(), streamid);
    }

    @Override
    public void startPushStream(String streamId) {
        log("streamEngin %s startPushStream %s", getStreamService(), streamId);
    }

    @Override
    public void stopPush() {
        log("streamEngin %s stopPush", getStreamService());
    }

    @Override
    public void pauseVideoPush(boolean pause) {
        log("streamEngin %s pauseVideoPush %s", getStreamService(), pause);
    }

    @Override
    public void pauseAudioPush(boolean pause) {
        log("streamEngin %s pauseAudioPush %s", getStreamService(), pause);
    }

    @Override
    public void pauseVideoPlay(String streamId, boolean resume) {
        log("streamEngin %s pauseVideoPlay streamId [%s] [%s]", getStreamService(), streamId, resume);
    }

    @Override
    public void pauseAudioPlay(String streamId, boolean resume) {
        log("streamEngin %s pauseAudioPlay streamId [%s] [%s]", getStreamService(), streamId, resume);
    }

    @Override
    public void pauseAllVideoPlay(boolean resume) {
        log("streamEngin %s pauseAllVideoPlay [%s]", getStreamService(), resume);
    }

    @Override
    public void pauseAllAudioPlay(boolean resume) {
        log("streamEngin %s pauseAllAudioPlay [%s]", getStreamService(), resume);
    }

    @Override
    public void joinChannel(String channelName, String userID, String userName) {
        log("streamEngin %s joinChannel roomId [%s], userId [%s], userName [%s]", getStreamService(), channelName, userID, userName);
    }

    @Override
    public void leaveChannel() {
        log("streamEngin %s leaveChannel", getStreamService());
    }

    @Override
    public void startPreview(FrameLayout layout) {
        log("streamEngin %s startPreview", getStreamService());
    }

    @Override
    public void startPreview(FrameLayout view, int mode) {
        log("streamEngin %s startPreview %s", getStreamService(), mode);
    }

    @Override
    public void stopPreview() {
        log("streamEngin %s stopPreview", getStreamService());
    }

    @Override
    public void enableMicrophone(boolean enable) {
        log("streamEngin %s enableMicrophone %s", getStreamService(), enable);
    }

    /**
     * The kbps value is only written to the log here; nothing converts units.
     */
    @Override
    public void setEncodeConfig(int width, int height, int kbps, int fps) {
        log("streamEngin %s setEncodeConfig(width, height, bitrate, fps) (%s, %s, %s, %s)", getStreamService(), width, height, kbps, fps);
    }


    @Override
    public void restoreDefaultPreviewResolution() {
        log("streamEngin %s restoreDefaultPreviewResolution", getStreamService());
    }

    @Override
    public void restoreDefaultEncodeResolution() {
        log("streamEngin %s restoreDefaultEncodeResolution", getStreamService());
    }


    @Override
    public void pause() {
        log("streamEngin %s pause", getStreamService());
    }

    @Override
    public void resume() {
        log("streamEngin %s resume", getStreamService());
    }

    /**
     * Clears every live-stream callback at once, unlike removeLiveStreamCallback, which removes by
     * identity.
     */
    @Override
    public void removeAllLiveStreamCallback() {
        this.liveStreamCallbacks.clear();
    }

    @Override
    public void removeAllSoundCallback() {
        this.soundLevelCallbacks.clear();
    }


    /**
     * Compares by reference (==), not equals, and keeps iterating after a match, so every copy of
     * a duplicate registration is removed. A null argument removes nothing, because null entries
     * fail the callback1 != null check. Iterator.remove lets the list shrink during the walk
     * without a ConcurrentModificationException.
     */
    @Override
    public void removeLiveStreamCallback(LiveStreamCallback callback) {
        Iterator<LiveStreamCallback> iterator = liveStreamCallbacks.iterator();
        while (iterator.hasNext()) {
            LiveStreamCallback callback1 = iterator.next();
            if (callback1 != null && callback == callback1) {
                iterator.remove();
            }
        }
    }

    /**
     * Same identity-based removal as removeLiveStreamCallback, applied to message callbacks.
     */
    @Override
    public void removeLiveStreamMessageCallback(LiveStreamMessageCallback callback) {
        Iterator<LiveStreamMessageCallback> iterator = liveStreamMessageCallbacks.iterator();
        while (iterator.hasNext()) {
            LiveStreamMessageCallback callback1 = iterator.next();
            if (callback1 != null && callback == callback1) {
                iterator.remove();
            }
        }
    }

    /**
     * Same rules for sound-level callbacks; removeAllSoundCallback clears them all instead.
     */
    @Override
    public void removeSoundCallback(SoundLevelCallback callback) {
        Iterator<SoundLevelCallback> iterator = soundLevelCallbacks.iterator();
        while (iterator.hasNext()) {
            SoundLevelCallback callback1 = iterator.next();
            if (callback1 != null && callback == callback1) {
                iterator.remove();
            }
        }
    }


    /**
     * Returns false unless a subclass overrides it.
     */
    @Override
    public boolean isStreamId() {
        return false;
    }

    @Override
    public void setAudioVolume(String streamId, int audioVolume) {

    }

    @Override
    public void startServerRecordWithStreamId(String streamId, String recordId) {
    }

    @Override
    public void stopServerRecord() {

    }

    /**
     * A null callback is skipped. The three event lists are cleared, so events raised after
     * destroy reach none of the old listeners. destroyCallbacks is not cleared here, so it gains
     * one entry for each non-null call.
     */
    @Override
    public void destroy(EngineDestroyCallback callback) {
        log("streamEngin %s destroy", getStreamService());
        if (callback != null) {
            this.destroyCallbacks.add(callback);
        }
        liveStreamCallbacks.clear();
        soundLevelCallbacks.clear();
        liveStreamMessageCallbacks.clear();
    }

    /**
     * runOnUiThread, postDelay and removeDelayTask all use MainThreadExecutor's single instance.
     * To cancel a delayed task, pass the same Runnable object that was given to postDelay.
     */
    protected void runOnUiThread(Runnable runnable) {
        MainThreadExecutor.getInstance().execute(runnable);
    }

    protected void postDelay(Runnable runnable, long time) {
        MainThreadExecutor.getInstance().executeDelay(runnable, time);
    }

    protected void removeDelayTask(Runnable runnable) {
        MainThreadExecutor.getInstance().removePendingTask(runnable);
    }

    /**
     * log and loge both go through the static logManager, which the constructor sets before any
     * instance method can run.
     */
    protected void log(String log, Object... a) {
        logManager.log(log, a);
    }


    protected void loge(String log, Object... a) {
        logManager.e(log, a);
    }


    // Share stream ids end with "_4".
    protected boolean isShareStream(String streamId) {
        // A null or empty id is never treated as a share stream.
        if (TextUtils.isEmpty(streamId)) {
            return false;
        }
        // Compares the last "_4" position with the index two before the end. For "101_4" the
        // length is 5, lastIndexOf is 3 and 5 - 2 = 3, so the result is true; for "a_4b" the
        // values are 1 and 2, so it is false.
        return streamId.lastIndexOf("_4") == streamId.length() - 2;
    }

    @Override
    public void sendMediaSideInfo(String streamId, String sideInfo) {

    }

    /**
     * These overloads that take params are empty: they do no logging and no playback unless a
     * subclass overrides them.
     */
    @Override
    public void startPlay(String streamId, TextureView targetView, int scalingType, String[] params) {

    }

    @Override
    public void startPlay(String streamId, FrameLayout view, int scalingType, String[] params) {

    }

    /**
     * No-op adapter so a caller overrides only the sound-level callbacks it needs.
     */
    public static class SimpleSoundLevelCallback implements SoundLevelCallback {


        @Override
        public void onCaptureSoundLevelUpdate(String streamId, int dBLevel) {

        }

        @Override
        public void onPlaySoundLevelUpdate(String streamId, int dBLevel) {


        }
    }

    /**
     * No-op LiveStreamCallback covering play, publish, quality, login, error and server-record
     * events; override just the ones needed.
     */
    public static class SimpleLiveStreamCallback implements LiveStreamCallback {

        @Override
        public void onPlaySuccess(String streamId) {

        }

        @Override
        public void onPlayStop(String streamId) {

        }

        @Override
        public void onPublishQualityUpdate(String streamId, LiveStreamQuality quality) {

        }

        @Override
        public void onPlayQualityUpdate(String streamId, LiveStreamQuality qualityNow) {

        }

        @Override
        public void onPlayError(int errorCode, int subCode, String streamId) {

        }

        @Override
        public void onPublishError(int errorCode, int subCode, String streamId) {

        }

        @Override
        public void onVideoSizeChanged(int width, int height) {

        }

        @Override
        public void onLoginChannelFail(String message) {

        }

        @Override
        public void onLoginChannelSuccess(String message) {

        }

        @Override
        public void onError(int errorCode, String streamService) {

        }

        @Override
        public void onNetworkQuality(int txQuality, int rxQuality, String streamId) {

        }

        @Override
        public void onPublishStop(String streamId) {

        }

        @Override
        public void onPublishSuccess(String streamId) {

        }

        @Override
        public void onServerRecordStart() {

        }

        @Override
        public void onServerRecordStop(int errorCode) {

        }
    }
}
