/*
 * Plays back a recorded class. initData hands the saved state and launching intent to a presenter,
 * and the contract's view methods (initView, showVideoPlayLines, initPlayer, initChatPage) then
 * set up the title bar, help view, player and an optional chat panel. Player events arrive through
 * the listener field and switch the prepare overlay between a hint text, a replay button and
 * hidden while the video plays. The overlay's visibility also decides which line-switch label is
 * used: the activity's own label while the overlay shows, the player's label otherwise.
 */
package com.cytato.liveui.playback;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.cytato.commonutils.network.netstatelistener.PublicEnum;
import com.cytato.commonutils.network.netstatelistener.StateControlWrapper;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.R;
import com.cytato.liveui.base.AbstractAppActivity;
import com.cytato.liveui.playback.view.IPlaybackPlayer;
import com.cytato.liveui.playback.view.ITeacherAndChatView;
import com.cytato.liveui.playback.view.TeacherAndChatView;
import com.cytato.liveui.playback.view.VideoPlayBackPlayer;
import com.cytato.liveui.ui.dialog.ChatInputDialog;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PopTipFragmentDialog;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.PlayBackClassTitleBar;

import java.util.List;

/**
 * 回放页面
 */
public class VideoPlayBackActivity extends AbstractAppActivity implements VideoPlayBackContract.IView {

    private final static String TAG = VideoPlayBackActivity.class.getSimpleName();

    @BindView(R.id.prepare_hint_tv)
    TextView mPrepareHintTv;                    //提示语

    @BindView(R.id.prapare_replay_icon_iv)
    ImageView mPrepareReplayIv;                 //回放按钮

    /**
     * Overlay covering the player while the video is not playing; it holds either the hint text or
     * the replay icon, never both.
     */
    @BindView(R.id.fc_course_prapare_layout)
    FrameLayout mCoursePrepareLayout;           //准备上课布局

    @BindView(R.id.replay_video_drawerLayout)
    DrawerLayout mDrawerLayout;                 //侧滑布局

    @BindView(R.id.replay_helpview)
    HelpView mHelpView;                         //帮助中心页面

    @BindView(R.id.playback_title)
    PlayBackClassTitleBar mTitleBar;            //标题

    @BindView(R.id.player_playback)
    VideoPlayBackPlayer mPlayer;                //播放器

    @BindView(R.id.tv_switch_line)
    TextView tvSwitchLine;
    /**
     * Lines last passed to showVideoPlayLines; null until then, and the switch-line labels are
     * only touched when it holds more than one entry.
     */
    private List<String> playList;

    private VideoPlayBackContract.IPresenter mPresenter;

    /**
     * Set in onStop and cleared in onResume; displayNetworkFlowTip returns early while it is true,
     * so no dialog is shown to a stopped activity.
     */
    private boolean isStop;//是否是Stop

    private WcrClassJoinInfo mJoinInfo;

    /**
     * False until the replay icon is first tapped, so only later taps are reported as a "replay"
     * action.
     */
    private boolean played;

    /**
     * Every use in this class null-checks it, because it is only assigned inside initChatPage.
     */
    ITeacherAndChatView iTeacherAndChatView;
    /**
     * Set when initPlayer runs; replayPrepareReady reports the milliseconds elapsed since then as
     * the wait time.
     */
    private long videoPlayStartTime;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen and keep-screen-on flags are applied to the window before super.onCreate
        // runs the base activity setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 保持屏幕常亮
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.liveui_activity_video_playback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        logTag(TAG, "VideoPlayBackActivity is onCreate");
        // The presenter gets this activity both as its view and as the context it is created with.
        mPresenter = new VideoPlayBackPresenter(this, this);
        mPresenter.initData(savedInstanceState, getIntent());
    }

    @Override
    public void initView(WcrClassJoinInfo joinInfo) {
        logTag(TAG, "VideoPlayBackActivity is initView");
        // Without join info the activity closes and mJoinInfo stays null, so the null checks in
        // initPlayer and initChatPage skip their work.
        if (joinInfo == null) {
            logTag(TAG, "initView error joinInfo is null");
            finish();
            return;
        }
        WcrClassJoinInfo.ClassInfo classInfo = joinInfo.getClassInfo();
        if (classInfo != null) {
            logTag(TAG, "joinRoom ---> Classtype = " + classInfo.getClasstype());
            logTag(TAG, "joinRoom ---> ClassState = " + classInfo.getClassState());
        }
        mJoinInfo = joinInfo;
        // The overlay starts with the ongoing-class hint, which also hides the replay icon.
        setPrepareHintText(R.string.liveui_class_ongoing_desc);
        mHelpView.setClassInfo(joinInfo);
        mTitleBar.setJoinInfo(joinInfo);
        // The activity's line-switch label opens the player's lines popup, anchored on the tapped
        // view.
        tvSwitchLine.setOnClickListener(v -> mPlayer.showLinesPopup(v));
    }

    @Override
    public void setViewsValue() {

        mPlayer.setmListener(listener);

        // The watermark toggles the title bar directly between VISIBLE and GONE, without going
        // through handleTitleVisible.
        mPlayer.setWaterMarkClickedListener(new VideoPlayBackPlayer.WaterMarkClickedListener() {
            @Override
            public void onClicked() {
                if (mTitleBar != null) {
                    if (mTitleBar.getVisibility() == View.VISIBLE) {
                        mTitleBar.setVisibility(View.GONE);
                    } else {
                        mTitleBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        mCoursePrepareLayout.setOnClickListener(v -> mTitleBar.handleTitleVisible());

        mTitleBar.setListener(new PlayBackClassTitleBar.SimpleListener() {
            @Override
            public void onHelpClick(View v) {
                mHelpView.helpClick();
            }

            @Override
            public void onBackClick(View v) {
                //返回
                logTag(TAG, "The user clicks back");
                finish();
            }

            @Override
            public void onTitleShowHidden(boolean visible) {
                // The replay bar follows the title. With two or more lines the switch label
                // depends on the overlay: while it shows, the activity's label follows the title
                // and the player's stays hidden; otherwise the activity's label is gone and the
                // player's follows the title. Example: two lines, overlay hidden, title shown
                // gives the player's label visible.
                if (mPlayer != null) {
                    mPlayer.showReplayBarLayout(visible);
                    if (playList != null && playList.size() > 1) {
                        if (getCoursePrepareLayoutIsShow()) {//如果准备上课界面正在显示
                            tvSwitchLine.setVisibility(visible ? View.VISIBLE : View.GONE);
                            mPlayer.setShowTvLine(false);
                        } else {
                            goneView(tvSwitchLine);
                            mPlayer.setShowTvLine(visible);
                        }
                    }
                }
            }
        });
    }

    /**
     * Player callbacks; each one drives the overlay, a dialog or the title bar, never the
     * presenter.
     */
    private IPlaybackPlayer.Listener listener = new IPlaybackPlayer.Listener() {
        // Reports the wait since initPlayer as a string, e.g. started at 1000 ms and ready at 3500
        // ms sends "2500", then shows the replay button on the overlay.
        @Override
        public void replayPrepareReady() {
            //设置课程准备中预约布局的显示
            Reporter.getInstance().reportWaitReplayTime(VideoPlayBackActivity.this, String.valueOf(System.currentTimeMillis() - videoPlayStartTime), "");
            replayReadyDisplayView();
            logTag(TAG, "playback listener [ replayPrepareReady ]");
        }

        @Override
        public void replayVedioNotExist() {
            //播放视频不存在 直接页面提示并退出
            logTag(TAG, "playback listener [ replayVedioNotExist ]");
            // A missing video shows the non-cancelable expiry dialog, whose confirm finishes the
            // activity.
            showReplayTimeOut();

        }

        @Override
        public void replayVedioReadyOnServer() {
            //视频准备中
            logTag(TAG, "playback listener [ replayVedioReadyOnServer ]");
            setPrepareHintText(R.string.liveui_fc_replay_vedio_buffer_text);
        }

        @Override
        public void onPlayerBuffering() {
            //播放缓冲中
            logTag(TAG, "playback listener [ onPlayerBuffering ]");
            // Buffering brings the overlay back with the hint text instead of the replay icon;
            // player visibility is not changed here, unlike prepareError.
            showView(mCoursePrepareLayout);
            goneView(mPrepareReplayIv);
            showView(mPrepareHintTv);
            setPrepareHintText(R.string.liveui_fc_replay_vedio_buffer_text);
        }

        @Override
        public void replayStart() {
            //回放视频可以播放 开始播放
            logTag(TAG, "playback listener [ replayStart ]");
            // Hides the overlay and the no-teacher tag and shows the player.
            setCoursePrepareLayout(false);
        }

        @Override
        public void replayErrorHappend() {
            //回放视频播放异常
            logTag(TAG, "playback listener [ replayErrorHappend ]");
            // The error tip is skipped while paused and does not close the activity.
            popReplayErrorTip();
        }

        @Override
        public void onPrepareError() {
            //视频准备异常
            logTag(TAG, "playback listener [ onPrepareError ]");
            prepareError();

        }

        @Override
        public void playerBodyClick() {
            //播放器被点击
            if (mTitleBar != null) {
                mTitleBar.handleTitleVisible();
            }
        }

        @Override
        public void onLineSelected(int lineIndex) {
            // lineIndex is zero-based and the label shows it plus one, so index 0 reads "线路 1";
            // both labels get the same text.
            tvSwitchLine.setText(String.format("线路 %s", lineIndex + 1));
            if (mPlayer != null) {
                mPlayer.setTvLineContent(String.format("线路 %s", lineIndex + 1));
            }
        }
    };

    @Override
    public void showVideoPlayLines(List<String> playLines) {
        // playLines must not be null, since size() is read on it; with one line or none both
        // labels are left as they were.
        mPlayer.showVideoPlayLines(playLines);
        playList = playLines;
        if (playList.size() > 1) {
            if (getCoursePrepareLayoutIsShow()) {//如果准备上课界面正在显示
                showView(tvSwitchLine);
                mPlayer.setShowTvLine(false);
            } else {
                goneView(tvSwitchLine);
                mPlayer.setShowTvLine(true);
            }
        }
    }


    @Override
    public void initPlayer(boolean canPlay, String videoUrl, String backVideoUrl, int lineIndex) {
        videoPlayStartTime = System.currentTimeMillis();
        // Both checks treat missing join or class info as not a big class; only big classes get a
        // watermark.
        boolean isBigClass = mJoinInfo != null && mJoinInfo.getClassInfo() != null && mJoinInfo.getClassInfo().isBigClass();
        mPlayer.initPlayer(canPlay, videoUrl, isBigClass, backVideoUrl, lineIndex, mCoursePrepareLayout);
        if (mJoinInfo != null && mJoinInfo.getClassInfo() != null) {
            if (mJoinInfo.getClassInfo().isBigClass()) {
                mPlayer.setWaterMark(mJoinInfo.getClassInfo().getWaterMarkUri());
            }
        }
    }

    @Override
    public void displayNetworkFlowTip() {
        // Skipped while stopped. The OK button is the stop-play action and finishes the activity;
        // a false result from the continue button does nothing here.
        if (isStop) {
            return;
        }
        PopOkCancelFragmentDialog popFragmentDialog = new PopOkCancelFragmentDialog();
        popFragmentDialog.setResultLister(result -> {
            if (result) {
                logTag(TAG, "displayNetworkFlowTip()");
                finish();
            }
        });
        popFragmentDialog.setHitText(getString(R.string.liveui_fc_data_net_tip_text));
        popFragmentDialog.setCancelTitle(getString(R.string.liveui_fc_continue_play_text));
        popFragmentDialog.setOkTitle(getString(R.string.liveui_fc_stop_play_text));
        popFragmentDialog.show(this, "EditNameDialog");
    }

    @Override
    public void netStateChanged(StateControlWrapper stateWapper, PublicEnum.NetState connect) {
        logTag(TAG, "stateWrapper is " + stateWapper + " connect is " + connect);
        // Mobile data after being off toasts a reconnect hint unless paused, then always offers
        // the data-usage dialog and reports the media device. Wi-Fi does the same without the
        // dialog, and off only toasts a disconnect hint.
        if (connect == PublicEnum.NetState.DATA) {
            if (stateWapper != null && stateWapper.getNetStateFore() == PublicEnum.NetState.OFF) {
                if (!isActivityPause) {
                    showToast(R.string.liveui_fc_net_reconnect_hint_text);
                }
            }
            displayNetworkFlowTip();
            Reporter.getInstance().reportMediaDevice(VideoPlayBackActivity.this, "");
        } else if (connect == PublicEnum.NetState.OFF) {
            if (!isActivityPause) {
                showToast(R.string.liveui_fc_net_disconnect_hint_text);
            }
            logTag(TAG, "net state changed:Off");
        } else if (connect == PublicEnum.NetState.WIFI) {
            if (stateWapper != null && stateWapper.getNetStateFore() == PublicEnum.NetState.OFF) {
                if (!isActivityPause) {
                    showToast(R.string.liveui_fc_net_reconnect_hint_text);
                }
            }
            logTag(TAG, "net state changed:WIFI");
            Reporter.getInstance().reportMediaDevice(VideoPlayBackActivity.this, "");
        }
        // The player is told it is connected for every state except OFF, including any state none
        // of the branches above matched.
        mPlayer.netStateChanged(connect != PublicEnum.NetState.OFF);
    }


    @Override
    public void initChatPage(Room room) {
        // Missing join or class info skips chat, as elsewhere in this class; class types 0,
        // 7 and 9 get no chat at all, so iTeacherAndChatView stays null.
        if (mJoinInfo != null && mJoinInfo.getClassInfo() != null) {
            // 班型 0、7、9 不显示聊天界面
            if (mJoinInfo.getClassInfo().getClasstype() == 0 ||
                    7 == mJoinInfo.getClassInfo().getClasstype() ||
                    9 == mJoinInfo.getClassInfo().getClasstype()) {
                return;
            }
            // The chat view is initialised from the room's own join info rather than from
            // mJoinInfo.
            iTeacherAndChatView = new TeacherAndChatView(this);
            iTeacherAndChatView.init(room.getWcrContext().getClassJoinInfo());
            iTeacherAndChatView.initChatPage(room);
            iTeacherAndChatView.setOnClickChatBtnListener(() -> {
                // Chat input is ignored while the player's replay bar is showing.
                if (mPlayer.isShowReplayBarLayout()) {
                    return;
                }
                ChatInputDialog.newInstance(new ChatInputDialog.SimpleCallback() {
                    @Override
                    public void onSend(String input, DialogFragment dialog) {
                        // Empty input only toasts and leaves the dialog open; a sent message
                        // dismisses it with state loss allowed.
                        if (TextUtils.isEmpty(input)) {
                            showToast(R.string.liveui_fc_cannotsend_empty_text);
                        } else {
                            if (iTeacherAndChatView != null) {
                                iTeacherAndChatView.sendChatMessage(input);
                                dialog.dismissAllowingStateLoss();
                            }
                        }
                    }
                }, false).show(this, "sendMsgDialog");
            });
            mPlayer.addTeacherAndChatView(iTeacherAndChatView);
        }
    }

    /**
     * 回放准备中视图显示
     */
    public void replayReadyDisplayView() {
        // Hides the lines popup, then swaps the overlay to the replay icon with the hint hidden.
        if (mPlayer != null) {
            mPlayer.goneLinesPopup();
        }//隐藏线路框
        showView(mCoursePrepareLayout);
        showView(mPrepareReplayIv);
        goneView(mPrepareHintTv);
        // Each call replaces the listener. A tap hides the overlay and the no-teacher tag, shows
        // the player and starts playback from outside the player.
        mPrepareReplayIv.setOnClickListener((v) -> {
            // 回放重播
            if (played) {
                Reporter.getInstance().reportReplayerAction(VideoPlayBackActivity.this, "replay", "");
            }
            goneView(mCoursePrepareLayout);
            setImageViewNoTeacherTagVisibility(View.GONE);
            mPlayer.setPlayerVisibility(View.VISIBLE);
            mPlayer.startPlayFromOut();
            played = true;
        });
    }

    /**
     * true shows the waiting overlay and the no-teacher tag and hides the player; false does the
     * reverse. Nothing happens before the views are bound.
     */
    public void setCoursePrepareLayout(boolean isNeedShowWaite) {
        if (mCoursePrepareLayout == null) {
            return;
        }
        if (isNeedShowWaite) {
            showView(mCoursePrepareLayout);
            mPlayer.setPlayerVisibility(View.GONE);
            setImageViewNoTeacherTagVisibility(View.VISIBLE);
        } else {
            goneView(mCoursePrepareLayout);
            mPlayer.setPlayerVisibility(View.VISIBLE);
            setImageViewNoTeacherTagVisibility(View.GONE);
        }

    }

    /**
     * No-op when no chat view was created.
     */
    private void setImageViewNoTeacherTagVisibility(int visibility) {
        if (iTeacherAndChatView != null) {
            iTeacherAndChatView.setImageViewNoTeacherTagVisibility(visibility);
        }
    }


    /**
     * Shows the hint and hides the replay icon, keeping the two mutually exclusive on the overlay.
     */
    public void setPrepareHintText(@StringRes int hintText) {
        if (mPrepareHintTv != null) {
            showView(mPrepareHintTv);
            mPrepareHintTv.setText(hintText);
            goneView(mPrepareReplayIv);
        }
    }

    @Override
    public void setPrepareHintText(String hintText) {
        if (mPrepareHintTv != null) {
            showView(mPrepareHintTv);
            mPrepareHintTv.setText(hintText);
            goneView(mPrepareReplayIv);
        }
    }

    /**
     * 拉流失败,显示错误提示
     */
    public void prepareError() {
        // Address error: the overlay shows the error hint and the player is hidden so nothing
        // plays behind it.
        setPrepareHintText(R.string.liveui_fc_replay_address_error_text);
        showView(mCoursePrepareLayout);
        mPlayer.setPlayerVisibility(View.GONE);
        goneView(mPrepareReplayIv);
    }

    @Override
    public void showReplayTimeOut() {
        logTag(TAG, "Playback video has expired");
        PopTipFragmentDialog tipFragmentDialog = new PopTipFragmentDialog();
        tipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_replay_authorize_is_time_out));
        // Non-cancelable, so confirming is the only way out, and confirming finishes the activity.
        tipFragmentDialog.setCancelable(false);
        tipFragmentDialog.setConfirmListener(this::finish);
        tipFragmentDialog.show(VideoPlayBackActivity.this, "poptip");
    }

    @Override
    public void showReplayError() {
        logTag(TAG, "Playback video has expired");
        PopTipFragmentDialog tipFragmentDialog = new PopTipFragmentDialog();
        // Same non-cancelable, finish-on-confirm dialog as showReplayTimeOut, with the
        // loading-error text.
        tipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_replay_authorize_is_loading));
        tipFragmentDialog.setCancelable(false);
        tipFragmentDialog.setConfirmListener(this::finish);
        tipFragmentDialog.show(VideoPlayBackActivity.this, "poptip");
    }


    @Override
    public void onlineCountChanged(int count) {
        logTag(TAG, "onlineCountChanged count is " + count);
        if (iTeacherAndChatView != null) {
            iTeacherAndChatView.showOnlineCount(count);
        }
    }

    /**
     * 强制退出
     */
    @Override
    public void forceExit() {
        logTag(TAG, " forceExit isActivityPause --> " + isActivityPause());

        // Skipped while paused, so a forced exit arriving in the background shows nothing and
        // leaves the activity open.
        if (!isActivityPause()) {
            PopTipFragmentDialog tipFragmentDialog = new PopTipFragmentDialog();
            tipFragmentDialog.setConfirmListener(() -> {
                logTag(TAG, "forceExit ---> onUserClickTipButton");
                VideoPlayBackActivity.this.finish();
            });
            tipFragmentDialog.setCancelable(false);
            tipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_force_exit_text));
            tipFragmentDialog.show(VideoPlayBackActivity.this, "forceexit");

        }
    }

    @Override
    public void finishActivity() {
        VideoPlayBackActivity.this.finish();

    }

    public void popReplayErrorTip() {
        // Cancelable tip with no confirm listener, shown only when not paused.
        if (!isActivityPause) {
            PopTipFragmentDialog errorTipFragmentDialog = new PopTipFragmentDialog();
            errorTipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_replay_error_happen_text));
            errorTipFragmentDialog.show(this, "poptip");
        }
    }

    public boolean getCoursePrepareLayoutIsShow() {
        // False before binding or when the overlay is hidden or invisible; only VISIBLE counts.
        return mCoursePrepareLayout != null && mCoursePrepareLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onPause() {
        super.onPause();
        logTag(TAG, "VideoPlayBackActivity is onPause");
        // The pause flag gates toasts and dialogs; playback pauses here and is recovered in
        // onResume.
        isActivityPause = true;
        if (mPlayer != null) {
            mPlayer.pausePlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logTag(TAG, "VideoPlayBackActivity is onResume");
        isActivityPause = false;
        // Both flags are cleared on resume, re-enabling the data-usage dialog and the toasts.
        isStop = false;
        if (mPlayer != null) {
            mPlayer.recoverPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        logTag(TAG, "VideoPlayBackActivity is onStop");
        // Only isStop is set here; onPause has already set the pause flag.
        isStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logTag(TAG, "VideoPlayBackActivity is onDestroy");
        // Presenter, player and help view are released after the base class's onDestroy, each only
        // if it exists.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
        if (mHelpView != null) {
            mHelpView.destroy();
        }
    }


    @Override
    public void onBackPressed() {
        // The chat view gets the back press first; when onBackForward returns true the activity
        // stays open.
        if (iTeacherAndChatView != null && iTeacherAndChatView.onBackForward()) {
            return;
        }
        super.onBackPressed();
    }
}
