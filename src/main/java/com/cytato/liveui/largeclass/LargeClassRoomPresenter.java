/*
 * Drives the student side of a large live class by sitting between the activity-backed view and
 * the live room SDK. joinRoom builds the room, wires listeners on six view models and enters; on
 * success it reads room config for the watermark, the online-count thresholds and the pull-line
 * templates. When the teacher's play user arrives, initTM expands every template into three line
 * lists, setTMURL points the player at one of them, and the inner player listener turns player
 * status and events into loading, toast, line-selection and report calls. The stream-talk flow
 * runs from a teacher request, through a permission check and a countdown dialog, into
 * beginVideoCall, and a ping timeout or hang-up ends it. Flags and delayed runnables all share
 * mHandler, and onDestroy cancels the runnables and nulls the references, which is why most
 * callbacks check mView or the activity first.
 */
package com.cytato.liveui.largeclass;

import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;

import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.PlayerManagerUtil;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.softkeyboard.InputUtil;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livecore.viewmodel.OnlineUserViewModel;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomKitViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.livecore.viewmodel.StreamTalkViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.bean.ExitRoomInfo;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.liveui.ui.dialog.PopLianMaiTimerDialog;
import com.cytato.liveui.ui.dialog.ToSignInFragmentDialog;
import com.cytato.liveui.wrapper.QuestionViewWrapper;
import com.cytato.weiduan.listener.TALLivePlayerListener;
import com.cytato.weiduan.player.ITALLivePlayer;
import com.cytato.weiduan.player.LineInfo;
import com.cytato.weiduan.player.MediaFactory;
import com.cytato.weiduan.player.TALPlayerStaticsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Presenter half of LargeClassContract; the constructor casts the view to LargeClassRoomActivity,
 * so any other IView implementation fails at construction.
 */
public class LargeClassRoomPresenter implements LargeClassContract.IPresenter {

    private final String TAG = LargeClassRoomPresenter.class.getSimpleName();

    /**
     * Cleared in onDestroy, so callbacks that arrive later must test it before use.
     */
    private LargeClassContract.IView mView;
    private WcrLiveRoom mRoom;
    private WcrClassJoinInfo mJoinRoomInfo;
    private LargeClassRoomActivity mLargeClassRoomActivity;
    private WcrContext mWcrContext;
    /**
     * The view models below are fetched from mRoom in initViewModel before setListeners subscribes
     * to them; each is null until joinRoom has built the room.
     */
    private PlayingViewModel mPlayingViewModel;
    private RecordingViewModel mRecordingViewModel;
    private OnlineUserViewModel mOnlineUserViewModel;
    private RoomViewModel mRoomViewModel;
    private StreamTalkViewModel mStreamTalkViewModel;
    private RoomKitViewModel mRoomKitViewModel;

    /**
     * Compared with WcrUser.getActorType() in onPlayUserAdd and onPlayUserRemove to set or clear
     * isTeacherOnline.
     */
    private final String KActorType = "teacher";
    /**
     * Keys into mStreamIdMap, written by playTeacherVideo; MAIN_STREAM is also read for pull
     * reports and to detect the first stream.
     */
    private final String MAIN_STREAM = "streamUrl";
    private final String TEACHER_STREAM = "teacherStreamUrl";
    private final String SCREEN_STREAM = "screenStreamUrl";

    private QuestionViewWrapper mQuestionWrapper;

    /**
     * Reported online count minus the mLargeOnlineNums offset; it is compared with all three
     * student thresholds.
     */
    private int mRealOnlineNumber;
    /**
     * Class type from the join info; the room-full exit applies only when it is 1 or 6, and it
     * stays 0 if the join info had no class info.
     */
    private int mClasstype;

    /**
     * The four values below are copied from room config when enter succeeds and are 0 before that.
     */
    private int mLargeStopConnectStudent;//停止连麦人数
    private int mLargeCommandMaxStudent;//进入教室的最大人数
    private int mLargeStopTalkStudent;//停止聊天的最大人数
    private int mLargeOnlineNums;//运营用户数

    /**
     * The single main player; initTM creates it through the view on the first teacher add, and
     * destroyTMPlayer nulls it so a later add builds a new one.
     */
    private ITALLivePlayer mScreenTMPlayer;

    /**
     * Created lazily by putStreamId and set back to null in onDestroy.
     */
    private HashMap<String, String> mStreamIdMap;

    //拉流分线路列表
    private List<String> mListLinesCdn = new ArrayList<>();
    /**
     * These three lists are rebuilt together by initTM with one entry per configured line in
     * config order, so index i names the same supplier in each list and in mListNewPullBean.
     */
    private List<LineInfo> mListLinesFullScreen = new ArrayList<>();
    private List<LineInfo> mListLinesCourseware = new ArrayList<>();
    private List<LineInfo> mListLinesTeacher = new ArrayList<>();
    /**
     * Points at one of the three lists above, not at a copy, and is chosen by setTMURL; switchLine
     * and updateVideoLineInfoUi index into it.
     */
    private List<LineInfo> mListLinesTM = new ArrayList<>();
    /**
     * The list most recently handed to the player; setTMURL compares references so the player is
     * reloaded only when the selection changes.
     */
    private List<LineInfo> mListLastLinesTM = new ArrayList<>();

    /**
     * Kept in step with the player by updateVideoLineInfoUi and switchLine, and used to pick the
     * old supplier in the auto-change report.
     */
    private int currentLineIndex = 0;//当前播放线路
    private String streamTeacherOneselfUrl;
    private String streamCoursewareUrl;

    private boolean isVideoCallStatus = false;//是否是连麦状态
    private boolean isTeacherOnline;//老师是否在线
    /**
     * Buffering is timed and reported only while isPlaying is true, which the Started and Stopped
     * player statuses set and clear.
     */
    private boolean isStartBuffer = false;
    private boolean isPlaying = false;

    /**
     * Incremented on each auto line-change start and not reset anywhere in this class; it is used
     * modulo the line count to choose which toast to show.
     */
    private int mAutoChangeLineCount = 0;
    /**
     * Set when the first main stream arrives outside a call; onStart resumes the player only when
     * it is true, and teacher removal clears it.
     */
    private boolean isAddStreamAndPlaying = false;//是否文档区域是否播放视频
    /**
     * Latches false only on the first count where both the real count and the max-student
     * threshold are positive.
     */
    private boolean isFirstGetPeopleCount = true;//是否是第一次获取人数
    /**
     * Bound to the thread that builds the presenter; onDestroy nulls it, and the helpers recreate
     * it lazily if they run afterwards.
     */
    private Handler mHandler = new Handler();
    private boolean isVideoFullScreen = false;//视频区域是否全屏
    private boolean isPullFlow = false;//是否老师正常在上课
    private boolean isLianMaiState = false;//是否连麦状态
    private boolean isTeacherOnPlatForm = false;//老师是否在讲台

    /**
     * Parallel to the built line lists, so the same index gives the supplier name used in reports.
     */
    private List<RoomLevelConfigInfo.NewPullListBean> mListNewPullBean;//拉流分线路列表
    private RoomLevelConfigInfo mRoomLevelConfigInfo;

    private ToSignInFragmentDialog mToSignInFragmentDialog;
    private PopLianMaiTimerDialog mDialogRequestLianMai;
    /**
     * Last hand-up permission from the teacher; it is shown only while the real count is under the
     * stop-connect threshold.
     */
    private boolean enableHandup = false;
    private boolean isSignIn = false;

    /**
     * Set when the request dialog is shown; response reports send the milliseconds elapsed since
     * then.
     */
    private long teacherRequestLianMainTime;//老师的请求连麦时刻

    /**
     * Receives player callbacks, which may come off the main thread; it exits early once the
     * activity is gone and posts view work to mHandler.
     */
    private class LargeClassRoomTALLivePlayerListener implements TALLivePlayerListener {

        @Override
        public void onStatusChanged(ITALLivePlayer.TALLivePlayerStatus status) {
            if (mLargeClassRoomActivity == null || mLargeClassRoomActivity.isDestroyed()) {
                logTagE("onStatusChanged", "mActivity is null");
                return;
            }
            // The first packet ends loading: the full-screen loader is hidden only while the
            // teacher is online, and the post runs only if onDestroy has not yet nulled this
            // listener field.
            if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusFirstPacket) {
                if (mLargeClassRoomTALLivePlayerListener != null) {
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.post(() -> {
                        if (mView != null) {
                            if (isTeacherOnline) {
                                mView.fullScreenLoadingShow(false);
                            }
                            mView.showMainSurfaceView();
                            mView.dismissNetWorkPoorToast();
                            mView.showOrHideLoading(false);
                        }
                    });
                }
            } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStartBuffering) {
                // Records the start time and current play URL for the buffer report; the spinner
                // itself waits for showPlayingLoading's delay.
                if (isPlaying) {
                    isStartBuffer = true;
                    startbufferingTime = System.currentTimeMillis();
                    String playUrl = "";
                    if (mScreenTMPlayer != null && mScreenTMPlayer.getCurrentLineInfo() != null) {
                        playUrl = mScreenTMPlayer.getCurrentLineInfo().getPlayUrl();
                        playUrl = TextUtils.isEmpty(playUrl) ? "" : playUrl;
                    }
                    Reporter.getInstance().reportTMBufferBull(mLargeClassRoomActivity, playUrl);
                    logTag("onStatusChanged", "TALLivePlayerStatusStartBuffering startbufferingTime:" + startbufferingTime + " playUrl:" + playUrl);
                }
                showPlayingLoading();
            } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStopBuffering) {
                // Reports the buffer length, e.g. a start at 1000 ms and a stop at 3500 ms reports
                // 2500 ms; it is skipped if no start was seen while playing.
                if (isStartBuffer && isPlaying) {
                    logTag("onStatusChanged", "TALLivePlayerStatusStopBuffering time:" + (System.currentTimeMillis() - startbufferingTime));
                    Reporter.getInstance().reportTMBufferPlay(mLargeClassRoomActivity, System.currentTimeMillis() - startbufferingTime);
                }
                // Cleared before the spinner check runs, so a buffer that ends within 500 ms never
                // shows the spinner.
                isStartBuffer = false;
                if (mView != null) {
                    mView.showOrHideLoading(false);
                }
            } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusNetworkConnected) {
                if (mView != null) {
                    mView.showOrHideLoading(false);
                }
            } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStarted) {
                // Start and stop pull reports go out only when a main stream id has been stored.
                isPlaying = true;
                logTag("onStatusChanged", "started");
                String streamId = getStreamId(MAIN_STREAM);
                if (!TextUtils.isEmpty(streamId)) {
                    Reporter.getInstance().reportStartPull(mLargeClassRoomActivity, streamId, "tm");
                }
            } else if (status == ITALLivePlayer.TALLivePlayerStatus.TALLivePlayerStatusStopped) {
                isPlaying = false;
                logTag("onStatusChanged", "stoped");
                String streamId = getStreamId(MAIN_STREAM);
                if (!TextUtils.isEmpty(streamId)) {
                    Reporter.getInstance().reportStopPull(mLargeClassRoomActivity, streamId, "tm");
                }
            }
        }

        @Override
        public void onStaticsRate(TALPlayerStaticsModel model) {

        }

        @Override
        public void onPlayError(ITALLivePlayer.TALLivePlayerError error) {
            if (mView != null) {
                mView.fullScreenLoadingShow(true);
            }
        }

        @Override
        public void onPlayerEvent(ITALLivePlayer.TALLivePlayerEvent event, ITALLivePlayer.PlayerAutoChangeLineReason... reason) {
            if (mLargeClassRoomActivity == null || mLargeClassRoomActivity.isDestroyed()) {
                logTagE("onPlayerEvent", "mActivity is null");
                return;
            }
            // With the teacher offline the attempt is only shown as loading, so it neither counts
            // toward mAutoChangeLineCount nor toasts.
            if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineStart) {
                if (!isTeacherOnline) {
                    if (mView != null) {
                        mView.fullScreenLoadingShow(true);
                    }
                    return;
                }
                logTag("onPlayerEvent", "TALLivePlayerEventAutoChangeLineStart");
                if (mLargeClassRoomTALLivePlayerListener != null) {
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.post(() -> {
                        if (mView == null) {
                            return;
                        }
                        // With 3 lines, attempts 1 and 2 show the reconnect toast, attempt 3 shows
                        // the failure toast and reports a failed pull, and 4, 5 and 6 repeat the
                        // cycle; an empty line list falls back to a count of 3.
                        mAutoChangeLineCount++;
                        int lineCount = 3;
                        if (mListLinesTM != null && mListLinesTM.size() > 0) {
                            lineCount = mListLinesTM.size();
                        }
                        if (mAutoChangeLineCount % lineCount == 0) {
                            if (mView != null) {
                                mView.showNetWorkPoorToast("视频加载失败");
                            }
                            if (getStreamId(MAIN_STREAM) != null) {
                                Reporter.getInstance().reportFailPull(mLargeClassRoomActivity, getStreamId(MAIN_STREAM), "tm");
                            }
                        } else {
                            if (mView != null) {
                                mView.showNetWorkPoorToast("直播线路连接超时，正在尝试重新连接");
                            }
                        }
                        if (mView != null) {
                            mView.showWeakNetWorkPop(mAutoChangeLineCount, lineCount);
                            mView.fullScreenLoadingShow(true);
                            mView.goneMainSurfaceView();
                        }
                        // Syncs currentLineIndex with the player's line before the next index is
                        // worked out for the report.
                        updateVideoLineInfoUi();
                        // Reports the supplier move to the following line, wrapping at the end:
                        // with 3 lines and current index 2 the next is 0; it is skipped when the
                        // config list is shorter than next + 1.
                        if (reason != null && reason.length > 0 && mListLinesTM.size() > 0) {
                            int reasonValue = reason[0].getValue();
                            int nextLineIndex = (currentLineIndex + 1) % mListLinesTM.size();
                            if (mListNewPullBean != null && mListNewPullBean.size() >= nextLineIndex + 1) {
                                Reporter.getInstance().reportLiveAutoChangeLine(mLargeClassRoomActivity,
                                        mListNewPullBean.get(currentLineIndex).getSupplier(),
                                        mListNewPullBean.get(nextLineIndex).getSupplier(), reasonValue);
                            }
                        }
                    });
                }
            } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventAutoChangeLineSuccess ||
                    event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventManualChangeLineSuccess) {
                logTag("onPlayerEvent", "TALLivePlayerEventAutoChangeLineSuccess or TALLivePlayerEventManualChangeLineSuccess");
                if (mLargeClassRoomActivity != null) {
                    ToastUtils.show(mLargeClassRoomActivity, "切换成功");
                }
                if (mLargeClassRoomTALLivePlayerListener != null) {
                    if (mHandler == null) {
                        mHandler = new Handler();
                    }
                    mHandler.post(() -> {
                        if (mView != null) {
                            mView.showMainSurfaceView();
                            updateVideoLineInfoUi();
                            mView.dismissNetWorkPoorToast();
                        }
                    });
                }
            } else if (event == ITALLivePlayer.TALLivePlayerEvent.TALLivePlayerEventSeriousBuffer) {
                logTag("onPlayerEvent", "TALLivePlayerEventSeriousBuffer");
                if (mView != null) {
                    mView.showToastContent(R.string.liveui_auto_change_line_hint);
                    mView.showOrHideLoading(true);
                }
            }
        }
    }

    /**
     * Created on the first createTMPlayer call and reused for later players; onDestroy nulls it,
     * which also stops the listener's pending posts.
     */
    private LargeClassRoomTALLivePlayerListener mLargeClassRoomTALLivePlayerListener;

    /**
     * The view must be the activity itself, because activity calls such as finish and isDestroyed
     * go through the cast reference.
     */
    public LargeClassRoomPresenter(LargeClassContract.IView view) {
        mView = view;
        mLargeClassRoomActivity = (LargeClassRoomActivity) mView;
    }

    @Override
    public void joinRoom(WcrClassJoinInfo joinRoomInfo) {
        mJoinRoomInfo = joinRoomInfo;
        if (mJoinRoomInfo == null) {
            logTagE(TAG, "initModules:joinRoomInfo is null");
            if (mView != null) {
                mView.joinRoomFail();
            }
            return;
        }
        // Without class info, mClasstype keeps its previous value, 0 on a new presenter, so the
        // room-full exit never triggers.
        WcrClassJoinInfo.ClassInfo classInfo = mJoinRoomInfo.getClassInfo();
        if (classInfo != null) {
            mClasstype = classInfo.getClasstype();
            logTag(TAG, "joinRoom ---> Classtype = " + mClasstype);
            logTag(TAG, "joinRoom ---> ClassState = " + classInfo.getClassState());
        }
        if (mLargeClassRoomActivity == null) {
            logTagE(TAG, "initModules:mLargeClassRoomActivity is null");
            if (mView != null) {
                mView.joinRoomFail();
            }
            return;
        }
        // Document and doodle modules are left out of the room; listeners are attached in
        // initModules before enter so no early event is missed.
        mRoom = (WcrLiveRoom) new Room.RoomBuilder().setContext(mLargeClassRoomActivity).setJoinInfo(mJoinRoomInfo).excludeDocument().excludeDoodle().build();
        initModules();
        // A result code of 0 means success; any other code fails the join and reports result code
        // 1004 with the SDK message.
        mRoom.enter((result) -> {
            if (result.getCode() == 0) {
                mWcrContext = mRoom.getWcrContext();
                mRoomLevelConfigInfo = mWcrContext.getRoomConfigInfo();
                // Watermark status 1 turns it on; type 2 shows name and phone, 3 the user id, 4
                // name and user id, and any other type the configured text.
                if (mRoomLevelConfigInfo.getWatermark_status() == 1) {
                    String waterMarkText;
                    if (mRoomLevelConfigInfo.getWatermark_type() == 2) {
                        waterMarkText = joinRoomInfo.getUser().getUserName() + " " + joinRoomInfo.getUser().getPhoneNumber();
                    } else if (mRoomLevelConfigInfo.getWatermark_type() == 3) {
                        waterMarkText = joinRoomInfo.getUser().getUserId();
                    } else if (mRoomLevelConfigInfo.getWatermark_type() == 4) {
                        waterMarkText = joinRoomInfo.getUser().getUserName() + " " + joinRoomInfo.getUser().getUserId();
                    } else {
                        waterMarkText = mRoomLevelConfigInfo.getWatermark_text();
                    }
                    mView.setWaterMarkInfo(waterMarkText, mRoomLevelConfigInfo.getWatermark_time());
                } else {
                    mView.closeWaterMark();
                }
                logTag(TAG, "mRoomLevelConfigInfo = " + mRoomLevelConfigInfo.toString());
                // The thresholds are stored before the line-list check, so they stay valid even
                // when no lines are configured.
                mListNewPullBean = mRoomLevelConfigInfo.getNew_pull_list();
                mLargeStopConnectStudent = mRoomLevelConfigInfo.getLarge_stop_connect_student();
                mLargeCommandMaxStudent = mRoomLevelConfigInfo.getLarge_command_max_student();
                mLargeStopTalkStudent = mRoomLevelConfigInfo.getLarge_stop_talk_student();
                mLargeOnlineNums = mRoomLevelConfigInfo.getLarge_online_nums();
                // With no lines, the method returns before joinRoomSuccess or joinRoomFail, and
                // mListLinesCdn stays empty, which makes initTM skip player setup.
                if (mListNewPullBean == null) {
                    logTag(TAG, "get cloud config cdn list size 0");
                    return;
                }
                int lineCount = mListNewPullBean.size();
                if (lineCount <= 0) {
                    logTag(TAG, "get cloud config cdn list size 0");
                    return;
                }
                // Only the raw templates are stored here; later code checks just whether
                // mListLinesCdn is empty and reads templates from mListNewPullBean.
                for (int i = 0; i < lineCount; i++) {
                    mListLinesCdn.add(mListNewPullBean.get(i).getUrl());
                    logTag(TAG, "cdNS:" + mListNewPullBean.get(i).getUrl());
                }
                if (mView != null) {
                    mView.joinRoomSuccess(mRoom);
                }
                if (mView != null) {
                    mView.setVideoLinesInfo(mListNewPullBean);
                }
                logTag(TAG, "get cloud config success");
            } else {
                if (mView != null) {
                    mView.joinRoomFail();
                    mView.showConfigInfoFail();
                }
                logTagE(TAG, "get cloud config failed" + result.getInfo());
                Reporter.getInstance().reportJoinRoomRet(mLargeClassRoomActivity, 1004, result.getInfo());
            }
        });
    }

    @Override
    public void refresh() {
        if (mRoom != null) {
            destroyTMPlayer();
            mRoom.leaveWithDestroyStream((result) -> {
                if (result.getCode() == 0) {
                    mRoom.enter();
                    if (mView != null) {
                        mView.refreshSuccess();
                    }
                } else {
                    if (mView != null) {
                        mView.refreshFailed();
                    }
                }
            });
        }
    }

    /**
     * Order matters: setListeners dereferences the view models that initViewModel fills in.
     */
    private void initModules() {
        initViewModel();
        initWrapper();
        setListeners();
    }

    private void initViewModel() {
        if (mRoom == null) {
            if (mView != null) {
                mView.joinRoomFail();
            }
            logTagE(TAG, "room is null");
            return;
        }
        mPlayingViewModel = mRoom.getViewModel(PlayingViewModel.class);
        mRecordingViewModel = mRoom.getViewModel(RecordingViewModel.class);
        mOnlineUserViewModel = mRoom.getViewModel(OnlineUserViewModel.class);
        mRoomViewModel = mRoom.getViewModel(RoomViewModel.class);
        mStreamTalkViewModel = mRoom.getViewModel(StreamTalkViewModel.class);
        mRoomKitViewModel = mRoom.getViewModel(RoomKitViewModel.class);
    }

    private long startbufferingTime;


    /**
     * Asks the view to call initQuestionViewWrapper back with its question web view.
     */
    private void initWrapper() {
        if (mView != null) {
            mView.initQuestionViewWrapper();
        }
    }

    @Override
    public void initQuestionViewWrapper(WcrWebView questionWebView) {
        if (mLargeClassRoomActivity == null
                || mJoinRoomInfo == null
                || mJoinRoomInfo.getClassInfo().getClassState() == ClassStatus.CLASS_OVER
                || questionWebView == null) {
            return;
        }
        if (mQuestionWrapper == null) {
            mQuestionWrapper = new QuestionViewWrapper();
        }
        mQuestionWrapper.init(mLargeClassRoomActivity.getApplicationContext(), questionWebView, new QuestionViewWrapper.QuestionNotifyInterface() {
            @Override
            public void noticeQuestionViewIsShow(boolean isShow) {
                // Hides the soft keyboard before the question panel appears, so the keyboard does
                // not stay open over the panel.
                if (isShow) {
                    if (mLargeClassRoomActivity != null) {
                        if (mLargeClassRoomActivity.getCurrentFocus() != null) {
                            InputUtil.hideKeyboard(mLargeClassRoomActivity, mLargeClassRoomActivity.getCurrentFocus());
                        }
                    }
                    mView.setQuestionLayoutHideOrVisible(true);
                } else {
                    mView.setQuestionLayoutHideOrVisible(false);
                }
            }

            @Override
            public void onDealAnswerResult(String result) {
                // An empty answer only prompts the user; a non-empty one is sent both to the
                // teacher and to the API.
                if (TextUtils.isEmpty(result)) {
                    mView.showToastContent("请选择答案后提交");
                    return;
                }
                if (mRoomKitViewModel != null) {
                    mRoomKitViewModel.submitAnswerToTeacher(result);
                    mRoomKitViewModel.submitAnswerToApi(result);
                }
            }
        });
    }

    private void setListeners() {
        if (mRoom == null) {
            if (mView != null) {
                mView.joinRoomFail();
            }
            logTagE(TAG, "room is null");
            return;
        }
        // Leave type 1 tears down the player and forces the view to exit; other types fall through
        // to the base behaviour.
        mRoom.registerListener(new Room.SimpleListener() {
            @Override
            public void beforeLeave(int type) {
                super.beforeLeave(type);
                if (type == 1) {//老师端已关闭课程
                    destroyTMPlayer();
                    if (mView != null) {
                        mView.forceExit();
                    }
                }
            }
        });
        mPlayingViewModel.addListener(new PlayingViewModel.SimpleListener() {

            @Override
            public void onPlayUserAdd(WcrUser user) {
                super.onPlayUserAdd(user);
                if (KActorType.equals(user.getActorType())) {
                    isTeacherOnline = true;
                }
                initTM(user);
                playTeacherVideo(user);
            }

            /**
             * 老师端当关闭直播或退出的时候会收到；
             */
            @Override
            public void onPlayUserRemove(WcrUser user) {
                // Outside a call the main player stops; inside a call the call is ended instead.
                // Stream ids are cleared either way, so the next teacher add counts as a first
                // stream.
                super.onPlayUserRemove(user);
                if (KActorType.equals(user.getActorType())) {
                    isTeacherOnline = false;
                }
                if (!isVideoCallStatus()) {
                    stopTMPlayer();
                    mView.goneMainSurfaceView();
                } else {
                    mView.hideLianMaiRelatedVideoView();
                    stopVideoCall();
                }
                mView.fullScreenLoadingShow(true);
                clearAllStreamId();
                mView.setQuestionLayoutHideOrVisible(false);
                mView.selectLineBtnEnable(false);
                isAddStreamAndPlaying = false;
            }

            @Override
            public void onPlayUserVolume(WcrUser user, int volume) {
                super.onPlayUserVolume(user, volume);
                if (mView != null) {
                    mView.setTeacherSoundIcon(translateSoundLevel(volume));
                }
            }

            @Override
            public void onPlayUserVideoStatusChanged(WcrUser user, boolean hasVideo) {
                super.onPlayUserVideoStatusChanged(user, hasVideo);
                if (mView != null) {
                    mView.onPlayUserVideoStatusChanged(user);
                }
            }

            @Override
            public void onPlayUserAudioStatusChanged(WcrUser user, boolean hasAudio) {
                super.onPlayUserAudioStatusChanged(user, hasAudio);
                if (mView != null) {
                    mView.onPlayUserAudioStatusChanged(user);
                }
            }

            @Override
            public void onPlaying(WcrUser user) {
                super.onPlaying(user);
                isPullFlow = true;
                if (mView != null) {
                    mView.fullScreenLoadingShow(false);//这个视频出来后，下方各种不会出现
                }
            }

            @Override
            public void onPlayStop(WcrUser user) {
                super.onPlayStop(user);
                isPullFlow = false;
            }
        });
        mRecordingViewModel.addListener(new RecordingViewModel.SimpleListener() {
            @Override
            public void onAudioVolumeChange(int volume) {
                super.onAudioVolumeChange(volume);
                if (mView != null) {
                    mView.setStudentSoundIcon(translateSoundLevel(volume));
                }
            }

            @Override
            public void onPublishSuccess(String url) {
                super.onPublishSuccess(url);
                if (mWcrContext != null && mView != null) {
                    mView.fullScreenLoadingShow(false);
                    mView.setStudentName(mWcrContext.getClassJoinInfo().getUser().getUserName());
                }
            }

            // Passes the requested mirror state straight back to the recording model.
            @Override
            public void onMirrorChanged(boolean isMirror) {
                mRecordingViewModel.enableMirror(isMirror);
            }
        });
        mOnlineUserViewModel.addListener(new OnlineUserViewModel.SimpleListener() {

            @Override
            public void onlineCountChanged(int count) {
                super.onlineCountChanged(count);
                //真实在线人数
                mRealOnlineNumber = count - mLargeOnlineNums;

                if (isFirstGetPeopleCount) {
                    if (mRealOnlineNumber > 0 && mLargeCommandMaxStudent > 0) {
                        isFirstGetPeopleCount = false;
                        if (mRoom != null) {
                            mRoom.setLargeClassPeopleCount(mRealOnlineNumber);
                        }
                        if (  (mClasstype == 1 || mClasstype == 6)
                                &&
                                mRealOnlineNumber > mLargeCommandMaxStudent) {//人数超过上限，退出教室
                            if (mView != null) {
                                logTag(TAG, "mRealOnlineNumber = " + mRealOnlineNumber + "---- mLargeCommandMaxStudent = " + mLargeCommandMaxStudent);
                                mView.showToastContent("教室人满了，请稍后重试");
                            }
                            if (mHandler == null) {
                                mHandler = new Handler();
                            }
                            // Finishing goes through the shared runnable so onDestroy can remove
                            // it if it is still queued.
                            mHandler.post(mAutoFinishRunnable);
                        }
                    }
                }

                boolean isCanChat = true;
                if (mRealOnlineNumber > mLargeStopTalkStudent) {//达到互动和发言人数上限
                    isCanChat = false;
                }
                if (mView != null) {//更新用户数量
                    mView.isCanChat(isCanChat);
                    mView.setMemberCount(count);
                    // Hand-up is hidden only when both the real count and the stop-connect
                    // threshold are positive and the count is above it; otherwise the last teacher
                    // setting applies.
                    if (mRealOnlineNumber > 0 && mLargeStopConnectStudent > 0 && mRealOnlineNumber > mLargeStopConnectStudent) {//大于编班人数，发送按钮不显示  ----  用服务器返回的用户数和连麦的用户数做比较
                        mView.showHandUpImg(false);
                    } else {
                        mView.showHandUpImg(enableHandup);
                    }
                }
            }

            @Override
            public void onUserStatusChanged(WcrUser user, int status) {
                super.onUserStatusChanged(user, status);
                if (status == 1) {
                    logTag(TAG, "onUserStatusChanged == STATUS_ONLINE");
                    judgeTeacherJoin(user);
                } else if (status == 0) {
                    logTag(TAG, "onUserStatusChanged == STATUS_OFFLINE");
                    judgeTeacherLeave(user);
                }
            }

            @Override
            public void onUserJoined(WcrUser user) {
                super.onUserJoined(user);
                logTag(TAG, "onUserJoined");
                judgeTeacherJoin(user);
            }

            @Override
            public void onUserLeft(WcrUser user) {
                super.onUserLeft(user);
                logTag(TAG, "onUserLeft");
                judgeTeacherLeave(user);
            }
        });
        mRoomViewModel.addListener(new RoomViewModel.SimpleListener() {

            @Override
            public void onClassStatusUpdate(int status, String msg, long timestamp) {
                super.onClassStatusUpdate(status, msg, timestamp);
                if (mJoinRoomInfo != null) {
                    ClassStatus classStatus = mJoinRoomInfo.getClassInfo().getClassState();
                    String.format(Locale.ENGLISH, "status-%d", classStatus.ordinal());
                    if (status == 0) {//开始上课  ============上课/下课通知
                        if (mView != null) {
                            mView.startClass(timestamp + "");//开始上课
                            mView.setVideoLinesInfo(mListNewPullBean);
                        }
                        logTag(TAG, "classStarted:" + timestamp);
                        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_START);

                    } else if (status == 1) {//上课结束
                        if (mView != null) {
                            mView.endClass(timestamp + "");//下课
                        }
                        logTag(TAG, "classEnded:" + timestamp);
                        ExitRoomInfo exitRoomInfo = new ExitRoomInfo();
                        exitRoomInfo.setClassJoinInfo(mJoinRoomInfo);
                        exitRoomInfo.setBusinessServerUrl(mWcrContext.getUserLevelConfigInfo().getBusinessServerUrl());
                        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_END, exitRoomInfo);
                        if (mLargeClassRoomActivity != null) {
                            logTag(TAG, "classEnded ---> finish()");
                            mLargeClassRoomActivity.finish();
                        }
                    }
                }
            }

        });
        mStreamTalkViewModel.setListener(new StreamTalkViewModel.SimpleListener() {
            @Override
            public void onRequestStreamTalker(boolean needVideo, int type) {
                super.onRequestStreamTalker(needVideo, type);
                teacherAuthorizeMsgs(needVideo, type);//收到老师同意

            }

            @Override
            public void recieveTeacherPing() {
                super.recieveTeacherPing();
                //收到老师pingWeb
                if (isVideoCallStatus()) {
                    processPingMsg();
                }
            }

            @Override
            public void onFloatViewChanged(int cl, int ct, int cw, int ch, int sw, int sh) {
                super.onFloatViewChanged(cl, ct, cw, ch, sw, sh);
                if (isVideoCallStatus()) {
                    if (mView != null) {
                        mView.talkViewChanged(cl, ct, cw, ch, sw, sh);
                    }
                }
            }

            @Override
            public void enableHandup(boolean enable) {
                super.enableHandup(enable);
                enableHandup = enable;
                if (mView != null) {
                    if (mRealOnlineNumber > mLargeStopConnectStudent) {
                        mView.showHandUpImg(false);
                    } else {
                        mView.showHandUpImg(enable);
                    }
                }
                if (!enable) {//如果不能举手了；
                    dismissLianMaiDialog();
                }
            }

            @Override
            public void onRefreshPlayer() {
                super.onRefreshPlayer();
                setMainSurfaceViewShowAndPlay();
            }

            @Override
            public void onHandupResult(boolean isSuccess) {
                super.onHandupResult(isSuccess);
                logTag(TAG, "send doodle_hand up msg is" + isSuccess);
            }

            @Override
            public void onCancelHandupResult(boolean isSuccess) {
                super.onCancelHandupResult(isSuccess);
                logTag(TAG, "send cancel doodle_hand up msg is" + isSuccess);
            }
        });
        mRoomKitViewModel.setListener(new RoomKitViewModel.SimpleListener() {
            @Override
            public void onStartQuestionAndAnswer(String event, String url, String question_id, int levelType, String seconds) {
                super.onStartQuestionAndAnswer(event, url, question_id, levelType, seconds);

                if (mQuestionWrapper != null) {
                    mQuestionWrapper.startQuestionAndAnswer(url, question_id, levelType, seconds, mJoinRoomInfo);
                }
            }

            @Override
            public void onStopQuestionAndAnswer(String event, int levelType) {
                super.onStopQuestionAndAnswer(event, levelType);
                if (mQuestionWrapper != null) {
                    mQuestionWrapper.stopQuestionAndAnswer(levelType);
                }
            }

            @Override
            public void onNoticeSignIn(int signInTime) {
                super.onNoticeSignIn(signInTime);
                showSignInDialog(signInTime);
            }

            @Override
            public void onReceiveFinishSign() {
                super.onReceiveFinishSign();
                logTag(TAG, "onReceiveFinishSign ---> isSignIn " + isSignIn);
                if (!isSignIn) {
                    if (mRoomKitViewModel != null) {
                        mRoomKitViewModel.reportUnSign();
                    }
                }
                if (mToSignInFragmentDialog != null) {
                    if (mToSignInFragmentDialog.isVisible()) {
                        mToSignInFragmentDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSign() {
                super.onSign();
                if (mToSignInFragmentDialog != null) {
                    logTag(TAG, "SignIn is success");
                    mToSignInFragmentDialog.dismissAllowingStateLoss();
                    if (mLargeClassRoomActivity != null) {
                        ToastUtils.show(mLargeClassRoomActivity, "答到成功");
                    }
                }
                isSignIn = true;
            }

            @Override
            public void onUnSign() {
                super.onUnSign();
                isSignIn = false;
            }

            @Override
            public void onTimer(String timerId, String action, String hour, String minute, int duration) {
                super.onTimer(timerId, action, hour, minute, duration);
                if (mView != null) {
                    mView.onTimerCommand(action, hour, minute, duration);
                }
            }

            @Override
            public void onUndefined(String resource) {
                super.onUndefined(resource);
                if (mView != null) {
                    mView.onUndefined(resource);
                }
            }
        });
    }

    @Override
    public ITALLivePlayer createTMPlayer(List<LineInfo> lineInfoList, SurfaceView surfaceView) {
        if (mLargeClassRoomTALLivePlayerListener == null) {
            mLargeClassRoomTALLivePlayerListener = new LargeClassRoomTALLivePlayerListener();
        }
        MediaFactory mediaFactory = new MediaFactory.Builder(lineInfoList, surfaceView, mLargeClassRoomTALLivePlayerListener)
                .setUserId(mJoinRoomInfo.getUser().getUserId()).setProjectId("0").setIsClearWhenStop(false)
                .setUploadLog(mWcrContext != null && mWcrContext.getUploadLogFileInfo() != null && mWcrContext.getUploadLogFileInfo().getSign() == 1)
                .build();
        return mediaFactory.getLivePlayer();
    }

    @Override
    public void setTMURL() {
        if (isVideoFullScreen) {//视频区域全屏
            if (!isLianMaiState) {//不是连麦状态
                if (isTeacherOnPlatForm) {//老师在台上，应该是老师的对应的浏览器的流
                    mListLinesTM = mListLinesTeacher;
                } else {//老师不在讲台，文档的流
                    mListLinesTM = mListLinesCourseware;
                }
            } else {
                mListLinesTM = mListLinesFullScreen;
            }
        } else {
            mListLinesTM = mListLinesFullScreen;
        }
        // Reference comparison, so the player gets a new list only when the selection changes, and
        // not on every call.
        if (mListLastLinesTM != mListLinesTM) {
            if (mScreenTMPlayer != null) {
                mScreenTMPlayer.setLineInfoList(mListLinesTM);
            }
            mListLastLinesTM = mListLinesTM;
        }
    }

    /**
     * Needs lines loaded by joinRoom and a live view; users other than the class teacher are
     * ignored, and a teacher without a stream id fails the join.
     */
    private void initTM(WcrUser user) {
        if (mListLinesCdn.isEmpty()) {
            logTagE(TAG, "cdn list is empty");
            return;
        }
        if (mView == null) {
            logTagE(TAG, "mView is null");
            return;
        }
        String actorId = user.getUserId();
        if (!mJoinRoomInfo.getClassInfo().getTeacherID().equals(actorId)) {
            return;
        }
        String streamId = user.getStreamId();//老师直播流ID
        streamCoursewareUrl = user.getScreenStreamUrl();//课件流
        streamTeacherOneselfUrl = user.getTeacherStreamUrl();//老师自己的流


        if (TextUtils.isEmpty(streamId)) {
            logTagE(TAG, "streamId is null");
            //没有流id就不播放
            mView.joinRoomFail();
            return;
        }

        // An empty courseware URL is read as the teacher being on the platform, which later
        // decides the list in setTMURL and the view's platform state.
        if (TextUtils.isEmpty(streamCoursewareUrl)) {
            isTeacherOnPlatForm = true;//老师是否在讲台
        } else {
            isTeacherOnPlatForm = false;//老师是否在讲台
        }

        //更新流线路词典
        mListLinesFullScreen.clear();
        mListLinesCourseware.clear();
        mListLinesTeacher.clear();

        for (int i = 0; i < mListNewPullBean.size(); i++) {
            String url = mListNewPullBean.get(i).getUrl();
            String lineId = mListNewPullBean.get(i).getLineid() + "";
            String lineName = mListNewPullBean.get(i).getSupplier() + "";

            //////////////////////////////////全屏url//////////////////////////////////
            String url0 = url.replaceAll("\\{sid\\}", streamId);
            logTag(TAG, "initVideo:" + url0);
            LineInfo lineInfo0 = new LineInfo(url0, lineId, lineName);
            mListLinesFullScreen.add(lineInfo0);

            //////////////////////////////////课件url//////////////////////////////////
            String url1 = url.replaceAll("\\{sid\\}", streamCoursewareUrl);
            LineInfo lineInfo1 = new LineInfo(url1, lineId, lineName);
            mListLinesCourseware.add(lineInfo1);

            //////////////////////////////////老师的自己的流url//////////////////////////////////
            String url2 = url.replaceAll("\\{sid\\}", streamTeacherOneselfUrl);
            LineInfo lineInfo2 = new LineInfo(url2, lineId, lineName);
            mListLinesTeacher.add(lineInfo2);
        }

        // The first teacher add creates the player, turns on auto line switching, turns off buffer
        // reports and sends both init reports; later adds reuse it, reselect its list and refresh
        // the line menu.
        if (mScreenTMPlayer == null) {
            setTMURL();
            mScreenTMPlayer = mView.createTMPlayer(mListLinesTM);
            if (mScreenTMPlayer != null) {
                mScreenTMPlayer.setAutoChangeLineEnable(true);//设置自动切换线路
                mScreenTMPlayer.setBufferReportEnable(false);
            }
            if (mLargeClassRoomActivity != null) {
                Reporter.getInstance().reportTMInit(mLargeClassRoomActivity, "av_init", "tm");
                Reporter.getInstance().reportTMInit(mLargeClassRoomActivity, "av_init_ret", "tm");
            }
        } else {
            if (mScreenTMPlayer != null) {
                setTMURL();
                mScreenTMPlayer.setAutoChangeLineEnable(true);//设置自动切换线路
            }
            mView.setVideoLinesInfo(mListNewPullBean);
        }
    }

    /**
     * Outside a call, the first main stream (no stored main id and not full screen) enables line
     * selection at index 0; in a call, the new streams are rerouted unless the video is full
     * screen.
     */
    private void playTeacherVideo(WcrUser user) {
        String streamId = user.getStreamId();//老师直播流ID
        if (TextUtils.isEmpty(streamId)) {//没有流id就不播放
            logTagE(TAG, "streamId is null");
            if (mView != null) {
                mView.joinRoomFail();
            }
            return;
        }

        boolean isStopLIanMai = !isVideoCallStatus();//是否是连麦状态
        if (isStopLIanMai) {//不是连麦
            if (!TextUtils.isEmpty(getStreamId(MAIN_STREAM)) || isVideoFullScreen) {
            } else {//第一个流
                if (mView != null) {
                    isAddStreamAndPlaying = true;
                    mView.selectLineBtnEnable(true);
                    mView.setSelectedLinePosition(0);
                }
            }

            putStreamId(MAIN_STREAM, streamId);
            putStreamId(SCREEN_STREAM, streamCoursewareUrl);
            putStreamId(TEACHER_STREAM, streamTeacherOneselfUrl);
        } else {//连麦
            putStreamId(MAIN_STREAM, streamId);
            putStreamId(SCREEN_STREAM, streamCoursewareUrl);
            putStreamId(TEACHER_STREAM, streamTeacherOneselfUrl);
            if (!isVideoFullScreen) {//如果没有全屏
                processAddStreamChanged();
            }
        }
        if (mView != null) {
            mView.setTeacherOnPlatformState(isTeacherOnPlatForm);
        }
    }

    //有新增流的时候的处理
    private void processAddStreamChanged() {
        if (mView == null) {
            logTagE(TAG, "Even the wheat is faild");
            return;
        }
        mView.goneMainSurfaceView();
        if (mView.isTeacherOnPlatform()) {//老师在入得台上
            if (!TextUtils.isEmpty(streamTeacherOneselfUrl)) {
                mView.playTeacherSDKVideo();
                mView.updateTeacherOnPlatformView();
            }
            if (mPlayingViewModel != null) {
                mPlayingViewModel.stopPlaying(streamCoursewareUrl);
            }
        } else {//老师是否在讲台,文档的播放文档播放器
            mView.fullScreenLoadingShow(true);
            mPlayingViewModel.stopPlaying(streamTeacherOneselfUrl);
            mPlayingViewModel.stopPlaying(streamCoursewareUrl);
            mView.updateTeacherOnPlatformView();
            if (mHandler == null) {
                mHandler = new Handler();
            }
            mHandler.postDelayed(() -> {
                if (mView != null) {
                    mView.playTeacherSDKVideo();
                    mView.playDocumentViewVideo();
                    mView.fullScreenLoadingShow(false);
                }
            }, 200);
        }
    }

    /**
     * The spinner appears only if buffering is still on 500 ms after it started.
     */
    private void showPlayingLoading() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(() -> {
            if (isStartBuffer) {
                if (mView != null) {
                    mView.showOrHideLoading(true);
                }
            }
        }, 500);
    }

    /**
     * Finds the player's current URL in the active list and selects that index; if it is not
     * found, the index and selection stay as they were.
     */
    private void updateVideoLineInfoUi() {
        if (mScreenTMPlayer != null) {
            LineInfo lineInfo = mScreenTMPlayer.getCurrentLineInfo();
            if (lineInfo != null) {
                String currLineInfoUrl = lineInfo.getUrl();
                for (int i = 0; i < mListLinesTM.size(); i++) {
                    if (mListLinesTM.get(i).getUrl().equals(currLineInfoUrl)) {
                        mView.setSelectedLinePosition(i);
                        currentLineIndex = i;
                        break;
                    }
                }
            }
        }
    }


    /**
     * Shared finish task, posted when the room is full and removed in onDestroy.
     */
    private Runnable mAutoFinishRunnable = new Runnable() {
        @Override
        public void run() {
            if (mLargeClassRoomActivity != null) {
                mLargeClassRoomActivity.finish();
            }
        }
    };

    /**
     * 收到老师同意连麦的消息
     */
    private void teacherAuthorizeMsgs(boolean needVideo, int type) {
        if (mView != null) {
            mView.setPrepareHint("");
        }
        logTag(TAG, "teacherAuthorizeMsgs : requestGrant = " + needVideo + " --- streamType = " + type);
        if (type == 0) {
            isLianMaiState = false;
            if (mHandler != null) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }
            stopVideoCall();
            dismissLianMaiDialog();
            if (mView != null) {
                mView.showMainSurfaceView();
                playTMPlayer();
                mView.endLianMai();
                mView.cancelHandUpAnimator();
                mView.selectLineBtnEnable(true);
                mView.setHandUpCanClick(true);
            }
            if (mLargeClassRoomActivity != null) {
                Reporter.getInstance().reportLianMaiRet(mLargeClassRoomActivity);
            }
        } else if (type == 3) {
            if (mRealOnlineNumber > mLargeStopConnectStudent) {//大于编班人数，拒绝连麦 ----  用服务器返回的用户数和连麦的用户数做比较
                return;
            }
            //作为学生接到这个消息，调用doodle的请求权限
            if (isHasLianMaiPermissions()) {
                requestVideoCallDialog(needVideo);//老师同意的情况下，弹窗提示是否同意连麦
            }
        }
    }

    /**
     * Has side effects when permission is missing: it asks for permissions and toasts, so each
     * caller that checks again may prompt again.
     */
    private boolean isHasLianMaiPermissions() {
        if (mView != null) {
            if (mView.isHasLianMaiPermissions()) {
                logTag(TAG, "isHasLianMaiPermissions = get permission is success");
                return true;
            }
            logTagE(TAG, "isHasLianMaiPermissions = get permission is falid");
            mView.requestPermissions();
            mView.showToastContent(R.string.liveui_authorize_toast_hint);
            return false;
        }
        logTagE(TAG, "isHasLianMaiPermissions = mView is null");
        return false;
    }

    /**
     * 处理请求连麦流程
     *
     * @param needVideo 是否需要视频和音频
     */
    private void requestVideoCallDialog(boolean needVideo) {

        if (!needVideo) {//如果老师没有开启视频，自启动
            logTag(TAG, "requestVideoCallDialog : requestGrant is false");
            beginVideoCall();
            return;
        }
        if (mLargeClassRoomActivity == null) {
            logTag(TAG, "requestVideoCallDialog : LargeClassRoomActivity is null");
            return;
        }
        if (mHandler == null) {
            mHandler = new Handler();
        }
        int mProptime = getlianMaiPromptTime();
        mDialogRequestLianMai = new PopLianMaiTimerDialog();
        // Any answer removes the pending auto-refuse task first, so the auto-refuse report cannot
        // follow a manual answer.
        mDialogRequestLianMai.setResultLister((result) -> {
            if (mLianMaiRunnable != null) {
                mHandler.removeCallbacks(mLianMaiRunnable);
            }
            if (result) {// 同意连麦
                beginVideoCall();
                logTag(TAG, "lianmaiDialog is agree");
                Reporter.getInstance().reportResponseLianMain(mLargeClassRoomActivity, true, false, System.currentTimeMillis() - teacherRequestLianMainTime);
            } else {//拒绝连麦
                mView.setHandUpCanClick(true);
                if (mStreamTalkViewModel != null) {
                    mStreamTalkViewModel.rejectStreamTalk();
                }
                logTag(TAG, "lianmaiDialog is refuse");
                Reporter.getInstance().reportResponseLianMain(mLargeClassRoomActivity, false, false, System.currentTimeMillis() - teacherRequestLianMainTime);
            }
        });

        mDialogRequestLianMai.setHitText(mLargeClassRoomActivity.getString(R.string.liveui_fc_sure_authorize_stream));
        mDialogRequestLianMai.setOkTitle(mLargeClassRoomActivity.getString(R.string.liveui_agree));
        mDialogRequestLianMai.setCancelTitle(mLargeClassRoomActivity.getString(R.string.liveui_disAgree));
        mDialogRequestLianMai.setModelDialog(true);
        mDialogRequestLianMai.setCountTime(mProptime);
        if (!mDialogRequestLianMai.isVisible()) {
            mDialogRequestLianMai.showDialog(mLargeClassRoomActivity, "lianmai");
        }
        // Taken just after the dialog is shown; both response reports send the time elapsed since
        // this moment.
        teacherRequestLianMainTime = System.currentTimeMillis();
        PlayerManagerUtil.getInstance(mLargeClassRoomActivity).play(R.raw.liveui_sound_message, false, null);
        logTag(TAG, "lianmaiDialog is show");
        mHandler.postDelayed(mLianMaiRunnable, mProptime * 1000);
    }

    /**
     * 开启视频聊天
     */
    private void beginVideoCall() {
        if (isHasLianMaiPermissions()) {
            logTag(TAG, "beginVideoCall = get permission is success");
            if (mView != null) {
                mView.setHandUpCanClick(false);
                mView.fullScreenLoadingShow(true);
            }

            boolean startOk = startVideoCall();
            if (!startOk) {
                return;
            }

            // From here the call owns the video area: the main player stops and line switching is
            // disabled until the call ends.
            isLianMaiState = true;

            stopTMPlayer();
            if (mView != null) {
                mView.showVideoCallView();
                mView.selectLineBtnEnable(false);
                mView.showToastContent(R.string.liveui_video_call_started_toast);
                mView.startLianMai();
            }
        } else {
            logTagE(TAG, "beginVideoCall = get permission is falid");
        }
    }

    /**
     * Returns false when the view cannot prepare local video; the teacher and courseware streams
     * play only when their URLs are non-empty, and isVideoCallStatus is set last.
     */
    private boolean startVideoCall() {
        logTag(TAG, "startVideoCall is init");
        if (!mView.prePareLocalVideo())
            return false;

        if (!TextUtils.isEmpty(streamTeacherOneselfUrl)) {
            mView.playTeacherSDKVideo();
        }
        if (!TextUtils.isEmpty(streamCoursewareUrl)) {
            mView.playDocumentViewVideo();
        }

        isVideoCallStatus = true;
        return true;
    }


    @Override
    public boolean prePareLocalVideo(TextureView textureView) {
        if (mRecordingViewModel != null && mView != null) {
            mRecordingViewModel.startPreview(textureView, 1);
            mRecordingViewModel.startPublish();
            logTag(TAG, "prePareLocalVideo is success");
            return true;
        } else {
            logTag(TAG, "prePareLocalVideo is faild");
            return false;
        }
    }

    @Override
    public void playTeacherSdkVideo(TextureView textureView) {
        if (mView != null) {
            if (mPlayingViewModel != null) {
                if (!TextUtils.isEmpty(streamTeacherOneselfUrl)) {
                    mPlayingViewModel.startPlaying(textureView, 1, streamTeacherOneselfUrl);
                } else {
                    logTagE(TAG, "streamTeacherOneselfUrl == null");
                }
            } else {
                logTagE(TAG, "mPlayingViewModel == null");
            }
        }
    }

    @Override
    public void stopTeacherSdkVideo() {
        if (mView != null) {
            if (mPlayingViewModel != null && !TextUtils.isEmpty(streamTeacherOneselfUrl)) {
                mPlayingViewModel.stopPlaying(streamTeacherOneselfUrl);
            }
        }
    }

    @Override
    public void playDocumentViewVideo(TextureView textureView) {
        if (mView != null) {
            if (mPlayingViewModel != null) {
                if (!TextUtils.isEmpty(streamCoursewareUrl)) {
                    if (isVideoFullScreen) {
                        mPlayingViewModel.startPlaying(textureView, 0, streamCoursewareUrl);
                    } else {
                        mPlayingViewModel.startPlaying(textureView, 1, streamCoursewareUrl);
                    }
                } else {
                    logTagE(TAG, "streamCoursewareUrl == null");
                }
            } else {
                logTagE(TAG, "mPlayingViewModel == null");
            }
        }
    }

    @Override
    public void stopDocumentViewVideo() {
        if (mView != null) {
            if (mPlayingViewModel != null && !TextUtils.isEmpty(streamCoursewareUrl)) {
                mPlayingViewModel.stopPlaying(streamCoursewareUrl);
            }
        }
    }

    /**
     * Clears the call flags, stops both pulled call streams, stops publish before preview, and
     * clears isVideoCallStatus last so ping and float handling stop with it.
     */
    private void stopVideoCall() {
        isLianMaiState = false;
        if (mView != null) {
            mView.setIsLianMaiState(false);
            mView.hideLianMaiRelatedVideoView();
        }
        if (!TextUtils.isEmpty(streamTeacherOneselfUrl)) {
            if (mPlayingViewModel != null) {
                mPlayingViewModel.stopPlaying(streamTeacherOneselfUrl);
            }
        }

        if (!TextUtils.isEmpty(streamCoursewareUrl)) {
            if (mPlayingViewModel != null) {
                mPlayingViewModel.stopPlaying(streamCoursewareUrl);
            }
        }

        if (mRecordingViewModel != null) {
            mRecordingViewModel.stopPublish();
            mRecordingViewModel.stopPreview();
        }

        isVideoCallStatus = false;
    }


    /**
     * When the prompt time runs out with the dialog still shown, it dismisses the dialog unless
     * the activity is paused and reports an automatic refusal lasting the prompt time in
     * milliseconds.
     */
    private Runnable mLianMaiRunnable = new Runnable() {
        @Override
        public void run() {
            if (mDialogRequestLianMai.isVisible()) {//如果到时间了，弹窗还没消失
                if (!mLargeClassRoomActivity.isActivityPause()) {
                    mDialogRequestLianMai.dismiss();
                }
                logTag(TAG, "lianmaiDialog is auto_refuse");
                Reporter.getInstance().reportResponseLianMain(mLargeClassRoomActivity, false, true, getlianMaiPromptTime() * 1000);
            }
        }
    };

    /**
     * Ping timeout: runs only if no ping has re-armed it in time, ends the call and returns to the
     * main player.
     */
    private Runnable mRunnable = new Runnable() {//ping超时处理
        @Override
        public void run() {
            if (isVideoCallStatus()) {//如果是连麦状态
                stopVideoCall();//直接停止连麦
                mView.showMainSurfaceView();
                playTMPlayer();//播放主动流
                mView.setHandUpCanClick(true);
                mView.selectLineBtnEnable(true);
            }
        }
    };

    /**
     * Stopping before playing restarts the player on its current line.
     */
    private void setMainSurfaceViewShowAndPlay() {
        if (mView != null) {
            mView.showMainSurfaceView();
        }
        stopTMPlayer();
        playTMPlayer();
    }

    /**
     * Leaves a visible dialog open while the activity is paused; otherwise it dismisses it.
     */
    private void dismissLianMaiDialog() {
        if (mLargeClassRoomActivity == null) {
            return;
        }
        if (mDialogRequestLianMai != null && mDialogRequestLianMai.isVisible()) {
            if (mLargeClassRoomActivity.isActivityPause()) {

            } else {
                mDialogRequestLianMai.dismiss();
            }
        }
    }

    /**
     * Each ping removes and re-posts the timeout, so with a prompt time of 10 pings less than 10 s
     * apart keep the call, while a longer gap ends it; the reply to the teacher goes 1 s after
     * each ping.
     */
    private void processPingMsg() {
        if (isHasLianMaiPermissions()) {//如果有摄像头权限
            if (mHandler != null) {//清空handler队列
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            } else {
                mHandler = new Handler();
            }
            mHandler.postDelayed(mRunnable, getlianMaiPromptTime() * 1000);//超时后停止双方音视频
            mHandler.postDelayed(()-> {
                if (mStreamTalkViewModel != null) {
                    //回复老师上课状态
                    mStreamTalkViewModel.sendStreamTalkerToTeacher(true);
                }
            }, 1000);
        } else {
            hangUpVideoCall();
            logTagE(TAG, "processPingMsg = get permission is falid");
        }
    }

    /**
     * Only the class teacher counts; the prepare hint clears unless the class is still preparing,
     * and the loader hides only while class is ongoing.
     */
    private void judgeTeacherJoin(WcrUser user) {
        logTag(TAG, "judgeTeacherJoin");
        WcrClassJoinInfo.ClassInfo classInfo = mJoinRoomInfo.getClassInfo();
        if (classInfo != null) {
            if (classInfo.getTeacherID().equals(user.getUserId())) {
                isTeacherOnline = true;
                mView.setQuestionLayoutHideOrVisible(false);
                if (classInfo.getClassState() != ClassStatus.CLASS_PREPARE) {
                    mView.setPrepareHint("");
                }
                if (classInfo.getClassState() == ClassStatus.CLASS_ONGOING) {//上课中隐藏loading
                    mView.fullScreenLoadingShow(false);
                }
                if (mScreenTMPlayer != null) {
                    mScreenTMPlayer.setAutoChangeLineEnable(true);
                }
            }
        }
    }

    /**
     * Teacher departure shows the waiting hint and loader and turns off auto line switching until
     * the teacher returns.
     */
    private void judgeTeacherLeave(WcrUser user) {
        logTag(TAG, "judgeTeacherLeave");
        if (mJoinRoomInfo.getClassInfo().getTeacherID().equals(user.getUserId())) {
            isTeacherOnline = false;
            mView.setPrepareHint("老师已离开教室，请稍候");
            mView.fullScreenLoadingShow(true);
            mView.hideTipPop();
            if (mScreenTMPlayer != null) {
                mScreenTMPlayer.setAutoChangeLineEnable(false);//老师进入房间中才能做ssp切换
            }
        }
    }

    @Override
    public void hangUpVideoCall() {
        logTag(TAG, "hangUpVideoCall");
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
            }
        }
        if (mView != null) {
            mView.setHandUpCanClick(true);
            mView.cancelHandUpAnimator();
            mView.showMainSurfaceView();
            stopTMPlayer();//停止消息通道的流
            playTMPlayer();//开启直播消息流
            mView.selectLineBtnEnable(true);
        }
        stopVideoCall();
        if (mView != null) {
            mView.endLianMai();
        }
        if (mLargeClassRoomActivity != null) {
            Reporter.getInstance().reportLianMaiRet(mLargeClassRoomActivity);
        }
    }

    /**
     * 举手后连麦持续时间
     */
    @Override
    public int getLianMaiHandupKeepTime() {
        if (mRoomLevelConfigInfo != null) {
            return mRoomLevelConfigInfo.getLianMaiHandupKeepTime();
        } else {
            //默认值
            return 1 * 60;
        }
    }

    //收到老师连麦再次等待过渡时间
    @Override
    public int getlianMaiPromptTime() {
        if (mRoomLevelConfigInfo != null) {
            return mRoomLevelConfigInfo.getLianMaiPromptTime();
        } else {
            //默认值
            return 10;
        }
    }

    /**
     * 发送举手状态
     */
    @Override
    public void sendHandUp(boolean handUp) {
        if (mStreamTalkViewModel != null) {
            if (handUp) {
                mStreamTalkViewModel.handup();
            } else {
                mStreamTalkViewModel.stopHandup();
            }
        } else {
            logTagE(TAG, "sendHandUp ---> mStreamTalkViewModel is null");
        }
    }

    @Override
    public void switchLine(int index) {
        currentLineIndex = index;
        if (!isVideoCallStatus()) {//没有连麦，video区域展示直播流
            mView.showMainSurfaceView();
            mView.showOrHideLoading(true);
            if (mScreenTMPlayer != null) {
                mScreenTMPlayer.manualChangeLine(mListLinesTM.get(index));
            }
            currentLineIndex = index;
        }
    }

    @Override
    public void setChatViewListener(ChatView view) {
        if (view != null) {
            view.setListener(new ChatView.SimpleListener() {
                @Override
                public void loginStateChanged(int state) {
                    super.loginStateChanged(state);
                    logTag(TAG, "loginStateChanged == " + state);
                    LargeClassRoomPresenter.this.loginStateChanged(state);
                }

                @Override
                public void noticeNotify(String imId) {
                    super.noticeNotify(imId);
                    if (mView != null) {
                        mView.noticeNotify(imId);
                    }
                }

                @Override
                public void unspeakState(boolean state) {
                    super.unspeakState(state);
                    if (mView != null) {
                        mView.unspeakState(state);
                    }
                }
            });
        }
    }

    @Override
    public void loginStateChanged(int state) {
        if (mLargeClassRoomActivity != null) {
            String value = String.format(Locale.ENGLISH, "state-%d", state);
            Reporter.getInstance().reportTipInfo(mLargeClassRoomActivity, "5", value);
        }
    }


    /* <--------------------------------- 答到 start --------------------------------->*/

    private void showSignInDialog(int signInTime) {
        if (mLargeClassRoomActivity == null) {
            return;
        }
        if (mLargeClassRoomActivity.isActivityPause()) {
            return;
        }
        if (mToSignInFragmentDialog == null) {
            mToSignInFragmentDialog = new ToSignInFragmentDialog();
        }
        if (!mToSignInFragmentDialog.isVisible()) {
            mToSignInFragmentDialog.show(mLargeClassRoomActivity, "signin");
        }
        mToSignInFragmentDialog.updateData(signInTime);
        mToSignInFragmentDialog.setSignInInterface(new ToSignInFragmentDialog.SignInInterface() {
            @Override
            public void onClickSignIn() {//立即答到按下
                if (mRoomKitViewModel != null) {
                    mRoomKitViewModel.signIn();
                }
            }

            @Override
            public void onTimeOut() {//答到已经超时
                isSignIn = false;
                logTag(TAG, "onTimeOut ---> ");
                if (mRoomKitViewModel != null) {
                    mRoomKitViewModel.reportUnSign();
                }
            }
        });
    }

    /* <--------------------------------- 答到 end--------------------------------->*/


    @Override
    public void onStart() {
        logTag(TAG, "LargeClassRoomPresenter is onStart");
        if (mScreenTMPlayer != null) {
            if (mScreenTMPlayer.getCurrentLineInfo() != null) {
                if (isAddStreamAndPlaying) {
                    playTMPlayer();
                    if (mView != null) {
                        mView.fullScreenLoadingShow(true);
                    }
                }
            }
        }
        if (mToSignInFragmentDialog != null) {
            if (mToSignInFragmentDialog.isVisible()) {
                mToSignInFragmentDialog.dismiss();
            }
        }
    }

    @Override
    public void onStop() {
        logTag(TAG, "LargeClassRoomPresenter is onStop");
        stopTMPlayer();
    }

    @Override
    public void stopTMPlayer() {
        if (mScreenTMPlayer != null) {
            mScreenTMPlayer.stop();
        }
    }

    @Override
    public void playTMPlayer() {
        if (mScreenTMPlayer != null) {
            mScreenTMPlayer.play();
        }
    }

    /**
     * Stops before destroying and then nulls the field, so initTM builds a new player on the next
     * teacher add.
     */
    private void destroyTMPlayer() {
        if (mScreenTMPlayer != null) {
            stopTMPlayer();
            mScreenTMPlayer.destroy();
            mScreenTMPlayer = null;
        }
    }


    @Override
    public void onDestroy() {

        logTag(TAG, "LargeClassRoomPresenter is destroy");
        if (mLargeClassRoomActivity != null) {
            PlayerManagerUtil.getInstance(mLargeClassRoomActivity).release();
        }
        destroyTMPlayer();
        if (mLargeClassRoomTALLivePlayerListener != null) {
            mLargeClassRoomTALLivePlayerListener = null;
        }
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            if (mLianMaiRunnable != null) {
                mHandler.removeCallbacks(mLianMaiRunnable);
                mLianMaiRunnable = null;
            }
            if (mAutoFinishRunnable != null) {
                mHandler.removeCallbacks(mAutoFinishRunnable);
                mAutoFinishRunnable = null;
            }
            mHandler = null;
        }

        if (mQuestionWrapper != null) {
            mQuestionWrapper.uninit();
            mQuestionWrapper = null;
        }
        if (mRecordingViewModel != null) {
            mRecordingViewModel = null;
        }
        if (mPlayingViewModel != null) {
            mPlayingViewModel = null;
        }
        if (mRoomViewModel != null) {
            mRoomViewModel = null;
        }
        if (mOnlineUserViewModel != null) {
            mOnlineUserViewModel = null;
        }
        if (mStreamTalkViewModel != null) {
            mStreamTalkViewModel = null;
        }
        clearAllStreamId();
        mStreamIdMap = null;
        mView = null;
        mLargeClassRoomActivity = null;
        mJoinRoomInfo = null;
        if (mRoom != null) {
            mRoom.leave();
            mRoom.destroy();
        }
        mRoom = null;
    }

    private boolean isVideoCallStatus() {
        return isVideoCallStatus;
    }

    /**
     * Creates the map on first use, so stream ids can be stored after clearAllStreamId.
     */
    private void putStreamId(String key, String streamId) {
        if (mStreamIdMap == null) {
            mStreamIdMap = new HashMap<String, String>();
        }
        mStreamIdMap.put(key, streamId);
    }

    /**
     * Returns "" when the map has not been created and the map's value otherwise, which is null
     * for a key never stored or after clearing.
     */
    private String getStreamId(String key) {
        String value = "";
        if (mStreamIdMap != null) {
            value = mStreamIdMap.get(key);
        }
        return value;
    }

    private void clearAllStreamId() {
        if (mStreamIdMap != null) {
            mStreamIdMap.clear();
        }
    }

    /**
     * Integer division by 20, e.g. 59 gives 2 and 100 gives 5.
     */
    private int translateSoundLevel(int level) {
        return level / 20;
    }

    /**
     * Routes logs through the shared LiveRoomManager logger.
     */
    private void logTag(String tag, String msg){
        LiveRoomManager.logger().logTag(tag, msg);
    }


    private void logTagE(String tag, String msg){
        LiveRoomManager.logger().logTagE(tag, msg);
    }

    @Override
    public boolean isTeacherOnline() {
        return isTeacherOnline;
    }

    @Override
    public void setIsVideoFullScreen(boolean isFullScreen) {
        this.isVideoFullScreen = isFullScreen;
    }

    @Override
    public boolean isPullFlow() {
        return isPullFlow;
    }
}
