/*
 * Presenter for a small-class top window that wires four room view models (playing, recording,
 * room, online users) to a view and keeps local and teacher user state in step with their events.
 * initData must run before anything else: it fills the self and teacher users from the class join
 * info, fetches the view models, registers one listener on each and stores the view. Listener
 * callbacks turn stream, room and presence events into view updates and playback or recording
 * calls. The fields teacher, platformUsers and cacheUsers together decide when stream users are
 * sent an on-platform request, by one of two rules chosen from the teacher's version.
 */
package com.cytato.liveui.smallclass.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.cytato.commonutils.display.ToastUtils;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopWindowPresenter implements TopWindowContract.IPresenter {
    private static final String TAG = TopWindowPresenter.class.getSimpleName();
    /**
     * Mode passed to every preview and camera playback started here; screen-share playback uses 0
     * instead.
     */
    private static final int PLAY_MODE = 1;
    /**
     * Set by onScreenShare and checked by onStopScreenShare, so a stop is only acted on after a
     * start was seen.
     */
    private boolean isShareScreen;
    private String shareStreamId;
    /**
     * Local user built by initData; its audio and video flags mirror what the recorder is told to
     * publish.
     */
    private WcrUser mSelf = new WcrUser();
    /**
     * Starts with the class info's teacher id and name, then is replaced by the teacher's stream
     * user in onPlayUserAdd.
     */
    private WcrUser mTeacher = new WcrUser();
    private TopWindowContract.IView mViewInterface;
    private PlayingViewModel mPlayingViewModel;
    private RecordingViewModel mRecordingViewModel;
    private RoomViewModel mRoomViewModel;
    private OnlineUserViewModel mOnlineUserViewModel;
    /**
     * Set when the teacher remotely closes this user's camera or microphone, and replayed when the
     * teacher rejoins.
     */
    private boolean isTeacherCloseMyVideo;
    private boolean isTeacherCloseMyAudio;

    /**
     * Teacher as seen by presence events; null until the teacher joins and again after leaving or
     * refresh. It drives teacherInRoom and isNewTeacher.
     */
    private WcrUser teacher;
    /**
     * User ids from the latest floating-stream announcement; 9 is only the initial capacity.
     */
    private List<String> platformUsers = new ArrayList<>(9);
    /**
     * Stream users waiting for an on-platform request, keyed by user id.
     */
    private Map<String, WcrUser> cacheUsers = new HashMap<>();
    /**
     * Status from the most recent onUserStatusChanged for any user; -1 before the first one.
     */
    private int teacherLastStatus = -1;
    private WcrContext mWcrContext;
    /**
     * Last state announced by toast, so isOpenAudio and isOpenCamera only toast on a change.
     */
    private boolean audioOpened;
    private boolean videoOpened;

    /**
     * Handles commands and events for the local published stream.
     */
    private RecordingViewModel.Listener selfListener = new RecordingViewModel.SimpleListener() {
        @Override
        public void onUpdateVideoStatus(boolean isOpen, boolean needLocal) {
            mSelf.setVideoOpen(isOpen);
            // An open clears the flag, so only a teacher-initiated close is replayed when the
            // teacher rejoins.
            isTeacherCloseMyVideo = !isOpen;
            mRecordingViewModel.setRecordVideo(mSelf.isVideoOpen());
            if (isOpen) {
                mRecordingViewModel.startPreview(mViewInterface.getMyPlayView(), PLAY_MODE);
            } else {
                mRecordingViewModel.stopPreview();
            }
            mViewInterface.setVideoStatus(mSelf);

            if (isOpen && mViewInterface != null) {
                ToastUtils.show(((View) mViewInterface).getContext(), "老师打开了您的摄像头");
            } else {
                ToastUtils.show(((View) mViewInterface).getContext(), "老师关闭了您的摄像头");
            }
        }

        @Override
        public void onPublishSuccess(String streamId) {
            mSelf.setStreamId(streamId);
        }

        @Override
        public void onAudioVolumeChange(int volume) {
            if (mViewInterface != null && mSelf.isAudioOpen()) {
                mViewInterface.setUserVolume(mSelf, volume);
            }
        }

        @Override
        public void onUpdateAudioStatus(boolean isOpen, boolean isAllMute, boolean b) {
            // In "super" small-class mode an open request only refreshes the view; mSelf, the
            // recorder and the teacher flag stay unchanged. A close always goes through.
            if("super".equals(mWcrContext.getRoomConfigInfo().getSmallClassMode()) && isOpen){
                mViewInterface.setAudioStatus(mSelf);
            }else{
                isTeacherCloseMyAudio = !isOpen;
                mSelf.setAudioOpen(isOpen);
                mRecordingViewModel.setRecordAudio(mSelf.isAudioOpen());
                mViewInterface.setAudioStatus(mSelf);

                if (isOpen && mViewInterface != null) {
                    // isAllMute picks the whole-class mute message over the single-user one.
                    String toast = isAllMute ? "老师已取消全体禁麦" : "老师打开了您的麦克风";
                    ToastUtils.show(((View) mViewInterface).getContext(), toast);
                } else {
                    String toast = isAllMute ? "老师已开启全体禁麦" : "老师关闭了您的麦克风";
                    ToastUtils.show(((View) mViewInterface).getContext(), toast);
                }
            }

        }
    };
    /**
     * Handles remote streams: teacher, assistant, other students and screen shares.
     */
    private PlayingViewModel.Listener otherListener = new PlayingViewModel.SimpleListener() {

        @Override
        public void onPlayStop(WcrUser user) {
            mViewInterface.setVideoStatus(user);
            mViewInterface.onPlayVideoStream(user, false);
        }

        @Override
        public void onPlayUserVideoStatusChanged(WcrUser user, boolean isFullScreen) {
            // Only the local user, the teacher, or users the view approves get their video state
            // applied to playback; everyone else only gets a view refresh.
            if(user.getUserId().equals(mSelf.getUserId())||user.getUserId().equals(mTeacher.getUserId())||mViewInterface.shouldChangeVideoStatus(user.getUserId())) {
                mPlayingViewModel.setPlayUserVideo(user.getStreamId(), user.isVideoOpen());
            }
            mViewInterface.setVideoStatus(user);
        }

        @Override
        public void onPlayUserAudioStatusChanged(WcrUser user, boolean isFullScreen) {
            // Same "super" mode rule as for local audio: an open is shown but not applied to
            // playback.
            if("super".equals(mWcrContext.getRoomConfigInfo().getSmallClassMode()) && user.isAudioOpen()){
                mViewInterface.setAudioStatus(user);
            }else{
                mPlayingViewModel.setPlayUserAudio(user.getStreamId(), user.isAudioOpen());
                mViewInterface.setAudioStatus(user);
            }
        }

        @Override
        public void onScreenShare(WcrUser user) {
            // The new layout is used only when the user marks the share as new and its stream
            // service is not the compared constant (case-insensitive); then it plays in the screen
            // view, otherwise in the teacher avatar view.
            boolean isNewScreenShare = user.isNewScreenShare() && !"AGORA".equalsIgnoreCase(user.getStreamService());
            isShareScreen = true;
            shareStreamId = user.getScreenShareStreamUrl();
            mViewInterface.onShareScreen(true, isNewScreenShare);
            FrameLayout localFrameLayout = isNewScreenShare ? mViewInterface.getScreenPlayView() : mViewInterface.getTeacherAvatarPlayView();
            mPlayingViewModel.startPlaying(localFrameLayout, 0, user.getScreenShareStreamUrl());
        }

        @Override
        public void onStopScreenShare(WcrUser user) {
            boolean isNewScreenShare = user.isNewScreenShare() && !"AGORA".equalsIgnoreCase(user.getStreamService());
            // Guards against stopping a share twice or one that never started here.
            if (isShareScreen) {
                isShareScreen = false;
                mPlayingViewModel.stopPlaying(user.getScreenShareStreamUrl());
                mViewInterface.onShareScreen(false, isNewScreenShare);
            }
        }

        @Override
        public void onPlayUserAdd(WcrUser user) {
            // The teacher gets video plus audio in the avatar view and becomes mTeacher; an
            // assistant gets audio only; other roles are only passed to the view.
            if ("teacher".equals(user.getActorType())) {
                mTeacher = user;
                mPlayingViewModel.startPlaying(mViewInterface.getTeacherAvatarPlayView(), PLAY_MODE, user.getStreamId());
            }else if("assistant".equals(user.getActorType())){
                mPlayingViewModel.startPlayingAudio(user.getStreamId());
            }
            mViewInterface.userStreamAdd(user);

            //集体上麦制度
            if (isNewTeacher()) {
                cacheUsers.put(user.getUserId(), user);
                //上麦
                if (teacherInRoom()) {
                    checkUsersOnPlatform();
                }
            } else {
                if (!isNewTeacher()) {
                    requestOnPlatform(user);
                }
            }
        }

        @Override
        public void onPlaying(WcrUser user) {
            mViewInterface.setVideoStatus(user);
            mViewInterface.onPlayVideoStream(user, true);
        }

        @Override
        public void onPlayUserRemove(WcrUser user) {
            super.onPlayUserRemove(user);
            // Drops the user from both pending collections so no request is sent for a departed
            // stream.
            cacheUsers.remove(user.getUserId());
            platformUsers.remove(user.getUserId());
            mPlayingViewModel.stopPlaying(user);
        }

        @Override
        public void onPlayUserScreenShareAudioStatusChanged(WcrUser user) {
            super.onPlayUserScreenShareAudioStatusChanged(user);
            mPlayingViewModel.setPlayUserAudio(user.getScreenShareStreamUrl(), user.isShareAudioOpen());
        }

        @Override
        public void onPlayUserScreenShareVideoStatusChanged(WcrUser user) {
            super.onPlayUserScreenShareVideoStatusChanged(user);
            mPlayingViewModel.setPlayUserVideo(user.getScreenShareStreamUrl(), user.isShareVideoOpen());
        }

        @Override
        public void onPlayUserVolume(WcrUser user, int volume) {
            // Volume is shown only while the user's audio is open, matching the local-stream
            // handler.
            if (user.isAudioOpen()) {
                mViewInterface.setUserVolume(user, volume);
            }
        }
    };
    private RoomViewModel.Listener roomListener = new RoomViewModel.SimpleListener() {
        @Override
        public void onFloatStreamUsers(List<String> userIds) {
            // Copies the list, replacing any earlier announcement, then matches it against cached
            // users.
            platformUsers = new ArrayList<>(userIds);
            checkUsersOnPlatform();
        }
        @Override
        public void onFloatPreviewLayoutMode(int mode, List<String> streamIds) {
            super.onFloatPreviewLayoutMode(mode, streamIds);
            mViewInterface.onFloatPreviewLayoutMode(mode, streamIds);
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen, String streamId) {
            mViewInterface.onFullScreenChange(isFullScreen, streamId);
        }

        @Override
        public void onDoodleAuthorize(String userId, boolean isOpen) {
            super.onDoodleAuthorize(userId, isOpen);
            mViewInterface.onDoodleAuthorize(userId, isOpen);
        }

        @Override
        public void onFloatToPreview(String streamId) {
            mViewInterface.onFloatToPreview(streamId);
            cacheUsers.remove(streamId);
            platformUsers.remove(streamId);
        }

        @Override
        public void onAward(List<MessageAward.Award> awards, int type) {
            // Type 0 is passed to the view as a boolean, together with the local user id.
            mViewInterface.onAward(awards, type == 0, mSelf.getUserId());
        }

        @Override
        public void onDocAuthorize(boolean isOpen,String[] uids){
            super.onDocAuthorize(isOpen,uids);
            mViewInterface.onDocAuthorize(isOpen,uids);
        }

        @Override
        public void onFloatVideoPosChanged(String streamId, float scaleX, float scaleY, float width, float height, boolean visible) {
            mViewInterface.onFloatVideoPosChanged(streamId,scaleX,scaleY,width,height,visible);
        }
    };
    /**
     * Handles presence: joins, status changes and leaves.
     */
    private OnlineUserViewModel.Listener onlineUserListener = new OnlineUserViewModel.SimpleListener() {
        @Override
        public void onUserJoined(WcrUser user) {
            super.onUserJoined(user);
            mViewInterface.userJoin(user);

            // On teacher rejoin, a close the teacher made earlier is re-applied through
            // isOpenAudio/isOpenCamera, which also updates the recorder.
            if (user != null && !TextUtils.isEmpty(user.getUserId())
                    && user.getUserId().equals(mTeacher.getUserId())) {
                if (isTeacherCloseMyAudio) {
                    isOpenAudio(false);
                }

                if (isTeacherCloseMyVideo) {
                    isOpenCamera(false);
                }
            }

            if (user.getActorType().equals("teacher")) {
                // Stops the last recorded screen-share stream when the teacher joins, unless the
                // last reported status was 0.
                if (!TextUtils.isEmpty(shareStreamId) && teacherLastStatus != 0) {
                    mPlayingViewModel.stopPlaying(shareStreamId);
                }

                // teacher is assigned before the flush below so that requestOnPlatform's
                // teacherInRoom check can pass when its status is 1.
                teacher = user;
                platformUsers.clear();
                // Users cached while no teacher was known are flushed as direct requests once a
                // legacy teacher joins.
                if (!isNewTeacher() && !cacheUsers.isEmpty()) {
                    for (WcrUser user1 : cacheUsers.values()) {
                        requestOnPlatform(user1);
                    }
                    cacheUsers.clear();
                }
            }
        }

        @Override
        public void onUserStatusChanged(WcrUser user, int status) {
            super.onUserStatusChanged(user, status);
            // Records the status of whichever user changed, not only the teacher.
            teacherLastStatus = status;
            mViewInterface.userStatusChanged(user);
        }

        @Override
        public void onUserLeft(WcrUser user) {
            super.onUserLeft(user);
            // Teacher leaving resets the encoder resolution and discards all pending on-platform
            // state; other users only lose their own entries.
            if (user.getUserId().equals(mTeacher.getUserId())) {
                teacher = null;
                mRecordingViewModel.setEncodeToDefaultResolution();
                platformUsers.clear();
                cacheUsers.clear();
            } else {
                cacheUsers.remove(user.getUserId());
                platformUsers.remove(user.getUserId());
            }
            mViewInterface.userLeave(user);
        }
    };

    @Override
    public void initData(Room room, TopWindowContract.IView iView) {
        mWcrContext = room.getWcrContext();
        mSelf.setUserId(mWcrContext.getClassJoinInfo().getUser().getUserId());
        mSelf.setUserName(mWcrContext.getClassJoinInfo().getUser().getUserName());
        // Local audio starts open; video keeps the WcrUser default until set.
        mSelf.setAudioOpen(true);
        mTeacher.setUserId(mWcrContext.getClassJoinInfo().getClassInfo().getTeacherID());
        mTeacher.setUserName(mWcrContext.getClassJoinInfo().getClassInfo().getTeacherName());

        mPlayingViewModel = room.getViewModel(PlayingViewModel.class);
        mRecordingViewModel = room.getViewModel(RecordingViewModel.class);
        mRoomViewModel = room.getViewModel(RoomViewModel.class);
        mOnlineUserViewModel = room.getViewModel(OnlineUserViewModel.class);

        mPlayingViewModel.addListener(otherListener);
        mRecordingViewModel.addListener(selfListener);
        mRoomViewModel.addListener(roomListener);
        mOnlineUserViewModel.addListener(onlineUserListener);
        mViewInterface = iView;
    }

    @Override
    public WcrUser getUser(String actorType) {
        // Any other actor type, including null, yields the local user.
        if ("teacher".equals(actorType)) {
            return mTeacher;
        }
        return mSelf;
    }

    @Override
    public void startPush(FrameLayout frameLayout) {
        // The preview is started before publishing begins.
        startPreview(frameLayout);
        mRecordingViewModel.startPublish();
    }

    @Override
    public void startPreview(FrameLayout frameLayout) {
        mRecordingViewModel.startPreview(frameLayout, PLAY_MODE);
    }

    @Override
    public void stopPush() {
        mRecordingViewModel.stopPublish();
    }

    @Override
    public void startPlayingAudio(WcrUser user) {
        mPlayingViewModel.startPlayingAudio(user);
    }

    @Override
    public void startPlaying(WcrUser user, FrameLayout frameLayout) {
        mPlayingViewModel.startPlaying(frameLayout, PLAY_MODE, user);
    }

    @Override
    public void stopPlaying(WcrUser user) {
        mPlayingViewModel.stopPlaying(user);
    }

    @Override
    public void setAudioStatus(WcrUser user, boolean isOpen) {
        mPlayingViewModel.setPlayUserAudio(user, isOpen);
    }

    @Override
    public void setVideoStatus(WcrUser user, boolean isOpen) {
        mPlayingViewModel.setPlayUserVideo(user, isOpen);
    }

    @Override
    public void setVideoStatusNotChangeState(WcrUser user, boolean isOpen) {
        mPlayingViewModel.setPlayUserVideoNotChangeState(user, isOpen);
    }

    @Override
    public void setAudioStatusNotChangeState(WcrUser user, boolean isOpen) {
        mPlayingViewModel.setPlayUserAudioNotChangeState(user, isOpen);
    }

    @Override
    public void setSelfAudioStatus(boolean isOpen) {
        mSelf.setAudioOpen(isOpen);
        mRecordingViewModel.setRecordAudio(isOpen);
        mViewInterface.setAudioStatus(mSelf);
    }

    @Override
    public void setSelfVideoStatus(boolean isOpen) {
        mSelf.setVideoOpen(isOpen);
        if (isOpen) {
            startPreview(mViewInterface.getMyPlayView());
        } else {
            mRecordingViewModel.stopPreview();
        }
        mRecordingViewModel.setRecordVideo(isOpen);
        mViewInterface.setVideoStatus(mSelf);
    }

    @Override
    public void onBackground() {
        // Null checks allow calls before initData; any exception is printed and swallowed, so if
        // the recorder throws, playback is not sent to background.
        try {
            if (mRecordingViewModel != null) {
                mRecordingViewModel.goBackground();
            }
            if (mPlayingViewModel != null) {
                mPlayingViewModel.goBackground();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onForeGround() {
        try {
            if (mRecordingViewModel != null) {
                mRecordingViewModel.backForeground();
            }
            if (mPlayingViewModel != null) {
                mPlayingViewModel.backForeground();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestOnPlatform(WcrUser user) {
        if (mRoomViewModel != null && teacherInRoom()) {
            mRoomViewModel.requestOnPlatform(user);
        }
    }

    @Override
    public void refreshToRestoreEncodeResolution() {

    }

    private boolean teacherInRoom() {
        // Status 1 is treated here as the teacher being present.
        return teacher != null && teacher.getStatus() == 1;
    }

    @Override
    public boolean isTeacherCloseMyAudio() {
        return isTeacherCloseMyAudio;
    }

    @Override
    public boolean isTeacherCloseMyVideo() {
        return isTeacherCloseMyVideo;
    }

    @Override
    public void selfSwitchVideo(boolean isOpen) {
        // Only clears the teacher-closed flag, so a later teacher rejoin won't force the camera
        // off; the argument is not read.
        isTeacherCloseMyVideo = false;
    }

    @Override
    public void refresh() {
        teacher = null;
        audioOpened = false;
        videoOpened = false;
        cacheUsers.clear();
        platformUsers.clear();
    }

    private boolean isNewTeacher() {
        // True for no teacher, an empty version or any version other than "1" and "1.0". Example:
        // "1.0" gives legacy behaviour, "1.1" gives the new collective rule.
        return teacher == null || TextUtils.isEmpty(teacher.getVersion()) || !(teacher.getVersion().equals("1") || teacher.getVersion().equals("1.0"));
    }

    /**
     * Collective on-platform rule for new-protocol teachers: only users that are both announced in
     * platformUsers and already cached get a request. Requested users leave the cache; cached
     * users not in the list stay cached until a later list names them.
     */
    private void checkUsersOnPlatform() {
        if (shouldSendRequest()) {
            if (!platformUsers.isEmpty() && !cacheUsers.isEmpty()) {
                for (String userId : platformUsers) {
                    WcrUser user = cacheUsers.remove(userId);
                    if (user != null) {
                        mRoomViewModel.requestOnPlatform(user);
                    }
                }
            }
        }
    }

    private boolean shouldSendRequest() {
        // Cached users are only matched and requested for an online new-protocol teacher.
        return teacherInRoom() && isNewTeacher();
    }

    @Override
    public void setPlayMode(String mode) {
        mRecordingViewModel.setPlayMode(mode);
    }

    @Override
    public void isOpenAudio(boolean b) {
        if("super".equals(mWcrContext.getRoomConfigInfo().getSmallClassMode()) && b){
            mViewInterface.setAudioStatus(mSelf);
        }else{
            mSelf.setAudioOpen(b);
            mRecordingViewModel.setRecordAudio(mSelf.isAudioOpen());
            mViewInterface.setAudioStatus(mSelf);

            if (b && mViewInterface != null) {
                if (!audioOpened) {
                    ToastUtils.show(((View) mViewInterface).getContext(), "麦克风已打开");
                    audioOpened = true;
                }
            } else {
                if (audioOpened) {
                    ToastUtils.show(((View) mViewInterface).getContext(), "麦克风已关闭");
                    audioOpened = false;
                }
            }
        }
    }


    @Override
    public void isOpenCamera(boolean b) {
        mSelf.setVideoOpen(b);
        mRecordingViewModel.setRecordVideo(mSelf.isVideoOpen());
        if (b) {
            mRecordingViewModel.startPreview(mViewInterface.getMyPlayView(), PLAY_MODE);
        } else {
            mRecordingViewModel.stopPreview();
        }
        mViewInterface.setVideoStatus(mSelf);

        if (b && mViewInterface != null) {
            if (!videoOpened) {
                ToastUtils.show(((View) mViewInterface).getContext(), "摄像头已打开");
                videoOpened = true;
            }
        } else {
            if (videoOpened) {
                ToastUtils.show(((View) mViewInterface).getContext(), "摄像头已关闭");
                videoOpened = false;
            }
        }
    }

}
