package com.cytato.liveui.playback;

import android.content.Intent;
import android.os.Bundle;

import com.cytato.commonutils.network.netstatelistener.PublicEnum;
import com.cytato.commonutils.network.netstatelistener.StateControlWrapper;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.base.BasePresenter;
import com.cytato.liveui.base.BaseView;

import java.util.List;

/**
 * Contract between the playback page and its presenter: the presenter loads data and pushes
 * results into IView.
 */
public interface VideoPlayBackContract {


    /**
     * initData is called once from the activity's initData with the launching intent; onDestroy is
     * called from the activity's onDestroy.
     */
    interface IPresenter extends BasePresenter {

        /**
         * 初始化数据
         *
         * @param savedInstanceState bundle
         */
        void initData(Bundle savedInstanceState, Intent intent);

        /**
         * Activity onDestroy()调用的销毁数据的方法
         */
        void onDestroy();

        /**
         * 初始化云端配置管理器
         */
        void initCloudConfigManagerNotify();
    }

    /**
     * The presenter is expected to call initView before initPlayer and initChatPage, since the
     * activity reads the join info stored by initView.
     */
    interface IView extends BaseView {
        /**
         * 初始化界面
         *
         * @param joinInfo 上课数据
         */
        void initView(WcrClassJoinInfo joinInfo);

        /**
         * 展示回放线路列表
         *
         * @param playLines 播放线路列表
         */
        void showVideoPlayLines(List<String> playLines);

        /**
         * 初始化播放器
         *
         * @param canPlay       是否可以播放
         * @param videoUrl      播放地址
         * @param backVideoUrl playBackUrl 查询时返回的备份的视频地址
         * @param lineIndex    播放地址线路Index
         */
        void initPlayer(boolean canPlay, String videoUrl, String backVideoUrl, int lineIndex);

        /**
         * 网络改变
         *
         * @param stateWrapper 状态包装
         * @param connect      当前网络状态
         */
        void netStateChanged(StateControlWrapper stateWrapper, PublicEnum.NetState connect);

        /**
         * 回放有效期过期提示
         */
        void showReplayTimeOut();

        /**
         * 回放加载异常
         */
        void showReplayError();

        /**
         * 在线人数变化
         *
         * @param count 人数
         */
        void onlineCountChanged(int count);

        /**
         * 强制退出
         */
        void forceExit();

        /**
         * 退出当前界面
         */
        void finishActivity();

        /**
         * 移动网络流量提示
         */
        void displayNetworkFlowTip();

        /**
         * 设置课程准备中后显示的内容
         *
         * @param hintText 提示语
         */
        void setPrepareHintText(String hintText);

        /**
         * 初始化聊天界面
         *
         * @param room 房间
         */
        void initChatPage(Room room);
    }
}
