/*
 * Keeps a live classroom's state in step with server pushes and tells registered UI listeners
 * about each change. JSON commands reach eventListener, which is registered on both the channel
 * service and the stream engine. It dispatches on the "api" field, updates the class info shared
 * through wcrContext, sometimes retunes or restores the stream encoder, and then calls each
 * listener in order. channelListener turns connection events into numeric room states. Award and
 * replay queries go through ApiManger, and the replay polling subscriptions are held in
 * compositeDisposable until destroy. setWcrContext, setApp and setStreamEngine must run before
 * messages or queries arrive, because the handlers dereference those fields without null checks.
 */
package com.cytato.livecore.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.json.JSONUtils;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.RxUtils;
import com.cytato.livecore.URL;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.channel.DoubleChannelEventListener;
import com.cytato.livecore.model.AllAward;
import com.cytato.livecore.model.AuthorizeDocCmd;
import com.cytato.livecore.model.Award;
import com.cytato.livecore.model.ChangePreviewToFloatCmd;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.DownPlatformCmd;
import com.cytato.livecore.model.FloatStreamMsg;
import com.cytato.livecore.model.FullScreenPlatformCmd;
import com.cytato.livecore.model.GatherCmd;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.PlatformPositionChangeCmd;
import com.cytato.livecore.model.ReplayResult;
import com.cytato.livecore.model.ReplayVideoState;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.model.SmallClassGroupCmd;
import com.cytato.livecore.model.UserState;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.ApiManger;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livestream.SDKConfig;
import com.cytato.livestream.interfaces.LiveStreamEngine;
import com.cytato.livestream.interfaces.LiveStreamMessageCallback;
import com.cytato.msgchannel.ChannelService;
import com.cytato.msgchannel.model.MessageResult;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @apiNote 一个依赖Room的ViewModel
 */
public class RoomViewModel extends AbstractViewModel {
    /**
     * Passed to every BaseSubscriber and to the reward reporter; until setApp runs it is null.
     */
    private Application app;
    /**
     * Shared room state: the join info, the class info whose state the handlers rewrite, the room
     * config and the small-class group map. Most methods dereference it without checks.
     */
    private WcrContext wcrContext;
    /**
     * Used to change or restore the encode settings when this user's own stream is floated or
     * shown full screen, and to build the cached stream id.
     */
    private LiveStreamEngine streamEngine;
    /**
     * Sends direct replies to the teacher. setChannelService replaces it and moves both listeners
     * across.
     */
    private ChannelService channelService;

    /**
     * Room connection state sent to onRoomStatusUpdate. -1 means no channel event has set it yet,
     * and getStatus then derives a value from the class state.
     */
    private int status = -1;
    /**
     * 0 after a startclass push and 1 after an accepted endclass push. It stays at the int default
     * 0 until a push arrives.
     */
    private int classStatus;
    /**
     * Cached value from getStreamId; it is filled on first use and never reset.
     */
    private String streamId;
    /**
     * Callbacks run in registration order on whichever thread delivered the message or response.
     */
    private List<Listener> listeners = new ArrayList<>();
    /**
     * Holds the replay polling subscriptions so that destroy can stop every pending repeat at
     * once.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Receives every state change this view model decodes. The integer codes passed in are the
     * ones the handlers below choose.
     */
    public interface Listener {
        /**
         * 课堂状态更新，0 上课，1 下课
         *
         * @param status   课堂状态
         * @param classId  classId
         * @param timeStap 当前时间
         */
        void onClassStatusUpdate(int status, String classId, long timeStap);

        /**
         * 房间状态更新
         *
         * @param status 房间状态
         */
        void onRoomStatusUpdate(int status);

        /**
         * 小黑板开关状态更新
         *
         * @param userId    授权对象，即被授权的userId
         * @param authorize 是否授权
         */
        void onDoodleAuthorize(String userId, boolean authorize);

        /**
         * 文档授权，授权结果, 课件传递对象的ids
         */
        void onDocAuthorize(boolean authorize, String[] studentIds);

        /**
         * 大窗浮窗模式
         *
         * @param mode
         * @param seats
         */
        void onFloatPreviewLayoutMode(int mode, List<String> seats);

        /**
         * 大窗转浮窗
         *
         * @param bizId
         */
        void onChangePreviewToFloat(String bizId, float w, float h, float x, float y);

        /**
         * 浮窗变化
         *
         * @param bizId
         */
        void onFloatVideoPosChanged(String bizId, float w, float h, float x, float y, boolean changeLayout);

        /**
         * 浮窗结束，恢复预览
         *
         * @param bizId
         */
        void onFloatToPreview(String bizId);

        /**
         * 浮窗数据流信息有变化
         *
         * @param allSeats
         */
        void onFloatStreamUsers(List<String> allSeats);

        /**
         * 全屏流信息
         *
         * @param isFull
         * @param streamUrl
         */
        void onFullScreenChanged(boolean isFull, String streamUrl);


        /**
         * 启动采集模式
         *
         * @param isOpen
         */
        void onGatherMode(boolean isOpen);

        /**
         * 采集模式插入 mp3 课件
         *
         */
        void onGatherModeOpenMusic(String musicName, String url, boolean isPause);

        /**
         * 采集模式mp3 播放 / 暂停
         *
         * @param isPlay
         */
        void onGatherModeMusicControl(boolean isPlay);

        /**
         * 小班课分组
         *
         * @param group
         * @param firstTime
         */
        void onSmallClassGroup(SmallClassGroup group, boolean firstTime);

        /**
         * 回放状态
         *
         * @param state
         * @param url
         * @param url2  备用地址
         * @param msg
         */
        void onReplayStatus(int state, String url, List<String> url2, String msg);

        /**
         * 获得奖励信息， 老师奖励学生推送 / 拉取个人星星数量
         *
         * @param awards
         * @param event  奖励事件类型
         */
        void onAward(List<MessageAward.Award> awards, int event);
    }

    /**
     * No-op adapter, so a caller can override only the callbacks it needs.
     */
    public static class SimpleListener implements Listener {

        @Override
        public void onClassStatusUpdate(int status, String classId, long timeStap) {

        }

        @Override
        public void onRoomStatusUpdate(int status) {

        }

        @Override
        public void onDoodleAuthorize(String userId, boolean authorize) {

        }

        @Override
        public void onDocAuthorize(boolean isStudent, String[] seats) {

        }

        @Override
        public void onFloatPreviewLayoutMode(int mode, List<String> seats) {

        }

        @Override
        public void onChangePreviewToFloat(String bizId, float w, float h, float x, float y) {

        }

        @Override
        public void onFloatVideoPosChanged(String bizId, float w, float h, float x, float y, boolean changeLayout) {

        }

        @Override
        public void onFloatToPreview(String bizId) {

        }

        @Override
        public void onFloatStreamUsers(List<String> allSeats) {

        }

        @Override
        public void onFullScreenChanged(boolean isFull, String streamUrl) {

        }

        @Override
        public void onGatherMode(boolean isOpen) {

        }

        @Override
        public void onGatherModeOpenMusic(String musicName, String url, boolean isPause) {

        }

        @Override
        public void onGatherModeMusicControl(boolean isPlay) {

        }

        @Override
        public void onSmallClassGroup(SmallClassGroup group, boolean firstTime) {

        }

        @Override
        public void onReplayStatus(int state, String url, List<String> url2, String msg) {

        }

        @Override
        public void onAward(List<MessageAward.Award> awards, int event) {

        }
    }

    /**
     * Sends room status 0 to the current listeners without changing the status field, so getStatus
     * still reports the previous or derived value.
     */
    public void init() {
        if (listeners.size() != 0) {
            for (Listener listener : listeners) {
                listener.onRoomStatusUpdate(0);
            }
        }
    }

    public void setWcrContext(WcrContext wcrContext) {
        this.wcrContext = wcrContext;
    }

    public void setApp(Application app) {
        this.app = app;
    }

    public void setStreamEngine(LiveStreamEngine streamEngine) {
        // Detaches the callback from the previous engine, so a replaced engine no longer feeds
        // onMessageRecv. The cast requires eventListener to implement LiveStreamMessageCallback,
        // and a null argument fails on the next line.
        if (this.streamEngine != null) this.streamEngine.removeLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
        this.streamEngine = streamEngine;
        this.streamEngine.addLiveStreamMessageCallback((LiveStreamMessageCallback) eventListener);
    }

    public void addListener(Listener listener) {
        // Duplicates are found with equals, so adding the same listener twice still gives one
        // callback per event.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        // Removing a listener that was never added does nothing.
        if (listeners != null) listeners.remove(listener);
    }

    public void cleanListener() {
        if (listeners != null) listeners.clear();
    }

    /**
     * One handler for all pushed commands. A message that is not valid JSON is logged and dropped.
     * A known "api" value is decoded and applied to shared state before listeners hear of it, and
     * an unknown one is ignored.
     */
    ChannelService.EventListener eventListener = new DoubleChannelEventListener() {
        @Override
        public void onMessageRecv(String msg) {
            JSONObject json;
            try {
                json = new JSONObject(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            String api = json.optString("api");
            // Read once here and shared by every case below. wcrContext must already be set or the
            // first message throws.
            WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
            switch (api) {
                case "startclass":
                    ClassStatus classStatus = joinInfo.getClassInfo().getClassState();
                    // A class that is already over or expired is not reopened by a late or
                    // replayed startclass.
                    if (classStatus == ClassStatus.CLASS_OVER || classStatus == ClassStatus.CLASS_EXPIRE) {
                        return;
                    }
                    RoomViewModel.this.classStatus = 0;
                    // optLong gives 0 when the field is missing, and that 0 is both stored as the
                    // start time and passed to listeners.
                    long unixTimeStart = json.optLong("unixtime");
                    joinInfo.getClassInfo().setClassState(ClassStatus.CLASS_ONGOING);
                    // The start time is stored as a decimal string, for example 1700 becomes
                    // "1700".
                    joinInfo.getClassInfo().setActualStartClassTime(String.valueOf(unixTimeStart));
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onClassStatusUpdate(0, json.optString("room"), unixTimeStart);
                        }
                    }
                    break;
                case "endclass":
                    // 重复收到下课消息，return
                    classStatus = joinInfo.getClassInfo().getClassState();
                    // A repeated endclass is dropped here, so listeners see the end of class once
                    // and the stored end time is not overwritten.
                    if (classStatus == ClassStatus.CLASS_OVER || classStatus == ClassStatus.CLASS_EXPIRE) {
                        return;
                    }
                    long unixTime = json.optLong("unixtime", 0);
                    joinInfo.getClassInfo().setClassState(ClassStatus.CLASS_OVER);
                    // A missing or zero unixtime falls back to the device clock in milliseconds.
                    if (unixTime == 0) unixTime = System.currentTimeMillis();
                    joinInfo.getClassInfo().setActualEndClassTime(String.valueOf(unixTime));

                    RoomViewModel.this.classStatus = 1;
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onClassStatusUpdate(1, json.optString("room"), unixTime);
                        }
                    }
                    break;
                case "userState":
                    // The whole message is bound to UserState, and the raw states object is also
                    // read below so that key presence can be tested; the typed getters cannot tell
                    // a missing key from a default value.
                    UserState state = JSONUtils.toObject(json.toString(), UserState.class);
                    if ("sync".equals(state.getStates().getCmd())) {
                        JSONObject states = json.optJSONObject("states");
                        if (states == null) {
                            return;
                        }
                        // An authorize value of 1 grants the doodle board to the actor and any
                        // other value revokes it.
                        if (states.has("authorize")) {
                            for (Listener listener : listeners) {
                                listener.onDoodleAuthorize(state.getActorId(), state.getStates().getAuthorize() == 1);
                            }
                        }
                        // A sync that carries both starNum and handup also reports the actor's
                        // star total as a single award with event 0. That is the same event the
                        // star fetch uses, not the push event 1.
                        if (states.has("starNum") && states.has("handup")) {
                            MessageAward.Award award = new MessageAward.Award();
                            award.setUserId(state.getActorId());
                            award.setTotalStar(state.getStates().getStarNum());
                            for (Listener listener : listeners) {
                                listener.onAward(Collections.singletonList(award), 0);
                            }
                        }
                    } else if ("authorize".equals(state.getStates().getCmd())
                            || "authorizeAck".equals(state.getStates().getCmd())) {
                        for (Listener listener : listeners) {
                            listener.onDoodleAuthorize(state.getActorId(), state.getStates().getResult() == 1);
                        }
                    }
                    break;
                case "award":
                    MessageAward messageAward = JSONUtils.toObject(json.optString("data"), MessageAward.class);
                    // Awards for another lesson are ignored; the lessonId must match this class's
                    // UUID.
                    if (listeners != null
                            && messageAward.getlessonId().equals(joinInfo.getClassInfo().getClassUUID())) {
                        for (Listener listener : listeners) {
                            listener.onAward(messageAward.getData(), 1);
                        }
                        // Each entry aimed at the current user triggers one reward report, so two
                        // awards for the same user in one push give two reports.
                        for (MessageAward.Award item : messageAward.getData()) {
                            // 自己获得奖励时上报
                            if (item.getTargetId().equals(joinInfo.getUser().getUserId())) {
                                RoomViewModel.this.log("AWARD --- >");
                                Reporter.getInstance().reportRewardReceive(app);
                            }
                        }
                    }
                    break;
                case "floatstream":
                    // The raw message is bound again here because the seat list lives in
                    // command.seats.
                    FloatStreamMsg msg1 = JSONUtils.toObject(msg, FloatStreamMsg.class);
                    List<String> seats = new ArrayList<>();
                    String ss = msg1.getCommand().getSeats();
                    // The seats arrive as one comma-separated string, for example "a,b" becomes
                    // [a, b]. A missing or empty string gives an empty mutable list, while a split
                    // gives a fixed-size list.
                    if (!TextUtils.isEmpty(ss)) {
                        seats = Arrays.asList(ss.split(","));
                    }
                    for (Listener listener : listeners) {
                        listener.onFloatStreamUsers(seats);
                    }
                    break;
                case "onlineDoc":
                    // Every onlineDoc message is expected to carry a command object; cmd is read
                    // from it before any class-type filtering.
                    JSONObject comm = json.optJSONObject("command");
                    String cmd = comm.optString("cmd");
                    int classType = joinInfo.getClassInfo().getClasstype();
                    // 仅以下课型处理浮窗指令
                    if (classType == 7 || classType == 0 || classType == 9) {
                        if (cmd.equals("floatPreviewLayoutMode")) {
                            PlatformPositionChangeCmd layoutCmd = JSONUtils.toObject(comm.toString(), PlatformPositionChangeCmd.class);
                            // Layout seats are separated by semicolons, unlike the commas used by
                            // floatstream.
                            List<String> listStr = Arrays.asList(layoutCmd.getSeats().split(";"));
                            if (listeners.size() != 0) {
                                for (Listener listener : listeners) {
                                    listener.onFloatPreviewLayoutMode(layoutCmd.getMode(), listStr);
                                }
                            }
                        } else if (cmd.equals("changePreviewToFloat")) {
                            ChangePreviewToFloatCmd floatCmd = JSONUtils.toObject(comm.toString(), ChangePreviewToFloatCmd.class);
                            // Each pixel value is turned into a fraction of the sender's canvas.
                            // With w 320 on a canvas cw of 1280 the result is 0.25; the float cast
                            // keeps the quotient from being truncated.
                            float w = (float) floatCmd.getW() / floatCmd.getCw();
                            float h = (float) floatCmd.getH() / floatCmd.getCh();
                            float x = (float) floatCmd.getX() / floatCmd.getCw();
                            float y = (float) floatCmd.getY() / floatCmd.getCh();

                            // Only the user whose own preview is being floated switches the
                            // encoder to the preview resolution, bitrate and frame rate. Other
                            // clients only redraw.
                            if (floatCmd.getActor().equals(joinInfo.getUser().getUserId())) {
                                streamEngine.setEncodeConfig(SDKConfig.previewResolution[0], SDKConfig.previewResolution[1], SDKConfig.previewCaptureBitrate, SDKConfig.previewCaptureFps);
                            }
                            if (listeners.size() != 0) {
                                for (Listener listener : listeners) {
                                    listener.onChangePreviewToFloat(floatCmd.getActor(), w, h, x, y);
                                }
                            }
                        } else if (cmd.equals("floatPreviewGeometryChanged")) {
                            PlatformPositionChangeCmd geometryCmd = JSONUtils.toObject(comm.toString(), PlatformPositionChangeCmd.class);
                            // Computed the same way as for changePreviewToFloat. The last listener
                            // argument is false, so listeners move the window without changing the
                            // layout.
                            float w = (float) geometryCmd.getW() / geometryCmd.getCw();
                            float h = (float) geometryCmd.getH() / geometryCmd.getCh();
                            float x = (float) geometryCmd.getX() / geometryCmd.getCw();
                            float y = (float) geometryCmd.getY() / geometryCmd.getCh();
                            if (listeners.size() != 0) {
                                for (Listener listener : listeners) {
                                    listener.onFloatVideoPosChanged(geometryCmd.getActor(), w, h, x, y, false);
                                }
                            }
                        } else if (cmd.equals("changeFloatToPreview")) {
                            DownPlatformCmd downCmd = JSONUtils.toObject(comm.toString(), DownPlatformCmd.class);

                            // Returning a window to preview restores the default encoder settings,
                            // but only on the actor's own client.
                            if (downCmd.getActor().equals(joinInfo.getUser().getUserId())) {
                                streamEngine.restoreDefaultEncodeResolution();
                            }
                            if (listeners.size() != 0) {
                                for (Listener listener : listeners) {
                                    listener.onFloatToPreview(downCmd.getActor());
                                }
                            }
                        }
                    }
                    break;
                case "changeStream":
                    FullScreenPlatformCmd fullScreenPlatformCmd = JSONUtils.toObject(msg, FullScreenPlatformCmd.class);
                    // A play mode whose last character is "1" counts as full screen and any other
                    // ending counts as normal. For example "1" gives true and "0" gives false.
                    boolean isFull = fullScreenPlatformCmd.getPlayMode().endsWith("1");
                    // The encoder is retuned only when the command names this client's own stream.
                    // Full screen raises it to the full encode resolution and leaving full screen
                    // restores the default, while every listener is still told about the change.
                    if (fullScreenPlatformCmd.getStreamUrl().equals(getStreamId())) {
                        if (isFull) {
                            streamEngine.setEncodeConfig(SDKConfig.encodeResolution[0],
                                    SDKConfig.encodeResolution[1], SDKConfig.captureVideoBitrate, SDKConfig.captureFps);
                        } else {
                            streamEngine.restoreDefaultEncodeResolution();
                        }
                    }
                    if (listeners.size() != 0) {
                        for (Listener listener : listeners) {
                            listener.onFullScreenChanged(isFull, fullScreenPlatformCmd.getStreamUrl());
                        }
                    }
                    break;
                case "group": // 小班课分组信息
                    SmallClassGroupCmd groupCmd = JSONUtils.toObject(msg, SmallClassGroupCmd.class);
                    // The group list is stored before any filtering, so wcrContext is updated even
                    // when this user belongs to no group and no callback runs.
                    wcrContext.setSmallClassGroups(groupCmd.getData());
                    Map<Integer, Integer> map = wcrContext.getSmallClassGroupsMap();
                    String userId = wcrContext.getClassJoinInfo().getUser().getUserId();
                    if (map == null || userId == null) {
                        return;
                    }
                    // The map is keyed by numeric user id, so the user id must parse as a decimal
                    // integer or parseInt throws.
                    Integer gid = map.get(Integer.parseInt(userId));
                    if (gid == null) {
                        return;
                    }
                    SmallClassGroup current = null;
                    // The loop has no break, so if two groups share the id the last one wins.
                    for (SmallClassGroup group : groupCmd.getData()) {
                        if (group.getGroup_id() == gid) {
                            current = group;
                        }
                    }
                    if (current == null) {
                        return;
                    }
                    for (Listener listener : listeners) {
                        listener.onSmallClassGroup(current, groupCmd.isFirst());
                    }
                    break;
                case "gatherMode":
                    handleGatherMode(msg);
                    break;
                case "authorizeCoursware":
                    AuthorizeDocCmd authorizeDocCmd = JSONUtils.toObject(msg, AuthorizeDocCmd.class);
                    String[] userIds = authorizeDocCmd.getCommand().getStudentIdList();
                    String currentUserId = joinInfo.getUser().getUserId();
                    // A null or empty id list means nobody here is authorized; a match means the
                    // current user is named.
                    boolean self = userIds != null && Arrays.asList(userIds).contains(currentUserId);
                    if (self) {
                        // The received command is changed in place into a changeack from this user
                        // and sent straight back to the teacher. Listeners get the self flag as
                        // their first argument.
                        authorizeDocCmd.setActorId(currentUserId);
                        authorizeDocCmd.getCommand().setCmd("changeack");
                        channelService.sendDirectMessage(JSONUtils.getString(authorizeDocCmd), joinInfo.getClassInfo().getTeacherID(), null);
                    }
                    for (Listener listener : RoomViewModel.this.listeners) {
                        listener.onDocAuthorize(self, userIds);
                    }
                    break;
            }
        }
    };


    /**
     * Maps channel lifecycle events to room status codes: a join gives 1 on success or 2 on
     * failure, a leave gives 4 or 7, a disconnect 8, a reconnect 5, reconnecting 9 and destroyed
     * 6. Each new code is stored in status before listeners are told.
     */
    ChannelService.Callback channelListener = new ChannelService.SimpleChannelListener() {
        @Override
        public void onJoinRoom(MessageResult result) {
            super.onJoinRoom(result);
            RoomViewModel.this.log("join room result %s", result);
            // Only result code 0 counts as success; any other code takes the failure status.
            if (result.getCode() == 0) {
                status = 1;
            } else {
                status = 2;
            }
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(status);
                }
            }
        }

        @Override
        public void onLeaveRoom(MessageResult result) {
            super.onLeaveRoom(result);
            if (result.getCode() == 0) {
                status = 4;
            } else {
                status = 7;
            }
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(status);
                }
            }
        }

        @Override
        public void onDisconnected() {
            super.onDisconnected();
            status = 8;
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(8);
                }
            }
        }

        @Override
        public void onReconnect(int result) {
            super.onReconnect(result);
            status = 5;
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(5);
                }
            }
        }

        @Override
        public void onReconnecting() {
            super.onReconnecting();
            status = 9;
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(9);
                }
            }
        }

        @Override
        public void onDestroyed() {
            super.onDestroyed();
            status = 6;
            if (listeners.size() != 0) {
                for (Listener listener : listeners) {
                    listener.onRoomStatusUpdate(6);
                }
            }

        }
    };

    /**
     * Both listeners are detached from the previous service before the new one is attached, so
     * replacing the service never doubles delivery. The argument must not be null.
     */
    public void setChannelService(ChannelService channelService) {
        if (this.channelService != null) {
            this.channelService.unregisterEventListener("channel_notify", eventListener);
            this.channelService.unRegisterChannelListener(channelListener);
        }
        this.channelService = channelService;
        // Only "channel_notify" events reach onMessageRecv.
        this.channelService.registerEventListener("channel_notify", eventListener);
        setChannelStateListener(channelService);
    }

    private String getStreamId() {
        // 缓存生成的 streamId
        if (TextUtils.isEmpty(streamId)) {
            // The id is generated lazily from the context and the engine's stream service, so both
            // must be set before a changeStream arrives. An empty result is regenerated on the
            // next call.
            streamId = WcrLiveRoom.generateStreamId(wcrContext, streamEngine.getStreamService());
        }
        return streamId;
    }

    /**
     * Handles the gather-mode subcommands start, end, openmp3 and mp3control; any other subcommand
     * is ignored.
     */
    private void handleGatherMode(String msg) {
        GatherCmd gather = JSONUtils.toObject(msg, GatherCmd.class);
        String modeCmd = gather.getCommand().getCmd();
        switch (modeCmd) {
            case "start":
                for (Listener listener : listeners) {
                    listener.onGatherMode(true);
                }
                break;
            case "end":
                for (Listener listener : listeners) {
                    listener.onGatherMode(false);
                }
                break;
            case "openmp3":
                // The music name is looked up by matching the command URL against the room's
                // configured list. If the list is null or empty, listeners are not told at all.
                List<RoomLevelConfigInfo.GatherMusic> gatherMusicList = wcrContext.getRoomConfigInfo().getGatherMusicList();
                if (gatherMusicList == null || gatherMusicList.isEmpty()) {
                    return;
                }
                String musicName = "";
                // The first entry whose URL equals the command's wins. With no match the name
                // stays empty, but listeners are still told the URL and pause flag.
                for (RoomLevelConfigInfo.GatherMusic gatherMusic : gatherMusicList) {
                    if (gather.getCommand().getUrl().equals(gatherMusic.getUrl())) {
                        musicName = gatherMusic.getName();
                        break;
                    }
                }
                for (Listener listener : listeners) {
                    listener.onGatherModeOpenMusic(musicName, gather.getCommand().getUrl(), gather.getCommand().isPause());
                }
                break;
            case "mp3control":
                for (Listener listener : listeners) {
                    listener.onGatherModeMusicControl(gather.getCommand().isPlay());
                }
                break;
        }
    }

    private void setChannelStateListener(ChannelService channelService) {
        channelService.registerChannelListener(channelListener);
    }

    /**
     * 拉取个人星星数量
     */
    public void getAwardInfo(String categoryId) {
        // Fetches this user's star count for a category and reports it as one award with event 0.
        // The count's id becomes the user id.
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        Utils.checkNotNull(joinInfo);
        ApiManger.getInstance().getAward(joinInfo, categoryId, wcrContext.getRoomConfigInfo().isLightLevel())
                .subscribe(new BaseSubscriber<Award>(this.app) {
                    @Override
                    public void onSuccess(Award result) {
                        // With no listeners registered the response is dropped, and the reward
                        // report below is skipped as well.
                        if (listeners.size() != 0) {
                            // A reward report is sent only when the count is above zero.
                            if (result.getCount().getCount() > 0) {
                                Reporter.getInstance().reportRewardReceive(app);
                            }
                            MessageAward.Award award = new MessageAward.Award();
                            award.setUserId(String.valueOf(result.getCount().getId()));
                            award.setTotalStar(result.getCount().getCount());
                            for (Listener listener : listeners) {
                                listener.onAward(Collections.singletonList(award), 0);
                            }
                        }
                    }
                });
    }

    /*
    获取班级所有学生星星
     */
    public void getAllAwardInfo() {
        // Fetches the star totals of every student, turns each returned id and count into an
        // award, and sends them all in one event 0 callback.
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        Utils.checkNotNull(joinInfo);
        ApiManger.getInstance().getAllAward(joinInfo, wcrContext.getRoomConfigInfo().isLightLevel())
                .subscribe(new BaseSubscriber<AllAward>(this.app) {
                    @Override
                    public void onSuccess(AllAward result) {
                        if (listeners.size() == 0) {
                            return;
                        }
                        if (result == null) {
                            return;
                        }
                        List<AllAward.CountBean> beans = result.getCount();
                        // A null or empty list produces neither a report nor a callback. A
                        // non-empty list produces exactly one report, whatever its length.
                        if (beans != null && beans.size() > 0) {
                            Reporter.getInstance().reportRewardReceive(app);
                            List<MessageAward.Award> awards = new ArrayList<>();
                            for (int i = 0; i < beans.size(); i++) {
                                AllAward.CountBean info = beans.get(i);
                                MessageAward.Award award = new MessageAward.Award();
                                // Numeric ids are turned into strings, for example 42 becomes
                                // "42", to match the string user ids used by pushed awards.
                                award.setUserId(info.getId() + "");
                                award.setTotalStar(info.getCount());
                                awards.add(award);
                            }
                            for (Listener listener : listeners) {
                                listener.onAward(awards, 0);
                            }
                        }
                    }
                });
    }

    /**
     * 获得小班课组的星星信息，小班课组维度存储
     */
    public void getGroupAwardInfo() {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        Utils.checkNotNull(joinInfo);
        // Same conversion as getAllAwardInfo, but the totals are stored per small-class group and
        // the request does not take the light-level flag.
        ApiManger.getInstance().getGroupAward(joinInfo).subscribe(new BaseSubscriber<AllAward>(this.app) {
            @Override
            public void onSuccess(AllAward result) {
                if (listeners.size() == 0) {
                    return;
                }
                if (result == null) {
                    return;
                }
                List<AllAward.CountBean> beans = result.getCount();
                if (beans != null && beans.size() > 0) {
                    Reporter.getInstance().reportRewardReceive(app);
                    List<MessageAward.Award> awards = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        AllAward.CountBean info = beans.get(i);
                        MessageAward.Award award = new MessageAward.Award();
                        award.setUserId(info.getId() + "");
                        award.setTotalStar(info.getCount());
                        awards.add(award);
                    }
                    for (Listener listener : listeners) {
                        listener.onAward(awards, 0);
                    }
                }
            }
        });
    }

    /**
     * Looks up a replay only after the class is over. The full-level path first polls whether the
     * replay exists and then fetches it, while light level goes straight to the fetch. It needs
     * the join info to be set and does not check it.
     */
    public void getReplayDetail() {
        Utils.checkNotNull(wcrContext);
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        RoomLevelConfigInfo configInfo = wcrContext.getRoomConfigInfo();
        if (joinInfo.getClassInfo().getClassState() != ClassStatus.CLASS_OVER) {
            return;
        }
        if (!configInfo.isLightLevel()) {
            // The status request repeats at most three more times, five seconds apart, after each
            // completed response. takeUntil stops the chain as soon as a response with status_code
            // 200 arrives, and that response is still delivered.
            Disposable disposable = ApiManger.getInstance().getReplayStatus(joinInfo)
                    .compose(RxUtils.io_main())
                    .repeatWhen(observable -> observable.take(3).delay(5, TimeUnit.SECONDS))
                    .takeUntil(replayState -> replayState.getStatus_code() == 200)
                    .subscribeWith(new BaseSubscriber<ReplayVideoState>(this.app) {
                        @Override
                        public void onSuccess(ReplayVideoState replayState) {
                            RoomViewModel.this.log("get replay state => %s", replayState);
                            ReplayVideoState.MetaBean metaBean = replayState.getMeta();
                            if (metaBean == null) {
                                return;
                            }
                            // A meta code of 0 starts the replay fetch, and it may start once for
                            // each delivered response that carries that code. Any other code is
                            // passed to listeners as replay state 4 with the server's message.
                            if (metaBean.getCode() == 0) {
                                getReplay();
                            } else {
                                // 未生成回放
                                if (listeners.size() != 0) {
                                    for (Listener listener : listeners) {
                                        listener.onReplayStatus(4, null, null, metaBean.getMsg());
                                    }
                                }
                            }
                        }
                    });
            compositeDisposable.add(disposable);
        } else {
            getReplay();
        }
    }

    /**
     * Polls the replay result every five seconds while its status stays 0 and stops on the first
     * other status. Listeners get state 1 with URLs when the replay is ready, 2 while it is
     * pending, and 0 on error.
     */
    private void getReplay() {
        WcrClassJoinInfo joinInfo = wcrContext.getClassJoinInfo();
        RoomLevelConfigInfo configInfo = wcrContext.getRoomConfigInfo();
        // 状态为 0 时每 5 秒轮询一次
        Disposable getReplayInfoDisposable = ApiManger.getInstance().getReplayResult(joinInfo)
                .compose(RxUtils.schedulerTransform())
                .repeatWhen(observable -> observable.delay(5, TimeUnit.SECONDS))
                .takeUntil(replayInfo -> replayInfo.getStatus() != 0)
                .subscribeWith(new BaseSubscriber<ReplayResult>(this.app) {
                    @Override
                    public void onSuccess(ReplayResult replayInfo) {
                        RoomViewModel.this.log("get replay info => %s", replayInfo);
                        switch (replayInfo.getStatus()) {
                            case 1:
                                String playUrl = "";
                                // The play URL is "<host>/<playUrl>.mp4". For example, a host of h
                                // and a playUrl of abc give h/abc.mp4. The configured replay
                                // server is used when set and URL.REPLAY_HOST otherwise.
                                if (TextUtils.isEmpty(configInfo.getReplayServerUrl())) {
                                    playUrl = String.format("%s/%s.mp4", URL.REPLAY_HOST, replayInfo.getPlayUrl());
                                } else {
                                    playUrl = String.format("%s/%s.mp4", configInfo.getReplayServerUrl(), replayInfo.getPlayUrl());
                                }
                                if (listeners.size() != 0) {
                                    String replayBackupUrls = wcrContext.getRoomConfigInfo().getReplayBackupUrls();
                                    List<String> urlList = new ArrayList<>();
                                    // Each semicolon-separated backup host gets the same path, so
                                    // "a;b" gives a/abc.mp4 and b/abc.mp4. The backup string must
                                    // not be null.
                                    for (String url : replayBackupUrls.split(";")) {
                                        // 从房间里面获取备用地址
                                        urlList.add(String.format("%s/%s.mp4", url, replayInfo.getPlayUrl()));
                                    }
                                    for (Listener listener : listeners) {
                                        listener.onReplayStatus(1, playUrl, urlList, "");
                                    }
                                }
                                break;
                            case 0:
                                if (listeners.size() != 0) {
                                    for (Listener listener : listeners) {
                                        listener.onReplayStatus(2, null, null, "");
                                    }
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (listeners.size() != 0) {
                            for (Listener listener : listeners) {
                                listener.onReplayStatus(0, null, null, "");
                            }
                        }
                    }
                });
        compositeDisposable.add(getReplayInfoDisposable);
    }

    /**
     * After a channel event has set status this returns that value. Before then, status is derived
     * once from the class state and cached, and an unmatched class state leaves it at -1.
     */
    public int getStatus() {
        if (this.status < 0) {
            switch (wcrContext.getClassJoinInfo().getClassInfo().getClassState()) {
                // 课程是否已经过期
                case CLASS_EXPIRE:
                    status = 3;
                    break;
                case CLASS_OVER:
                    status = 1;
                    break;
                case CLASS_PREPARE:
                    status = 2;
                    break;
                case CLASS_ONGOING:
                    status = 0;
                    break;
            }
        }
        return status;
    }

    /**
     * Sends a requestStreamGeometry command for the given user's stream straight to the teacher.
     * Without a channel service the command is built and then dropped.
     */
    public void requestOnPlatform(WcrUser wcrUser) {
        JSONObject commandBody = new JSONObject();
        try {
            commandBody.put("api", "requestStreamGeometry");
            commandBody.put("actorId", wcrUser.getUserId());
            commandBody.put("streamType", 3);
            commandBody.put("streamUrl", wcrUser.getStreamId());
            commandBody.put("version", "1.0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (channelService != null) {
            channelService.sendDirectMessage(commandBody.toString(), wcrContext.getClassJoinInfo().getClassInfo().getTeacherID(), null);
        }
    }

    /**
     * 获取当前课室下上下课状态
     *
     * @return 0 上课，1 下课
     */
    public int getClassStatus() {
        return classStatus;
    }


    /**
     * clear disposes the held polling subscriptions but keeps the container usable, so later
     * replay requests can still be tracked.
     */
    public void destroy() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

}
