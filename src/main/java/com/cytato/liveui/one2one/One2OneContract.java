/*
 * Pairs the two halves of the one-to-one class screen. View declares the callbacks a presenter
 * invokes to reflect room, media, class and tool events on screen. Presenter declares the
 * operations the screen calls to create, join, drive and tear down a Room. Both extend the
 * project's BaseView and BasePresenter.
 */
package com.cytato.liveui.one2one;

import android.content.Context;
import android.widget.FrameLayout;

import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;

public interface One2OneContract {
    interface View extends BaseView {
        void onUndefined(String msg);

        void setCameraStatus(Room room);

        void onPushSuccess();

        void enterRoomSuccess();

        void enterRoomFailed();

        void refreshRoomSuccess();

        void refreshRoomFailed();

        void onTeacherState(int classState);

        void onRecordingVolume(boolean open, int level);

        void onPlayingVolume(boolean open, int level);

        void onDoodleAuthorize(boolean canDoodle);

        void onScreenShare(WcrUser user);

        void onStopScreenShare(WcrUser user);

        void onTeacherVideoOpen(boolean open);

        void onStudentVideoOpen(boolean open);

        void onAward(int add, int total);

        void onTimerCommand(String command, String curUid, String curName, String time, int timerLength);

        void onTeacherPlaying(WcrUser teacherUser);

        void onPlayingUserRemove(WcrUser user);

        void onAssistantPlaying(WcrUser assistantUser);

        void onFloatToPreview(String uid);

        /**
         * Position and size arrive as floats in x, y, w, h order, shared with
         * onFloatVideoPosChanged. Only the latter also carries a mirror flag.
         */
        void onChangePreviewToFloat(String uid, float x, float y, float w, float h);

        void onFloatVideoPosChanged(String uid, float x, float y, float w, float h, boolean mirror);

        void onClassStart(String roomId);

        void onClassEnd(String roomId);

        void onDiceCommand(String command, String curUid, int result);

        void onKickOut();
    }

    interface Presenter extends BasePresenter {
        /**
         * The only Presenter method that returns a Room. The other room calls take no Room
         * argument.
         */
        Room initRoom(Context context, WcrClassJoinInfo classJoinInfo);

        /**
         * Preview, push and play calls each take a target FrameLayout and an int render mode. The
         * play variants also take the WcrUser whose stream is rendered.
         */
        void startPreview(FrameLayout container, int renderMode);

        void stopPreview();

        void selfSwitchVideo(boolean open);

        void isOpenAudio(boolean open);

        void isOpenCamera(boolean open);

        void requestOnPlatform(WcrUser user);

        void startPush(FrameLayout container, int renderMode);

        void stopPush();

        void setPlayMode(WcrUser user, int mode);

        boolean isTeacherCloseMyAudio();

        boolean isTeacherCloseMyVideo();

        void startPlay(FrameLayout container, int renderMode, WcrUser user);

        void startPlayScreenShare(FrameLayout container, int renderMode, WcrUser user);

        void stopPlay(WcrUser user);

        void resume();

        void pause();

        void refreshRoom();

        void destroyRoom();

        void leaveRoom();
    }
}
