/*
 * Builds one Room for a one-to-one class, fetches its playing, recording, online-user, doodle, kit
 * and room view models, and turns their callbacks into calls on the contract's View. initRoom must
 * run first. It creates the room, stores the view-model fields that the other methods use,
 * registers every listener and starts entering the room. The other public methods pass the View's
 * requests for pushing, playing, preview, background handling and device toggles to those view
 * models. Two flags remember whether the teacher switched off the student's microphone or camera,
 * so both can be switched back on when the teacher leaves.
 */
package com.cytato.liveui.one2one;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.cytato.commonutils.display.ToastUtils;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.DoodleViewModel;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;

import java.util.List;

public class One2OnePresenter implements One2OneContract.Presenter {

    /**
     * Receives every UI callback and is set once in the constructor. Most listeners check it for
     * null before calling it.
     */
    private One2OneContract.View view;
    /**
     * Created on demand by createRoom and reused afterwards. leaveRoom, pause and resume check it
     * for null, while the other methods assume initRoom has already run.
     */
    private Room room;

    /**
     * These four fields stay null until initRoom fills them from the room.
     */
    private PlayingViewModel playingViewModel;
    private RecordingViewModel recordingViewModel;
    private RoomKitViewModel roomKitViewModel;
    private RoomViewModel roomViewModel;


    /**
     * Screen-share stream URL from the most recent onScreenShare. onUserJoined reads it when a
     * teacher joins.
     */
    private String shareStreamId;

    /**
     * Set from a teacher's audio update. onUserLeft reads it to restore the microphone and then
     * clears it.
     */
    private boolean isTeacherCloseMyAudio;
    /**
     * Set from a teacher's video update. It is cleared by onUserLeft after the camera is restored,
     * and by selfSwitchVideo.
     */
    private boolean isTeacherCloseMyVideo;

    public One2OnePresenter(One2OneContract.View view) {
        this.view = view;
    }

    /**
     * Builds a room only when none exists yet, so a second initRoom call reuses the first room and
     * ignores the new context and join info.
     */
    private void createRoom(Context context, WcrClassJoinInfo joinInfo) {
        if (room == null) {
            room = new Room.RoomBuilder()
                    .setContext(context)
                    .setJoinInfo(joinInfo)
                    .build();
        }
    }

    @Override
    public Room initRoom(Context context, WcrClassJoinInfo joinInfo) {
        // After createRoom, room is non-null, so the getViewModel calls below cannot hit a null
        // room.
        createRoom(context, joinInfo);
        // 获取视图模型
        playingViewModel = room.getViewModel(PlayingViewModel.class);
        recordingViewModel = room.getViewModel(RecordingViewModel.class);
        OnlineUserViewModel onlineUserViewModel = room.getViewModel(OnlineUserViewModel.class);
        roomKitViewModel = room.getViewModel(RoomKitViewModel.class);
        roomViewModel = room.getViewModel(RoomViewModel.class);


        // 注册回调
        PlayingViewModel.Listener playListener = new PlayingViewModel.SimpleListener() {

            // Only the teacher and assistant actor types reach the view. Playing users of any
            // other type are ignored here.
            @Override
            public void onPlayUserAdd(WcrUser user) {
                super.onPlayUserAdd(user);
                if ("teacher".equals(user.getActorType())) {
                    if (view != null) {
                        view.onTeacherPlaying(user);
                    }
                } else if ("assistant".equals(user.getActorType())) {
                    if (view != null) {
                        view.onAssistantPlaying(user);
                    }
                }
            }

            @Override
            public void onScreenShare(WcrUser user) {
                // Stored so that a teacher who joins later can stop this stream by its URL.
                shareStreamId = user.getScreenShareStreamUrl();
                if (view != null) {
                    view.onScreenShare(user);
                }
            }

            @Override
            public void onStopScreenShare(WcrUser user) {
                // Stops the share stream itself, keyed by its URL, before the view is told to
                // remove it.
                playingViewModel.stopPlaying(user.getScreenShareStreamUrl());
                if (view != null) {
                    view.onStopScreenShare(user);
                }
            }

            @Override
            public void onPlayUserRemove(WcrUser user) {
                super.onPlayUserRemove(user);
                if (view != null) {
                    view.onPlayingUserRemove(user);
                }
            }

            @Override
            public void onPlayUserAudioStatusChanged(WcrUser user, boolean isOpen) {
                super.onPlayUserAudioStatusChanged(user, isOpen);
                // Uses the user's current isAudioOpen value rather than the isOpen argument.
                playingViewModel.setPlayUserAudio(user, user.isAudioOpen());
                if (view != null) {
                    // Reports a muted flag with volume 0. Real levels arrive later through
                    // onPlayUserVolume.
                    view.onPlayingVolume(!user.isAudioOpen(), 0);
                }
            }

            @Override
            public void onPlayUserVideoStatusChanged(WcrUser user, boolean isOpen) {
                super.onPlayUserVideoStatusChanged(user, isOpen);
                playingViewModel.setPlayUserVideo(user, user.isVideoOpen());
                if (view != null) {
                    view.onTeacherVideoOpen(user.isVideoOpen());
                }
            }

            @Override
            public void onPlayUserScreenShareAudioStatusChanged(WcrUser user) {
                super.onPlayUserScreenShareAudioStatusChanged(user);
                // Screen-share audio is controlled through the share stream URL, apart from the
                // user's camera stream.
                playingViewModel.setPlayUserAudio(user.getScreenShareStreamUrl(), user.isShareAudioOpen());
            }

            @Override
            public void onPlayUserScreenShareVideoStatusChanged(WcrUser user) {
                super.onPlayUserScreenShareVideoStatusChanged(user);
                playingViewModel.setPlayUserVideo(user.getScreenShareStreamUrl(), user.isShareVideoOpen());
            }

            @Override
            public void onPlayUserVolume(WcrUser user, int volume) {
                super.onPlayUserVolume(user, volume);
                if (view != null && user.isAudioOpen()) {
                    view.onPlayingVolume(false, volume);
                }
            }
        };
        RecordingViewModel.Listener recordListener = new RecordingViewModel.SimpleListener() {

            @Override
            public void onPublishSuccess(String streamUrl) {
                super.onPublishSuccess(streamUrl);
                if (view != null) {
                    view.onPushSuccess();
                }

            }

            @Override
            public void onPublishStop(int state) {
                super.onPublishStop(state);
            }

            @Override
            public void onAudioVolumeChange(int volume) {
                super.onAudioVolumeChange(volume);
                // Same gate as for remote users, using the local recorder's mute state.
                if (view != null && !recordingViewModel.isAudioMute()) {
                    view.onRecordingVolume(false, volume);
                }
            }

            @Override
            public void onUpdateAudioStatus(boolean enable, boolean isBanned, boolean isChatBanned) {
                super.onUpdateAudioStatus(enable, isBanned, isChatBanned);
                // Remembers that the teacher disabled the microphone, so onUserLeft can reopen it
                // when the teacher goes.
                isTeacherCloseMyAudio = !enable;
                recordingViewModel.setRecordAudio(enable);
                if (view != null) {
                    view.onRecordingVolume(!enable, 0);
                }
                if (enable && view != null) {
                    // Casting to Context requires the View implementation to also be a Context.
                    ToastUtils.show((Context) view, "老师打开了您的麦克风");
                } else {
                    ToastUtils.show((Context) view, "老师关闭了您的麦克风");
                }
            }

            @Override
            public void onUpdateVideoStatus(boolean enable, boolean isVideoBanned) {
                super.onUpdateVideoStatus(enable, isVideoBanned);
                // Remembers that the teacher disabled the camera, so onUserLeft can reopen it when
                // the teacher goes.
                isTeacherCloseMyVideo = !enable;
                recordingViewModel.setRecordVideo(enable);
                if (view != null) {
                    view.onStudentVideoOpen(enable);
                }
                if (enable && view != null) {
                    ToastUtils.show((Context) view, "老师打开了您的摄像头");
                } else {
                    ToastUtils.show((Context) view, "老师关闭了您的摄像头");
                }
            }

            @Override
            public void onMirrorChanged(boolean mirror) {
                super.onMirrorChanged(mirror);
                // The mirror setting from the room is applied directly to the local recorder.
                recordingViewModel.enableMirror(mirror);
            }
        };

        playingViewModel.addListener(playListener);
        recordingViewModel.addListener(recordListener);

        // 进入房间
        room.enter(result -> {
            // A result code of 0 means the room was entered. Any other code is reported as a
            // failure.
            if (result.getCode() == 0) {
                if (view != null) {
                    view.enterRoomSuccess();
                }
            } else {
                if (view != null) {
                    view.enterRoomFailed();
                }
            }
        });

        room.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int reason) {
                super.beforeLeave(reason);
                if (reason == 1) {
                    // 老师踢出
                    if (view != null) {
                        view.onKickOut();
                    }
                }
            }

            @Override
            public void entered() {
                super.entered();
                // Hands the entered room to the view so it can set up the camera state.
                view.setCameraStatus(room);
            }
        });

        onlineUserViewModel.addListener(new OnlineUserViewModel.SimpleListener() {
            @Override
            public void onUserLeft(WcrUser user) {
                super.onUserLeft(user);
                if ("teacher".equals(user.getActorType())) {
                    //老师退出
                    if (view != null) {
                        view.onDoodleAuthorize(false);
                        view.onTeacherState(1);
                    }

                    if (isTeacherCloseMyAudio) {
                        // Goes through isOpenAudio so that the recorder, the view indicator and
                        // the toast all update. The flag is cleared afterwards so the restore
                        // happens only once.
                        isOpenAudio(true);
                        isTeacherCloseMyAudio = false;
                    }

                    if (isTeacherCloseMyVideo) {
                        // Restores the camera in the same way through isOpenCamera, then clears
                        // the flag.
                        isOpenCamera(true);
                        isTeacherCloseMyVideo = false;
                    }
                }
            }

            @Override
            public void onUserJoined(WcrUser user) {
                super.onUserJoined(user);
                // The teacher joining stops the screen-share stream recorded last, so a share left
                // over from before the join is not kept playing. shareStreamId is never cleared,
                // so a later teacher join stops it again.
                if ("teacher".equals(user.getActorType()) && !TextUtils.isEmpty(shareStreamId)) {
                    playingViewModel.stopPlaying(shareStreamId);
                }

                // Teacher state 0 marks the teacher as present, the opposite of the 1 sent on
                // leaving.
                if ("teacher".equals(user.getActorType())) {
                    if (view != null) {
                        view.onTeacherState(0);
                    }
                }

            }

            @Override
            public void onUserStatusChanged(WcrUser user, int status) {
                super.onUserStatusChanged(user, status);
                if ("teacher".equals(user.getActorType())) {
                    if (view != null) {
                        // Status 0 maps to teacher state 1, and any other status maps to 0.
                        if (status == 0) {
                            view.onTeacherState(1);
                        } else {
                            view.onTeacherState(0);
                        }
                    }
                }
            }
        });

        DoodleViewModel doodleViewModel = room.getViewModel(DoodleViewModel.class);
        // The teacher's grant or withdrawal of doodle permission goes straight to the view.
        doodleViewModel.addListener(new DoodleViewModel.SimpleListener() {

            @Override
            public void onAuthorize(boolean allowed) {
                super.onAuthorize(allowed);
                if (view != null) {
                    view.onDoodleAuthorize(allowed);
                }
            }
        });

        //道具监听
        roomKitViewModel.setListener(new RoomKitViewModel.SimpleListener() {

            // Dice, timer and unrecognised kit messages are passed to the view unchanged.
            @Override
            public void onDice(String studentId, String triggerId, int roll) {
                if (view != null) {
                    view.onDiceCommand(studentId, triggerId, roll);
                }
            }

            @Override
            public void onTimer(String triggerId, String timerId, String duration, String leftTime, int timerStatus) {
                if (view != null) {
                    view.onTimerCommand(triggerId, timerId, duration, leftTime, timerStatus);
                }
            }

            @Override
            public void onUndefined(String json) {
                if (view != null) {
                    view.onUndefined(json);
                }
            }
        });

        roomViewModel.addListener(new RoomViewModel.SimpleListener() {

            @Override
            public void onAward(List<MessageAward.Award> awards, int value) {
                super.onAward(awards, value);
                // An empty award list is ignored. Only the first award's user and star total are
                // read.
                if (awards.size() == 0) {
                    return;
                }
                String awardUserId = awards.get(0).getUserId();
                int totalStar = awards.get(0).getTotalStar();
                // Compares the award against the local user's id from the join info. For example,
                // awards [{userId "a", totalStar 5}] with value 1 and local id "a" call
                // view.onAward(5, 1). An award for "b" is dropped.
                String userId = room.getWcrContext().getClassJoinInfo().getUser().getUserId();
                if (view != null && awardUserId.equals(userId)) {
                    view.onAward(totalStar, value);
                }
            }

            @Override
            public void onClassStatusUpdate(int classMode, String message, long time) {
                super.onClassStatusUpdate(classMode, message, time);
                if (view != null) {
                    // classMode 0 starts the class and any other mode ends it. The long time is
                    // passed as text by string concatenation, so 1234 becomes "1234".
                    if (classMode == 0) {
                        view.onClassStart(time + "");
                    } else {
                        view.onClassEnd(time + "");
                    }
                }
            }


            @Override
            public void onRoomStatusUpdate(int roomStatus) {
                super.onRoomStatusUpdate(roomStatus);
                // Room status 5 triggers a kit message sync, the same request resume makes.
                if (roomStatus == 5) {
                    if (roomKitViewModel != null) {
                        roomKitViewModel.requestMessageSync();
                    }
                }
            }



            @Override
            public void onChangePreviewToFloat(String backgroundStreamId, float width, float height, float x, float y) {
                if (view != null) {
                    view.onChangePreviewToFloat(backgroundStreamId, width, height, x, y);
                }
            }

            @Override
            public void onFloatVideoPosChanged(String streamUrl, float x, float y, float width, float height, boolean mirror) {
                if (view != null) {
                    view.onFloatVideoPosChanged(streamUrl, x, y, width, height, mirror);
                }
            }

            @Override
            public void onFloatToPreview(String backgroundStreamId) {
                if (view != null) {
                    view.onFloatToPreview(backgroundStreamId);
                }
            }

            @Override
            public void onFullScreenChanged(boolean isFull, String streamId) {

                // Entering full screen is shown as a float with an empty stream id, size 1 by 1 at
                // 0,0. Leaving full screen returns that empty-id float to preview.
                if (isFull) {
                    view.onChangePreviewToFloat("", 1, 1, 0, 0);
                } else {
                    view.onFloatToPreview("");
                }
            }

        });

        return room;
    }

    @Override
    public void refreshRoom() {
        // Leaves while destroying the streams, then on success calls enter without a callback.
        // refreshRoomSuccess is sent right after enter is called, not when entering completes.
        room.leaveWithDestroyStream(result -> {
            if (result.getCode() == 0) {
                room.enter();
                if (view != null) {
                    view.refreshRoomSuccess();
                }
            } else {
                if (view != null) {
                    view.refreshRoomFailed();
                }
            }
        });
    }

    @Override
    public void startPush(FrameLayout previewContent, int previewMode) {
        // The preview is started before publishing. Publish success comes back through
        // onPublishSuccess as view.onPushSuccess.
        recordingViewModel.startPreview(previewContent, previewMode);
        recordingViewModel.startPublish();
    }

    @Override
    public void stopPush() {
        recordingViewModel.stopPublish();
    }

    @Override
    public void startPlay(FrameLayout playContent, int playMode, WcrUser user) {
        // A null container plays the user's audio only. Otherwise video plays in the given
        // container.
        if (playContent != null) {
            playingViewModel.startPlaying(playContent, playMode, user);
        } else {
            playingViewModel.startPlayingAudio(user);
        }
    }

    @Override
    public void startPlayScreenShare(FrameLayout playContent, int playMode, WcrUser user) {
        // Screen shares are played by the share stream URL, not by the user object.
        playingViewModel.startPlaying(playContent, playMode, user.getScreenShareStreamUrl());
    }

    @Override
    public void stopPlay(WcrUser user) {
        playingViewModel.stopPlaying(user);
    }

    @Override
    public void leaveRoom() {
        // Does nothing when initRoom has not created a room.
        if (room != null) {
            room.leave();
        }
    }

    @Override
    public void destroyRoom() {
        // Relies on initRoom having created the room.
        room.destroy();
    }

    @Override
    public void startPreview(FrameLayout previewContent, int previewMode) {
        recordingViewModel.startPreview(previewContent, previewMode);
    }

    @Override
    public void stopPreview() {
        recordingViewModel.stopPreview();
    }

    @Override
    public void setPlayMode(WcrUser user, int playMode) {
        playingViewModel.setPlayMode(user, playMode);
    }

    @Override
    public void pause() {
        // A null room means the view models were never fetched, so background handling is skipped.
        if (room != null) {
            recordingViewModel.goBackground();
            playingViewModel.goBackground();
        }
    }

    @Override
    public void resume() {
        if (room != null) {
            recordingViewModel.backForeground();
            playingViewModel.backForeground();
            if (roomKitViewModel != null) {
                // After returning to the foreground, kit messages are synced again, as on room
                // status 5.
                roomKitViewModel.requestMessageSync();
            }
        }
    }

    @Override
    public void isOpenAudio(boolean active) {
        // Does not change isTeacherCloseMyAudio. onUserLeft clears that flag itself after calling
        // this method.
        recordingViewModel.setRecordAudio(active);
        if (view != null) {
            view.onRecordingVolume(!active, 0);
        }

        if (active && view != null) {
            ToastUtils.show((Context) view, "麦克风已打开");
        } else {
            ToastUtils.show((Context) view, "麦克风已关闭");
        }
    }

    @Override
    public void selfSwitchVideo(boolean isOpen) {
        // Only clears the teacher-closed flag and never reads isOpen, so a later teacher departure
        // will not force the camera back on.
        isTeacherCloseMyVideo = false;
    }

    @Override
    public void isOpenCamera(boolean active) {
        // Does not change isTeacherCloseMyVideo. onUserLeft clears that flag itself after calling
        // this method.
        recordingViewModel.setRecordVideo(active);
        if (view != null) {
            view.onStudentVideoOpen(active);
        }

        if (active && view != null) {
            ToastUtils.show((Context) view, "摄像头已打开");
        } else {
            ToastUtils.show((Context) view, "摄像头已关闭");
        }
    }

    @Override
    public void requestOnPlatform(WcrUser user) {
        // Skipped when initRoom has not yet fetched the room view model.
        if (roomViewModel != null) {
            roomViewModel.requestOnPlatform(user);
        }
    }

    @Override
    public boolean isTeacherCloseMyAudio() {
        // True from a teacher's disabling audio update until the teacher leaves or an enabling
        // update arrives.
        return isTeacherCloseMyAudio;
    }

    @Override
    public boolean isTeacherCloseMyVideo() {
        // True from a teacher's disabling video update until the teacher leaves, an enabling
        // update arrives, or selfSwitchVideo runs.
        return isTeacherCloseMyVideo;
    }
}
