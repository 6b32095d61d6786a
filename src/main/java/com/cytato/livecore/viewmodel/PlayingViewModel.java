/*
 * Keeps the remote users' streams in a room in step with channel messages and drives the stream
 * engine to play, pause and stop them. Channel messages come in through eventListener; they are
 * held in cacheMsgs until an engine is set and marked available, then dispatched by api name to
 * handlers that update userMap and notify every registered Listener. Engine callbacks for play
 * state, errors and sound level are mapped back to users in userMap, either by actor id or by
 * stream id depending on the engine. Going to the background pauses all playback and holds back
 * add events; coming back to the foreground replays them. Call setChannelService and
 * setStreamEngine before anything that needs the engine, since many public methods require a
 * non-null engine.
 */
package com.cytato.livecore.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.json.Json;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.LeaveMsg;
import com.cytato.livecore.model.Mute;
import com.cytato.livecore.model.StreamAdd;
import com.cytato.livecore.model.StreamJoin;
import com.cytato.livecore.model.StreamRemove;
import com.cytato.livecore.model.StreamctrlBean;
import com.cytato.livecore.model.StreamsyncBean;
import com.cytato.livecore.model.UpdateStreamDeviceStatus;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.model.ZegoPublishStream;
import com.cytato.livecore.network.QualityStateManager;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 管理流的播放
 */
public class PlayingViewModel extends AbstractViewModel {
    /**
     * Raw channel messages that arrived while no engine was set or the engine was not available;
     * streamEngineDone replays them in arrival order and then clears the list.
     */
    private List<String> cacheMsgs = new ArrayList<>();
    /**
     * Maps a stream id to the view it is being rendered into; filled by playInner for non-share
     * streams and emptied per stream by stopPlaying.
     */
    private Map<String, View> playerViews = new HashMap<>();
    private Application app;
    private WcrContext wcrContext;
    private ChannelService channelService;
    private LiveStreamEngine streamEngine;
    /**
     * Gate for dispatching channel messages; false after setStreamEngine or a teacher switching
     * stream service, true after channel login succeeds or setStreamEngineAvailable is called.
     */
    private boolean available;
    /**
     * Stream id of the last RTMP play started with origin URLs; play callbacks whose id equals it
     * also fire the onRtmp listener methods.
     */
    private String rtmpStreamId;
    /**
     * Audio-only stream id from the last matching "zego_publishStream" message; replayed on return
     * to the foreground and cleared when the teacher's screen share stops.
     */
    private String zegoAudioStreamId;

    /**
     * Remote users keyed by actor id, in the order they were first added; a later add for the same
     * actor replaces the value without moving its position.
     */
    private Map<String, WcrUser> userMap = new LinkedHashMap<>();
    /**
     * Users added while in the background, keyed by actor id; they are announced to listeners by
     * backForeground and then dropped from this map.
     */
    private Map<String, WcrUser> backGroundUserMap = new LinkedHashMap<>();
    private List<Listener> listeners = new ArrayList<>();
    /**
     * True between goBackground and backForeground; while set, add events are held back, status
     * changes are not announced and the audio-only stream is not started.
     */
    private boolean inBackground;
    /**
     * The same listener object is registered with the channel service under "channel_notify" and
     * with the stream engine as its message callback, so messages from either source take the path
     * below.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String msg) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            // optString gives an empty string when "api" is missing, which falls to the default
            // branch and leaves the message to the normal cache-or-dispatch step below.
            String source = jsonObject.optString("api");
            switch (source) {
                case "join":
                    // For a small class, a teacher joining with a stream service other than the
                    // current engine's closes the gate and marks every known user as not joined,
                    // so this very message and the ones after it are cached until the new engine
                    // is ready.
                    if (!WcrLiveRoom.isLargeClass(wcrContext)) {
                        StreamJoin join = Json.get().toObject(msg, StreamJoin.class);
                        if ("teacher".equals(join.getActorType()) && streamEngine != null && !streamEngine.getStreamService().equalsIgnoreCase(join.getStreamService())) {
                            available = false;
                            //老师切换流引擎时，把所有用户标记为未加入
                            for (Iterator<WcrUser> iter = userMap.values().iterator(); iter.hasNext(); ) {
                                WcrUser user = iter.next();
                                user.setJoined(false);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

            // Every message, including the "join" just checked, either waits in cacheMsgs or is
            // dispatched now; this keeps messages in order across an engine switch.
            if (streamEngine == null || !available) {
                cacheMsgs.add(msg);
            } else {
                handleChannelMsg(msg);
            }
        }
    };

    /**
     * Receives play events from the engine and turns the reported stream id back into users before
     * notifying listeners.
     */
    private LiveStreamCallback liveStreamCallBack = new AbstractLiveStreamEngine.SimpleLiveStreamCallback() {
        @Override
        public void onLoginChannelSuccess(String channelId) {
            super.onLoginChannelSuccess(channelId);
            // Channel login on the engine is what marks it ready; the cached channel messages are
            // replayed right away.
            streamEngineDone();
        }

        @Override
        public void onPlaySuccess(String streamId) {
            super.onPlaySuccess(streamId);
            log("sdk %s play stream %s success", streamEngine.getStreamService(), streamId);
            // Share-stream events are not mapped to users or to the RTMP id at all.
            if(WcrLiveRoom.isShareStream(streamId)){
                return;
            }
            // When the engine does not use stream ids, the id it reports is the actor id and is
            // looked up as a userMap key; otherwise every user whose stream id equals it is
            // notified, so several users with one stream id each get a callback.
            if (!streamEngine.isStreamId()) {
                WcrUser user = userMap.get(streamId);
                if (user != null && listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            listener.onPlaying(user);
                        }
                    }
                }
            } else {
                for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                    WcrUser player = iterator.next();
                    if (!TextUtils.isEmpty(player.getStreamId()) && streamId.equals(player.getStreamId())) {//播放流地址
                        if (listeners.size() != 0) {
                            for (Listener listener : listeners) {
                                if (listener != null) {
                                    listener.onPlaying(player);
                                }
                            }
                        }
                    }
                }
            }
            // Runs after the user lookup, so a stream that is both a user's stream and the RTMP
            // stream produces both onPlaying and onRtmpPlaying.
            if (!TextUtils.isEmpty(rtmpStreamId)) {
                log("onPlaySuccess() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamId);
                if (rtmpStreamId.equals(streamId)) {
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            if (listener != null) {
                                listener.onRtmpPlaying(streamId);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayStop(String streamId) {
            super.onPlayStop(streamId);
            log("sdk %s stop play stream %s success", streamEngine.getStreamService(), streamId);
            if(WcrLiveRoom.isShareStream(streamId)){
                return;
            }
            // Same actor-id or stream-id mapping as onPlaySuccess, but the listeners get
            // onPlayStop.
            if (!streamEngine.isStreamId()) {
                WcrUser user = userMap.get(streamId);
                if (user != null && listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            listener.onPlayStop(user);
                        }
                    }
                }
            } else {
                for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                    WcrUser player = iterator.next();
                    if (!TextUtils.isEmpty(player.getStreamId()) && streamId.equals(player.getStreamId())) {//播放流地址
                        if (listeners.size() != 0) {
                            for (Listener listener : listeners) {
                                if (listener != null) {
                                    listener.onPlayStop(player);
                                }
                            }
                        }
                    }
                }
            }
            if (!TextUtils.isEmpty(rtmpStreamId)) {
                log("onPlayStop() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamId);
                if (rtmpStreamId.equals(streamId)) {
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            if (listener != null) {
                                listener.onRtmpPlayStop(streamId);
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayError(int retryCount, int errcode, String streamId) {
            super.onPlayError(retryCount, errcode, streamId);
            // Listeners hear about an error only when retryCount is 0, and the match is always by
            // stream id whatever mode the engine is in; retryCount 99 is logged only, and any
            // other count does nothing here.
            if (retryCount == 0) {
                log("sdk %s play stream %s error, errorcode = %s, retryCount = %s", streamEngine.getStreamService(), streamId, errcode, retryCount);
                for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                    WcrUser player = iterator.next();
                    if (!TextUtils.isEmpty(player.getStreamId()) && streamId.equals(player.getStreamId())) {//播放流地址
                        if (listeners.size() != 0) {
                            for (Listener listener : listeners) {
                                if (listener != null) {
                                    listener.onPlayError(errcode, player);
                                }
                            }
                        }
                    }
                }
                if (!TextUtils.isEmpty(rtmpStreamId)) {
                    log("onPlayError() ---> rtmpStreamId = %s, streamID = %s", rtmpStreamId, streamId);
                    if (rtmpStreamId.equals(streamId)) {
                        if (listeners.size() != 0) {
                            for (Listener listener : listeners) {
                                if (listener != null) {
                                    listener.onRtmpPlayError(errcode, streamId);
                                }
                            }
                        }
                    }
                }
            }else if (retryCount == 99) {
                log("sdk %s play stream %s error, errorcode = %s, retryCount = %s", streamEngine.getStreamService(), streamId, errcode, retryCount);
            }
        }

    };


    /**
     * Turns the engine's per-stream sound level into a small volume step for the matching user.
     */
    private SoundLevelCallback soundLevelCallBack = new AbstractLiveStreamEngine.SimpleSoundLevelCallback() {
        @Override
        public void onPlaySoundLevelUpdate(String streamId, int soundLevel) {
            super.onPlaySoundLevelUpdate(streamId, soundLevel);
            // Integer division then a cap gives a step from 0 to 9 for non-negative levels; for
            // example, level 57 gives 5 and level 100 gives 10, capped to 9.
            int volume = soundLevel / 10;
            volume = Math.min(volume, 9);
            WcrUser user = null;
            if (!streamEngine.isStreamId()) {
                user = userMap.get(streamId);
            } else {
                // If more than one user has this stream id, the last one in map order is the one
                // reported.
                for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                    WcrUser player = iterator.next();
                    if (!TextUtils.isEmpty(player.getStreamId()) && player.getStreamId().equals(streamId)) {
                        user = player;
                    }
                }
            }
            if (user != null && listeners != null) {
                for (Iterator<Listener> iterator = listeners.iterator(); iterator.hasNext(); ) {
                    Listener listener = iterator.next();
                    listener.onPlayUserVolume(user, volume);
                }
            }
        }
    };

    public void setApp(Application app) {
        this.app = app;
    }

    /**
     * Moves the message listener from the previous channel service, if there was one, to the new
     * one, so messages are never delivered twice.
     */
    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
        }
        this.channelService = channelService;
        this.channelService.registerEventListener("channel_notify", eventListener);
    }

    /**
     * Moves all three callbacks from the old engine to the new one; the new engine must be
     * non-null, and it is not available until channel login succeeds or setStreamEngineAvailable
     * is called.
     */
    public void setStreamEngine(LiveStreamEngine streamEngine) {
        this.available = false;
        if (this.streamEngine != null) {
            this.streamEngine.removeLiveStreamCallback(liveStreamCallBack);
            this.streamEngine.removeSoundCallback(soundLevelCallBack);
            this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        }
        this.streamEngine = streamEngine;
        this.streamEngine.addLiveStreamCallback(liveStreamCallBack);
        this.streamEngine.addSoundLevelUpdateCallback(soundLevelCallBack);
        this.streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);

    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void addListener(Listener listener) {
        //防止重复添加
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (listeners != null) {
            this.listeners.remove(listener);
        }
    }

    public void cleanListener() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    /**
     * Parses a message that has passed the availability gate and routes it by its "api" value;
     * values with no case here are ignored.
     */
    private void handleChannelMsg(String msg) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            LiveRoomManager.logger().e(LogManager.getErrorInfo(e));
            LiveRoomManager.logger().e("parse command error: %s", msg);
            return;
        }
        String source = jsonObject.optString("api");
        switch (source) {
            case "addStream":
                handleAddStream(msg);
                break;
            case "removeStream":
                handleRemoveStream(msg);
                break;
            case "updateStreamDeviceStatus":
                UpdateStreamDeviceStatus mUpdateStreamStatus = JSONUtils.toObject(msg, UpdateStreamDeviceStatus.class);
                boolean flag;
                // Any status other than "1" counts as closed.
                if (mUpdateStreamStatus.getStatus().equals("1")) {
                    flag = true;//状态，0：设备关闭了,1：设备开启了。
                } else {
                    flag = false;
                }
                // Stream type "1" updates video state and "2" updates audio state; other types
                // change nothing. The stream URL decides whether the camera state or the
                // screen-share state is set.
                if ("1".equals(mUpdateStreamStatus.getStreamType())) {
                    updateUserStatus(true, flag, mUpdateStreamStatus.getActorId(), mUpdateStreamStatus.getStreamUrl());
                } else if ("2".equals(mUpdateStreamStatus.getStreamType())) {
                    updateUserStatus(false, flag, mUpdateStreamStatus.getActorId(), mUpdateStreamStatus.getStreamUrl());
                }
                break;
            case "muteVideo":
                handleVideoMute(msg);
                break;
            case "muteAudio":
                handleAudioMute(msg);
                break;
            case "leave":
                handleLeave(msg);
                break;
            case "zego_publishStream":
                handleZegoAudioStream(msg);
                break;
            case "streamctrl":
                // Listeners get the parsed bean and its command's status flag; this case is
                // handled even while in the background.
                StreamctrlBean Streamctrl = JSONUtils.toObject(msg, StreamctrlBean.class);
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            listener.onStreamctrl(Streamctrl, Streamctrl.getCommand().isStatus());
                        }
                    }
                }
                break;
            case "streamsync":
                StreamsyncBean streamsync = JSONUtils.toObject(msg, StreamsyncBean.class);
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            listener.onStreamsync(streamsync, streamsync.getCommand().isStatus());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Only for an engine whose stream service is "ZEGO" (ignoring case) and a stream id with the
     * audio prefix; the id is always stored so backForeground can start it later even if it
     * arrives in the background.
     */
    private void handleZegoAudioStream(String msg) {
        Utils.checkNotNull(streamEngine);
        if (streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
            ZegoPublishStream object = JSONUtils.toObject(msg, ZegoPublishStream.class);
            //纯音频流的流名以 "audio_" 开头
            if (object.getStreamId().startsWith("audio_")) {
                zegoAudioStreamId = object.getStreamId();
                if (!inBackground) {
                    streamEngine.startPlayAudio(object.getStreamId());
                }
            }
        }
    }

    /**
     * Pauses all audio and video in the engine without touching users' open flags, so
     * backForeground can resume from the same state; does nothing when no engine is set.
     */
    public void goBackground() {
        if (streamEngine == null) return;
        inBackground = true;
        muteAllPlayerAudio(true, false);
        muteAllPlayerVideo(true, false);
    }

    /**
     * Replays add and screen-share events for streams added while in background, then reports
     * every user's video and audio as open. backGroundUserMap is cleared after the replay, so each
     * held-back user is announced only once.
     */
    public void backForeground() {
        if (streamEngine == null) return;
        if (inBackground) {
            // changeState is false, so the engine resumes while the stored open flags in userMap
            // stay as they were.
            muteAllPlayerAudio(false, false);
            muteAllPlayerVideo(false, false);
            for (Iterator<WcrUser> iterator = backGroundUserMap.values().iterator(); iterator.hasNext(); ) {
                WcrUser user = iterator.next();
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            if (user.getStreamType() == 6) {
                                listener.onScreenShare(user);
                            } else {
                                listener.onPlayUserAdd(user);
                            }
                        }
                    }
                }
            }
            backGroundUserMap.clear();
            for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                WcrUser user = iterator.next();
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            // The ready argument is true here, which lets a listener tell this
                            // foreground replay from a remote status change, where it is false.
                            boolean open = true;
                            listener.onPlayUserVideoStatusChanged(user, open);
                            listener.onPlayUserAudioStatusChanged(user, open);
                        }
                    }
                }
            }
            // Restarts the stored audio-only stream, which may have been announced while in the
            // background and never started.
            if (!TextUtils.isEmpty(zegoAudioStreamId)) {
                streamEngine.startPlayAudio(zegoAudioStreamId);
            }
        }
        // Cleared even when the view model was not in the background, so a stray call leaves it in
        // the foreground state.
        inBackground = false;
    }

    /**
     * A muted message sets the video open state to false and unmuted sets it to true; messages for
     * actors not in userMap are ignored.
     */
    private void handleVideoMute(String msg) {
        Mute mute = JSONUtils.toObject(msg, Mute.class);
        WcrUser user = userMap.get(mute.getActorId());
        if (user != null) {
            updateUserStatus(true, !mute.isMute(), user.getUserId(), null);
        }
    }

    private void handleAudioMute(String msg) {
        Mute mute = JSONUtils.toObject(msg, Mute.class);
        WcrUser user = userMap.get(mute.getActorId());
        if (user != null) {
            updateUserStatus(false, !mute.isMute(), user.getUserId(), null);
        }
    }

    /**
     * Removes the actor from both maps so a held-back add is not replayed later, notifies
     * listeners only if the actor was known, and always refreshes the quality list.
     */
    private void handleLeave(String msg) {
        LeaveMsg leaveMsg = JSONUtils.toObject(msg, LeaveMsg.class);
        //获取该用户之前的状态
        WcrUser user = userMap.remove(leaveMsg.getActorId());
        backGroundUserMap.remove(leaveMsg.getActorId());
        if (user != null) {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    if (listener != null) {
                        listener.onPlayUserRemove(user);
                    }
                }
            }
        }
        // The quality manager gets a fresh copy of the remaining users.
        QualityStateManager.getInstance().setUserList(getPlayingUsers());
    }

    /**
     * Applies an open or closed state to one user and tells listeners unless in the background; a
     * URL recognised as a share stream also stores that URL as the user's screen-share URL and
     * targets the share flags instead of the camera flags.
     */
    private void updateUserStatus(boolean isVideo, boolean status, String actorId, String streamUrl) {
        // With no users known there is nothing to update; an unknown actor id is likewise ignored.
        if (!userMap.isEmpty()) {
            WcrUser user = userMap.get(actorId);
            boolean shareStream = WcrLiveRoom.isShareStream(streamUrl);
            if (user != null) {
                if (shareStream) {
                    user.setScreenShareStreamUrl(streamUrl);
                }
                if (isVideo) {
                    if(shareStream){
                        user.setShareVideoOpen(status);
                    }
                    else {
                        user.setVideoOpen(status);
                    }
                    if (!inBackground && listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            if(shareStream){
                                listener.onPlayUserScreenShareVideoStatusChanged(user);
                            }
                            else {
                                // ready is false for changes that come from the room;
                                // backForeground passes true.
                                listener.onPlayUserVideoStatusChanged(user, false);
                            }
                        }
                    }

                } else {
                    if(shareStream){
                        user.setShareAudioOpen(status);
                    }
                    else {
                        user.setAudioOpen(status);
                    }
                    if (!inBackground && listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            if(shareStream){
                                listener.onPlayUserScreenShareAudioStatusChanged(user);
                            }
                            else {
                                listener.onPlayUserAudioStatusChanged(user, false);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches the removed URL against each user; a camera stream removes the user entirely, while
     * a share stream only ends that user's screen share.
     */
    private void handleRemoveStream(String msg) {
        StreamRemove streamRemove = JSONUtils.toObject(msg, StreamRemove.class);
        boolean shareStream = WcrLiveRoom.isShareStream(streamRemove.getStreamUrl());
        for (Iterator<Map.Entry<String, WcrUser>> iterator = userMap.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, WcrUser> pair = iterator.next();
            WcrUser player = pair.getValue();
            // A share stream is matched against the screen-share URL. Any other stream is matched
            // against the stream id; users without a stream id do not match.
            if (shareStream ? (!TextUtils.isEmpty(player.getScreenShareStreamUrl()) && player.getScreenShareStreamUrl().equals(streamRemove.getStreamUrl())) :
                    (!TextUtils.isEmpty(player.getStreamId()) && player.getStreamId().equals(streamRemove.getStreamUrl()))) {
                // Removal goes through the iterator so the loop can continue without a
                // ConcurrentModificationException; the held-back copy is dropped too so it is not
                // announced on return to the foreground.
                if(!shareStream){
                    backGroundUserMap.remove(player.getUserId());
                    iterator.remove();
                }else {
                    //关闭共享时停止播放老师的音频流
                    handleZegoAudioStreamRemove(player);
                }
                if (listeners.size() != 0) {
                    for (Listener listener : listeners) {
                        if (listener != null) {
                            if(shareStream){
                                listener.onStopScreenShare(player);
                            }
                            else {
                                listener.onPlayUserRemove(player);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the stored audio-only stream only for a teacher whose last added stream had type 6
     * while the engine's service is "ZEGO"; the id is cleared so backForeground will not restart
     * it.
     */
    private void handleZegoAudioStreamRemove(WcrUser user) {
        if ("teacher".equals(user.getActorType()) && user.getStreamType() == 6 &&
                streamEngine.getStreamService().equalsIgnoreCase("ZEGO")) {
            if (!TextUtils.isEmpty(zegoAudioStreamId)) {
                streamEngine.stopPlay(zegoAudioStreamId);
                zegoAudioStreamId = null;
            }
        }
    }

    /**
     * Creates or updates the user for an added stream, stores it, then either announces it or
     * holds it back while in the background.
     */
    private void handleAddStream(String msg) {
        StreamAdd streamAdd = JSONUtils.toObject(msg, StreamAdd.class);
        WcrUser user = userMap.get(streamAdd.getActorId());
        // An existing user is reused so its current open flags survive a new add; only a user seen
        // for the first time starts with all four flags open.
        if (user == null) {
            user = new WcrUser();
            //新用户默认音视频都是打开的
            boolean open = true;
            user.setVideoOpen(open);
            user.setAudioOpen(open);
            user.setShareVideoOpen(open);
            user.setShareAudioOpen(open);
        }
        user.setUserName(streamAdd.getActorName());
        user.setUserId(streamAdd.getActorId());
        user.setActorType(streamAdd.getActorType());
        user.setTeacherStreamUrl(streamAdd.getTeacherStreamUrl());
        // A type 6 stream's URL goes to the screen-share URL and leaves the stream id as it was;
        // for example, a teacher with camera id "a" who then adds a type 6 share keeps stream id
        // "a" for camera playback.
        if (streamAdd.getStreamType() == 6)
            user.setScreenShareStreamUrl(streamAdd.getStreamUrl());
        else
            user.setStreamId(streamAdd.getStreamUrl());
        user.setScreenStreamUrl(streamAdd.getScreenStreamUrl());
        user.setStreamType(streamAdd.getStreamType());
        user.setStreamService(streamAdd.getStreamService());
        user.setJoined(true);
        user.setStreamPlayMode(streamAdd.getPlayMode());
        user.setNewScreenShare(streamAdd.getNewScreenShare());
        // Re-putting an existing actor keeps its place in the LinkedHashMap order.
        userMap.put(streamAdd.getActorId(), user);
        // In the background the add is only held back; backForeground later sends onScreenShare or
        // onPlayUserAdd based on the stream type stored here.
        if (inBackground) {
            backGroundUserMap.put(streamAdd.getActorId(), user);
        } else {
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    if (listener != null) {
                        if (streamAdd.getStreamType() == 6) {
                            listener.onScreenShare(user);
                        } else {
                            listener.onPlayUserAdd(user);
                        }
                    }
                }
            }
        }
        // The quality manager gets a fresh copy of the user list after every add.
        QualityStateManager.getInstance().setUserList(getPlayingUsers());
    }

    /**
     * Returns a new list, so callers can change it without touching userMap.
     */
    public List<WcrUser> getPlayingUsers() {
        return new ArrayList<>(userMap.values());
    }

    /**
     * Returns userMap itself, not a copy, so callers see later changes and any change they make is
     * applied to the stored users.
     */
    public Map<String, WcrUser> getPlayingUserMap() {
        return userMap == null ? new HashMap<String, WcrUser>() : userMap;
    }

    /**
     * 以下api层层调用，最终调用PlayingViewModel#playInner()
     */
    public void startPlaying(FrameLayout container, int playMode, WcrUser user) {
        // A user whose stream service is set and differs from the current engine's is not played;
        // an empty service, or no engine, passes this check.
        if (streamEngine != null && !TextUtils.isEmpty(user.getStreamService()) &&
                !user.getStreamService().equalsIgnoreCase(streamEngine.getStreamService())) {
            loge("start playing user [%s]' sdk not match current sdk [%s]", user, streamEngine.getStreamService());
            return;
        }
        String streamId = user.getStreamId();
        playInner(container, playMode, streamId);
    }

    /**
     * 重载一个接收原始播放地址的方法，用于RTMP播放
     */
    public void startPlaying(FrameLayout container, int playMode, String streamId, String[] originUrls) {
        // Recorded before playing so the play callbacks can recognise this stream and fire the
        // onRtmp listener methods.
        rtmpStreamId = streamId; // RTMP播放，保存streamId
        playInner(container, playMode, streamId, originUrls);
    }

    public void startPlaying(TextureView textureView, int playMode, WcrUser user) {
        if (streamEngine != null && !TextUtils.isEmpty(user.getStreamService()) &&
                !user.getStreamService().equalsIgnoreCase(streamEngine.getStreamService())) {
            loge("start playing user [%s]' sdk not match current sdk [%s]", user, streamEngine.getStreamService());
            return;
        }
        String streamId = user.getStreamId();
        playInner(textureView, playMode, streamId);
    }

    public void startPlaying(FrameLayout container, int playMode, String streamId) {
        playInner(container, playMode, streamId);
    }

    public void startPlaying(TextureView textureView, int playMode, String streamId) {
        playInner(textureView, playMode, streamId);
    }

    /**
     * The engine receives the stream id, but the user lookup uses the same string as an actor id
     * key, so the stored user is updated only when the two are equal.
     */
    public void setPlayMode(String streamId, int playMode) {
        Utils.checkNotNull(streamEngine);
        streamEngine.setPlayMode(streamId, playMode);
        WcrUser user = userMap.get(streamId);
        if (user != null) {
            user.setPlayMode(playMode);
        }
    }

    public void setPlayMode(WcrUser player, int playmode) {
        setPlayMode(player.getStreamId(), playmode);
    }

    /**
     * Starts the stream in the given view, reports the pull, and for non-share streams records the
     * view and marks every user with this stream id as playing in this mode.
     */
    private void playInner(View container, int playMode, String streamId) {
        Utils.checkNotNull(streamEngine);
        if (container == null) {
            log("play stream view is null");
            return;
        }
        log("sdk %s start play stream %s", streamEngine.getStreamService(), streamId);
        // Any view that is not a FrameLayout is cast to TextureView, so other view types fail with
        // a ClassCastException.
        if (container instanceof FrameLayout) {
            streamEngine.startPlay(streamId, (FrameLayout) container, playMode);
        } else {
            streamEngine.startPlay(streamId, (TextureView) container, playMode);
        }

        Reporter.getInstance().reportStartPull(app, streamId, streamEngine.getStreamService());
        // Share streams are reported but are not put into playerViews and do not change any user's
        // playing state.
        if(WcrLiveRoom.isShareStream(streamId)){
            return;
        }
        playerViews.put(streamId, container);
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            if (!TextUtils.isEmpty(user.getStreamId()) && streamId.equals(user.getStreamId())) {
                user.setPlaying(true);
                user.setPlayMode(playMode);
            }
        }
    }

    /**
     * 重载一个接收原始播放地址的方法
     */
    private void playInner(View container, int playMode, String streamId, String[] originUrls) {
        Utils.checkNotNull(streamEngine);
        if (container == null) {
            log("play stream view is null");
            return;
        }
        log("sdk %s start play stream %s", streamEngine.getStreamService(), streamId);
        if (container instanceof FrameLayout) {
            streamEngine.startPlay(streamId, (FrameLayout) container, playMode, originUrls);
        } else {
            streamEngine.startPlay(streamId, (TextureView) container, playMode, originUrls);
        }
        Reporter.getInstance().reportStartPull(app, streamId, streamEngine.getStreamService());
        // Unlike the overload above, share streams are also recorded in playerViews and matched
        // against users.
        playerViews.put(streamId, container);
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            // Users with an empty stream id are skipped, as in playInner above.
            if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamId)) {
                user.setPlaying(true);
                user.setPlayMode(playMode);
            }
        }
    }

    public void startPlayingAudio(WcrUser player) {
        startPlayingAudio(player.getStreamId());
    }

    /**
     * Plays audio only and marks matching users as playing; no view is recorded in playerViews.
     */
    public void startPlayingAudio(String streamId) {
        Utils.checkNotNull(streamEngine);
        log("start playing audio %s", streamId);
        streamEngine.startPlayAudio(streamId);
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            if (!TextUtils.isEmpty(user.getStreamId()) && user.getStreamId().equals(streamId)) {
                user.setPlaying(true);
            }
        }

    }

    /**
     * A user object with no stream id falls back to the stored user with the same id; if that one
     * also has no stream id, the string overload logs and returns.
     */
    public void stopPlaying(WcrUser user) {
        String streamId = user.getStreamId();
        if (TextUtils.isEmpty(streamId)) {
            WcrUser u = userMap.get(user.getUserId());
            if (u == null) {
                loge("stopPlaying user [name:%s, id:%s] not exist", user.getUserName(), user.getUserId());
                return;
            }
            streamId = u.getStreamId();
        }
        stopPlaying(streamId);
    }

    /**
     * Stops the stream in the engine, forgets its view, marks matching users as not playing, and
     * reports the stop; an empty id is logged and ignored before any of this.
     */
    public void stopPlaying(String streamId) {
        Utils.checkNotNull(streamEngine);
        if (TextUtils.isEmpty(streamId)) {
            loge("stopPlaying streamId null");
            return;
        }
        log("sdk %s stop play stream %s", streamEngine.getStreamService(), streamId);
        streamEngine.stopPlay(streamId);
        playerViews.remove(streamId);
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            if (!TextUtils.isEmpty(user.getStreamId()) && streamId.equals(user.getStreamId())) {
                user.setPlaying(false);
            }
        }
        Reporter.getInstance().reportStopPull(app, streamId, streamEngine.getStreamService());

    }

    public void setPlayUserAudio(WcrUser player, boolean open) {
        setPlayUserAudio(player.getStreamId(), open);
    }

    public void setPlayUserAudio(String streamId, boolean open) {
        Utils.checkNotNull(streamEngine);
        // The engine takes a pause flag, so open true means pause false.
        streamEngine.pauseAudioPlay(streamId, !open);
        // For share ids, every user's screen-share URL is compared; a user with a null URL does
        // not match.
        boolean shareStream = WcrLiveRoom.isShareStream(streamId);
        // For non-share ids, each user's stream id is compared against streamId to update the
        // camera audio flag.
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            if(shareStream) {
                if (streamId.equals(user.getScreenShareStreamUrl())) {
                    user.setShareAudioOpen(open);
                }
            }
            else {
                if (user.getStreamId().equals(streamId)) {
                    user.setAudioOpen(open);
                }
            }
        }
    }

    public void setPlayUserVideo(WcrUser player, boolean open) {
        setPlayUserVideo(player.getStreamId(), open);
    }

    public void setPlayUserVideoNotChangeState(WcrUser player, boolean open) {
        setPlayUserVideoNotChangeState(player.getStreamId(), open);
    }

    /**
     * Pauses or resumes only in the engine; users' open flags in userMap are left as they were.
     */
    public void setPlayUserVideoNotChangeState(String streamId, boolean open) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseVideoPlay(streamId, !open);

    }

    public void setPlayUserAudioNotChangeState(WcrUser player, boolean open) {
        setPlayUserAudioNotChangeState(player.getStreamId(), open);
    }

    public void setPlayUserAudioNotChangeState(String streamId, boolean open) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAudioPlay(streamId, !open);


    }

    /**
     * Same matching as setPlayUserAudio, but the pause applies to video and the video or
     * share-video flag is updated.
     */
    public void setPlayUserVideo(String streamId, boolean open) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseVideoPlay(streamId, !open);
        boolean shareStream = WcrLiveRoom.isShareStream(streamId);
        for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
            WcrUser user = iterator.next();
            if(shareStream) {
                if (streamId.equals(user.getScreenShareStreamUrl())) {
                    user.setShareVideoOpen(open);
                }
            }
            else {
                if (user.getStreamId().equals(streamId)) {
                    user.setVideoOpen(open);
                }
            }
        }
    }

    /**
     * With changeState true, every user's playing and video open flags become the opposite of
     * needMute; with false, only the engine is changed.
     */
    public void muteAllPlayerVideo(boolean needMute, boolean changeState) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAllVideoPlay(needMute);
        if (changeState) {
            for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                WcrUser user = iterator.next();
                user.setPlaying(!needMute);
                user.setVideoOpen(!needMute);
            }
        }
    }

    /**
     * With changeState true, every user's audio open flag becomes the opposite of needMute; the
     * playing flag is left alone.
     */
    public void muteAllPlayerAudio(boolean needMute, boolean changeState) {
        Utils.checkNotNull(streamEngine);
        streamEngine.pauseAllAudioPlay(needMute);
        if (changeState) {
            for (Iterator<WcrUser> iterator = userMap.values().iterator(); iterator.hasNext(); ) {
                WcrUser user = iterator.next();
                user.setAudioOpen(!needMute);
            }
        }
    }

    /**
     * Asks the engine rather than the stored flag; an engine whose service is "AGORA" is queried
     * by user id and any other engine by stream id.
     */
    public boolean isAudioOpen(final WcrUser user) {
        Utils.checkNotNull(streamEngine);
        if (streamEngine.getStreamService().equalsIgnoreCase("AGORA")) {//当前引擎是声网时调用
            return !streamEngine.isMuteAudio(user.getUserId());
        } else {
            return !streamEngine.isMuteAudio(user.getStreamId());
        }
    }

    /**
     * Asks the engine by stream id rather than reading the stored video open flag.
     */
    public boolean isVideoOpen(final WcrUser user) {
        Utils.checkNotNull(streamEngine);
        return !streamEngine.isMuteVideo(user.getStreamId());
    }

    /**
     * Only the view map and the user map are emptied; listeners, the engine and its callbacks stay
     * registered.
     */
    public void reset() {
        playerViews.clear();
        if (userMap != null) {
            userMap.clear();
        }
    }

    /**
     * Opens the gate without replaying cacheMsgs; cached messages wait until streamEngineDone
     * runs.
     */
    public void setStreamEngineAvailable() {
        available = true;
    }

    /**
     * Dispatches cached messages in the order they arrived, then empties the list so none are
     * dispatched twice.
     */
    private void streamEngineDone() {
        available = true;
        if (cacheMsgs != null && cacheMsgs.isEmpty() == false) {
            for (String msg : cacheMsgs) {
                handleChannelMsg(msg);
            }
            cacheMsgs.clear();
        }
    }

    /**
     * Empty implementations of every Listener method, so a subclass overrides only the events it
     * needs.
     */
    public static class SimpleListener implements Listener {
        @Override
        public void onPlayUserAdd(WcrUser user) {
        }

        @Override
        public void onPlayUserRemove(WcrUser user) {
        }

        @Override
        public void onPlayUserScreenShareVideoStatusChanged(WcrUser user) {
        }

        @Override
        public void onPlayUserScreenShareAudioStatusChanged(WcrUser user) {
        }

        @Override
        public void onPlayUserVideoStatusChanged(WcrUser user, boolean ready) {

        }

        @Override
        public void onPlayUserAudioStatusChanged(WcrUser user, boolean ready) {

        }

        @Override
        public void onPlayUserVolume(WcrUser user, int volume) {

        }

        @Override
        public void onPlaying(WcrUser player) {

        }

        @Override
        public void onPlayStop(WcrUser player) {

        }

        @Override
        public void onPlayError(int errCode, WcrUser player) {

        }

        @Override
        public void onRtmpPlaying(String streamId) {

        }

        @Override
        public void onRtmpPlayStop(String streamId) {

        }

        @Override
        public void onRtmpPlayError(int errcode, String streamId) {

        }

        @Override
        public void onStreamctrl(StreamctrlBean streamctrlBean, boolean status) {

        }

        @Override
        public void onStreamsync(StreamsyncBean streamctrlBean, boolean status) {

        }

        @Override
        public void onScreenShare(WcrUser user) {
        }

        @Override
        public void onStopScreenShare(WcrUser user) {
        }
    }

    /**
     * Receives user, play-state and control events from this view model; registered through
     * addListener, which ignores an equal listener already present.
     */
    public interface Listener {
        void onPlayUserAdd(WcrUser user);

        void onPlayUserRemove(WcrUser user);

        void onPlayUserScreenShareVideoStatusChanged(WcrUser user);

        void onPlayUserScreenShareAudioStatusChanged(WcrUser user);

        /**
         * ready is false for changes reported by the room and true when backForeground replays the
         * state.
         */
        void onPlayUserVideoStatusChanged(WcrUser user, boolean ready);

        void onPlayUserAudioStatusChanged(WcrUser user, boolean ready);

        /**
         * volume is the sound-level step from 0 to 9 computed in the sound-level callback.
         */
        void onPlayUserVolume(WcrUser user, int volume);

        void onPlaying(WcrUser player);

        void onPlayStop(WcrUser player);

        /**
         * Called only for the first failure of a stream, when the engine reports retryCount 0.
         */
        void onPlayError(int errCode, WcrUser player);

        /**
         * Called only for the stream id passed to the RTMP startPlaying overload.
         */
        void onRtmpPlaying(String streamId);

        void onRtmpPlayStop(String streamId);

        void onRtmpPlayError(int errcode, String streamId);

        /**
         * status is the command's status flag taken from the same bean.
         */
        void onStreamctrl(StreamctrlBean streamctrlBean, boolean status);

        void onStreamsync(StreamsyncBean streamctrlBean, boolean status);

        void onScreenShare(WcrUser user);

        void onStopScreenShare(WcrUser user);
    }
}
