/*
 * Adapts a real-time media SDK to the shared live-stream engine interface: one capture object
 * publishes the local camera stream, and one player per remote stream id plays the remote streams.
 * Public methods call the superclass first and then drive the capture or the matching player,
 * while SDK listeners turn capture and player events into LiveStreamCallback calls. A single
 * daemon scheduler polls statistics every two seconds and posts quality and sound-level updates to
 * the UI thread. The capture must stay non-null between construction and destroy, and destroy
 * tears down the poller, capture and players before it notifies destroy callbacks after a delay.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.garrora.mediasdk.CaptureCommon;
import com.garrora.mediasdk.CaptureMediaStatistics;
import com.garrora.mediasdk.IRtcCapture;
import com.garrora.mediasdk.IRtcPlayer;
import com.garrora.mediasdk.PlayMediaStatistics;
import com.garrora.mediasdk.RtcSdkCommon;
import com.garrora.mediasdk.TalMediaSdk;
import com.cytato.commonutils.thread.ThreadFactoryBuilder;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.livestream.manager.LiveStreamRTCManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class LiveStreamRtcEngine extends AbstractLiveStreamEngine {

    public static final String TAG = LiveStreamRtcEngine.class.getSimpleName();

    /**
     * One player per stream id. It is a concurrent map because the polling thread iterates it
     * while the public methods add entries from the caller's thread.
     */
    private Map<String, IRtcPlayer> mPlayerMap = new ConcurrentHashMap<>();
    /**
     * Retry counter per stream. Here it is only ever reset to 0 on start or stop, and it is
     * emptied in destroy.
     */
    private Map<String, Integer> streamRetryCountCache = new HashMap<>();

    private Context mContext;
    private IRtcCapture mIRtcCapture;
    /**
     * Set by startPreview and cleared by stopPreview; isPreViewOpen returns it as is.
     */
    private boolean isPreViewOpen = false;
    /**
     * Single-thread daemon scheduler that runs updatePlayerState; daemon threads do not keep the
     * process alive.
     */
    private ScheduledExecutorService scheduleTask;
    private CaptureOnStatusChangedListener captureOnStatusChangedListener;
    /**
     * Id of the most recently started push. It is null until startPushStream runs, and recording
     * and capture statistics callbacks report under it.
     */
    private String pushStreamId;
    /**
     * Kept from startServerRecordWithStreamId so that stopServerRecord can resend the same stream
     * id and URL with a stop command.
     */
    private RtcSdkCommon.TALRtmpRecordingMsg rtmpRecordingMsg;

    public LiveStreamRtcEngine(Context context, String streamAppId) {
        super(context);
        this.mContext = context;
        // The configured bitrate is divided by 1000 before it reaches the encoder, so 1200000
        // becomes 1200; integer division drops any remainder.
        int fixedBitrate = SDKConfig.seatCaptureBitrate / 1000;
        ThreadFactory threadFactory = new ThreadFactoryBuilder().setNameFormat("LiveStreamRTCEngine-thread-%d").setDaemon(true).build();
        scheduleTask = new ScheduledThreadPoolExecutor(1, threadFactory);

        // The shared manager is initialised before any capture or player is created from the SDK.
        LiveStreamRTCManager.LIVE_STREAM_RTC_MANAGER.initRtcEngine(context, streamAppId);

        mIRtcCapture = TalMediaSdk.createRtcCapture();

        mIRtcCapture.setMirrorMode(CaptureCommon.MirrorMode.Video_Mirror_Only_Preview);
        mIRtcCapture.setCameraCapturerConfiguration(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1], SDKConfig.seatFps);
        // In high-resolution mode the encoder uses the separate encode size and captureFps;
        // otherwise it encodes at the seat capture size and seatFps.
        if (SDKConfig.highResolution) {
            mIRtcCapture.setVideoEncoderConfiguration(SDKConfig.encodeResolution[0], SDKConfig.encodeResolution[1], SDKConfig.captureFps, fixedBitrate);
        } else { // seats and encode resolution is same in low encode mode
            mIRtcCapture.setVideoEncoderConfiguration(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1], SDKConfig.seatFps, fixedBitrate);
        }
        mIRtcCapture.setVideoAdaptiveRotation(true);
        // Polling starts last, once mIRtcCapture exists, so the first immediate run already sees a
        // configured capture.
        startStateListener();
        Logger.d("sdk version ---> rtc = " + TalMediaSdk.getVersion());
    }

    /**
     * Reuses the player already mapped to the stream id, or creates and registers a new one, then
     * rebinds its listeners and starts playback. A null view means audio only, so no view or
     * content mode is set.
     */
    private void startPlayInner(String streamId, TextureView textureView, int mode) {
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer != null) {
            if (textureView != null) {
                mRtcPlayer.setView(textureView);
            }
            mRtcPlayer.setStreamId(streamId);
        } else {
            IRtcPlayer rtcPlayer = TalMediaSdk.createRtcPlayer();
            if (textureView != null) {
                rtcPlayer.setView(textureView);
            }
            // A new player is set up to leave its last frame in the view when it stops.
            rtcPlayer.setClearWindowWhenStop(false);
            rtcPlayer.setStreamId(streamId);
            mPlayerMap.put(streamId, rtcPlayer);
        }
        // Any mode other than 0 maps to content mode 1, so modes 0, 1 and 5 give 0, 1 and 1.
        int playMode = (mode == 0 ? 0 : 1);
        IRtcPlayer player = mPlayerMap.get(streamId);
        if (textureView != null) {
            player.SetPlayerViewContentMode(playMode);
        }

        // Old listeners are removed before new ones are added, so replaying a stream id that was
        // played before does not repeat each callback.
        player.removeAllStatusChangedListeners();
        player.removeAllErrorListeners();
        player.addStatusChangedListener(new PlayerOnStatusChangedListener(streamId, liveStreamCallbacks));
        // Errors are reported with the enum ordinal as the code and its name as the message.
        player.addErrorListener(new IRtcPlayer.OnErrorListener() {
            @Override
            public void onError(IRtcPlayer.TALPlayerError talPlayerError) {
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onError(talPlayerError.ordinal(), talPlayerError.toString());
                }
            }
        });
        player.play();
    }

    /**
     * Plays with mode 0. Because this calls the three-argument overload, the superclass receives
     * both startPlay calls.
     */
    @Override
    public void startPlay(String playStreamId, FrameLayout flRemoteVideoContainer) {
        super.startPlay(playStreamId, flRemoteVideoContainer);
        startPlay(playStreamId, flRemoteVideoContainer, 0);
    }

    @Override
    public void startPlay(String playStreamId, FrameLayout flRemoteVideoContainer, int mode) {
        super.startPlay(playStreamId, flRemoteVideoContainer, mode);
        TextureView textureView;
        flRemoteVideoContainer.removeAllViews();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textureView = new TextureView(flRemoteVideoContainer.getContext());
        textureView.setLayoutParams(layoutParams);
        flRemoteVideoContainer.addView(textureView);
        startPlayInner(playStreamId, textureView, mode);
        streamRetryCountCache.put(playStreamId, 0);
    }

    @Override
    public void setPlayMode(String playStreamId, int mode) {
        super.setPlayMode(playStreamId, mode);
        int contentMode = (mode == 0 ? 0 : 1);
        IRtcPlayer mRtcPlayer = mPlayerMap.get(playStreamId);
        if (mRtcPlayer != null) {
            mRtcPlayer.SetPlayerViewContentMode(contentMode);
        }
    }

    @Override
    public void startPlayAudio(String streamId) {
        super.startPlayAudio(streamId);
        startPlayInner(streamId, null, 0);
    }

    @Override
    public void stopPlay(String streamId) {
        super.stopPlay(streamId);
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer != null) {
            mRtcPlayer.stop();
            streamRetryCountCache.put(streamId, 0);
        }
    }

    @Override
    public void startPlay(String playStreamId, FrameLayout flRemoteVideoContainer, int mode, String[] urls) {

    }

    @Override
    public void startPushStream(String mStreamId) {
        super.startPushStream(mStreamId);
        pushStreamId = mStreamId;
        this.mIRtcCapture.removeAllStatusChangedListeners();
        captureOnStatusChangedListener = null;
        captureOnStatusChangedListener = new CaptureOnStatusChangedListener(mStreamId, liveStreamCallbacks);
        this.mIRtcCapture.addStatusChangedListener(captureOnStatusChangedListener);
        this.mIRtcCapture.setPushStreamId(mStreamId);
        this.mIRtcCapture.startPush();
    }

    @Override
    public void stopPush() {
        super.stopPush();
        if (mIRtcCapture != null) {
            mIRtcCapture.stopPush();
            mIRtcCapture.stopPreview(false);
        }
    }

    @Override
    public void joinChannel(String roomName, String userId, String userName) {
        super.joinChannel(roomName, userId, userName);
        TalMediaSdk.setConfId(roomName);
        TalMediaSdk.setUserId(userId);
        TalMediaSdk.setUserName(userName);
        for (LiveStreamCallback callback : liveStreamCallbacks) {
            if (callback != null) {
                callback.onLoginChannelSuccess(roomName);
            }
        }
    }

    @Override
    public void leaveChannel() {
        super.leaveChannel();
    }

    @Override
    public void setAudioVolume(String streamId, int volumeBy100) {
        super.setAudioVolume(streamId, volumeBy100);
        if (volumeBy100 >= 0 && volumeBy100 <= 100) {
            IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
            if (mRtcPlayer != null) {
                mRtcPlayer.setVolume(volumeBy100 * 10);
            }
        }
    }

    @Override
    public void setPreviewResolution(int width, int height) {
        this.mIRtcCapture.setCameraCapturerConfiguration(width, height, SDKConfig.captureFps);
    }

    @Override
    public void setEncodeConfig(int width, int height, int bitrate, int fps) {
        super.setEncodeConfig(width, height, bitrate, fps);
        bitrate = (bitrate == 0 ? SDKConfig.captureVideoBitrate : bitrate) / 1000;
        this.mIRtcCapture.setCameraCapturerConfiguration(width, height, fps > 0 ? fps : SDKConfig.captureFps);
        this.mIRtcCapture.setVideoEncoderConfiguration(width, height, fps > 0 ? fps : SDKConfig.captureFps, bitrate);
    }

    @Override
    public void restoreDefaultPreviewResolution() {
        this.mIRtcCapture.setCameraCapturerConfiguration(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1], SDKConfig.seatFps);
    }

    @Override
    public void restoreDefaultEncodeResolution() {
        super.restoreDefaultEncodeResolution();
        int bitrate = SDKConfig.seatCaptureBitrate / 1000;
        this.mIRtcCapture.setCameraCapturerConfiguration(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1], SDKConfig.seatFps);
        this.mIRtcCapture.setVideoEncoderConfiguration(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1], SDKConfig.seatFps, bitrate);
    }

    @Override
    public boolean setCameraPosition(int cameraPosition) {
        try {
            mIRtcCapture.switchCamera();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    public void pauseAudioPush(boolean pause) {
        super.pauseAudioPush(pause);
        if (mIRtcCapture != null) {
            mIRtcCapture.muteStreamAudio(pause);
        }
    }

    @Override
    public void pauseVideoPush(boolean pause) {
        super.pauseVideoPush(pause);
        if (mIRtcCapture != null) {
            mIRtcCapture.muteStreamVideo(pause);
        }
    }

    @Override
    public void pauseVideoPlay(String streamId, boolean pause) {
        super.pauseVideoPlay(streamId, pause);
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer != null) {
            mRtcPlayer.muteStreamVideo(pause);
        }
    }

    @Override
    public void pauseAudioPlay(String streamId, boolean pause) {
        super.pauseAudioPlay(streamId, pause);
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer != null) {
            mRtcPlayer.muteStreamAudio(pause);
        }
    }

    @Override
    public void pauseAllVideoPlay(boolean pause) {
        super.pauseAllVideoPlay(pause);
        for (Map.Entry<String, IRtcPlayer> entry : mPlayerMap.entrySet()) {
            IRtcPlayer value = entry.getValue();
            if (value != null) {
                value.muteStreamVideo(pause);
            }
        }
    }

    @Override
    public void pauseAllAudioPlay(boolean pause) {
        super.pauseAllAudioPlay(pause);
        for (Map.Entry<String, IRtcPlayer> entry : mPlayerMap.entrySet()) {
            IRtcPlayer value = entry.getValue();
            if (value != null) {
                value.muteStreamAudio(pause);
            }
        }
    }

    @Override
    public void destroy(EngineDestroyCallback engineDestroyCallback) {
        super.destroy(engineDestroyCallback);
        if (scheduleTask != null) {
            // shutdown stops further scheduled runs, but a run that is already in progress may
            // still finish.
            scheduleTask.shutdown();
        }
        streamRetryCountCache.clear();
        if (mIRtcCapture != null) {
            mIRtcCapture.setVideoAdaptiveRotation(false);
            TalMediaSdk.destroyRtcCapture(mIRtcCapture);
            // Nulling the capture makes the null checks in the other methods and in the poller
            // skip it from now on.
            mIRtcCapture = null;
        }
        for (Map.Entry<String, IRtcPlayer> entry : mPlayerMap.entrySet()) {
            IRtcPlayer value = entry.getValue();
            if (value != null) {
                TalMediaSdk.destroyRtcPlayer(value);
            }
        }
        mPlayerMap.clear();
        postDelay(() -> {
            Iterator<EngineDestroyCallback> iterator = destroyCallbacks.iterator();
            while (iterator.hasNext()) {
                EngineDestroyCallback next = iterator.next();
                if (next != null) {
                    next.destroySuccess();
                    iterator.remove();
                }
            }
        }, 500L);
    }

    @Override
    public String getStreamService() {
        return "RTC";
    }

    @Override
    public boolean isStreamId() {
        return true;
    }

    @Override
    public boolean isMutePushVideo() {
        if (mIRtcCapture != null) {
            return mIRtcCapture.isVideoMuted();
        }
        return false;
    }

    @Override
    public boolean isMutePushAudio() {
        if (mIRtcCapture != null) {
            return mIRtcCapture.isStreamAudioMuted();
        }
        return false;
    }

    @Override
    public boolean isMuteVideo(String streamId) {
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer == null) {
            return false;
        }
        return mRtcPlayer.isMutedVideo();
    }

    @Override
    public boolean isMuteAudio(String streamId) {
        IRtcPlayer mRtcPlayer = mPlayerMap.get(streamId);
        if (mRtcPlayer == null) {
            return false;
        }
        return mRtcPlayer.isMutedAudio();
    }

    /**
     * 设置镜像
     */
    @Override
    public boolean enableMirror(boolean isRemote, boolean isLocal) {
        if (mIRtcCapture == null) {
            return false;
        }

        CaptureCommon.MirrorMode mirrorMode = isRemote ? CaptureCommon.MirrorMode.Video_Mirror_None : CaptureCommon.MirrorMode.Video_Mirror_Preview_Remote;
        if (!isLocal) {
            mirrorMode = isRemote ? CaptureCommon.MirrorMode.Video_Mirror_Only_Remote : CaptureCommon.MirrorMode.Video_Mirror_Preview_Remote;
        }
        mIRtcCapture.setMirrorMode(mirrorMode);
        return true;
    }

    @Override
    public void startPreview(FrameLayout flLocalVideoContainer) {
        super.startPreview(flLocalVideoContainer);
        startPreview(flLocalVideoContainer, 0);
    }

    @Override
    public void startPreview(FrameLayout flLocalVideoContainer, int mode) {
        super.startPreview(flLocalVideoContainer, mode);
        if (mIRtcCapture == null) {
            return;
        }
        int contentMode = (mode == 0 ? 0 : 1);
        flLocalVideoContainer.removeAllViews();
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        SurfaceView surfaceView = new SurfaceView(flLocalVideoContainer.getContext());
        surfaceView.setLayoutParams(layoutParams);
        flLocalVideoContainer.addView(surfaceView);
        mIRtcCapture.SetPlayerViewContentMode(contentMode);
        mIRtcCapture.setPreviewView(surfaceView);
        mIRtcCapture.startPreview();
        isPreViewOpen = true;
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        mIRtcCapture.stopPreview(true);
        isPreViewOpen = false;
    }

    @Override
    public boolean isPreViewOpen() {
        return isPreViewOpen;
    }

    @Override
    public void startServerRecordWithStreamId(String aStreamId,String param) {
        rtmpRecordingMsg = new RtcSdkCommon.TALRtmpRecordingMsg();
        rtmpRecordingMsg.m_cmd = RtcSdkCommon.TALRtmpRecordCmd.TALRecordingCmdStart.getValue();
        rtmpRecordingMsg.m_rtmpPublishAll = true;
        rtmpRecordingMsg.m_streamId = pushStreamId;
        rtmpRecordingMsg.m_rtmpUrl = new String[]{String.format(Locale.ENGLISH, "%s/%s", aStreamId, param)};
        RtcSdkCommon.SendRtmpRecordingMsg(rtmpRecordingMsg, new RtcSdkCommon.OnRecordRspListener() {
            @Override
            public void OnRecordRsp(RtcSdkCommon.TALRtmpRecordingRspMsg talRtmpRecordingRspMsg) {
                // The SDK calls this listener when it answers. An OK answer fires
                // onServerRecordStart on each callback, and any other answer fires
                // onServerRecordStop with status 12.
                Log.d(TAG, "录制 -> " + talRtmpRecordingRspMsg.m_rsp.toString());
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    if (talRtmpRecordingRspMsg.m_rsp == RtcSdkCommon.TALRtmpRecordRsp.TALRecordingResOK) {
                        callback.onServerRecordStart();
                    } else {
                        callback.onServerRecordStop(12);
                    }
                }
            }
        });
    }

    @Override
    public void stopServerRecord() {
        if (rtmpRecordingMsg == null) {
            return;
        }
        rtmpRecordingMsg.m_cmd = RtcSdkCommon.TALRecordingCmdStop;
        RtcSdkCommon.SendRtmpRecordingMsg(rtmpRecordingMsg, new RtcSdkCommon.OnRecordRspListener() {
            @Override
            public void OnRecordRsp(RtcSdkCommon.TALRtmpRecordingRspMsg talRtmpRecordingRspMsg) {
                Log.d(TAG, "停止录制 -> " + talRtmpRecordingRspMsg.m_rsp.toString());
                // An OK answer gives status 11 and any other answer gives 12, and every callback
                // receives that status.
                int recordStatus;
                if (talRtmpRecordingRspMsg.m_rsp == RtcSdkCommon.TALRtmpRecordRsp.TALRecordingResOK) {
                    recordStatus = 11;
                } else {
                    recordStatus = 12;
                }
                for (LiveStreamCallback callback : liveStreamCallbacks) {
                    callback.onServerRecordStop(recordStatus);
                }
            }
        });
    }

    /**
     * Static listener bound to one push stream id. It shares the callback list passed in, so
     * callbacks added to that list later also receive events.
     */
    public static class CaptureOnStatusChangedListener implements CaptureCommon.OnStatusChangedListener {
        private String mStreamID;
        private List<LiveStreamCallback> callbacks;

        public CaptureOnStatusChangedListener(String mStreamID, List<LiveStreamCallback> callbacks) {
            this.mStreamID = mStreamID;
            this.callbacks = callbacks;
        }

        @Override
        public void OnCaptureEvent(CaptureCommon.CaptureEvent captureEvent, final int extra) {
            switch (captureEvent) {
                // Camera-open success is ignored on purpose: publish events alone drive the
                // callbacks.
                case CAPTURE_EVENT_CAMERA_OPEN_SUCCESS:
                    break;
                case CAPTURE_EVENT_PUBLISH_STARTED:
                    if (!callbacks.isEmpty()) {
                        for (LiveStreamCallback callback : callbacks) {
                            callback.onPublishSuccess(mStreamID);
                        }
                    }
                    break;
                case CAPTURE_EVENT_PUBLISH_STOPPED:
                    if (!callbacks.isEmpty()) {
                        for (LiveStreamCallback callback : callbacks) {
                            callback.onPublishStop(mStreamID);
                        }
                    }
                    break;
                default:
                    // Other events are forwarded only if the SDK marks them as errors, using the
                    // event value as the code; events that are not errors are dropped.
                    if (captureEvent.isError()) {
                        onError(captureEvent.getValue(), captureEvent.toString());
                    }
                    break;
            }
        }

        private void onError(int code, String errorMsg) {
            if (!callbacks.isEmpty()) {
                for (LiveStreamCallback callback : callbacks) {
                    callback.onError(code, errorMsg);
                }
            }
        }
    }

    private void startStateListener() {
        // First run happens at once, then every 2 seconds at a fixed rate on the single scheduler
        // thread.
        scheduleTask.scheduleAtFixedRate(() -> updatePlayerState(), 0L, 2L, TimeUnit.SECONDS);
    }

    /**
     * Reads the first statistics entry of the capture and of each player and copies it into
     * publishQuality or playQuality, with the rtt field filled from jitter. UI-thread callbacks
     * are posted only when soundLevelCallbacks is non-null, and that check also gates the quality
     * callbacks.
     */
    private void updatePlayerState() {
        if (mIRtcCapture != null) {
            CaptureMediaStatistics[] captureMediaStatistics = mIRtcCapture.getStatistics();
            if (captureMediaStatistics != null && captureMediaStatistics.length > 0) {
                publishQuality.setPktLostRate(String.valueOf(captureMediaStatistics[0].v.pktLostRate));
                publishQuality.setQuality(String.valueOf(captureMediaStatistics[0].v.streamNetworkQuality));
                publishQuality.setRtt(String.valueOf(captureMediaStatistics[0].v.jitter));
                publishQuality.setVideoBitrate(String.valueOf(captureMediaStatistics[0].v.codecBitRate));
                publishQuality.setVideoFPS(String.valueOf(captureMediaStatistics[0].v.codecFrameRate));

                //获取本地上行音量
                int volume = mIRtcCapture.getRealTimeVolumeLevel();
                if (soundLevelCallbacks != null) {
                    // Volume and statistics are captured as locals, so the posted task uses the
                    // values from this poll.
                    runOnUiThread(() -> {
                        int quality = getNetQuality(captureMediaStatistics[0].v.streamNetworkQuality);

                        for (SoundLevelCallback callback : soundLevelCallbacks) {
                            int adjustedVolume = adjustVolume(volume);//调大
                            callback.onCaptureSoundLevelUpdate(pushStreamId, adjustedVolume);
                        }
                        for (LiveStreamCallback callback : liveStreamCallbacks) {
                            callback.onPublishQualityUpdate(pushStreamId, publishQuality);
                            callback.onNetworkQuality(0, quality, pushStreamId);

                        }
                    });
                }
            }

        }

        if (!mPlayerMap.isEmpty()) {
            for (Map.Entry<String, IRtcPlayer> entry : mPlayerMap.entrySet()) {
                // This loop reads mPlayerMap on the scheduler thread while other methods may
                // change the map from their own thread; the concurrent map tolerates this.
                PlayMediaStatistics[] playMediaStatistics = entry.getValue().getStatistics();
                if (playMediaStatistics != null && playMediaStatistics.length > 0) {
                    // The stream id is copied into a local so that the posted lambda can use it
                    // later.
                    String streamId = entry.getKey();
                    playQuality.setPktLostRate(String.valueOf(playMediaStatistics[0].v.pktLostRate));
                    playQuality.setQuality(String.valueOf(playMediaStatistics[0].v.streamNetworkQuality));
                    playQuality.setRtt(String.valueOf(playMediaStatistics[0].v.jitter));
                    playQuality.setVideoBitrate(String.valueOf(playMediaStatistics[0].v.codecBitRate));
                    playQuality.setAudioBitrate(String.valueOf(playMediaStatistics[0].a.codecBitRate));
                    playQuality.setVideoFPS(String.valueOf(playMediaStatistics[0].v.codecFrameRate));
                    playQuality.setAudioSampleRate(String.valueOf(playMediaStatistics[0].a.as.samplerate));
                    int volume = entry.getValue().getRealTimeVolumeLevel();
                    if (soundLevelCallbacks != null) {
                        runOnUiThread(() -> {
                            for (SoundLevelCallback callback : soundLevelCallbacks) {
                                int adjustedVolume = adjustVolume(volume);//调大
                                callback.onPlaySoundLevelUpdate(streamId, adjustedVolume);
                            }
                            for (LiveStreamCallback callback : liveStreamCallbacks) {
                                callback.onPlayQualityUpdate(streamId, playQuality);
                                callback.onNetworkQuality(1, getNetQuality(playMediaStatistics[0].v.streamNetworkQuality), streamId);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Scales by 1.5 and clamps the result to 0..100. The compound assignment truncates back to
     * int, so 33 becomes 49 and 80 becomes 120, which is clamped to 100.
     */
    private int adjustVolume(int volume) {
        volume *= 1.5;
        if (volume < 0) {
            volume = 0;
        } else if (volume > 100) {
            volume = 100;
        }
        return volume;
    }

    /**
     * 将 SDK 返回的网络质量转换为回调使用的质量等级
     **/
    private int getNetQuality(int quality) {
        // The two checks chain: 1 becomes 2 and then 3, while 2 and -1 become 3, and every other
        // value passes through, so 0 stays 0 and 4 stays 4.
        if (quality == 1) {
            quality = 2;
        }
        if (quality == 2 || quality == -1) {
            quality = 3;
        }
        return quality;
    }


    @Override
    public void enableMicrophone(boolean enable) {
        super.enableMicrophone(enable);
        mIRtcCapture.muteAudio(!enable);
    }

    /**
     * Inner class bound to one played stream id. The stoped flag suppresses repeated Stopped
     * events until StreamReady clears it, so onPlayStop fires once for each stop.
     */
    public class PlayerOnStatusChangedListener implements IRtcPlayer.OnStatusChangedListener {
        private String mStreamID;
        private List<LiveStreamCallback> callbacks;
        private boolean stoped;

        public PlayerOnStatusChangedListener(String mStreamID, List<LiveStreamCallback> callbacks) {
            this.mStreamID = mStreamID;
            this.callbacks = callbacks;
        }

        @Override
        public void onStatus(IRtcPlayer.TALPlayerStatus status) {
            switch (status) {
                case TALPlayerStatusStopped:
                    if (stoped) return;
                    if (!callbacks.isEmpty()) {
                        for (LiveStreamCallback callback : callbacks) {
                            callback.onPlayStop(mStreamID);
                        }
                    }
                    stoped = true;
                    break;
                case TALPlayerStatusStreamReady:
                    if (!callbacks.isEmpty()) {
                        for (LiveStreamCallback callback : callbacks) {
                            callback.onPlaySuccess(mStreamID);
                        }
                    }
                    stoped = false;
                    break;
                case TALPlayerStatuAudioBreak:
                    // The break cases use the engine's liveStreamCallbacks field; startPlayInner
                    // passes that same list as callbacks.
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onAudioCatonStart("rtc", mStreamID);

                    }
                    break;
                case TALPlayerStatuAudioBreakEnd:
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onAudioCatonEnd("rtc", mStreamID);

                    }
                    break;
                case TALPlayerStatuVideoBreak:
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onVideoCatonStart("rtc", mStreamID);

                    }
                    break;
                case TALPlayerStatuVideoBreakEnd:
                    for (LiveStreamCallback callback : liveStreamCallbacks) {
                        callback.onVideoCatonEnd("rtc", mStreamID);

                    }
                    break;
                default:
                    break;
            }
        }
    }
}
