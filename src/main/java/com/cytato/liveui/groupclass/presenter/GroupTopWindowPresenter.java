/*
 * Connects a group-class top window view to the room's recording, playing, room and online-user
 * view models. initData must run first. It builds mSelf (the local user) and the teacher id from
 * the class join info, fetches the four view models from the Room, and registers one listener on
 * each. View calls go to the recording model for local camera, microphone, preview and publishing,
 * or to the playing model for remote streams. Model callbacks come back to the view, and most
 * playing and online-user events are handled only for "student" actors. onDestroy stops
 * publishing, unregisters every listener and nulls the models, so later model calls fall into
 * their null branches.
 */
package com.cytato.liveui.groupclass.presenter;

import android.view.View;
import android.widget.FrameLayout;

import com.cytato.commonutils.display.ToastUtils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;

import java.util.List;

public class GroupTopWindowPresenter implements GroupTopWindowContract.IPresenter {

    /**
     * Tag for every log line, sent through LiveRoomManager.logger() by logTag and logTagE.
     */
    private final String TAG = GroupTopWindowPresenter.class.getSimpleName();
    /**
     * Passed unchanged as the mode argument to both RecordingViewModel.startPreview and
     * PlayingViewModel.startPlaying.
     */
    private final int PLAY_MODE = 1;
    private GroupTopWindowContract.IView mViewInterface;
    private WcrContext mWcrContext;
    private WcrClassJoinInfo mWcrClassJoinInfo;
    /**
     * Read from the class info in initData and used only by onFullScreenChanged to filter out the
     * teacher's events.
     */
    private String teacherId;
    private WcrClassJoinInfo.User mUserInfo;
    private WcrClassJoinInfo.ClassInfo mClassInfo;
    private PlayingViewModel mPlayingViewModel;
    private RecordingViewModel mRecordingViewModel;
    private RoomViewModel mRoomViewModel;
    private OnlineUserViewModel mOnlineUserViewModel;
    /**
     * Created eagerly, so it is never null even before initData. Its id and name come from the
     * join info, its video and audio flags from setOpenCamera and setOpenAudio, and its stream id
     * from onPublishSuccess. Its audio flag gates local volume updates, and its id separates the
     * local user from other students in playing callbacks.
     */
    private WcrUser mSelf = new WcrUser();

    public GroupTopWindowPresenter() {

    }

    @Override
    public void initData(Room room, GroupTopWindowContract.IView mViewInterface) {
        this.mViewInterface = mViewInterface;
        mWcrContext = room.getWcrContext();
        mWcrClassJoinInfo = mWcrContext.getClassJoinInfo();
        mUserInfo = mWcrClassJoinInfo.getUser();
        mClassInfo = mWcrClassJoinInfo.getClassInfo();
        teacherId = mClassInfo.getTeacherID();
        mSelf.setUserId(mUserInfo.getUserId());
        mSelf.setUserName(mUserInfo.getUserName());
        mPlayingViewModel = room.getViewModel(PlayingViewModel.class);
        mRecordingViewModel = room.getViewModel(RecordingViewModel.class);
        mRoomViewModel = room.getViewModel(RoomViewModel.class);
        mOnlineUserViewModel = room.getViewModel(OnlineUserViewModel.class);
        // Listeners are added only after every field is set, so callbacks can rely on mSelf and
        // teacherId being filled.
        mRecordingViewModel.addListener(recordingListener);
        mPlayingViewModel.addListener(playingListener);
        mRoomViewModel.addListener(roomListener);
        mOnlineUserViewModel.addListener(onlineUserListener);

    }

    @Override
    public void startPublish(FrameLayout flContainer) {
        logTag(TAG, "startPublish()");
        if (mRecordingViewModel != null) {
            startPreview(flContainer);
            mRecordingViewModel.startPublish();
        } else {
            logTagE(TAG, "startPublish() ---> RecordingViewModel is null");
        }
    }

    /**
     * Stops the preview before the publish, the reverse of startPublish. destroyPlayer calls it
     * while the recording model is still set.
     */
    public void stopPublish() {
        logTag(TAG, "stopPublish()");
        if (mRecordingViewModel != null) {
            stopPreview();
            mRecordingViewModel.stopPublish();
        } else {
            logTagE(TAG, "stopPublish() ---> RecordingViewModel is null");
        }
    }

    @Override
    public void startPreview(FrameLayout flContainer) {
        logTag(TAG, "startPreview()");
        if (mRecordingViewModel != null) {
            mRecordingViewModel.startPreview(flContainer, PLAY_MODE);
        } else {
            logTagE(TAG, "startPreview() ---> RecordingViewModel is null");
        }
    }

    public void stopPreview() {
        logTag(TAG, "stopPreview()");
        if (mRecordingViewModel != null) {
            mRecordingViewModel.stopPreview();
        } else {
            logTagE(TAG, "stopPreview() ---> RecordingViewModel is null");
        }
    }

    @Override
    public void onBackground() {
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
    public void setOpenCamera(boolean isOpen, boolean isToast) {
        logTag(TAG, "setOpenCamera ---> " + isOpen + " -- " + isToast);
        if (mSelf != null) {
            mSelf.setVideoOpen(isOpen);
        }
        if (mRecordingViewModel != null) {
            mRecordingViewModel.setRecordVideo(isOpen);
        }
        if (isOpen) {
            if (mViewInterface != null) {
                mViewInterface.startPreview();
            }
        } else {
            stopPreview();
        }
        if (isToast) {
            if (isOpen) {
                if (mViewInterface != null) {
                    ToastUtils.show(((View) mViewInterface).getContext(), "摄像头已打开");
                }
            } else {
                if (mViewInterface != null) {
                    ToastUtils.show(((View) mViewInterface).getContext(), "摄像头已关闭");
                }
            }
        }
    }

    @Override
    public void setOpenAudio(boolean isOpen, boolean isAllMute, boolean isToast) {
        logTag(TAG, "setOpenAudio ---> " + isOpen + " -- " + isToast);
        if (mSelf != null) {
            mSelf.setAudioOpen(isOpen);
        }
        if (mRecordingViewModel != null) {
            mRecordingViewModel.setRecordAudio(isOpen);
        }
        if (isToast) {
            if (isOpen) {
                if (mViewInterface != null) {
                    String msg = isAllMute ? "老师已取消全体禁麦" : "麦克风已打开";
                    ToastUtils.show(((View) mViewInterface).getContext(), msg);
                }
            } else {
                if (mViewInterface != null) {
                    String msg = isAllMute ? "老师已开启全体禁麦" : "麦克风已关闭";
                    ToastUtils.show(((View) mViewInterface).getContext(), msg);
                }
            }
        }
    }

    @Override
    public void startPlayingAudio(WcrUser user) {
        // user must be non-null, because its id is logged before the model check. Only audio
        // playback is started for that remote user.
        logTag(TAG, "startPlayingAudio ---> " + user.getUserId());

        if (mPlayingViewModel != null) {
            mPlayingViewModel.startPlayingAudio(user);
        } else {
            logTagE(TAG, "startPlayingAudio() ---> PlayingViewModel is null");
        }
    }

    @Override
    public void startPlaying(WcrUser user, FrameLayout flContainer) {
        logTag(TAG, "startPlaying ---> " + user.getUserId());
        if (mPlayingViewModel != null) {
            mPlayingViewModel.startPlaying(flContainer, PLAY_MODE, user);
        } else {
            logTagE(TAG, "startPlaying() ---> PlayingViewModel is null");
        }
    }

    @Override
    public void stopPlaying(WcrUser user) {
        logTag(TAG, "stopPlaying ---> " + user.getUserId());
        if (mPlayingViewModel != null) {
            mPlayingViewModel.stopPlaying(user);
        } else {
            logTagE(TAG, "stopPlaying() ---> PlayingViewModel is null");
        }
    }

    @Override
    public void setAudioStatus(WcrUser user, boolean isOpen) {
        logTag(TAG, "setAudioStatus ---> " + user.getUserId() + " -- " + isOpen);
        if (mPlayingViewModel != null) {
            mPlayingViewModel.setPlayUserAudio(user, isOpen);
        } else {
            logTagE(TAG, "setAudioStatus() ---> PlayingViewModel is null");
        }
    }

    @Override
    public void setVideoStatus(WcrUser user, boolean isOpen) {
        logTag(TAG, "setVideoStatus ---> " + user.getUserId() + " -- " + isOpen);
        if (mPlayingViewModel != null) {
            mPlayingViewModel.setPlayUserVideo(user, isOpen);
        } else {
            logTagE(TAG, "setVideoStatus() ---> PlayingViewModel is null");
        }

    }

    @Override
    public void onDestroy() {
        destroyPlayer();
        if (mPlayingViewModel != null) {
            mPlayingViewModel.removeListener(playingListener);
            playingListener = null;
            mPlayingViewModel = null;
        }
        if (mRecordingViewModel != null) {
            mRecordingViewModel.removeListener(recordingListener);
            recordingListener = null;
            mRecordingViewModel = null;
        }
        if (mOnlineUserViewModel != null) {
            mOnlineUserViewModel.removeListener(onlineUserListener);
            onlineUserListener = null;
            mOnlineUserViewModel = null;
        }
        if (mRoomViewModel != null) {
            mRoomViewModel.removeListener(roomListener);
            roomListener = null;
            mRoomViewModel = null;
        }
    }

    /**
     * Stops the local publish and preview, then asks the view to stop its other playback.
     */
    private void destroyPlayer() {
        stopPublish();
        if(mViewInterface!=null) {
            mViewInterface.stopOtherPlaying();
        }
    }

    /**
     * Handles events about the local user's own capture and publishing.
     */
    private RecordingViewModel.Listener recordingListener = new RecordingViewModel.SimpleListener() {
        @Override
        public void onPublishSuccess(String streamId) {
            mSelf.setStreamId(streamId);
        }

        @Override
        public void onAudioVolumeChange(int volume) {
            // The volume is forwarded only while mSelf's audio flag is open, so a muted microphone
            // shows no level.
            if (mViewInterface != null && mSelf.isAudioOpen()) {
                mViewInterface.setUserVolume(mSelf, volume);
            }
        }

        @Override
        public void onUpdateAudioStatus(boolean open, boolean isAllMute, boolean isBackForeGround) {
            if (mViewInterface != null) {
                logTag(TAG, "onUpdateAudioStatus ---> " + open+" -- isBackForeground = "+isBackForeGround);
                // In this listener the view's third argument is false only for changes flagged
                // isBackForeGround, and the fourth is always true. For example, a change from
                // returning to the foreground gives setOpenAudio(open, isAllMute, false, true),
                // and any other change passes true in third place.
                if (isBackForeGround) {
                    mViewInterface.setOpenAudio(open, isAllMute, false, true);
                } else {
                    mViewInterface.setOpenAudio(open, isAllMute, true, true);
                }

            }
        }

        @Override
        public void onUpdateVideoStatus(boolean open, boolean isBackForeGround) {
            if (mViewInterface != null) {
                logTag(TAG, "onUpdateVideoStatus ---> " + open+" -- isBackForeground = "+isBackForeGround);
                if (isBackForeGround) {
                    mViewInterface.setOpenCamera(open, false, true);
                } else {
                    mViewInterface.setOpenCamera(open, true, true);
                }


            }
        }

        @Override
        public void onMirrorChanged(boolean isMirror) {
            super.onMirrorChanged(isMirror);
            // The mirror setting reported by the recording model is applied back to that same
            // model through enableMirror.
            mRecordingViewModel.enableMirror(isMirror);
        }
    };
    /**
     * Handles remote stream events. Every callback except onPlayUserVolume acts only on users
     * whose actor type is exactly "student".
     */
    private PlayingViewModel.Listener playingListener = new PlayingViewModel.SimpleListener() {
        @Override
        public void onPlaying(WcrUser wcrUser) {
            // onPlaying and onPlayStop send the same pair of audio and video flags, so the view
            // shows the student's current flags whether playback started or stopped.
            if ("student".equals(wcrUser.getActorType()) && mViewInterface != null) {
                mViewInterface.setOtherStudentAudio(wcrUser.getUserId(), wcrUser.isAudioOpen());
                mViewInterface.setOtherStudentVideo(wcrUser.getUserId(), wcrUser.isVideoOpen());
            }
        }

        @Override
        public void onPlayStop(WcrUser wcrUser) {
            if ("student".equals(wcrUser.getActorType()) && mViewInterface != null) {
                mViewInterface.setOtherStudentAudio(wcrUser.getUserId(), wcrUser.isAudioOpen());
                mViewInterface.setOtherStudentVideo(wcrUser.getUserId(), wcrUser.isVideoOpen());
            }
        }

        @Override
        public void onPlayUserAdd(WcrUser wcrUser) {
            if ("student".equals(wcrUser.getActorType()) && mViewInterface != null) {
                mViewInterface.userJoin(wcrUser);
            }

        }

        @Override
        public void onPlayUserRemove(WcrUser wcrUser) {
            // A removed student's playback is stopped through the presenter's stopPlaying, which
            // only logs if the playing model has been nulled.
            super.onPlayUserRemove(wcrUser);
            if ("student".equals(wcrUser.getActorType())) {
                stopPlaying(wcrUser);
            }
        }

        @Override
        public void onPlayUserVideoStatusChanged(WcrUser user, boolean isBackForeGround) {
            if ("student".equals(user.getActorType())) {
                String openId = user.getUserId();
                logTag(TAG, "onPlayUserVideoStatusChanged is " + openId + " -- " + user.isVideoOpen()+" -- isBackForeground = "+isBackForeGround);
                // openId must be non-null because equals is called on it. If the event is about
                // the local user, it goes to the view's setOpenCamera, and other students go to
                // setOtherStudentVideo. Example: mSelf id "s1", event user "s1" with video off and
                // not flagged background gives setOpenCamera(false, true, true).
                if (openId.equals(mSelf.getUserId())) {
                    if (isBackForeGround) {
                        if (mViewInterface != null) {
                            mViewInterface.setOpenCamera(user.isVideoOpen(), false, true);
                        }
                    } else {
                        if (mViewInterface != null) {
                            mViewInterface.setOpenCamera(user.isVideoOpen(), true, true);
                        }
                    }

                } else {
                    if (mViewInterface != null) {
                        mViewInterface.setOtherStudentVideo(openId, user.isVideoOpen());
                    }
                }
            }
        }

        @Override
        public void onPlayUserAudioStatusChanged(WcrUser user, boolean isBackForeGround) {
            if ("student".equals(user.getActorType())) {
                String openId = user.getUserId();
                logTag(TAG, "onPlayUserAudioStatusChanged is " + openId + " -- " + user.isAudioOpen()+" -- isBackForeground = "+isBackForeGround);
                if (openId.equals(mSelf.getUserId())) {
                    if (isBackForeGround) {
                        if (mViewInterface != null) {
                            // isAllMute is passed as false for these per-user audio changes,
                            // unlike the recording listener, which forwards the model's flag.
                            mViewInterface.setOpenAudio(user.isAudioOpen(), false, false, true);
                        }
                    } else {
                        if (mViewInterface != null) {
                            mViewInterface.setOpenAudio(user.isAudioOpen(), false, true, true);
                        }
                    }

                } else {
                    if (mViewInterface != null) {
                        mViewInterface.setOtherStudentAudio(openId, user.isAudioOpen());
                    }
                }

            }
        }

        @Override
        public void onPlayUserVolume(WcrUser user, int volume) {
            // Remote volume reaches the view only while that user's audio flag is open.
            if (user.isAudioOpen()) {
                if (mViewInterface != null) {
                    mViewInterface.setUserVolume(user, volume);
                }
            }
        }
    };

    /**
     * Passes room layout, full-screen, award and doodle events through to the view once it is set.
     */
    private RoomViewModel.Listener roomListener = new RoomViewModel.SimpleListener() {


        @Override
        public void onFloatPreviewLayoutMode(int type, List<String> items) {
            super.onFloatPreviewLayoutMode(type, items);
            if (mViewInterface != null) {
                mViewInterface.onFloatPreviewLayoutMode(type, items);
            }
        }

        @Override
        public void onFloatVideoPosChanged(String pullsId, float sx, float sy, float sw, float sh, boolean visible) {
            if (mViewInterface != null) {
                mViewInterface.onFloatVideoPosChanged(pullsId, sx, sy, sw, sh, visible);
            }
        }

        @Override
        public void onFloatToPreview(String streamId) {

            if (mViewInterface != null) {
                mViewInterface.onFloatToPreview(streamId);
            }
        }

        @Override
        public void onFullScreenChanged(boolean isFullScreen, String openId) {
            // The check is a substring test, not equality. With teacherId "t1", an openId of
            // "t1_cam" is dropped and "s2" is forwarded. openId and teacherId must both be
            // non-null.
            if (!openId.contains(teacherId)) {
                if (mViewInterface != null) {
                    mViewInterface.onFullScreenChange(isFullScreen, openId);
                }
            }

        }

        @Override
        public void onAward(List<MessageAward.Award> awardlist, int messageType) {
            if (mViewInterface != null) {
                // messageType is reduced to a boolean, true only for 0, and sent with the local
                // user's id.
                mViewInterface.onAward(awardlist, messageType == 0, mSelf.getUserId());
            }
        }

        @Override
        public void onDoodleAuthorize(String openId, boolean isAuthorize) {
            super.onDoodleAuthorize(openId, isAuthorize);
            if (mViewInterface != null) {
                mViewInterface.onDoodleAuthorize(openId, isAuthorize);
            }
        }
    };

    /**
     * Reacts to users leaving the room and to changes in their online status.
     */
    private OnlineUserViewModel.Listener onlineUserListener = new OnlineUserViewModel.SimpleListener() {
        @Override
        public void onUserLeft(WcrUser wcrUser) {
            super.onUserLeft(wcrUser);
            String actorType = wcrUser.getActorType();
            // For a student, playback is stopped before the view removes them. For a teacher, only
            // the view is told. Any other actor type is ignored.
            if ("student".equals(actorType)) {
                stopPlaying(wcrUser);
                if (mViewInterface != null) {
                    mViewInterface.studentLeave(wcrUser);
                }

            } else if ("teacher".equals(actorType)) {
                if (mViewInterface != null) {
                    mViewInterface.teacherLeave(wcrUser);
                }
            }
        }

        @Override
        public void onUserStatusChanged(WcrUser wcrUser, int status) {
            super.onUserStatusChanged(wcrUser, status);
            if (mViewInterface != null) {
                // status is turned into a boolean that is true only for 1, so any other value
                // reaches the view as false.
                mViewInterface.userStatusChanged(wcrUser, status == 1);
            }
        }
    };

    /**
     * Both helpers send to the shared LiveRoomManager logger: logTag for normal lines and logTagE
     * for error lines.
     */
    private void logTag(String tag, String msg) {
        LiveRoomManager.logger().logTag(tag, msg);
    }

    private void logTagE(String tag, String msg) {
        LiveRoomManager.logger().logTagE(tag, msg);
    }
}
