/*
 * Defines the two-sided contract for the large-class room screen: IPresenter takes commands from
 * the screen (joining the room, hand-up, line switching, players, lifecycle) and IView takes
 * results back as display updates and state queries. Several operations appear on both sides, with
 * the presenter variant taking the TextureView or SurfaceView and the view variant taking none, so
 * a call can be routed through the matching pair. Both sides declare onStart, onStop and onDestroy
 * for passing lifecycle events along.
 */
package com.cytato.liveui.largeclass;

import android.view.SurfaceView;
import android.view.TextureView;

import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;
import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.LineInfo;

import java.util.List;

/**
 * Nests the pair so implementations refer to them as LargeClassContract.IPresenter and
 * LargeClassContract.IView.
 */
public interface LargeClassContract {

    /**
     * Operations offered to the screen, declared in addition to whatever BasePresenter already
     * requires.
     */
    interface IPresenter extends BasePresenter {

        void setChatViewListener(ChatView chatView);

        /**
         * Takes the TextureView to render on, while IView.playDocumentViewVideo takes none, so the
         * surface travels from the view side into the presenter side.
         */
        void playDocumentViewVideo(TextureView textureView);

        void stopDocumentViewVideo();

        /**
         * Returns a boolean so the caller can tell whether local video preparation went ahead;
         * IView declares an argument-free twin.
         */
        boolean prePareLocalVideo(TextureView textureView);

        void sendHandUp(boolean status);

        boolean isTeacherOnline();

        boolean isPullFlow();

        void refresh();

        void hangUpVideoCall();

        void switchLine(int url);

        void joinRoom(WcrClassJoinInfo classJoinInfo);

        void setIsVideoFullScreen(boolean isVideoFullScreen);

        void onStart();

        void onStop();

        void onDestroy();

        int getLianMaiHandupKeepTime();

        int getlianMaiPromptTime();

        void initQuestionViewWrapper(WcrWebView wvQuestion);

        void playTMPlayer();

        void setTMURL();

        void stopTMPlayer();

        void loginStateChanged(int loginState);

        /**
         * Builds a player from the line list and the SurfaceView to draw on; the IView counterpart
         * takes only the list.
         */
        ITALLivePlayer createTMPlayer(List<LineInfo> urlList, SurfaceView surfaceView);

        void playTeacherSdkVideo(TextureView textureView);

        void stopTeacherSdkVideo();
    }

    /**
     * Display side of the contract; besides void update callbacks it answers queries such as
     * isHasLianMaiPermissions and isTeacherOnPlatform.
     */
    interface IView extends BaseView {

        void startClass(String classId);

        void endClass(String classId);

        /**
         * Carries all six int values in one call, so a single callback covers the whole talk-state
         * update.
         */
        void talkViewChanged(int line, int userCount, int isSpeakTeacher, int isSpeakAssistant,
                             int isSpeakStudent, int unSpeakStudent);

        void noticeNotify(String scopeId);

        void showHandUpImg(boolean isHandUp);

        void setIsLianMaiState(boolean isLianMai);

        void showVideoCallView();

        void hideLianMaiRelatedVideoView();

        boolean isHasLianMaiPermissions();

        void dismissNetWorkPoorToast();

        void setSelectedLinePosition(int selectedLine);

        void showNetWorkPoorToast(String message);

        void goneMainSurfaceView();

        void showMainSurfaceView();

        boolean prePareLocalVideo();

        void requestPermissions();

        void forceExit();

        void unspeakState(boolean status);

        void isCanChat(boolean status);

        void showOrHideLoading(boolean isShow);

        void setVideoLinesInfo(List<RoomLevelConfigInfo.NewPullListBean> roomTypeInfoList);

        void playDocumentViewVideo();

        void stopDocumentViewVideo();

        void setPrepareHint(String hint);

        void joinRoomSuccess(Room room);

        void joinRoomFail();

        void onTimerCommand(String jsonStr, String toAll, String remainTime, int state);

        void onPlayUserVideoStatusChanged(WcrUser user);

        void onPlayUserAudioStatusChanged(WcrUser user);

        void selectLineBtnEnable(boolean enable);

        void setTeacherSoundIcon(int value);

        void setStudentSoundIcon(int value);

        void setHandUpCanClick(boolean status);

        void hideTipPop();

        void setQuestionLayoutHideOrVisible(boolean visible);

        void refreshSuccess();

        void refreshFailed();

        void initQuestionViewWrapper();

        void setWaterMarkInfo(String infoUrl, int type);

        void endLianMai();

        void setStudentName(String studentName);

        void setTeacherOnPlatformState(boolean status);

        boolean isTeacherOnPlatform();

        void updateTeacherOnPlatformView();

        ITALLivePlayer createTMPlayer(List<LineInfo> urlList);

        void closeWaterMark();

        void showToastContent(String message);

        void cancelHandUpAnimator();

        void startLianMai();

        void playTeacherSDKVideo();

        void stopTeacherSdkVideo();

        void onStart();

        void onStop();

        void onDestroy();

        void onUndefined(String data);

        void setMemberCount(int count);

        void fullScreenLoadingShow(boolean isShow);

        void showWeakNetWorkPop(int audio, int video);

        void showConfigInfoFail();

        /**
         * Overload of showToastContent(String) that takes an Android string resource id instead of
         * literal text.
         */
        void showToastContent(int resId);
    }

}
