/*
 * Defines the view–presenter contract for the small-class top window: initData gives the presenter
 * the Room and the IView it calls back, the view exposes FrameLayout containers for local, teacher
 * and screen-share video, and the presenter offers play, push and audio/video status operations
 * that take WcrUser objects and those containers. Room events reach the UI as IView callbacks such
 * as userJoin, userStreamAdd and onAward.
 */
package com.cytato.liveui.smallclass.presenter;

import android.widget.FrameLayout;

import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;

import java.util.List;

public interface TopWindowContract {
    /**
     * Callbacks the presenter invokes to update the UI; the FrameLayout getters supply the
     * presenter with containers to render into.
     */
    interface IView extends BaseView {
        void onFullScreenChange(boolean isFullScreen,String screenUid);
        void userJoin(WcrUser wcrUser);

        void userLeave(WcrUser wcrUser);

        void userStreamAdd(WcrUser wcrUser);

        boolean shouldChangeVideoStatus(String className);

        void onPlayVideoStream(WcrUser wcrUser,boolean isOpenSelfCamera);

        void setAudioStatus(WcrUser userId);

        void setVideoStatus(WcrUser userId);

        void refresh();

        void onShareScreen(boolean isSharing,boolean isSelfShare);

        FrameLayout getMyPlayView();

        FrameLayout getTeacherAvatarPlayView();

        FrameLayout getScreenPlayView();

        void onDoodleAuthorize(String userId, boolean isAuthorize);

        void onDocAuthorize(boolean isAuthorize, String[] docIds);

        void setUserVolume(WcrUser wcrUser,int volume);

        void onFloatPreviewLayoutMode(int mode,List<String> user);

        void onFloatToPreview(String userId);

        void onFloatVideoPosChanged(String userId, float x, float y, float width, float height, boolean auto);

        void onAward(List<MessageAward.Award> awardList, boolean ifChat, String conCat);

        void userStatusChanged(WcrUser wcrUser);

        void allDownPlatform();
    }

    /**
     * The view reaches the presenter through initData, not through a constructor argument.
     */
    interface IPresenter extends BasePresenter {
        void initData(Room room,IView iView);
        WcrUser getUser(String userId);

        /**
         * 查询老师是否强制关闭自己的视频
         */
        boolean isTeacherCloseMyVideo();

        /**
         * 查询老师是否强制关闭自己的音频
         */
        boolean isTeacherCloseMyAudio();

        void startPlaying(WcrUser wcrUser,FrameLayout parent);

        void startPlayingAudio(WcrUser wcrUser);

        void stopPlaying(WcrUser wcrUser);

        void startPreview(FrameLayout userLayout);


        /**
         * startPreview and startPush both take the local container, while stopPush takes no
         * argument.
         */
        void startPush(FrameLayout userLayout);

        void stopPush();

        void selfSwitchVideo(boolean isOpenSelfCamera);

        //老师直接操作学生的带动视频状态改变，不受到时间和自己本地的操作影响
        void setVideoStatus(WcrUser wcrUser,boolean isOpenSelfCamera);

        void refresh();

        void setVideoStatusNotChangeState(WcrUser wcrUser,boolean isOpen);

        //老师直接操作学生的带动声音状态改变，不受到时间和自己本地的操作影响
        void setAudioStatus(WcrUser wcrUser,boolean isOpenAudio);
        void setAudioStatusNotChangeState(WcrUser wcrUser,boolean isOpenAudio);

        /**
         * isOpenCamera and isOpenAudio return void despite the is- prefix; the setSelf variants
         * sit beside them, each taking the same boolean.
         */
        void isOpenCamera(boolean isOpenCamera);

        void setSelfVideoStatus(boolean isOpenSelfCamera);

        void isOpenAudio(boolean isOpenAudio);

        void setSelfAudioStatus(boolean isOpenAudio);

        void setPlayMode(String mode);

        void requestOnPlatform(WcrUser mWcrUser);

        void refreshToRestoreEncodeResolution();

        /**
         * Hooks for the host screen moving to the foreground or the background.
         */
        void onForeGround();

        void onBackground();
    }
}
