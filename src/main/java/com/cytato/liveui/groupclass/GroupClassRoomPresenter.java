/*
 * Drives a group-class live room screen by building and entering a WcrLiveRoom, pulling its view
 * models, and turning their callbacks into calls on the GroupClassContract view. The view in turn
 * calls back here to start or stop streams and to send classroom actions such as sign-in, hand-up,
 * test answers and red-packet results. Order matters: enterRoom creates the room if needed and
 * runs initModules, which fetches the view models before listeners are attached. Callbacks write
 * shared state (mTeacher, rtmpStreamId, isOpenRtmp, isShareScreen) that later callbacks and
 * onDestroy read. onDestroy stops the teacher stream, detaches listeners, clears the view
 * references, then leaves and destroys the room, after which null-guarded methods do nothing.
 */
package com.cytato.liveui.groupclass;

import android.os.Build;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.cytato.commonutils.RetryWhen;
import com.cytato.commonutils.network.ApiException;
import com.cytato.commonutils.network.BaseSubscriber;
import com.cytato.commonutils.network.HttpManager;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.URL;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.interaction.InteractionWebView;
import com.cytato.livecore.model.MsTeacherRtmpBean;
import com.cytato.livecore.model.RedPacketCmd;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.StreamctrlBean;
import com.cytato.livecore.model.StreamsyncBean;
import com.cytato.livecore.model.UserRedPacketInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.livecore.viewmodel.StreamTalkViewModel;
import com.cytato.liveui.api.ApiService;
import com.cytato.liveui.wrapper.RedPacketInteractionViewWrapper;
import com.cytato.logger.log.LogManager;
import com.cytato.msgchannel.model.StreamMessage;
import com.cytato.scribble.newservice.ScribbleManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

public class GroupClassRoomPresenter implements GroupClassContract.IPresenter {
    private final String TAG = GroupClassRoomPresenter.class.getSimpleName();
    /**
     * Every view-model startPlaying call in this class passes this value, whatever playMode the
     * caller supplied; onPlayUserAdd also hands it to the view for the teacher.
     */
    private static final int PLAY_MODE = 1;
    /**
     * Set when a screen share starts and cleared on stop or when the teacher leaves, so a second
     * stop callback for the same share does not stop the stream again.
     */
    private boolean isShareScreen = false;
    private GroupClassContract.IView mView;
    // 直播房间
    private WcrLiveRoom mWcrLiveRoom;
    private PlayingViewModel mPlayingViewModel;
    private RecordingViewModel mRecordingViewModel;
    private OnlineUserViewModel mOnlineUserViewModel;
    /**
     * Used to build the room, to initialise the red-packet wrapper and to supply the lesson id for
     * the RTMP request; cleared in onDestroy.
     */
    private WcrClassJoinInfo mJoinInfo;
    /**
     * Same object as mView, cast in the constructor so activity-only calls such as runOnUiThread
     * and the red-packet layout methods can be made.
     */
    private GroupClassRoomActivity mGroupClassRoomActivity;
    private WcrContext mWcrContext;
    /**
     * Null until enter succeeds; getLianMaiHandupKeepTime falls back to 60 while it is null.
     */
    private RoomLevelConfigInfo mRoomLevelConfigInfo;
    /**
     * Filled from the class info on a successful enter and used to pick the teacher's full-screen
     * events out of onFullScreenChanged.
     */
    private String mTeacherId;
    //讲台上老师
    private boolean isOnThePlatform = false;
    private RoomViewModel mRoomViewModel;
    private RoomKitViewModel mRoomKitViewModel;
    private StreamTalkViewModel mStreamTalkViewModel;
    private RedPacketInteractionViewWrapper redPacketInteractionViewWrapper;
    /**
     * Starts as an empty user and is replaced by whichever teacher, assistant or screen-sharing
     * user was reported last; destroyPlayer stops that user's stream on teardown.
     */
    private WcrUser mTeacher = new WcrUser();
    private Map<String, WcrUser> mOnThePlatform = new HashMap<>();
    private Map<String, WcrUser> mInTheClassroom = new HashMap<>();

    // RTMP STREAM ID
    private String rtmpStreamId;
    /**
     * Last open flag from onStreamctrl or onStreamsync; onRtmpPlayError uses it to decide whether
     * the background stays visible after an error.
     */
    private boolean isOpenRtmp;

    /**
     * The view must be a GroupClassRoomActivity, or the cast below throws ClassCastException.
     */
    public GroupClassRoomPresenter(GroupClassContract.IView mView, WcrClassJoinInfo info) {
        this.mView = mView;
        this.mGroupClassRoomActivity = (GroupClassRoomActivity) this.mView;
        this.mJoinInfo = info;
    }

    @Override
    public Room createRoom() {
        if (mWcrLiveRoom == null) {
            mWcrLiveRoom = (WcrLiveRoom) new Room.RoomBuilder()
                    .setContext(mGroupClassRoomActivity)
                    .setJoinInfo(mJoinInfo)
                    .build();
        }
        return mWcrLiveRoom;
    }


    @Override
    public void enterRoom() {

        // The room must exist and the modules must be wired before enter, so listeners are already
        // registered when the room starts raising events.
        if (mWcrLiveRoom == null) {
            createRoom();
        }
        initModules();
        mWcrLiveRoom.enter(result -> {
            // Code 0 means success; only then are the context, room config and teacher identity
            // read, and any other code reports failure to the view and to Reporter.
            if (result.getCode() == 0) {
                mWcrContext = mWcrLiveRoom.getWcrContext();
                mRoomLevelConfigInfo = mWcrContext.getRoomConfigInfo();
                mTeacherId = mWcrContext.getClassJoinInfo().getClassInfo().getTeacherID();
                // Fills the placeholder teacher with id and name from the class info so
                // destroyPlayer has an identity before any play callback replaces it.
                mTeacher.setUserId(mTeacherId);
                mTeacher.setUserName(mWcrContext.getClassJoinInfo().getClassInfo().getTeacherName());
                logTag(TAG, "mRoomLevelConfigInfo = " + mRoomLevelConfigInfo.toString());
                if (mView != null) {
                    mView.onEnterResult(true);
                }
                logTag(TAG, "get cloud config success");
            } else {
                if (mView != null) {
                    mView.onEnterResult(false);
                    mView.showConfigInfoFail();
                }
                logTagE(TAG, "get cloud config failed" + result.getInfo());
                Reporter.getInstance()
                        .reportJoinRoomRet(mGroupClassRoomActivity, 1004, result.getInfo());
            }
        });

    }

    @Override
    public void refreshRoom() {
        if (mWcrLiveRoom != null) {
            // Leaves while tearing down streams, then re-enters with no callback; refreshSuccess
            // is reported once the leave succeeds, not when the new entry completes.
            mWcrLiveRoom.leaveWithDestroyStream(result -> {
                if (result.getCode() == 0) {
                    mWcrLiveRoom.enter();
                    if (mView != null) {
                        mView.refreshSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.refreshFailed();
                    }
                }
            });
        }
    }

    /**
     * 初始化 ViewModel、监听者和互动模块
     */
    private void initModules() {
        // View models are fetched first because setListeners dereferences each of them;
        // interaction setup on the view comes last.
        initViewModel();
        setListeners();
        initInteraction();
    }

    private void initInteraction()
    {
        mView.initInteraction();
    }

    /**
     * 从直播房间获取各个 ViewModel
     */
    private void initViewModel() {
        // Without a room the view is told entry failed and no view model is fetched.
        if (mWcrLiveRoom == null) {
            if (mView != null) {
                mView.onEnterResult(false);
            }
            logTagE(TAG, "room is null");
            return;
        }
        mPlayingViewModel = mWcrLiveRoom.getViewModel(PlayingViewModel.class);

        mRecordingViewModel = mWcrLiveRoom.getViewModel(RecordingViewModel.class);

        mOnlineUserViewModel = mWcrLiveRoom.getViewModel(OnlineUserViewModel.class);

        mRoomViewModel = mWcrLiveRoom.getViewModel(RoomViewModel.class);

        mRoomKitViewModel = mWcrLiveRoom.getViewModel(RoomKitViewModel.class);

        mStreamTalkViewModel = mWcrLiveRoom.getViewModel(StreamTalkViewModel.class);
    }

    /**
     * 注册监听者
     */
    private void setListeners() {
        // Playing, recording, online-user and room view models take added listeners, which
        // onDestroy removes; room-kit and stream-talk take a single listener through setListener.
        mPlayingViewModel.addListener(mPlayingListener);
        mRecordingViewModel.addListener(mRecordingListener);
        mOnlineUserViewModel.addListener(mOnlineUserListener);
        mRoomViewModel.addListener(mRoomListener);
        mRoomKitViewModel.setListener(mRoomKitListener);
        mStreamTalkViewModel.setListener(mStreamTalkListener);
        mWcrLiveRoom.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int reason) {
                super.beforeLeave(reason);
                // Only leave reason 1 forces the view to exit; other reasons pass through to the
                // base listener alone.
                if (reason == 1) {
                    if (mView != null) {
                        mView.forceExit();
                    }
                }
            }
            @Override
            public void beginChangeStream(String server, String port) {
                super.beginChangeStream(server, port);
                // Server switches are reported to the view as a begin/end pair so it can react
                // while the stream moves.
                if (mView != null) {
                    mView.beginChangeStream();
                }
            }

            @Override
            public void onChangeStreamed(String server, String port) {
                super.onChangeStreamed(server, port);
                if (mView != null) {
                    mView.onChangedStream();
                }
            }
        });
    }


    // 播放 监听者
    private PlayingViewModel.SimpleListener mPlayingListener = new PlayingViewModel.SimpleListener() {

        @Override
        public void onPlaying(WcrUser user) {
            // Only teacher streams drive the teacher area; other actor types are ignored here.
            if ("teacher".equals(user.getActorType()) && mView != null) {
                mView.isTeacherPlaying(true);
                mView.updateTeacherAreaView();
            }
        }

        @Override
        public void onRtmpPlaying(String streamUrl){
            super.onRtmpPlaying(streamUrl);
            // With no stream id set, any RTMP play hides the background; once an id is set, only a
            // URL equal to it does, e.g. id "a" hides on "a" and ignores "b".
            if(TextUtils.isEmpty(rtmpStreamId)){
                if(mView != null){
                    mView.setIsShowRtmpBg(false);
                }
            }else {
                if(rtmpStreamId.equals(streamUrl)){
                    if(mView != null){
                        mView.setIsShowRtmpBg(false);
                    }
                }
            }
        }

        @Override
        public void onPlayStop(WcrUser user) {
            if ("teacher".equals(user.getActorType()) && mView != null) {
                mView.isTeacherPlaying(false);
                mView.updateTeacherAreaView();
            }
        }

        @Override
        public void onRtmpPlayStop(String streamUrl){
            super.onRtmpPlayStop(streamUrl);
            // Only logs for the tracked stream; the view is not changed when RTMP play stops.
            if(!TextUtils.isEmpty(rtmpStreamId) && rtmpStreamId.equals(streamUrl)){
                logTag(TAG, "onRtmpPlayStop() ---> rtmpStreamId = " + rtmpStreamId);
            }
        }

        @Override
        public void onRtmpPlayError(int errorCode, String streamUrl){
            super.onRtmpPlayError(errorCode, streamUrl);
            // For the tracked stream the background stays shown only while the last control
            // message said RTMP is open; an error on an untracked URL is ignored once an id is
            // set.
            if(TextUtils.isEmpty(rtmpStreamId)){
                if(mView != null){
                    mView.setIsShowRtmpBg(false);
                }
            }else {
                if(rtmpStreamId.equals(streamUrl)){
                    if(mView != null){
                        if(isOpenRtmp){
                            mView.setIsShowRtmpBg(true);
                        }else {
                            mView.setIsShowRtmpBg(false);
                        }
                    }
                }
            }
        }

        @Override
        public void onPlayUserAdd(WcrUser user) {
            if (user == null || mView == null) {
                return;
            }
            // A teacher is handed to the view to start video, while an assistant only gets audio
            // started here; both become mTeacher, so teardown stops whichever arrived last.
            if ("teacher".equals(user.getActorType())) {
                mTeacher = user;
                mView.startPlaying(user, PLAY_MODE);
            } else if ("assistant".equals(user.getActorType())) {
                startPlayingAudio(user);
                mTeacher = user;
            }
        }

        @Override
        public void onScreenShare(WcrUser user) {
            // The sharing user replaces mTeacher, and the view is told to play the share with mode
            // 0.
            isShareScreen = true;
            mView.onShareScreen(true);
            mView.startPlayingScreenShare(user, 0);
            mTeacher = user;
        }

        @Override
        public void onStopScreenShare(WcrUser user) {
            if (isShareScreen) {
                isShareScreen = false;
                mView.onShareScreen(false);
                // The share is stopped by its screen-share URL, leaving the user's camera stream
                // running.
                stopPlaying(user.getScreenShareStreamUrl());
            }
        }

        @Override
        public void onPlayUserRemove(WcrUser user) {
            super.onPlayUserRemove(user);
            if (mView == null) {
                return;
            }
            String actorType = user.getActorType();
            // Teacher removal stops the stream and resets the teacher area; assistant removal only
            // stops the stream.
            if ("teacher".equals(actorType)) {
                // 停止播放数据流
                stopPlaying(user);
                mView.isTeacherPlaying(false);
                mView.updateTeacherAreaView();
            } else if ("assistant".equals(actorType)) {
                // 停止播放数据流
                stopPlaying(user);
            }
        }


        @Override
        public void onPlayUserVideoStatusChanged(WcrUser user, boolean open) {
            // Reads the state from the user's own isVideoOpen rather than the open argument, and
            // handles only the teacher.
            if ("teacher".equals(user.getActorType())) {
                logTag(TAG, "onPlayUserVideoStatusChanged teacher is " + user.isVideoOpen());
                setVideoStatus(user, user.isVideoOpen());
                if (mView != null) {
                    mView.updateTeacherAreaView();
                }
            }
        }

        @Override
        public void onPlayUserAudioStatusChanged(WcrUser user, boolean open) {
            if ("teacher".equals(user.getActorType())) {
                logTag(TAG, "onPlayUserAudioStatusChanged teacher is " + user.isAudioOpen());
                setAudioStatus(user, user.isAudioOpen());
            }
        }

        @Override
        public void onPlayUserScreenShareAudioStatusChanged(WcrUser user) {
            super.onPlayUserScreenShareAudioStatusChanged(user);
            // Screen-share audio and video are toggled by the share URL so the camera stream of
            // the same user is unaffected.
            mPlayingViewModel.setPlayUserAudio(user.getScreenShareStreamUrl(), user.isShareAudioOpen());
        }

        @Override
        public void onPlayUserScreenShareVideoStatusChanged(WcrUser user) {
            super.onPlayUserScreenShareVideoStatusChanged(user);
            mPlayingViewModel.setPlayUserVideo(user.getScreenShareStreamUrl(), user.isShareVideoOpen());

        }

        @Override
        public void onStreamctrl(StreamctrlBean bean, boolean isOpen) {
            super.onStreamctrl(bean, isOpen);

            // An open message records the flag, shows the RTMP background and fetches stream info
            // through getMsRtmp; a close message hides it and stops RTMP playback.
            isOpenRtmp = isOpen;
            if (mView != null) {
                mView.setIsShowRtmpBg(isOpen);
            }

            if(isOpen){
                //获取 RTMP 流信息
                getMsRtmp(mJoinInfo);
            }else{
                if (mView != null) {
                    mView.stopPlayingRtmpUrl();
                }
            }
        }

        @Override
        public void onStreamsync(StreamsyncBean bean, boolean isOpen) {
            super.onStreamsync(bean, isOpen);
            // Handled exactly like onStreamctrl, so either message type can switch RTMP on or off.
            isOpenRtmp = isOpen;
            if (mView != null) {
                mView.setIsShowRtmpBg(isOpen);
            }

            if(isOpen){
                //获取 RTMP 流信息
                getMsRtmp(mJoinInfo);
            }else{
                if (mView != null) {
                    mView.stopPlayingRtmpUrl();
                }
            }
        }
    };

    // 推流 监听者
    private RecordingViewModel.SimpleListener mRecordingListener = new RecordingViewModel.SimpleListener() {

        @Override
        public void onNetworkQuality(int quality) {
            // Upload network quality is forwarded unchanged to the view.
            super.onNetworkQuality(quality);
            if (mView != null) {
                mView.onNetworkQuality(quality);
            }
        }
    };

    // 在线用户 监听者
    private OnlineUserViewModel.SimpleListener mOnlineUserListener = new OnlineUserViewModel.SimpleListener() {

        @Override
        public void onUserJoined(WcrUser user) {
            super.onUserJoined(user);
            // A joining teacher is registered with ScribbleManager by id and name before the view
            // is told.
            if ("teacher".equals(user.getActorType())) {
                ScribbleManager.getsInstance().addUser(user.getUserId(), user.getUserName());
                mView.onTeacherJoin(user);
            }
        }

        @Override
        public void onUserLeft(WcrUser user) {
            super.onUserLeft(user);
            String actorType = user.getActorType();
            // On teacher exit the stream is stopped and the share and platform flags are reset, so
            // a returning teacher starts from a clean state.
            if ("teacher".equals(actorType)) {
                // 停止播放数据流
                stopPlaying(user);

                if (mView != null) {

                    mView.isTeacherPlaying(false);
                    mView.updateTeacherAreaView();
                    isShareScreen = false;
                    isOnThePlatform = false;
                    mView.onTeacherLeave(user);
                }
            } else if ("assistant".equals(actorType)) {
                // 停止播放数据流
                stopPlaying(user);
            }

        }

        @Override
        public void onUserStatusChanged(WcrUser user, int status) {
            super.onUserStatusChanged(user, status);
            if ("teacher".equals(user.getActorType()) && mView != null) {
                // Only status 1 counts as online; any other value shows the teacher offline.
                mView.setTeacherOnline(user.getStatus() == 1);
            }

        }
    };

    private RoomViewModel.SimpleListener mRoomListener = new RoomViewModel.SimpleListener() {

        @Override
        public void onClassStatusUpdate(int state, String info, long duration) {
            // State 0 starts the class and state 1 ends it, both with the reported duration; other
            // states are ignored.
            if (state == 0) {
                if (mView != null) {
                    mView.onStartClass(duration);
                }
            } else if (state == 1) {
                if (mView != null) {
                    mView.onEndClass(duration);
                }
            }
        }

        @Override
        public void onRoomStatusUpdate(int status) {
            super.onRoomStatusUpdate(status);
            // Only status 5 asks the room kit to resync timer messages.
            if (status == 5) {
                requestTimerSync();
            }
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen, String id) {
            isOnThePlatform = isFullScreen;
            // Matches by substring, so any id containing the teacher id is forwarded; the platform
            // flag is updated for every id.
            if (id.contains(mTeacherId) && mView != null) {
                mView.onFullScreenChange(isFullScreen, id);
            }
        }
    };

    private RoomKitViewModel.SimpleListener mRoomKitListener = new RoomKitViewModel.SimpleListener() {
        @Override
        public void onNoticeSignIn(int notice) {
            super.onNoticeSignIn(notice);
            if (mView != null) {
                mView.showSignInDialog(notice);
            }
        }

        @Override
        public void onSign() {
            if (mView != null) {
                mView.onSign();
            }
        }

        @Override
        public void onUnSign() {
            super.onUnSign();
            if(mView != null){
                mView.onUnSign();
            }
        }

        @Override
        public void onReceiveFinishSign() {
            super.onReceiveFinishSign();
            if (mView != null) {
                mView.onReceiveFinishSign();
            }
        }

        @Override
        public void onDice(String eventId, String startT, int number) {
            if (mView != null) {
                mView.onDiceCommand(eventId, startT, number);
            }
        }

        @Override
        public void onTimer(String eventId, String cmd, String startT, String url, int duration) {
            if (mView != null) {
                mView.onTimerCommand(eventId, cmd, startT, url, duration);
            }
        }

        @Override
        public void onResponder(String id, String exceptions, String startT, String url) {
            if (mView != null) {
                mView.onResponder(id, exceptions, startT, url);
            }
        }

        @Override
        public void onOnlineTestCmd(String eventId, int index, String startT, String url, String duration) {
            if (mView != null) {
                mView.onOnlineTestCmd(eventId, index, startT, url, duration);
            }
        }

        @Override
        public void onHandUp(String userId, String userName, boolean isOpen) {
            if (mView != null) {
                mView.onHandUp(userId, userName, isOpen);
            }

        }

        @Override
        public void redPacket(String cmd, String api, RedPacketCmd.CommandBean commandBean) {
            super.redPacket(cmd, api, commandBean);
            // Branches on the command inside commandBean, not on the cmd argument; both branches
            // use redPacketInteractionViewWrapper, which initInteractionWrapper must have created.
            switch (commandBean.getCmd()) {
                case "startRP":
                    // View work is posted with runOnUiThread because showing the layout and
                    // driving the web view touch the UI.
                    mGroupClassRoomActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mGroupClassRoomActivity.showRedPacketLayout();
                            redPacketInteractionViewWrapper.preLoadRedPacketWebView(commandBean, api);
                        }
                    });
                    break;
                // Closing only asks the wrapper to stop grabbing; hiding the layout comes back
                // through the wrapper's hideRedPacketLayout callback.
                case "closeRP":
                    mGroupClassRoomActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            redPacketInteractionViewWrapper.stopGrabRedPacket(commandBean, api);
                        }
                    });
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onUndefined(String message) {
            super.onUndefined(message);
            if (mView != null) {
                mView.onUndefined(message);
            }
        }
    };

    private StreamTalkViewModel.SimpleListener mStreamTalkListener = new StreamTalkViewModel.SimpleListener() {

        @Override
        public void onFloatViewChanged(int status, int i1, int i2, int i3, int i4, int i5) {
            super.onFloatViewChanged(status, i1, i2, i3, i4, i5);
        }

        @Override
        public void onHandupResult(boolean isAllowHandup) {
            super.onHandupResult(isAllowHandup);
            logTag(TAG, "onHandupResult is" + isAllowHandup);
        }
    };


    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        if (redPacketInteractionViewWrapper != null) {
            redPacketInteractionViewWrapper.onStopGrabRedPacket("onStop-");
        }
    }

    @Override
    public void onDestroy() {
        logTag(TAG, "GroupClassRoomPresenter is destroy");
        destroyPlayer();
        if (mPlayingViewModel != null) {
            mPlayingViewModel.removeListener(mPlayingListener);
            mPlayingListener = null;
            mPlayingViewModel = null;
        }
        if (mRecordingViewModel != null) {
            mRecordingViewModel.removeListener(mRecordingListener);
            mRecordingListener = null;
            mRecordingViewModel = null;
        }
        if (mOnlineUserViewModel != null) {
            mOnlineUserViewModel.removeListener(mOnlineUserListener);
            mOnlineUserListener = null;
            mOnlineUserViewModel = null;
        }
        if (mRoomViewModel != null) {
            mRoomViewModel.removeListener(mRoomListener);
            mRoomListener = null;
            mRoomViewModel = null;
        }

        if (mRoomKitViewModel != null) {
            mRoomKitListener = null;
            mRoomKitViewModel = null;
        }

        // Clearing the view lets late callbacks and network replies fall through their null
        // checks.
        mView = null;
        mGroupClassRoomActivity = null;
        mJoinInfo = null;

        if (mWcrLiveRoom != null) {
            // Leaves before destroying so the room exits before its resources are released.
            mWcrLiveRoom.leave();
            mWcrLiveRoom.destroy();
        }
        mWcrLiveRoom = null;
    }

    @Override
    public void sendResponder() {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.sendResponder();
        }
    }

    @Override
    public void sendHandUp(String type, boolean open, StreamMessage.Callback callback) {
        // The open flag alone picks handup or stopHandup.
        if (mStreamTalkViewModel != null) {
            if (open) {
                mStreamTalkViewModel.handup();
            } else {
                mStreamTalkViewModel.stopHandup();
            }
        } else {
            logTagE(TAG, "sendHandUp ---> mStreamTalkViewModel is null");
        }
    }

    @Override
    public void sendTestAnswer(int index, String answer, StreamMessage.Callback callback) {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.sendTestAnswer(index, answer, callback);
        }
    }

    @Override
    public void requestTimerSync() {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.requestMessageSync();
        }
    }

    @Override
    public void signIn() {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.signIn();
        }
    }

    @Override
    public void reportUnSign() {
        if (mRoomKitViewModel != null) {
            mRoomKitViewModel.reportUnSign();
        }
    }

    @Override
    public void startPlayingAudio(WcrUser user) {
        if (mPlayingViewModel != null) mPlayingViewModel.startPlayingAudio(user);
    }

    @Override
    public void startPlaying(WcrUser user, int playMode, FrameLayout container) {
        if (mPlayingViewModel != null) {
            mPlayingViewModel.startPlaying(container, PLAY_MODE, user);
        }
    }

    @Override
    public void startPlayingScreenShare(WcrUser user, int playMode, FrameLayout container) {
        if (mPlayingViewModel != null) {
            mPlayingViewModel.startPlaying(container, PLAY_MODE, user.getScreenShareStreamUrl());
        }
    }

    @Override
    public void setRtmpStreamId(String streamId){
        this.rtmpStreamId = streamId;
    }

    @Override
    public void startPlaying(String streamUrl, int playMode, FrameLayout container, String[] roles) {
        if(mPlayingViewModel != null){
            logTag(TAG, "startPlaying() ---> streamId = " + streamUrl);
            mPlayingViewModel.startPlaying(container, PLAY_MODE, streamUrl, roles);
        }
    }

    @Override
    public void stopPlaying(WcrUser user) {
        if (mPlayingViewModel != null) {
            mPlayingViewModel.stopPlaying(user);
        }
    }

    @Override
    public void stopPlaying(String streamUrl) {
        if (mPlayingViewModel != null) {
            mPlayingViewModel.stopPlaying(streamUrl);
        }
    }

    @Override
    public void setAudioStatus(WcrUser user, boolean open) {
        if (mPlayingViewModel != null) mPlayingViewModel.setPlayUserAudio(user, open);
    }

    @Override
    public void setVideoStatus(WcrUser user, boolean open) {

        if (mView != null) {
            mView.setTeacherVideoState(open);
        }
        if (mPlayingViewModel != null) mPlayingViewModel.setPlayUserVideo(user, open);
    }


    @Override
    public int getLianMaiHandupKeepTime() {
        int keepTime = 60;
        if (mRoomLevelConfigInfo != null) {
            keepTime = mRoomLevelConfigInfo.getLianMaiHandupKeepTime();
        }
        return keepTime;
    }


    @Override
    public void initInteractionWrapper(InteractionWebView interactionWebView) {
        if (redPacketInteractionViewWrapper == null) {
            redPacketInteractionViewWrapper = new RedPacketInteractionViewWrapper();
            redPacketInteractionViewWrapper.init(mGroupClassRoomActivity, mJoinInfo, interactionWebView, new RedPacketInteractionViewWrapper.InteractionNotifyInterface() {
                @Override
                public void reportToService(String extraId, UserRedPacketInfo userRedPacketInfo) {
                    sendRedPacketData(extraId, userRedPacketInfo);
                }

                @Override
                public void hideRedPacketLayout() {
                    mGroupClassRoomActivity.hideRedPacketLayout();
                }
            });
        }
    }


    @Override
    public void getMsRtmp(WcrClassJoinInfo mJoinInfo) {
        ApiService networkApi = HttpManager.getInstance().getNetworkApi(URL.MS_BASEURL, ApiService.class);
        Map<String, String> body = new HashMap<>();
        body.put("we_lesson_id", mJoinInfo.getClassInfo().getRealClassID());
        // Failed requests are retried through RetryWhen, and results are delivered on the main
        // thread so the view can be updated directly.
        networkApi.getMsRtmp(getUA(), body)
                .retryWhen(new RetryWhen())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<MsTeacherRtmpBean>(mGroupClassRoomActivity) {
                    @Override
                    public void onSuccess(MsTeacherRtmpBean msTeacherRtmpBean) {
                        logTag(TAG, "MSSream is " + msTeacherRtmpBean);
                        // A response that lands after onDestroy finds mView cleared and is dropped.
                        if (mView != null) {
                            mView.setStreamInfo(msTeacherRtmpBean);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors are only logged, so the RTMP background stays as the control
                        // message left it.
                        logTag(TAG, "MSSream  onError --" + e.getMessage());
                    }
                });
    }


    /**
     * Builds a user-agent of the form Android/<device model> followed by a fixed client name and
     * version.
     */
    private String getUA() {
        StringBuffer sb = new StringBuffer();
        sb.append("Android");
        sb.append("/");
        sb.append(Build.MODEL);
        sb.append(" ");
        sb.append("zhiboyun");
        sb.append("/");
        sb.append("3.1.0.0");
        return sb.toString();
    }

    private void destroyPlayer() {
        // Stops whichever user was last stored in mTeacher, which may be an assistant or a
        // screen-sharing user.
        if (mTeacher != null) {
            stopPlaying(mTeacher);
        }
    }

    private void logTag(String TAG, String logStr) {
        LiveRoomManager.logger().logTag(TAG, logStr);
    }

    private void logTagE(String TAG, String logStr) {
        LiveRoomManager.logger().logTagE(TAG, logStr);
    }

    /**
     * Reports a red-packet result through the room kit with a callback that reads the code and
     * does nothing with it.
     */
    private void sendRedPacketData(String data, UserRedPacketInfo userRedPacketInfo) {
        if (mRoomKitViewModel != null) {
            logDebug("send Red packet result to server" + data);
            // 上报结果不做处理
            mRoomKitViewModel.sendRedPacketToService(data, userRedPacketInfo, result -> result.getCode());
        }
    }

    private void logDebug(String log) {
        LogManager.getLogger().log("sendRedPacketData=>" + log);
    }

}
