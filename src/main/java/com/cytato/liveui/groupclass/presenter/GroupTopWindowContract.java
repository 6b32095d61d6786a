/*
 * Declares both sides of the group top window as nested interfaces. IPresenter takes the Room, and
 * the IView it will call back, through initData. It offers publishing, preview, per-user playback
 * and audio/video controls that render into FrameLayout containers supplied by the caller. IView
 * receives the resulting events, such as camera and microphone state, other students' streams,
 * awards, doodle permission, joins and leaves, floating-video layout and volume.
 */
package com.cytato.liveui.groupclass.presenter;

import android.widget.FrameLayout;

import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;

import java.util.List;

/**
 * Pairs the group class top window area (the group's videos) with its presenter; the presenter
 * drives the view through IView callbacks.
 */
public interface GroupTopWindowContract {

    interface IView extends BaseView {

        /**
         * @param local whether the change is the student's own, not the teacher's
         * @param sync  whether the new state is sent to the room
         */
        void setOpenCamera(boolean open, boolean local, boolean sync);

        /**
         * local and sync have the same meaning as in setOpenCamera; allMute is passed alongside
         * open.
         */
        void setOpenAudio(boolean open, boolean allMute, boolean local, boolean sync);

        void setOtherStudentAudio(String userId, boolean open);

        void setOtherStudentVideo(String userId, boolean open);

        void onAward(List<MessageAward.Award> awardList, boolean allClassAward, String rewardTeacherId);

        void onDoodleAuthorize(String userId, boolean open);

        void stopOtherPlaying();

        void userJoin(WcrUser user);

        void studentLeave(WcrUser user);

        void teacherLeave(WcrUser user);

        void userStatusChanged(WcrUser user, boolean isUserOnline);

        void onFloatVideoPosChanged(String streamId, float left, float top, float width, float height, boolean isDragging);

        void onFloatToPreview(String streamId);

        void onFloatPreviewLayoutMode(int mode, List<String> streamIds);

        void onFullScreenChange(boolean isFullScreen, String streamId);

        void startPreview();

        void setUserVolume(WcrUser user, int volume);
    }

    interface IPresenter extends BasePresenter {

        /**
         * Hands the presenter both the room and the view it will call back, so it is the one
         * method here that connects the two sides.
         */
        void initData(Room room, IView view);

        void startPublish(FrameLayout container);

        void startPreview(FrameLayout container);

        void onBackground();

        void onForeGround();

        /**
         * Unlike the view's setOpenCamera, the presenter's camera and audio setters take a toast
         * flag instead of local and sync.
         */
        void setOpenCamera(boolean open, boolean toast);

        void setOpenAudio(boolean open, boolean allMute, boolean toast);

        void startPlayingAudio(WcrUser user);

        void startPlaying(WcrUser user, FrameLayout container);

        void stopPlaying(WcrUser user);

        void setAudioStatus(WcrUser user, boolean open);

        void setVideoStatus(WcrUser user, boolean open);

        void onDestroy();
    }
}
