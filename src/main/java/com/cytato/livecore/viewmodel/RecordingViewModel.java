/*
 * Drives the local user's camera and microphone publishing through a LiveStreamEngine and keeps
 * the room informed by sending addStream, removeStream and device-status messages over a
 * ChannelService. The same eventListener receives room commands from the channel under
 * "channel_notify" and from the engine. Until an engine is set and `available` is true, those
 * commands are cached. When the engine reports channel login, streamEngineDone replays the cache
 * and restoreStream re-applies any preview, publish or server record that was requested earlier.
 * Results and permission problems go out to every registered Listener. setWcrContext, setApp,
 * setRxPermissions and setChannelService must be called before setStreamEngine or any stream call,
 * because those paths use the fields without checking them.
 */
package com.cytato.livecore.viewmodel;

import android.Manifest;
import android.app.Application;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.Mirror;
import com.cytato.livecore.model.Mute;
import com.cytato.livecore.model.StreamAdd;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.StreamRemove;
import com.cytato.livecore.model.UpdateStreamDeviceStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livestream.engine.AbstractLiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamCallback;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.livestream.interfaces.SoundLevelCallback;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.ChannelService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordingViewModel extends AbstractViewModel {

    /**
     * Type codes for updateDeviceStatus. The outgoing streamType string is "1" for VIDEO and "2"
     * for any other value.
     */
    public static final int VIDEO = 1;
    public static final int AUDIO = 2;

    private WcrContext wcrContext;
    private LiveStreamEngine streamEngine;
    /**
     * These flags record what the caller asked for, not what the engine is doing. restoreStream
     * reads previewing, isPublishing and isRecording to repeat those requests once an engine
     * becomes ready.
     */
    private boolean previewing;
    private boolean isPublishing;
    private boolean isRecording;
    /**
     * While true, mute commands for this user only update audioRecord and videoRecord instead of
     * notifying listeners. backForeground later delivers those stored values.
     */
    private boolean inBackground;
    /**
     * Channel messages that arrived while there was no engine, or it was not available, kept in
     * arrival order. Only messages that parsed as JSON are added. handleCacheMsgs replays and
     * clears them.
     */
    private List<String> cacheMsgs = new ArrayList<>();
    /**
     * Saved only by a preview that had camera permission, so restoreStream can start the same
     * preview again on a new engine.
     */
    private View playerView;
    private int previewMode;
    // 是否准备好
    private boolean available;
    /**
     * Every engine and channel event is fanned out to this list in insertion order. addListener
     * skips a listener that is already present, judged by equals.
     */
    private List<Listener> listeners = new ArrayList<>();
    /**
     * The mic and camera state reported to the room. Both start true and are reset to true by
     * setStreamEngine when the class type is 0. setRecordAudio and setRecordVideo change them, and
     * so do mute commands received in the background.
     */
    private boolean audioRecord = true;
    private boolean videoRecord = true;
    /**
     * Used only through isGranted for CAMERA and RECORD_AUDIO. Preview, publish, record and
     * updateDeviceStatus all read it without a null check.
     */
    private RxPermissions rxPermissions;

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public void cleanListener() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    private ChannelService channelService;

    /**
     * lastMuteAll is reset because it describes mute state from the previous channel. The shared
     * eventListener is unregistered from the old service first, so a message is not handled twice.
     * A null argument throws at the register call.
     */
    public void setChannelService(ChannelService channelService) {
        lastMuteAll = false;
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);
    }

    /**
     * Set when a teacher join announces a stream service other than the current engine's.
     * backForeground uses it to call restoreStream once a new engine is available.
     */
    private boolean streamChanged;

    /**
     * The same instance is registered with the channel service and, through a cast in
     * setStreamEngine, with the engine. Messages from both sources therefore pass through one
     * readiness gate.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String message) {
            JSONObject jsonObject;
            // A message that is not valid JSON is logged and dropped. It is neither cached nor
            // dispatched.
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                LiveRoomManager.logger().e("parse command error: %s", message);
                return;
            }
            String api = jsonObject.optString("api");
            // A teacher join naming a different service marks the engine as not ready. The
            // comparison ignores case, so "zego" against an engine service of "ZEGO" changes
            // nothing. After that, this message and all later ones are cached until a new engine
            // logs in. An empty streamService never triggers this.
            if ("join".equals(api)) {
                StreamJoin streamJoin = Json.get().toObject(message, StreamJoin.class);
                if ("teacher".equals(streamJoin.getActorType())
                        && streamEngine != null) {
                    if (!TextUtils.isEmpty(streamJoin.getStreamService())) {
                        if (!streamEngine.getStreamService().equalsIgnoreCase(streamJoin.getStreamService())) {
                            available = false;
                            streamChanged = true;
                        }
                    }
                }
            }
            // The readiness gate. A missing engine or a cleared `available` diverts the message
            // into the cache instead of handleMessage.
            if (streamEngine == null || !available) {
                cacheMsgs.add(message);
                // 老师的 join 消息不缓存
                if ("join".equalsIgnoreCase(api)) {
                    StreamJoin streamJoin = Json.get().toObject(message, StreamJoin.class);
                    if ("teacher".equals(streamJoin.getActorType())) {
                        // remove(Object) drops the first equal string. For a teacher join, the
                        // list therefore ends with the same contents it had before this message.
                        cacheMsgs.remove(message);
                    }
                }
                return;
            }

            handleMessage(message, api);
        }
    };

    /**
     * Dispatches on the "api" field. optString gives "" when the field is missing, so the switch
     * never sees null. "changeStream" and unknown apis are ignored.
     */
    private void handleMessage(String message, String api) {
        switch (api) {
            case "join":
                handleJoinMsg(message);
                break;
            case "muteAudio":
                handleMuteAudio(message);
                break;
            case "muteVideo":
                handleMuteVideo(message);
                break;
            case "bmirror":
                // Mirror changes go straight to listeners in both foreground and background. They
                // are not applied to the engine here.
                Mirror mirror = JSONUtils.toObject(message, Mirror.class);
                if (listeners != null) {
                    for (Listener listener : listeners) {
                        listener.onMirrorChanged(mirror.isMirror());
                    }
                }
                break;
            case "changeStream":
            default:
                break;
        }
    }

    /**
     * The isForAll flag of the last muteAudio command aimed at this user. backForeground passes it
     * to listeners, and setChannelService clears it.
     */
    private boolean lastMuteAll;

    /**
     * Acts only on commands whose actorId equals this user's id. A muted value of 0 means the
     * camera is on, and any other value means off. Neither branch calls the engine. The state
     * reaches the engine only through listeners, or through listeners later in backForeground.
     */
    private void handleMuteVideo(String message) {
        Mute mute = Json.get().toObject(message, Mute.class);
        String selfUUID = wcrContext.getClassJoinInfo().getUser().getUserId();
        if (mute.getActorId().equals(selfUUID)) {
            if (inBackground) {
                // For example, muted 1 stores videoRecord = false, and muted 0 stores true. These
                // values are reported to listeners on return to the foreground.
                videoRecord = !(mute.getMuted() != 0);
            } else {
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        listener.onUpdateVideoStatus(mute.getMuted() == 0, false);
                    }
                }
            }
        }
    }

    /**
     * Works the same way as handleMuteVideo. lastMuteAll is recorded in both states, but the mic
     * state is reported to Reporter only in the foreground.
     */
    private void handleMuteAudio(String message) {
        Mute mute = Json.get().toObject(message, Mute.class);
        String selfUUID = wcrContext.getClassJoinInfo().getUser().getUserId();
        if (mute.getActorId().equals(selfUUID)) {
            lastMuteAll = mute.isForAll();
            if (inBackground) {
                audioRecord = !(mute.getMuted() != 0);
            } else {
                Reporter.getInstance().reportMic(app, selfUUID, mute.getMuted() == 0);
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        listener.onUpdateAudioStatus(mute.getMuted() == 0, mute.isForAll(), false);
                    }
                }
            }
        }
    }

    /**
     * Runs when the engine reports channel login. `available` is set before the cache is replayed,
     * so replayed join messages pass handleJoinMsg's readiness check. In the background,
     * restoration waits for backForeground, which restores only when streamChanged is set.
     */
    private void streamEngineDone() {
        available = true;
        handleCacheMsgs();
        if (!inBackground) {
            restoreStream();
        }
    }

    /**
     * Repeats each remembered request on the current engine. Server recording restarts only if an
     * earlier call stored a non-empty mixStreamId.
     */
    private void restoreStream() {
        if (previewing && playerView != null) {
            previewInner(playerView, previewMode);
        }
        if (isPublishing) {
            startPublish();
        }
        if (isRecording) {
            if (!TextUtils.isEmpty(mixStreamId)) {
                startServerRecordWithStreamId(mixStreamId);
            }
        }
    }

    /**
     * Replays cached messages in arrival order through handleMessage, then empties the list. Every
     * cached string already parsed once in onMessageRecv.
     */
    private void handleCacheMsgs() {
        if (cacheMsgs == null || cacheMsgs.isEmpty()) {
            return;
        }
        for (String message : cacheMsgs) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(message);
            } catch (JSONException e) {
                e.printStackTrace();
                LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
                LiveRoomManager.logger().e("parse command error: %s", message);
                return;
            }
            String api = jsonObject.optString("api");
            handleMessage(message, api);
        }
        cacheMsgs.clear();
    }

    private LiveStreamCallback liveStreamCallBack = new
            AbstractLiveStreamEngine.SimpleLiveStreamCallback() {

                @Override
                public void onLoginChannelSuccess(String streamUrl) {
                    super.onLoginChannelSuccess(streamUrl);
                    // Channel login is the single point where this class treats a new engine as
                    // usable.
                    streamEngineDone();
                }

                @Override
                public void onPublishSuccess(String streamId) {
                    super.onPublishSuccess(streamId);
                    log("sdk %s push stream %s success", streamEngine.getStreamService(), streamId);
                    String service = streamEngine.getStreamService();
                    // After a successful push, this announces the stream and then sends the
                    // current audio and video state. Listeners receive the id built by
                    // WcrLiveRoom.generateStreamId rather than the engine's streamId argument.
                    addStreamInner(service, null);
                    updateDeviceStatus(AUDIO, audioRecord, null);
                    updateDeviceStatus(VIDEO, videoRecord, null);
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onPublishSuccess(
                                    WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
                        }
                    }
                    Reporter.getInstance().reportStartPublish(app, streamId, streamEngine.getStreamService());
                }

                @Override
                public void onPublishStop(String streamId) {
                    super.onPublishStop(streamId);
                    log("sdk %s stop push stream %s",
                            streamEngine.getStreamService(), streamId);
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            // Listeners always receive reason 0 here. The engine's streamId is
                            // used only for logging and the report.
                            listener.onPublishStop(0);
                        }
                    }
                    Reporter.getInstance().reportStopPublish(app, streamId, streamEngine.getStreamService());
                }

                @Override
                public void onPublishError(int recorderRetryTimes, int errorCode, String streamId) {
                    super.onPublishError(recorderRetryTimes, errorCode, streamId);
                    // Retry count 0 notifies listeners of the error. Count 99 is only logged, and
                    // any other count is ignored.
                    switch (recorderRetryTimes) {
                        case 0:
                            log("sdk %s publish stream %s error, errorcode = %s, retryCount = %s",
                                    streamEngine.getStreamService(), streamId, errorCode, recorderRetryTimes);
                            if (listeners.size() != 0) {
                                for (Listener listener : listeners) {
                                    listener.onPublishError(errorCode, streamId);
                                }
                            }
                            break;
                        case 99:
                            log("sdk %s publish stream %s error, errorcode = %s, retryCount = %s",
                                    streamEngine.getStreamService(), streamId, errorCode, recorderRetryTimes);
                            break;
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    log("sdk %s error ---> code = %s --- msg = %s",
                            streamEngine.getStreamService(), errorCode, errorMsg);
                }

                @Override
                public void onServerRecordStart() {
                    super.onServerRecordStart();
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onStartServerRecord();
                        }
                    }
                }

                @Override
                public void onServerRecordStop(int reason) {
                    super.onServerRecordStop(reason);
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onStopServerRecord(reason);
                        }
                    }
                }

                @Override
                public void onNetworkQuality(int networkType, int value, String info) {
                    super.onNetworkQuality(networkType, value, info);
                    // Only networkType 0 is forwarded. Listeners get the raw value.
                    if (networkType == 0) {
                        if (listeners.size() == 0) {
                            return;
                        }
                        for (Listener listener : listeners) {
                            listener.onNetworkQuality(value);
                        }
                    }
                }

            };

    private SoundLevelCallback soundLevelCallBack = new AbstractLiveStreamEngine
            .SimpleSoundLevelCallback() {
        @Override
        public void onCaptureSoundLevelUpdate(String showTy, int sl) {
            super.onCaptureSoundLevelUpdate(showTy, sl);
            if (listeners.size() == 0) return;
            for (Listener listener : listeners) {
                // Scales the capture level into a 0–9 range using integer division capped at 9.
                // For example, 57 gives 5 and 120 gives 9. Negative levels are passed through as
                // negative values.
                listener.onAudioVolumeChange(Math.min(sl / 10, 9));
            }
        }
    };

    /**
     * Clears readiness until the new engine logs in, and detaches all three callbacks from the old
     * engine so it stops driving this object. Reads wcrContext, so setWcrContext must come first.
     * For class types other than 0, audioRecord and videoRecord keep their earlier values.
     */
    public void setStreamEngine(LiveStreamEngine liveStreamEngine) {
        available = false;
        if (this.streamEngine != null) {
            this.streamEngine.removeLiveStreamCallback(liveStreamCallBack);
            this.streamEngine.removeSoundCallback(soundLevelCallBack);
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        if (wcrContext.getClassJoinInfo().getClassInfo().getClasstype() == 0) {
            audioRecord = true;
            videoRecord = true;
        }
        this.streamEngine = liveStreamEngine;
        this.streamEngine.addLiveStreamCallback(liveStreamCallBack);
        this.streamEngine.addSoundLevelUpdateCallback(soundLevelCallBack);
        this.streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void setRxPermissions(RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    public boolean isPublishing() {
        return isPublishing;
    }

    public boolean isAudioRecord() {
        return audioRecord;
    }

    public boolean isVideoRecord() {
        return videoRecord;
    }

    /**
     * Handles a joiner only while publishing and ready. Outside large classes, it sends the stream
     * directly to the joiner. It then tells the joiner about background status, or sends audio and
     * video state. Those state messages have a null target, so they are broadcast unless
     * isStreamBroadcast is false.
     */
    private void handleJoinMsg(String msg) {
        StreamJoin streamJoin = Json.get().toObject(msg, StreamJoin.class);
        log("recordingVM handleJoinMsg ---> isPublishing = " + isPublishing + " --- available = " + available);
        if (isPublishing && available) {
            String service = streamEngine.getStreamService();
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                addStreamInner(service, streamJoin.getActorId());
            }
            if (inBackground) {
                if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                    notifyUserToBackground(streamJoin.getActorId());
                }
            } else {
                if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                    updateDeviceStatus(AUDIO, audioRecord, null);
                    updateDeviceStatus(VIDEO, videoRecord, null);
                }
            }
        } else {
            log("recordingVM handle join msg publishing is no");
        }
    }

    /**
     * When false, updateDeviceStatus and notifyUserToBackground send directly to the teacher
     * instead of using their given target or broadcasting.
     */
    public void setStreamBroadcast(boolean streamBroadcast) {
        isStreamBroadcast = streamBroadcast;
    }

    public boolean startPreview(FrameLayout playerView, int previewMode) {
        return previewInner(playerView, previewMode);
    }

    /**
     * Without camera permission, listeners are told and false is returned. Engines other than
     * "ZEGO" (ignoring case) still start the preview, but the view is not remembered and
     * previewing stays false, so restoreStream will not repeat it. Any view that is not a
     * FrameLayout is cast to TextureView, and the public overloads pass only these two types.
     */
    private boolean previewInner(View playerView, int previewMode) {
        Utils.checkNotNull(streamEngine);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            if (!streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
                if (playerView instanceof FrameLayout) {
                    streamEngine.startPreview((FrameLayout) playerView, previewMode);
                } else {
                    streamEngine.startPreview((TextureView) playerView, previewMode);
                }
            }
            return false;
        }
        this.playerView = playerView;
        this.previewMode = previewMode;
        if (playerView instanceof FrameLayout) {
            streamEngine.startPreview((FrameLayout) playerView, previewMode);
        } else {
            streamEngine.startPreview((TextureView) playerView, previewMode);
        }
        previewing = true;
        return true;
    }

    public boolean startPreview(TextureView playerView, int previewMode) {
        return previewInner(playerView, previewMode);
    }

    /**
     * Clearing previewing stops restoreStream from restarting the preview. The saved playerView is
     * kept.
     */
    public boolean stopPreview() {
        streamEngine.stopPreview();
        previewing = false;
        return true;
    }

    private boolean isStreamBroadcast = true;

    /**
     * isPublishing is set before any check, so a call made while the engine is not ready is
     * carried out later by restoreStream. Missing permissions produce listener callbacks and
     * status "5" messages but do not block the push. False is returned only when the engine is not
     * available.
     */
    public boolean startPublish() {
        Utils.checkNotNull(wcrContext);
        Utils.checkNotNull(streamEngine);
        isPublishing = true;
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            String serviceName = streamEngine.getStreamService();
            // Without camera permission the stream is still announced, so the room learns of it
            // even though video status is "5".
            addStreamInner(serviceName, null);
            updateDeviceStatus(VIDEO, "5", null);
        }
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.RECORD_AUDIO);
                }
            }
            updateDeviceStatus(AUDIO, "5", null);
        }
        if (!available) {
            log("startPublish: liveStreamEngine not init");
            return false;
        }
        String streamId =
                WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        streamEngine.startPushStream(streamId);
        log("start publish with -> %s", streamId);
        return true;
    }

    /**
     * Always sends removeStream, even when stopPublishNotNotify found the engine not ready and
     * stopped nothing.
     */
    public boolean stopPublish() {
        stopPublishNotNotify();
        removeStream();
        return true;
    }

    /**
     * Only clears isPublishing and returns false while the engine is not ready, so restoreStream
     * does not start the push again.
     */
    public boolean stopPublishNotNotify() {
        Utils.checkNotNull(wcrContext);
        Utils.checkNotNull(streamEngine);
        if (!available) {
            log("stopPublish: liveStreamEngine not init");
            isPublishing = false;
            return false;
        }
        // When ready, stops the push, reports it and clears isPublishing. Unlike stopPublish, it
        // sends no removeStream message.
        streamEngine.stopPush();
        String streamId =
                WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        Reporter.getInstance().reportStopPublish(app, streamId, streamEngine.getStreamService());
        log("stop publish");
        isPublishing = false;
        return true;
    }

    /**
     * Checks permission before readiness. A missing mic permission sends status "5" outside large
     * classes and leaves audioRecord unchanged. audioRecord changes only after the engine call,
     * and the new state is sent to the room outside large classes.
     */
    public boolean setRecordAudio(boolean recordAudio) {
        Utils.checkNotNull(streamEngine);
        if (!rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.RECORD_AUDIO);
                }
            }
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                updateDeviceStatus(AUDIO, "5", null);
            }
            return false;
        }
        if (!available) {
            log("setRecordAudio: liveStreamEngine not init");
            return false;
        }
        streamEngine.enableMicrophone(recordAudio);
        log("set audio record -> %s", recordAudio);
        audioRecord = recordAudio;
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            updateDeviceStatus(AUDIO, audioRecord, null);
        }
        return true;

    }

    /**
     * Works like setRecordAudio, but the camera is toggled through pauseVideoPush with the flag
     * inverted. recordVideo true unpauses the push.
     */
    public boolean setRecordVideo(boolean recordVideo) {
        Utils.checkNotNull(streamEngine);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                updateDeviceStatus(VIDEO, "5", null);
            }
            return false;
        }
        if (!available) {
            log("setRecordVideo: liveStreamEngine not init");
            return false;
        }
        log("set video record -> %s", recordVideo);
        streamEngine.pauseVideoPush(!recordVideo);
        videoRecord = recordVideo;
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            updateDeviceStatus(VIDEO, videoRecord, null);
        }
        return true;
    }

    public boolean enableMirror(boolean mirror) {
        Utils.checkNotNull(streamEngine);
        // The room config decides whether the encoded stream is mirrored as well. The boolean
        // result comes from the engine.
        return streamEngine.enableMirror(mirror, wcrContext.getRoomConfigInfo().isEncodeMirror());
    }

    public boolean isAudioMute() {
        Utils.checkNotNull(streamEngine);
        return streamEngine.isMutePushAudio();
    }

    public boolean isVideoMute() {
        Utils.checkNotNull(streamEngine);
        return streamEngine.isMutePushVideo();
    }

    private Application app;

    public void setApp(Application app) {
        this.app = app;
    }

    private String mixStreamId;

    /**
     * Requires camera permission and a ready engine. The engine gets the room config's record URL
     * together with the given id. The id and isRecording are stored so restoreStream can restart
     * the same recording on a new engine.
     */
    public boolean startServerRecordWithStreamId(String streamId) {
        Utils.checkNotNull(streamEngine);
        Utils.checkNotNull(wcrContext);
        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onPermissionDenied(Manifest.permission.CAMERA);
                }
            }
            return false;
        }
        if (!available) {
            log("startServerRecordWithStreamId: liveStreamEngine not init");
            return false;
        }
        String base = wcrContext.getRoomConfigInfo().getRecordUrl();
        streamEngine.startServerRecordWithStreamId(base, streamId);
        log("start server record with originStreamId:%s, and mixStreamId:%s", base, mixStreamId);
        mixStreamId = streamId;
        isRecording = true;
        return true;
    }

    /**
     * Does nothing unless the engine is ready and a recording was started. mixStreamId is kept
     * after stopping.
     */
    public void stopServerRecord() {
        Utils.checkNotNull(streamEngine);
        if (!available) {
            log("stopServerRecord: liveStreamEngine not init");
            return;
        }
        if (isRecording) {
            streamEngine.stopServerRecord();
            log("stop server record");
            isRecording = false;
        }
    }

    public void setCameraPosition(int cameraPosition) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setCameraPosition(cameraPosition);
    }

    public void setPreviewResolution(int width, int height) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setPreviewResolution(width, height);
    }

    public void setEncodeConfig(int width, int height, int fps, int bitrate) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setEncodeConfig(width, height, fps, bitrate);
    }

    /**
     * Passes 0 for fps and bitrate. Their meaning is left to the engine.
     */
    public void setEncodeConfig(int width, int height) {
        setEncodeConfig(width, height, 0, 0);
    }

    public void setPreviewToDefaultResolution() {
        Utils.checkNotNull(streamEngine);
        streamEngine.restoreDefaultPreviewResolution();
    }

    public void setEncodeToDefaultResolution() {
        Utils.checkNotNull(streamEngine);
        streamEngine.restoreDefaultEncodeResolution();
    }

    /**
     * Pauses the engine first. Outside large classes it then broadcasts status "6", or sends it to
     * the teacher when isStreamBroadcast is false. Mute commands arriving from now on are only
     * stored.
     */
    public void goBackground() {
        if (streamEngine == null) {
            return;
        }
        streamEngine.pause();
        if (!WcrLiveRoom.isLargeClass(wcrContext)) {
            notifyUserToBackground(null);
        }
        inBackground = true;
        log("stream goBackground");
    }

    /**
     * Only a real return from background resumes the engine. It gives listeners the stored states
     * with fromBackground true, and restores streams if the service changed meanwhile and the new
     * engine is ready. inBackground is cleared in every case once an engine is set.
     */
    public void backForeground() {
        if (streamEngine == null) {
            return;
        }
        if (inBackground) {
            streamEngine.resume();
            for (Listener listener : listeners) {
                listener.onUpdateVideoStatus(videoRecord, true);
                listener.onUpdateAudioStatus(audioRecord, lastMuteAll, true);
            }
            if (streamChanged && available) {
                restoreStream();
                streamChanged = false;
            }
        }
        inBackground = false;
        log("stream backForeground");
    }

    /**
     * Keeps isRecording, mixStreamId, the cache and the saved view, so a later restoreStream can
     * still restart server recording.
     */
    public void reset() {
        available = false;
        previewing = false;
        isPublishing = false;
    }

    /**
     * Sets the flag directly. Unlike streamEngineDone, it does not replay cached messages or
     * restore streams.
     */
    public void setStreamEngineAvailable(boolean available) {
        this.available = available;
    }

    /**
     * Copied into every addStream message.
     */
    private String playMode = "2";

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    /**
     * The stream url comes from WcrLiveRoom.generateStreamId, while `service` fills only the
     * lowercased streamService field. appId falls back to "0" when the institution id is empty. In
     * large classes the target is always the teacher. An empty target means a broadcast.
     */
    private void addStreamInner(String service, String targetUUID) {
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        String roomUUID = classJoinInfo.getClassInfo().getClassUUID();
        String actorId = classJoinInfo.getUser().getUserId();
        String url = WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        StreamAdd streamAdd = new StreamAdd();
        streamAdd.setApi("addStream");
        streamAdd.setRoomId(roomUUID);
        streamAdd.setActorId(actorId);
        streamAdd.setStreamUrl(url);
        streamAdd.setPlayMode(playMode);
        streamAdd.setActorType("student");
        if (!TextUtils.isEmpty(classJoinInfo.getUser().getUserName())) {
            streamAdd.setActorName(classJoinInfo.getUser().getUserName());
        }
        streamAdd.setStreamType(3);
        if (!TextUtils.isEmpty(service)) {
            streamAdd.setStreamService(service.toLowerCase());
        }
        if (!TextUtils.isEmpty(classJoinInfo.getClassInfo().getInstitutionID())) {
            streamAdd.setAppId(classJoinInfo.getClassInfo().getInstitutionID());
        } else {
            streamAdd.setAppId("0");
        }
        streamAdd.setVersion(1);
        String param = JSONUtils.getString(streamAdd);

        log("addStreamInner info -> %s", param);
        if (WcrLiveRoom.isLargeClass(wcrContext)) {
            targetUUID = classJoinInfo.getClassInfo().getTeacherID();
        }
        if (TextUtils.isEmpty(targetUUID)) {
            channelService.sendBroadcast(param,
                    messageResult -> log("addStreamInner broadcast sendAddStream---> %s", messageResult));
        } else {
            channelService.sendDirectMessage(param, targetUUID,
                    messageResult -> log("addStreamInner direct sendAddStream---> %s", messageResult));
        }
    }

    public void removeStream() {
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        StreamRemove streamRemove = new StreamRemove();
        streamRemove.setApi("removeStream");
        streamRemove.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        streamRemove.setActorId(classJoinInfo.getUser().getUserId());
        String streamInfo = JSONUtils.getString(streamRemove);
        log("removeStream info -> %s", streamInfo);
        // Class types 1, 2, 5 and 6 send the removal only to the teacher, and every other type
        // broadcasts it. This differs from addStreamInner, which chooses its target with
        // isLargeClass.
        int classType = classJoinInfo.getClassInfo().getClasstype();
        if (classType == 1
                || classType == 2
                || classType == 5
                || classType == 6) {
            String teacherUUID = classJoinInfo.getClassInfo().getTeacherID();
            channelService.sendDirectMessage(JSONUtils.getString(streamRemove), teacherUUID,
                    messageResult -> log("remove stream result -> %s", messageResult));
        } else {
            channelService.sendBroadcast(streamInfo,
                    messageResult -> log("remove stream result -> %s", messageResult));
        }
    }


    /**
     * @param type VIDEO = 1, AUDIO = 2
     * @param open state
     * @param uUID target
     */
    private void updateDeviceStatus(int type, boolean open, String uUID) {
        // Asking to open a device without its permission sends status "5" with a null target
        // instead of the given one. Otherwise true maps to "1" and false to "2". For example,
        // VIDEO with open true and camera granted sends "1".
        if (type == VIDEO) {
            if (open && !rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                updateDeviceStatus(VIDEO, "5", null);
                return;
            }
        } else {
            if (open && !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                updateDeviceStatus(AUDIO, "5", null);
                return;
            }
        }
        updateDeviceStatus(type, open ? "1" : "2", uUID);
    }

    private void updateDeviceStatus(int type, String open, String uUID) {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        UpdateStreamDeviceStatus updateStreamDeviceStatus = new UpdateStreamDeviceStatus();
        updateStreamDeviceStatus.setActorId(classJoinInfo.getUser().getUserId());
        if (!TextUtils.isEmpty(classJoinInfo.getClassInfo().getInstitutionID())) {
            updateStreamDeviceStatus.setAppId(classJoinInfo.getClassInfo().getInstitutionID());
        } else {
            updateStreamDeviceStatus.setAppId("0");
        }
        updateStreamDeviceStatus.setRoomId(classJoinInfo.getClassInfo().getClassUUID());
        updateStreamDeviceStatus.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        updateStreamDeviceStatus.setVersion(1);
        // AUDIO and any other value send "2".
        updateStreamDeviceStatus.setStreamType(type == VIDEO ? "1" :
                "2");
        updateStreamDeviceStatus.setStatus(open);
        // This override happens after the caller chose a target, so with broadcasting disabled
        // even null-target calls go to the teacher.
        if (!isStreamBroadcast) {
            uUID = classJoinInfo.getClassInfo().getTeacherID();
        }
        log("update device status -> %s", updateStreamDeviceStatus.toString());
        if (TextUtils.isEmpty(uUID)) {
            channelService.sendBroadcast(JSONUtils.getString(updateStreamDeviceStatus),
                    messageResult -> {
                        log("broadcast updateStreamDeviceStatus---> %s", messageResult);
                    });
        } else {
            channelService.sendDirectMessage(JSONUtils.getString(updateStreamDeviceStatus), uUID,
                    messageResult -> {
                        log("direct updateStreamDeviceStatus---> %s", messageResult);
                    });
        }

    }

    private void notifyUserToBackground(String userUUID) {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo classJoinInfo = wcrContext.getClassJoinInfo();
        UpdateStreamDeviceStatus updateStreamDeviceStatus = new UpdateStreamDeviceStatus();
        updateStreamDeviceStatus.setActorId(classJoinInfo.getUser().getUserId());
        if (!TextUtils.isEmpty(classJoinInfo.getClassInfo().getInstitutionID())) {
            updateStreamDeviceStatus.setAppId(classJoinInfo.getClassInfo().getInstitutionID());
        } else {
            updateStreamDeviceStatus.setAppId("0");
        }
        updateStreamDeviceStatus.setRoomId(classJoinInfo.getClassInfo().getClassUUID());
        updateStreamDeviceStatus.setStreamUrl(WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService()));
        updateStreamDeviceStatus.setVersion(1);
        // Background notices always use streamType "1", regardless of which device is involved.
        updateStreamDeviceStatus.setStreamType("1");
        // 状态 "6"：进入后台
        updateStreamDeviceStatus.setStatus("6");
        // Works the same as in updateDeviceStatus: with broadcasting disabled, the teacher
        // receives the notice instead of userUUID or everyone.
        if (!isStreamBroadcast) {
            userUUID = classJoinInfo.getClassInfo().getTeacherID();
        }
        log("notifyUserToBackground -> %s", updateStreamDeviceStatus.toString());
        if (TextUtils.isEmpty(userUUID)) {
            channelService.sendBroadcast(JSONUtils.getString(updateStreamDeviceStatus),
                    messageResult -> {
                        log("broadcast notifyUserToBackground---> %s", messageResult);
                    });
        } else {
            channelService.sendDirectMessage(JSONUtils.getString(updateStreamDeviceStatus), userUUID,
                    messageResult -> {
                        log("direct notifyUserToBackground---> %s", messageResult);
                    });
        }

    }

    /**
     * fromBackground is true only when backForeground replays the states stored during background.
     */
    public interface Listener {
        void onPublishSuccess(String streamId);

        void onPublishStop(int reason);

        void onPublishError(int errorCode, String streamId);

        void onUpdateAudioStatus(boolean micOn, boolean muteAll, boolean fromBackground);

        void onUpdateVideoStatus(boolean on, boolean formBackground);

        void onPermissionDenied(String permission);

        void onAudioVolumeChange(int volume);

        void onMirrorChanged(boolean mirror);

        void onStopServerRecord(int recordError);

        void onStartServerRecord();

        void onNetworkQuality(int level);
    }

    /**
     * No-op implementation, so callers override only the callbacks they need.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onPublishSuccess(String streamId) {

        }

        @Override
        public void onPublishStop(int reason) {

        }

        @Override
        public void onPublishError(int errorCode, String streamId) {

        }

        @Override
        public void onUpdateAudioStatus(boolean on,
                                        boolean muteAll,
                                        boolean fromBackground) {

        }

        @Override
        public void onUpdateVideoStatus(boolean on, boolean formBackground) {

        }

        @Override
        public void onPermissionDenied(String permission) {

        }

        @Override
        public void onAudioVolumeChange(int volume) {

        }

        @Override
        public void onMirrorChanged(boolean mirror) {

        }

        @Override
        public void onStopServerRecord(int recordError) {
        }

        @Override
        public void onStartServerRecord() {
        }

        @Override
        public void onNetworkQuality(int level) {

        }
    }

}
