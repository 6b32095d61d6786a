/*
 * Implements a live-stream engine on top of the Zego AVKit SDK, covering room login, publishing
 * the local camera and microphone, playing remote streams, sound-level reporting, side-channel
 * text messages and server-side mixing for recording. The constructor creates and configures the
 * SDK and registers the two inner callback classes, which update this engine's state fields and
 * forward every SDK event to the listener lists inherited from the base class. Each played stream
 * ID is bound to one of 32 remote-view slots through a pair of inverse maps, and every play,
 * volume, mute and stop call goes through that binding. Failed publishes and plays are retried
 * after 400 ms until a per-stream counter reaches RETRY_COUNT_MAX. joinChannel must succeed before
 * the URL-based startPlay overloads will play, and destroy tears the SDK down through either the
 * engine-stop callback or a 500 ms delayed fallback.
 */
package com.cytato.livestream.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;
import com.cytato.commonutils.channel.MessageInterceptor;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.EngineDestroyCallback;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.livestream.utils.ScreenOrientationListener;
import com.zego.zegoavkit2.AuxData;
import com.zego.zegoavkit2.ZegoAVKit;
import com.zego.zegoavkit2.ZegoAVKitCommon;
import com.zego.zegoavkit2.ZegoAvConfig;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.callback.ZegoAVEngineCallback;
import com.zego.zegoavkit2.callback.ZegoLiveCallback;
import com.zego.zegoavkit2.callback.ZegoLiveEventCallback;
import com.zego.zegoavkit2.entities.ZegoPlayStreamQuality;
import com.zego.zegoavkit2.entities.ZegoPublishStreamQuality;
import com.zego.zegoavkit2.entity.ZegoUser;
import com.zego.zegoavkit2.mediaside.ZegoMediaSideInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamConfig;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamInfo;
import com.zego.zegoavkit2.mixstream.ZegoMixStreamOutput;
import com.zego.zegoavkit2.mixstream.ZegoStreamMixer;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Engine variant backed by ZegoAVKit; holds the SDK instance, the slot bookkeeping for remote
 * streams and the login, publish and per-stream play state used by callbacks and by destroy.
 */
public class LiveStreamZegoEngine extends AbstractLiveStreamEngine {

    private static final int NO_INDEX = -1;
    /**
     * Sound-level callback period in milliseconds, passed to the monitor's setCycle in
     * joinChannel.
     */
    private static final int SOUND_LEVEL_CALL_BALK_INTERVAL = 1000;
    public static final String TAG = LiveStreamZegoEngine.class.getSimpleName();
    /**
     * Upper bound shared by the publish retry counter and each per-stream play retry counter; a
     * failure is retried only while its counter is below this value.
     */
    public static final int RETRY_COUNT_MAX = 100;
    /**
     * retCode that the publish and play stop callbacks treat as a normal stop; any other value is
     * handled as an error and may trigger a retry.
     */
    public static final int STREAM_OK = 1;

    /**
     * 登录房间状态机
     */
    private enum LoginStateMachine {
        NOT_LOGIN_IN, START_LOG_IN, LOGIN_IN_SUCCESS, LOGIN_IN_FAIL, LOGIN_OUT
    }

    /**
     * 推流状态机
     */
    private enum PublishStateMachine {
        NOT_START_PUBLISH,
        START_PUBLISH, START_CALL_STOP, PUBLISH_SUCCESS, PUBLISH_STOP_EXCEPTION, PUBLISH_STOP_NORMAL
    }

    /**
     * Tracked per stream ID in streamPlayState: START_PLAY when play is requested, PLAY_SUCCESS on
     * the first remote video frame, START_CALL_STOP from stopPlay, and a normal or exception stop
     * from onPlayStop.
     */
    private enum PlayStateMachine {
        NOT_START_PLAY,
        START_PLAY, PLAY_SUCCESS, START_CALL_STOP, PLAY_STOP_EXCEPTION, PLAY_STOP_NORMAL
    }

    /**
     * Receives the SDK's live callbacks, records their effect in the engine's fields and fans each
     * event out to every registered LiveStreamCallback.
     */
    public class LiveStreamZegoLiveCallBack implements ZegoLiveCallback {

        @Override
        public void onPublishSucc(String streamId, HashMap<String, Object> hashMap) {
            Log.i(TAG, String.format("zego start push %s success", streamId));
            pushRetryCount = 0;
            publishStateMachine = PublishStateMachine.PUBLISH_SUCCESS;
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onPublishSuccess(streamId);
                }
            }
        }

        @Override
        public void onPublishStop(int retCode, String streamId) {
            Log.w(TAG, String.format("zego stop push %s", streamId));
            if (STREAM_OK == retCode) {
                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onPublishStop(streamId);
                    }
                }
            } else {
                // Listeners receive the retry count as it stood before this failure, so the first
                // failure reports 0.
                publishStateMachine = PublishStateMachine.PUBLISH_STOP_EXCEPTION;

                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onPublishError(pushRetryCount, retCode, streamId);
                    }
                }
                // Each failure schedules startPushStream for the same stream after 400 ms and
                // bumps the counter; for example, with a count of 0 listeners see 0, a retry is
                // queued and the count becomes 1. Once 100 failures occur without an onPublishSucc
                // in between, no further retry is queued.
                if (pushRetryCount < RETRY_COUNT_MAX) {
                    // The retried startPushStream sets the state back to START_PUBLISH and records
                    // the stream again as pushStreamId.
                    postDelay(() -> startPushStream(streamId), 400);
                    pushRetryCount++;
                    Log.w(TAG, String.format("zego retry push count %s retCode => %d", pushRetryCount, retCode));
                }
            }
        }

        @Override
        public void onPlaySucc(String streamId, String streamInfo) {

        }

        @Override
        public void onPlayStop(int retCode, String streamId, String errorInfo) {
            Log.w(TAG, String.format("zego stop play %s with %s", streamId, retCode));
            if (STREAM_OK == retCode) {
                // A normal stop keeps the stream's slot; the slot is released only by stopPlay or
                // destroy.
                streamPlayState.put(streamId, PlayStateMachine.PLAY_STOP_NORMAL);
                if (!liveStreamCallbacks.isEmpty()) {
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onPlayStop(streamId);
                    }
                }
            } else {
                streamPlayState.put(streamId, PlayStateMachine.PLAY_STOP_EXCEPTION);
                // Only streams that still own a slot are retried; stopPlay removes the mapping
                // before the SDK reports the stop, so a requested stop is not replayed.
                if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
                    int position = mPlayerLayoutStreamIdToIndexMap.get(streamId);
                    // A stream with no cached count starts at 0; onRecvRemoteVideoFirstFrame and
                    // stopPlay reset the cache to 0.
                    int retryCount = 0;
                    if (streamRetryCountCache.get(streamId) != null) {
                        retryCount = streamRetryCountCache.get(streamId);
                    }
                    if (!liveStreamCallbacks.isEmpty()) {
                        for (LiveStreamCallback cb : liveStreamCallbacks) {
                            cb.onPlayError(retryCount, retCode, streamId);
                        }
                    }
                    // Example: with a cached count of 2, listeners get 2, a replay on the same
                    // slot is queued for 400 ms later, and 3 is stored. The replay passes no extra
                    // URL info and does not set START_PLAY again.
                    if (retryCount < RETRY_COUNT_MAX) {
                        postDelay(() -> mZegoAVKit.startPlayStream(streamId, listZegoIndex.get(position)), 400);
                        Log.w(TAG, String.format("zego retry stop play %s count %s", streamId, ++retryCount));
                        streamRetryCountCache.put(streamId, retryCount);
                    } else {
                        if (!liveStreamCallbacks.isEmpty()) {
                            for (LiveStreamCallback cb : liveStreamCallbacks) {
                                cb.onError(6, "zego \u62c9\u6d41\u9047\u5230\u4e25\u91cd\u95ee\u9898");
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onCaptureVideoFirstFrame() {

        }

        @Override
        public void onTakeLocalViewSnapshot(Bitmap bitmap) {

        }

        @Override
        public void onTakeRemoteViewSnapshot(Bitmap bitmap, ZegoAVKitCommon.ZegoRemoteViewIndex zegoRemoteViewIndex) {

        }

        @Override
        public void onLoginChannel(String roomId, int errCode) {
            if (errCode == 0) {
                loginState = LoginStateMachine.LOGIN_IN_SUCCESS;
            } else {
                loginState = LoginStateMachine.LOGIN_IN_FAIL;
            }
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    if (errCode == 0) {
                        cb.onLoginChannelSuccess(roomId);
                    } else {
                        cb.onLoginChannelFail(roomId);
                    }
                }
            }
        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) {
            String qualityStr = String.valueOf(quality.quality);
            String videoFPS = String.valueOf(quality.vencFps);
            String lostRate = String.valueOf(quality.pktLostRate);
            String rtt = String.valueOf(quality.rtt);
            String videoBitrate = String.valueOf(quality.vkbps);

            publishQuality.setPktLostRate(lostRate);
            publishQuality.setQuality(qualityStr);
            publishQuality.setRtt(rtt);
            publishQuality.setVideoBitrate(videoBitrate);
            publishQuality.setVideoFPS(videoFPS);
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onPublishQualityUpdate(streamId, publishQuality);
                    cb.onNetworkQuality(0, Integer.parseInt(qualityStr), streamId);
                }
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) {
            String qualityStr = String.valueOf(quality.quality);
            // The render frame rates are read here; the audio render rate arndFps is stored
            // through setAudioSampleRate.
            String videoFPS = String.valueOf(quality.vrndFps);
            String audioFPS = String.valueOf(quality.arndFps);
            String lostRate = String.valueOf(quality.pktLostRate);
            String rtt = String.valueOf(quality.rtt);
            String videoBitrate = String.valueOf(quality.vkbps);
            String audioBitrate = String.valueOf(quality.akbps);

            playQuality.setPktLostRate(lostRate);
            playQuality.setQuality(qualityStr);
            playQuality.setRtt(rtt);
            playQuality.setVideoBitrate(videoBitrate);
            playQuality.setVideoFPS(videoFPS);
            playQuality.setAudioBitrate(audioBitrate);
            playQuality.setAudioSampleRate(audioFPS);
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onPlayQualityUpdate(streamId, playQuality);
                    // Direction 1 marks play quality in onNetworkQuality, against 0 for publish.
                    cb.onNetworkQuality(1, Integer.parseInt(qualityStr), streamId);
                }
            }
        }

        @Override
        public void onCaptureVideoSize(int width, int height) {
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onVideoSizeChanged(width, height);
                }
            }
        }

        @Override
        public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

        }

        @Override
        public AuxData onAuxCallback(int i) {
            return null;
        }

        @Override
        public void onRecvRemoteAudioFirstFrame(String streamId) {
        }

        @Override
        public void onRecvRemoteVideoFirstFrame(String streamId) {
            Log.i(TAG, String.format("zego start play %s success", streamId));
            streamPlayState.put(streamId, PlayStateMachine.PLAY_SUCCESS);
            streamRetryCountCache.put(streamId, 0);
            if (!liveStreamCallbacks.isEmpty()) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onPlaySuccess(streamId);
                }
            }
        }

        @Override
        public void onRenderRemoteVideoFirstFrame(String streamId) {
        }

        @Override
        public void onRemoteCameraStatusUpdate(String streamId, int channels, int status) {
        }

        @Override
        public void onRemoteMicStatusUpdate(String streamId, int channels, int status) {
        }

        @Override
        public void onVideoSizeChanged(String streamId, int width, int height) {
        }

        @Override
        public void onLogWillOverwrite() {
        }
    }

    public class LiveStreamZegoEventCallBack implements ZegoLiveEventCallback {

        @Override
        public void onLiveEvent(int eventCategory, HashMap<String, String> param) {
            // Events without a parameter map or a StreamID entry are dropped, and categories other
            // than 7 to 10 fall through the switch with no effect.
            if (param == null) return;
            String streamId = param.get("StreamID");
            if (streamId == null) return;
            switch (eventCategory) {
                case 7://视频卡顿开始
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onVideoCatonStart("zego", streamId);
                    }
                    break;
                case 8://视频卡顿结束
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onVideoCatonEnd("zego", streamId);
                    }
                    break;
                case 9://音频卡顿开始
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onAudioCatonStart("zego", streamId);
                    }
                    break;
                case 10://音频卡顿结束
                    for (LiveStreamCallback cb : liveStreamCallbacks) {
                        cb.onAudioCatonEnd("zego", streamId);
                    }
                    break;
            }
        }
    }


    /**
     * Created in the constructor by initZegoSDK and used by nearly every method without a null
     * check, except joinChannel and enableMirror.
     */
    private ZegoAVKit mZegoAVKit;
    /**
     * Set by onAVEngineStop after it calls unInit, so the delayed fallback in destroy does not
     * uninitialise the SDK a second time.
     */
    private boolean unInit;
    private LoginStateMachine loginState = LoginStateMachine.NOT_LOGIN_IN;
    /**
     * Counts consecutive publish failures; onPublishSucc resets it to 0.
     */
    private int pushRetryCount;
    //拉流流重试计数器
    private Map<String, Integer> streamRetryCountCache = new HashMap<>();
    /**
     * Latest PlayStateMachine value per stream ID; destroy does not clear it.
     */
    private Map<String, PlayStateMachine> streamPlayState = new HashMap<>();
    private PublishStateMachine publishStateMachine = PublishStateMachine.NOT_START_PUBLISH;
    /**
     * The 32 SDK remote-view slots filled by initZegoIndexList; the ints stored in the two layout
     * maps are positions in this list.
     */
    private List<ZegoAVKitCommon.ZegoRemoteViewIndex> listZegoIndex = new ArrayList<>();
    /**
     * Kept as the inverse of mPlayerLayoutIndexToStreamIdMap: getPlayIndex adds to both, and
     * stopPlay and destroy remove from both.
     */
    private Map<String, Integer> mPlayerLayoutStreamIdToIndexMap = new HashMap<>();
    /**
     * A position missing from this map is free, which is what findIndexToPlay looks for.
     */
    private Map<Integer, String> mPlayerLayoutIndexToStreamIdMap = new HashMap<>();
    //音视频状态缓存
    //视频状态缓存 streamId - isMute ,value : true 静音
    private Map<String, Boolean> playerVideoState = new HashMap<>();
    //音频状态缓存 streamId - isMute ,value : true 静音
    private Map<String, Boolean> playerAudioState = new HashMap<>();
    /**
     * Set by previewInner and cleared by stopPreview; destroy reads it through isPreViewOpen to
     * decide whether to stop the preview.
     */
    private boolean previewOn;
    /**
     * Saved by enableMirror so previewInner can apply the same mirroring again each time the
     * preview starts.
     */
    private boolean encodeMirror;
    private boolean mirror;
    /**
     * Mute flags for the local publish: true means the camera or microphone is off, as returned by
     * isMutePushVideo and isMutePushAudio.
     */
    private boolean pushVideoState;
    private boolean pushAudioState;
    /**
     * The one AV config object created in initZegoSDK; the resolution and encode setters change it
     * in place and reapply it, and startServerRecordWithStreamId reads its encode size.
     */
    private ZegoAvConfig config;
    private ZegoMediaSideInfo sideInfo;
    /**
     * The stream last passed to startPushStream, used as the single input of the server-side mix.
     */
    private String pushStreamId;
    /**
     * Saved by startServerRecordWithStreamId so stopServerRecord can address the same mix task.
     */
    private String mixStreamId;

    /**
     * Kept from the start call so stopServerRecord can send the same config again with no inputs.
     */
    private ZegoMixStreamConfig mixStreamConfig;
    private ScreenOrientationListener orientationListener;

    /**
     * The SDK must be created before the callbacks are attached, and the slot list must be filled
     * before any play call, since with an empty list findIndexToPlay returns -1 for every stream.
     */
    public LiveStreamZegoEngine(Context context, String appID, String appSign, int businessType) {
        super(context);
        this.mZegoAVKit = initZegoSDK(context, appID, appSign, businessType);
        this.mZegoAVKit.setZegoLiveCallback(new LiveStreamZegoLiveCallBack());
        this.mZegoAVKit.setZegoLiveEventCallback(new LiveStreamZegoEventCallBack());
        initZegoIndexList();
    }

    /**
     * Parses appID as a long and Base64-decodes appSign; an empty or invalid value reports error
     * code 4 and carries on with appId 0 or an empty key, so init is still attempted and the
     * instance is returned even when init fails.
     */
    private ZegoAVKit initZegoSDK(Context context, String appID, String appSign, int businessType) {
        ZegoAVKit mZegoAVKit = new ZegoAVKit();
        unInit = false;
        long appId = 0;
        byte[] signKey = new byte[0];
        if (!TextUtils.isEmpty(appID)) {
            try {
                appId = Long.valueOf(appID);
            } catch (Exception e) {
                Logger.e("LiveStreamZegoManager initZegoSDK appID param Exception");
                e.printStackTrace();
                onError(4, "Zego appId is not a long value");
            }
        } else {
            onError(4, "Zego appId is not a long value");
        }
        if (!TextUtils.isEmpty(appSign)) {
            try {
                signKey = Base64.decode(appSign.getBytes(), Base64.DEFAULT);
            } catch (Exception e) {
                Logger.e("LiveStreamZegoManager initZegoSDK signKey param Exception");
                e.printStackTrace();
                onError(4, "Zego signkey is not a validate format");
            }
        } else {
            onError(4, "Zego signkey is null");
        }

        // Static SDK setting applied before init.
        ZegoAVKit.setAudioDeviceMode(2);
        mZegoAVKit.setBusinessType(businessType);

        // A false return from init is reported with code 4, but configuration continues on the
        // same instance.
        if (!mZegoAVKit.init(appId, signKey, context.getApplicationContext())) {
            Logger.e("LiveStreamZegoManager initZegoSDK fail ");
            onError(4, "LiveStreamZegoManager initZegoSDK failed");
        }

        Logger.d("sdk version ---> zego = " + mZegoAVKit.version());
        mZegoAVKit.setFrontCam(SDKConfig.frontCam);
        mZegoAVKit.enableAECWhenHeadsetDetected(true);
        mZegoAVKit.setAudioBitrate(25000);
        mZegoAVKit.setLocalViewMode(ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit);

        mZegoAVKit.setCapturePipelineScaleMode(1);

        //画面旋转
        orientationListener = new ScreenOrientationListener(context) {
            @Override
            public void onChanged(int oldOrientation, int newOrientation) {
                if (newOrientation == Surface.ROTATION_90 || newOrientation == Surface.ROTATION_270) {
                    mZegoAVKit.setAppOrientation(newOrientation);
                }
            }
        };
        // The default orientation is applied once, unfiltered, before the listener starts
        // reporting changes.
        mZegoAVKit.setAppOrientation(orientationListener.getDefaultOrientation());
        orientationListener.enable();

        config = new ZegoAvConfig();
        //视频采集分辨率
        config.setVideoCaptureResolution(SDKConfig.encodeResolution[0], SDKConfig.encodeResolution[1]);
        // Capture always uses encodeResolution; the encode size is encodeResolution when
        // highResolution is set and seatsResolution otherwise, with the seat bitrate and frame
        // rate.
        if (SDKConfig.highResolution) {
            config.setVideoEncodeResolution(SDKConfig.encodeResolution[0], SDKConfig.encodeResolution[1]);
        } else {
            config.setVideoEncodeResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        }

        config.setVideoBitrate(SDKConfig.seatCaptureBitrate);
        config.setVideoFPS(SDKConfig.seatFps);
        mZegoAVKit.setAVConfig(config);

        // zego辅助信息
        sideInfo = new ZegoMediaSideInfo();
        sideInfo.setMediaSideFlags(true, false, 1, 1, 0);
        sideInfo.setZegoMediaSideCallback((streamId, dataBuffer, dataLength) -> {
            // 前4字节为消息类型，1001为文本消息
            if (getMediaTypeFrom(dataBuffer, dataLength) == 1001) {
                String msg = getStringContent(dataBuffer, dataLength);
                log("zego recv => [%s] length => [%s]", msg, dataLength);
                runOnUiThread(() -> {
                    String ret = msg;
                    // A false return from the interceptor drops the message; only a true return
                    // lets it reach each message listener.
                    if (!MessageInterceptor.getInstance().handleMessage(ret))
                        return;
                    log("accept message from zego => [%s]", ret);
                    if (liveStreamMessageCallbacks != null) {
                        for (LiveStreamMessageCallback cb : liveStreamMessageCallbacks) {
                            cb.onRecvMediaSideInfo(ret);
                        }
                    }
                });
            }
        });
        return mZegoAVKit;
    }

    /**
     * Reads bytes 0 to 3 as a big-endian int using absolute gets, so the buffer position is not
     * moved; for example bytes 00 00 03 E9 give 1001. A zero length gives -1.
     */
    private int getMediaTypeFrom(ByteBuffer dataBuffer, int length) {
        if (length == 0) {
            return -1;
        }
        int offset = 0;
        return (((((dataBuffer.get(offset) & 0xff) << 24) |
                ((dataBuffer.get(offset + 1) & 0xff) << 16)) |
                ((dataBuffer.get(offset + 2) & 0xff) << 8)) |
                (dataBuffer.get(offset + 3) & 0xff));
    }

    /**
     * Copies the bytes after the 4-byte type header and decodes them with the platform default
     * charset; for example a length of 9 yields the 5 bytes at offsets 4 to 8. A zero length gives
     * an empty string.
     */
    private String getStringContent(ByteBuffer dataBuffer, int length) {
        if (length == 0) {
            return "";
        }
        final int offset = 4;
        byte[] ret = new byte[length - offset];
        for (int i = 0; i < ret.length; ++i) {
            ret[i] = dataBuffer.get(offset + i);
        }

        return new String(ret);
    }

    @Override
    public void joinChannel(String channelId, String uid, String userName) {

        if (mZegoAVKit == null) {
            onError(0, "zegoAvkit is not init");
            return;
        }

        if (TextUtils.isEmpty(channelId)) {
            onError(1, "zego join room id empty");
            return;
        }

        if (TextUtils.isEmpty(uid)) {
            onError(2, "zego join user id empty");
            return;
        }

        ZegoUser zegoUser = new ZegoUser(uid, userName);
        mZegoAVKit.loginChannel(zegoUser, channelId);
        // Set after the login call is issued, so until onLoginChannel runs the URL-based play path
        // rejects requests with code 3.
        loginState = LoginStateMachine.START_LOG_IN;

        ZegoSoundLevelMonitor.getInstance().setCycle(SOUND_LEVEL_CALL_BALK_INTERVAL);//音量回调周期为1000ms
        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {

            /**
             * 音频流音量变化的回调
             *
             * @param soundLevelInfos 音频流音量（0.0~100.0）
             */
            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevelInfos) {
                // Levels are scaled by 1.5 and capped at 100 before being cast to int, so 40 is
                // reported as 60 and 80 as 100; negative levels are skipped. The SDK's info
                // objects are changed in place.
                if (soundLevelInfos != null && soundLevelInfos.length > 0 && !soundLevelCallbacks.isEmpty()) {
                    for (SoundLevelCallback cb : soundLevelCallbacks) {
                        for (ZegoSoundLevelInfo info: soundLevelInfos) {
                            if (info.soundLevel >= 0) {
                                info.soundLevel = (float) (info.soundLevel * 1.5);
                                info.soundLevel = info.soundLevel > 100 ? 100 : info.soundLevel;
                                cb.onPlaySoundLevelUpdate(info.streamID, (int)info.soundLevel);
                            }

                        }
                    }
                }
            }

            /**
             * 推流音量回调
             *
             * @param soundLevelInfo 推流音量（0.0~100.0）
             */
            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo soundLevelInfo) {
                // The capture level gets the same 1.5 scale and 100 cap, with no check for
                // negative values.
                if (soundLevelInfo != null && !soundLevelCallbacks.isEmpty()) {
                    for (SoundLevelCallback cb : soundLevelCallbacks) {
                        soundLevelInfo.soundLevel = (float) (soundLevelInfo.soundLevel * 1.5);
                        soundLevelInfo.soundLevel = soundLevelInfo.soundLevel > 100 ? 100 : soundLevelInfo.soundLevel;
                        cb.onCaptureSoundLevelUpdate(soundLevelInfo.streamID, (int) soundLevelInfo.soundLevel);
                    }
                }
            }
        });

        // 开启音量监控
        ZegoSoundLevelMonitor.getInstance().start();
    }

    /**
     * Common fan-out for the error codes raised by init, join, play, mute and record paths; with
     * no listeners the error is dropped.
     */
    private void onError(int code, String message) {
        if (!liveStreamCallbacks.isEmpty()) {
            for (LiveStreamCallback cb : liveStreamCallbacks) {
                cb.onError(code, message);
            }
        }
    }

    @Override
    public void destroy(EngineDestroyCallback cb) {
        super.destroy(cb);
        mZegoAVKit.setZegoAVEngineCallback(engineCallback);
        if (sideInfo != null) sideInfo.setZegoMediaSideCallback(null);
        if (isPreViewOpen()) {
            mZegoAVKit.stopPreview();
        }
        if (loginState == LoginStateMachine.LOGIN_IN_SUCCESS) {
            mZegoAVKit.logoutChannel();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        postDelay(() -> {
            if (!unInit && mZegoAVKit != null) {
                Log.i(TAG, "destroy: \u97f3\u89c6\u9891\u9500\u6bc1\u6210\u529f\u3010zego\u3011");
                mZegoAVKit.unInit();

                // The iterator removes each notified callback so a destroy callback fires once;
                // null entries are skipped and left in the list.
                Iterator<EngineDestroyCallback> ite = destroyCallbacks.iterator();
                while (ite.hasNext()) {
                    EngineDestroyCallback _cb = ite.next();
                    if (_cb != null) {
                        _cb.destroySuccess();
                        ite.remove();
                    }
                }
            }
        }, 500);


        // Only the slot maps and retry counts are cleared here; the play-state and mute caches
        // keep their entries.
        mPlayerLayoutStreamIdToIndexMap.clear();
        mPlayerLayoutIndexToStreamIdMap.clear();
        streamRetryCountCache.clear();
    }

    /**
     * When the SDK reports the engine stopped, uninitialises it, sets unInit so destroy's fallback
     * does nothing, and notifies the destroy callbacks 500 ms later.
     */
    ZegoAVEngineCallback engineCallback = new ZegoAVEngineCallback() {
        @Override
        public void onAVEngineStart() {
            Log.i(TAG, "start: \u97f3\u89c6\u9891\u542f\u52a8\u6210\u529f\u3010zego\u3011");
        }

        @Override
        public void onAVEngineStop() {
            Log.i(TAG, "destroy: \u97f3\u89c6\u9891\u9500\u6bc1\u6210\u529f\u3010zego\u3011");
            mZegoAVKit.unInit();
            unInit = true;
            postDelay(() -> {
                Iterator<EngineDestroyCallback> ite = destroyCallbacks.iterator();
                while (ite.hasNext()) {
                    EngineDestroyCallback _cb = ite.next();
                    if (_cb != null) {
                        _cb.destroySuccess();
                        ite.remove();
                    }
                }
            }, 500);
        }
    };

    @Override
    public boolean isMutePushVideo() {
        return pushVideoState;
    }

    @Override
    public boolean isMutePushAudio() {
        return pushAudioState;
    }

    /**
     * A stream with no cached entry counts as not muted.
     */
    @Override
    public boolean isMuteVideo(String streamId) {
        return playerVideoState.get(streamId) == null ? false : playerVideoState.get(streamId);
    }

    @Override
    public void pause() {
        mZegoAVKit.enableMicDevice(false);
        mZegoAVKit.enableCamera(false);
    }

    @Override
    public void resume() {
        mZegoAVKit.enableMicDevice(true);
        mZegoAVKit.enableCamera(true);
    }

    @Override
    public boolean isMuteAudio(String streamId) {
        return playerAudioState.get(streamId) == null ? false : playerAudioState.get(streamId);
    }

    @Override
    public boolean enableMirror(boolean openMirror, boolean isEncodeFlipFB) {
        //编码是否镜像，默认采用预览镜像
        if (mZegoAVKit == null) return false;
        mirror = openMirror;
        encodeMirror = isEncodeFlipFB;
        if (encodeMirror) {
            return mZegoAVKit.enableCaptureMirror(openMirror) && mZegoAVKit.enablePreviewMirror(false);
        } else {
            return mZegoAVKit.enablePreviewMirror(openMirror);
        }
    }

    @Override
    public void startPlay(String id, FrameLayout view) {
        startPlay(id, view, 0);
    }

    @Override
    public void startPlay(String id, FrameLayout view, int mode) {
        super.startPlay(id, view, mode);
        startPlayInner(id, view, mode);
    }

    /**
     * A FrameLayout is emptied and given a new full-size TextureView that becomes the render
     * target, while any other view is used as is. Mode 1 selects ScaleAspectFill and any other
     * mode ScaleAspectFit. When no slot is free this method does nothing and raises no error.
     */
    private void startPlayInner(String id, View view, int mode) {

        Log.d(TAG, "startPlayInner:" + id);
        if (view instanceof FrameLayout) {
            FrameLayout flParent = (FrameLayout) view;
            flParent.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            TextureView textView = new TextureView(view.getContext());
            textView.setLayoutParams(params);
            flParent.addView(textView);
            view = textView;
        }

        // getPlayIndex reserves the slot here; playInner calls it again and gets the same slot
        // back from the map.
        int index = getPlayIndex(id);
        ZegoAVKitCommon.ZegoVideoViewMode zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        if (mode == 1) {
            zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill;
        }
        if (index != -1) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index), zegoVideoViewMode);
            playInner(id, view);
        }
    }

    @Override
    public void startPlay(String id, FrameLayout view, int mode, String[] urls) {
        startPlayInner(id, view, mode, urls);
    }

    private void startPlayInner(String id, View view, int mode, String[] urls) {
        Log.d(TAG, "startPlayInner:" + id);
        if (view instanceof FrameLayout) {
            FrameLayout flParent = (FrameLayout) view;
            flParent.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            TextureView textView = new TextureView(view.getContext());
            textView.setLayoutParams(params);
            flParent.addView(textView);
            view = textView;
        }

        // The container has already been replaced with a fresh TextureView when this check rejects
        // the call, and no slot is reserved yet.
        if (loginState != LoginStateMachine.LOGIN_IN_SUCCESS) {
            onError(3, "\u767b\u5f55\u72b6\u6001\u4e3a:" + loginState);
            return;
        }
        int index = getPlayIndex(id);
        ZegoAVKitCommon.ZegoVideoViewMode zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        if (mode == 1) {
            zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill;
        }

        if (index != -1) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index), zegoVideoViewMode);
            playInner(id, view, urls);
        }
    }

    private void playInner(String id, View view, String[] rtmpUrls) {

        playInner(id, view, rtmpUrls, null);
    }

    /**
     * Adds the optional RTMP and FLV URL arrays to a ZegoStreamExtraPlayInfo; a null array leaves
     * that field at its default. A null view keeps whatever view the slot already had.
     */
    private void playInner(String id, View view, String[] rtmpUrls, String[] flvUrls) {

        int index = getPlayIndex(id);

        if (index != -1) {

            if (view != null) {
                mZegoAVKit.setRemoteView(listZegoIndex.get(index), view);
            }
            ZegoStreamExtraPlayInfo extraPlayInfo = new ZegoStreamExtraPlayInfo();
            if (rtmpUrls != null) {
                extraPlayInfo.rtmpUrls = rtmpUrls;
            }
            if (flvUrls != null) {
                extraPlayInfo.flvUrls = flvUrls;
            }

            mZegoAVKit.startPlayStream(id, listZegoIndex.get(index), extraPlayInfo);
            // Recorded as START_PLAY right after the request; onRecvRemoteVideoFirstFrame or
            // onPlayStop moves it on.
            streamPlayState.put(id, PlayStateMachine.START_PLAY);
        } else {
            onError(9, "zego have no enough index for play");
        }
    }

    @Override
    public void startPlayAudio(String id) {
        Log.d(TAG, "startPlayAudio:" + id);
        int index = getPlayIndex(id);
        if (index != -1) {
            // 播放纯音频流，将图像层置空，不让其显示
            mZegoAVKit.setRemoteView(listZegoIndex.get(index), null);
            mZegoAVKit.startPlayStream(id, listZegoIndex.get(index));
            mZegoAVKit.activateVideoPlayStream(listZegoIndex.get(index).ordinal(), false);
        }
    }


    @Override
    public void startPushStream(String streamId) {

        mZegoAVKit.startPublish(streamId, streamId);
        publishStateMachine = PublishStateMachine.START_PUBLISH;
        pushStreamId = streamId;
    }

    @Override
    public void stopPush() {
        mZegoAVKit.stopPreview();
        mZegoAVKit.stopPublish();
        publishStateMachine = PublishStateMachine.START_CALL_STOP;
    }

    @Override
    public void leaveChannel() {
        mZegoAVKit.logoutChannel();
        loginState = LoginStateMachine.LOGIN_OUT;

        // 停止音量监控
        ZegoSoundLevelMonitor.getInstance().stop();

    }

    @Override
    public void pauseVideoPush(boolean mute) {

        mZegoAVKit.enableCamera(!mute);
        pushVideoState = mute;
    }

    @Override
    public void pauseAudioPush(boolean mute) {
        mZegoAVKit.enableMic(!mute);
        pushAudioState = mute;

    }

    /**
     * Applies only to streams that hold a slot; unknown stream IDs are ignored silently.
     */
    @Override
    public void setAudioVolume(String streamId, int volume) {
        Integer position = mPlayerLayoutStreamIdToIndexMap.get(streamId);
        if (position != null) {
            // 设置zego远端拉流流的音量
            mZegoAVKit.setPlayVolume(volume, listZegoIndex.get(position));
        }
    }

    @Override
    public void setPreviewResolution(int width, int height) {
        mZegoAVKit.enableCamera(false);
        config.setVideoCaptureResolution(width, height);
        mZegoAVKit.setAVConfig(config);
        mZegoAVKit.enableCamera(true);
    }

    @Override
    public void setEncodeConfig(int width, int height, int bitrate, int fps) {
        if (bitrate == 0) {
            config.setVideoBitrate(SDKConfig.captureVideoBitrate);
        } else {
            config.setVideoBitrate(bitrate);
        }
        if (fps > 0) {
            config.setVideoFPS(fps);
        }
        config.setVideoEncodeResolution(width, height);
        mZegoAVKit.setAVConfig(config);
    }

    @Override
    public void restoreDefaultPreviewResolution() {
        mZegoAVKit.enableCamera(false);
        config.setVideoCaptureResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        mZegoAVKit.setAVConfig(config);
        mZegoAVKit.enableCamera(true);
    }

    @Override
    public void restoreDefaultEncodeResolution() {

        config.setVideoBitrate(SDKConfig.seatCaptureBitrate);
        config.setVideoEncodeResolution(SDKConfig.seatsResolution[0], SDKConfig.seatsResolution[1]);
        config.setVideoFPS(SDKConfig.seatFps);
        mZegoAVKit.setAVConfig(config);
    }

    @Override
    public boolean setCameraPosition(int camera) {
        return mZegoAVKit.setFrontCam(camera == 0);
    }

    @Override
    public void pauseVideoPlay(String streamId, boolean mute) {
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            int position = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            int index = listZegoIndex.get(position).ordinal();
            mZegoAVKit.activateVideoPlayStream(index, !mute);

            playerVideoState.put(streamId, mute);
        } else {
            onError(5, "can not find the player for stream id => " + streamId);
        }
    }


    @Override
    public void pauseAudioPlay(String streamId, boolean mute) {
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            int position = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            int index = listZegoIndex.get(position).ordinal();
            mZegoAVKit.activateAudioPlayStream(index, !mute);
            playerAudioState.put(streamId, mute);
        }
    }

    @Override
    public void pauseAllVideoPlay(boolean mute) {
        for (Map.Entry<String, Integer> entry : mPlayerLayoutStreamIdToIndexMap.entrySet()) {
            int position = entry.getValue();
            int index = listZegoIndex.get(position).ordinal();
            mZegoAVKit.activateVideoPlayStream(index, !mute);
            playerVideoState.put(entry.getKey(), mute);
        }
    }

    @Override
    public void pauseAllAudioPlay(boolean mute) {
        for (Map.Entry<String, Integer> entry : mPlayerLayoutStreamIdToIndexMap.entrySet()) {
            int position = entry.getValue();
            int index = listZegoIndex.get(position).ordinal();
            mZegoAVKit.activateAudioPlayStream(index, !mute);
            playerAudioState.put(entry.getKey(), mute);
        }
    }

    @Override
    public void startPreview(FrameLayout flPreviewContainer) {
        startPreview(flPreviewContainer, 0);
    }

    @Override
    public void startPreview(TextureView view) {
        super.startPreview(view);
        previewInner(view, 0);
    }

    @Override
    public void startPreview(TextureView view, int mode) {
        super.startPreview(view, mode);
        previewInner(view, mode);
    }

    @Override
    public void startPlay(String streamId, TextureView view) {
        super.startPlay(streamId, view);
        startPlayInner(streamId, view, 0);
    }

    @Override
    public void startPlay(String streamId, TextureView view, int mode) {
        super.startPlay(streamId, view, mode);
        startPlayInner(streamId, view, mode);
    }

    @Override
    public void startPlay(String streamId, TextureView view, int mode, String[] available) {
        super.startPlay(streamId, view, mode, available);
        startPlayInner(streamId, view, mode, available);
    }

    @Override
    public void setPlayMode(String streamId, int viewMode) {
        ZegoAVKitCommon.ZegoVideoViewMode zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        if (viewMode == 1) {
            zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill;
        }
        int index = getPlayIndex(streamId);
        if (index != -1) {
            mZegoAVKit.setRemoteViewMode(listZegoIndex.get(index), zegoVideoViewMode);
        }
    }


    @Override
    public void startPreview(FrameLayout flPreviewContainer, int mode) {
        super.startPreview(flPreviewContainer, mode);
        previewInner(flPreviewContainer, mode);
    }

    /**
     * Sets the local view, reusing the FrameLayout-to-TextureView replacement used for play, then
     * starts the preview and applies the saved mirror settings so they hold across restarts.
     */
    private void previewInner(View view, int mode) {
        ZegoAVKitCommon.ZegoVideoViewMode zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFit;
        if (mode == 1) {
            zegoVideoViewMode = ZegoAVKitCommon.ZegoVideoViewMode.ScaleAspectFill;
        }

        if (view instanceof FrameLayout) {
            FrameLayout flParent = (FrameLayout) view;
            flParent.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            TextureView textureView = new TextureView(view.getContext());
            textureView.setLayoutParams(params);
            flParent.addView(textureView);
            mZegoAVKit.setLocalView(textureView);
        } else {
            mZegoAVKit.setLocalView(view);
        }
        mZegoAVKit.setLocalViewMode(zegoVideoViewMode);
        mZegoAVKit.startPreview();
        if (encodeMirror) {
            mZegoAVKit.enableCaptureMirror(mirror);
            mZegoAVKit.enablePreviewMirror(false);
        } else {
            mZegoAVKit.enablePreviewMirror(mirror);
        }
        previewOn = true;
    }

    @Override
    public void stopPreview() {
        super.stopPreview();
        mZegoAVKit.stopPreview();
        previewOn = false;
    }

    @Override
    public boolean isPreViewOpen() {
        return previewOn;
    }


    /**
     * Created on the first record start and reused by later start and stop calls.
     */
    private ZegoStreamMixer zegoStreamMixer = null;


    @Override
    public void startServerRecordWithStreamId(String baseUrl, String streamId) {
        if (zegoStreamMixer == null) {
            zegoStreamMixer = new ZegoStreamMixer();
        }
        mixStreamId = streamId;
        ZegoAvConfig zegoAvConfig = config;

        ZegoMixStreamInfo zegoMixStreamInfo = new ZegoMixStreamInfo();
        mixStreamConfig = new ZegoMixStreamConfig();
        ZegoMixStreamInfo[] inputStreamList = new ZegoMixStreamInfo[1];
        ZegoMixStreamInfo streamInfo = zegoMixStreamInfo;
        streamInfo.streamID = pushStreamId;
        streamInfo.left = 0;
        streamInfo.top = 0;
        if (zegoAvConfig != null) {
            mixStreamConfig.outputWidth = zegoAvConfig.getVideoEncodeResolutionWidth();
            mixStreamConfig.outputHeight = zegoAvConfig.getVideoEncodeResolutionHeight();

            streamInfo.right = zegoAvConfig.getVideoEncodeResolutionWidth();
            streamInfo.bottom = zegoAvConfig.getVideoEncodeResolutionHeight();
        } else {
            mixStreamConfig.outputWidth = 320;
            mixStreamConfig.outputHeight = 240;

            streamInfo.right = 320;
            streamInfo.bottom = 240;
        }
        inputStreamList[0] = zegoMixStreamInfo;
        mixStreamConfig.inputStreamList = inputStreamList;
        mixStreamConfig.outputBitrate = 800 * 1000;
        mixStreamConfig.outputAudioBitrate = 48000;
        mixStreamConfig.outputAudioConfig = 1;
        mixStreamConfig.outputFps = 15;

        ZegoMixStreamOutput output = new ZegoMixStreamOutput();
        output.isUrl = true;
        String target = String.format(Locale.ENGLISH, "%s/%s", baseUrl, streamId);
        output.target = target;

        mixStreamConfig.outputList = new ZegoMixStreamOutput[]{output};

        // The request sequence number is captured before the result callback is registered, and
        // the callback acts only on results carrying this number.
        int seq = zegoStreamMixer.mixStreamEx(mixStreamConfig, streamId);
        zegoStreamMixer.setMixStreamExCallback((i, s, zegoMixStreamResultEx) -> {
            if (zegoMixStreamResultEx.seq == seq) {
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    // Result code 0 reports a record start; any other code reports a stop with
                    // state 12.
                    if (i == 0) {
                        cb.onServerRecordStart();
                    } else {
                        cb.onServerRecordStop(12);
                    }
                }
            }
        });

    }

    @Override
    public void stopServerRecord() {
        if (zegoStreamMixer == null) return;
        if (mixStreamConfig == null) {
            mixStreamConfig = new ZegoMixStreamConfig();
        }
        mixStreamConfig.inputStreamList = null;
        int seq = zegoStreamMixer.mixStreamEx(mixStreamConfig, mixStreamId);

        zegoStreamMixer.setMixStreamExCallback((i, s, zegoMixStreamResultEx) -> {
            if (zegoMixStreamResultEx.seq == seq) {
                int state = 11;
                if (i != 0) {
                    state = 12;
                }
                for (LiveStreamCallback cb : liveStreamCallbacks) {
                    cb.onServerRecordStop(state);
                }
            }
        });
    }

    @Override
    public void enableMicrophone(boolean closePublish) {
        super.enableMicrophone(closePublish);
        mZegoAVKit.enableMic(closePublish);
        pushAudioState = !closePublish;
    }

    @Override
    public void stopPlay(String streamId) {
        super.stopPlay(streamId);
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            mZegoAVKit.stopPlayStream(streamId);
            Integer index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
            mZegoAVKit.setRemoteView(listZegoIndex.get(index), null);

            mPlayerLayoutIndexToStreamIdMap.remove(index);
            mPlayerLayoutStreamIdToIndexMap.remove(streamId);

            streamPlayState.put(streamId, PlayStateMachine.START_CALL_STOP);
            streamRetryCountCache.put(streamId, 0);
        }
        Logger.d("stopPlay:" + streamId);
    }

    /**
     * Returns the stream's existing slot, or reserves the lowest free one in both maps; -1 means
     * all 32 slots are taken and nothing is recorded.
     */
    private int getPlayIndex(String streamId) { // 根据streamId 获取对应的索引
        int index = -1;
        if (mPlayerLayoutStreamIdToIndexMap.get(streamId) != null) {
            index = mPlayerLayoutStreamIdToIndexMap.get(streamId);
        } else {
            index = findIndexToPlay();
            if (index != -1) {
                mPlayerLayoutStreamIdToIndexMap.put(streamId, index);
                mPlayerLayoutIndexToStreamIdMap.put(index, streamId);
            }
        }
        Logger.d("zego getPlayIndex:" + index + "  streamId:" + streamId);
        return index;
    }

    /**
     * Binds the view to the stream's slot and starts playback without extra URL info; a full slot
     * list raises code 9.
     */
    private void playInner(String id, View view) {

        int index = getPlayIndex(id);
        if (index != -1) {

            if (view != null) {
                mZegoAVKit.setRemoteView(listZegoIndex.get(index), view);
            }
            mZegoAVKit.startPlayStream(id, listZegoIndex.get(index));
            streamPlayState.put(id, PlayStateMachine.START_PLAY);
        } else {
            onError(9, "zego have no enough index for play");
        }
    }

    /**
     * Scans positions 0 to 31 in order and returns the first with no stream bound, so a freed low
     * slot is reused before higher ones.
     */
    private int findIndexToPlay() {
        for (int i = 0; i < listZegoIndex.size(); i++) {
            if (mPlayerLayoutIndexToStreamIdMap.get(i) == null) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills the 32 slots in order; a list position is what the layout maps store, while activate
     * calls use the enum's ordinal.
     */
    private void initZegoIndexList() {
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.First);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Second);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Third);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fourth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fifth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Sixth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Seventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eighth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Ninth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Tenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eleventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Twelveth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Thirteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fourteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Fifteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Sixteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Seventeenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Eighteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Nineteenth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Twentieth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFirst);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySecond);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyThird);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFourth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyFifth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySixth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentySeventh);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyEighth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.TwentyNinth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.Thirtieth);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.ThirtyFirst);
        listZegoIndex.add(ZegoAVKitCommon.ZegoRemoteViewIndex.ThirtySecond);
    }

    @Override
    public String getStreamService() {
        return "ZEGO";
    }

    @Override
    public boolean isStreamId() {
        return true;
    }

}
