/*
 * Common contract for a live-stream backend, covering callbacks, channel join and leave, local
 * preview, remote play, push, server recording, encoder and preview settings, and pausing or
 * muting media. The usual order is joinChannel, then startPreview and startPushStream to send, or
 * startPlay to receive, then the matching stop calls and leaveChannel. destroy ends the engine's
 * use and reports completion through EngineDestroyCallback. StreamManager keys engine reuse on
 * getStreamService.
 */
package com.cytato.livestream.interfaces;

import android.view.TextureView;
import android.widget.FrameLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface LiveStreamEngine {
    /**
     * These three annotations are kept only in source and only mark which int parameters take the
     * constants below. They add no check at compile time or at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface CameraPosition {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface RoomMode {
    }

    @Retention(RetentionPolicy.SOURCE)
    @interface ViewMode {
    }

    int CAMERA_FRONT = 0;
    int CAMERA_BACK = 1;

    /**
     * Values for setRoomMode; 0 is one-to-one and 1 is one-to-many.
     */
    int ROOM_1V1 = 0;
    int ROOM_1VN = 1;

    //根据长宽比，缩放视频，可能导致有些部分不显示
    int MODE_ASPECT_FILL = 1;

    //当视频的窗口的大于或小于渲染视窗时会有黑边填充
    int MODE_ASPECT_FIT = 0;

    /**
     * StreamManager compares this value with the requested service, ignoring case, to decide
     * whether the current engine can be reused.
     */
    String getStreamService();

    void addLiveStreamCallback(LiveStreamCallback callback);
    void removeLiveStreamCallback(LiveStreamCallback callback);
    void removeAllLiveStreamCallback();

    void addLiveStreamMessageCallback(LiveStreamMessageCallback callback);
    void removeLiveStreamMessageCallback(LiveStreamMessageCallback callback);

    void addSoundLevelUpdateCallback(SoundLevelCallback callback);
    void removeSoundCallback(SoundLevelCallback callback);
    void removeAllSoundCallback();

    void joinChannel(String token, String channelId, String remark);

    void leaveChannel();

    void enableMicrophone(boolean enable);

    /**
     * The overloads without a mode take a view only; the shown code does not define which default
     * mode they use.
     */
    void startPreview(FrameLayout localVideoView, @ViewMode int mode);

    void startPreview(TextureView localVideoView, @ViewMode int mode);

    void startPreview(FrameLayout localVideoView);

    void startPreview(TextureView localVideoView);

    void stopPreview();

    void startPlay(String streamId, FrameLayout remoteVideoView, @ViewMode int mode);

    void startPlay(String streamId, FrameLayout remoteVideoView);

    /**
     * The serviceInfos array is passed through as given; its expected contents are not defined
     * here.
     */
    void startPlay(String streamId, TextureView remoteVideoView, @ViewMode int mode, String[] serviceInfos);

    void startPlay(String streamId, FrameLayout remoteVideoView, @ViewMode int mode, String[] serviceInfos);

    void startPlay(String streamId, TextureView remoteVideoView, @ViewMode int mode);

    void startPlay(String streamId, TextureView remoteVideoView);

    void startPushStream(String streamId);

    void stopPush();

    void stopPlay(String streamId);

    void stopServerRecord();

    void startServerRecordWithStreamId(String roomId, String recordId);

    void setEncodeConfig(int width, int height, int fps, int bitrate);
    void restoreDefaultEncodeResolution();

    void setPreviewResolution(int width, int height);
    void restoreDefaultPreviewResolution();

    void setPlayMode(String roomId, int mode);

    void sendMediaSideInfo(String streamId, String msg);

    boolean isPreViewOpen();

    void startPlayAudio(String roomId);

    void pause();

    void resume();

    /**
     * StreamManager creates the replacement engine only inside destroySuccess, so an
     * implementation must call it or the switch never completes.
     */
    void destroy(EngineDestroyCallback engineDestroyCallback);

    boolean setCameraPosition(@CameraPosition int cameraPosition);

    /**
     * 暂停/恢复 推视频
     *
     * @param pause
     */
    void pauseVideoPush(boolean pause);

    /**
     * 暂停/恢复 推音频
     *
     * @param pause
     */
    void pauseAudioPush(boolean pause);

    /**
     * 暂停/恢复 播放视频
     *
     * @param pause
     */
    void pauseVideoPlay(String roomId, boolean pause);

    /**
     * 暂停/恢复 播放音频
     *
     * @param pause
     */
    void pauseAudioPlay(String roomId, boolean pause);

    /**
     * 暂停/恢复 播放视频
     *
     * @param pause
     */
    void pauseAllVideoPlay(boolean pause);

    /**
     * 暂停/恢复 播放音频
     *
     * @param pause
     */
    void pauseAllAudioPlay(boolean pause);

    boolean isMuteVideo(String roomId);

    boolean isMuteAudio(String roomId);

    boolean isMutePushVideo();

    boolean isMutePushAudio();

    boolean enableMirror(boolean preview, boolean play);

    void setRoomMode(@RoomMode int roomMode);

    void setAudioVolume(String roomId, int volume);

    boolean isStreamId();
}
