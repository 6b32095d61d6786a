package com.cytato.liveui.groupclass;

import android.widget.FrameLayout;

import com.cytato.livecore.interaction.InteractionWebView;
import com.cytato.livecore.model.MsTeacherRtmpBean;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;
import com.cytato.msgchannel.model.StreamMessage;

/**
 * Contract between the group class screen and its presenter: IView holds UI callbacks, IPresenter
 * holds room and stream actions.
 */
public interface GroupClassContract {

    interface IView extends BaseView {
        /**
         * 显示/隐藏老师流背景
         *
         * @param isShow
         */
        void setIsShowRtmpBg(boolean isShow);

        /**
         * 设置rtmpStream
         *
         * @param mStreamInfo
         */
        void setStreamInfo(MsTeacherRtmpBean mStreamInfo);

        /**
         * 播放Stream流
         */
        void startPlayingRtmpUrl(int position);

        /**
         * 停止播放Stream流
         */
        void stopPlayingRtmpUrl();

        /**
         * 开始播放老师视频
         *
         * @param teacher
         */
        void startPlaying(WcrUser teacher, int position);

        /**
         * 老师加入教室
         *
         * @param teacher
         */
        void onTeacherJoin(WcrUser teacher);

        /**
         * 老师离开教室
         *
         * @param teacher
         */
        void onTeacherLeave(WcrUser teacher);

        /**
         * 设置老师是否正在播放
         *
         * @param isPlaying
         */
        void isTeacherPlaying(boolean isPlaying);

        /**
         * 设置老师是否在线
         *
         * @param isOnline
         */
        void setTeacherOnline(boolean isOnline);

        /**
         * 设置老师视频状态
         *
         * @param hasVideo
         */
        void setTeacherVideoState(boolean hasVideo);

        /**
         * 是否可以聊天
         *
         * @param isCanChat
         */
        void isCanChat(boolean isCanChat);

        /**
         * 签到
         */
        void onSign();

        /**
         * 下签
         */
        void onUnSign();

        /**
         * 抢答器
         *
         * @param responder 抢答器用户ID
         */
        void onResponder(String responder, String answerType, String nickName, String serialNumber);

        /**
         * 不支持的命令
         *
         * @param cmd
         */
        void onUndefined(String cmd);

        /**
         * 计时器命令
         */
        void onTimerCommand(String cmd, String serverTime, String localTime, String duration, int state);

        /**
         * The sign type is passed through from the presenter; this contract does not define its
         * values.
         */
        void showSignInDialog(int signType);

        void showConfigInfoFail();

        void onReceiveFinishSign();

        void onHandUp(String id, String nickname, boolean isHandup);

        /**
         * Class start time is given as a long; this contract does not fix its unit.
         */
        void onStartClass(long classTime);

        void onEndClass(long finishedClassTime);

        /**
         * Point is the dice value the presenter passes on with the command.
         */
        void onDiceCommand(String cmd, String serverTime, int point);

        void refreshSuccess();

        void refreshFailed();

        void forceExit();

        void initInteraction();

        /**
         * 开始切换流
         */
        void beginChangeStream();

        /**
         * 流切换完成
         */
        void onChangedStream();

        /**
         * 全屏属性变化
         *
         * @param fullScreen
         * @param data
         */
        void onFullScreenChange(boolean fullScreen, String data);

        /**
         * 网络质量回调
         *
         * @param mQuality
         */
        void onNetworkQuality(int mQuality);

        /**
         * 更新状态
         */
        void updateTeacherAreaView();

        /**
         * 测试答案
         */
        void onOnlineTestCmd(String testId, int state, String localTime, String serverTime, String extra);

        /**
         * 共享屏幕
         *
         * @param hasSharing
         */
        void onShareScreen(boolean hasSharing);

        /**
         * Whether entering the room succeeded.
         */
        void onEnterResult(boolean status);

        /**
         * 开始播放桌面分享
         */
        void startPlayingScreenShare(WcrUser user, int flag);

    }

    /**
     * The presenter owns the Room, playback and signalling; the view calls it and gets results
     * back through IView.
     */
    interface IPresenter extends BasePresenter {
        /**
         * 创建room
         */
        Room createRoom();

        /**
         * 进入room
         */
        void enterRoom();

        /**
         * 获取rtmp流信息
         */
        void getMsRtmp(WcrClassJoinInfo mJoinClassInfo);

        /**
         * Stream id used when the RTMP stream is played.
         */
        void setRtmpStreamId(String stream);

        /**
         * 开始播放
         *  @param user
         * @param position
         */
        void startPlaying(WcrUser user, int position, FrameLayout videoView);

        /**
         * 开始播放
         * @param user
         * @param position
         * @param videoView
         * @param lastPosition 原本所在的麦位
         */
        void startPlaying(String user, int position, FrameLayout videoView, String[] lastPosition);

        /**
         * 停止播放
         *
         * @param user
         */
        void stopPlaying(WcrUser user);

        /**
         * Stops playback by client id, for when no WcrUser object is available.
         */
        void stopPlaying(String originalClientId);

        void startPlayingAudio(WcrUser user);

        /**
         * 开始桌面分享
         *
         * @param user
         * @param position
         */
        void startPlayingScreenShare(WcrUser user, int position, FrameLayout videoView);

        /**
         * 签到
         */
        void signIn();

        /**
         * 请求timerSync命令
         */
        void requestTimerSync();

        /**
         * 发送抢答器指令
         */
        void sendResponder();

        /**
         * 举手
         *
         * @param userId
         * @param hand
         * @param callback
         */
        void sendHandUp(String userId, boolean hand, StreamMessage.Callback callback);

        /**
         * 发送答案
         *
         * @param type
         * @param testId
         * @param callback
         */
        void sendTestAnswer(int type, String testId, StreamMessage.Callback callback);

        /**
         * 连麦举手保持时间
         */
        int getLianMaiHandupKeepTime();

        /**
         * 设置摄像头状态
         *
         * @param user
         * @param isOpen
         */
        void setVideoStatus(WcrUser user, boolean isOpen);

        /**
         * 设置麦克风状态
         *
         * @param user
         * @param isOpen
         */
        void setAudioStatus(WcrUser user, boolean isOpen);

        /**
         * 下签上报
         */
        void reportUnSign();

        /**
         * 销毁
         */
        void onDestroy();

        /**
         * Lifecycle hooks for the presenter, to be called from the matching activity callbacks.
         */
        void onStop();

        void onStart();

        /**
         * 初始化网页交互
         *
         * @param mInteractionWebView
         */
        void initInteractionWrapper(InteractionWebView mInteractionWebView);

        /**
         * 刷新流
         */
        void refreshRoom();

    }
}
