/*
 * Runs the small-group class room screen. It works out which group the student belongs to, builds
 * the room through GroupClassRoomPresenter, and then answers the GroupClassContract.IView
 * callbacks (class start and end, sign-in, dice, timer, responder, online tests, teacher video and
 * screen sharing) by updating bound views. Control starts in initData, which loads the join info,
 * and in joinGroup, which fetches the group result from DivideGroupBean either from its cache or
 * behind a loading dialog. handleGroupResult then wires the top video area, creates the presenter
 * and room, adds the DocumentFragment, installs listeners and requests permissions; the permission
 * result triggers enterRoom. Shared boolean flags track camera and audio choices, the two
 * full-screen modes and the chat mute state, and one Handler runs three delayed runnables that
 * onDestroy cancels.
 */
package com.cytato.liveui.groupclass;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytato.chat.listener.ChatListener;
import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.utils.LocalUtils;
import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.livecore.URL;
import com.cytato.livecore.interaction.InteractionWebView;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.DividerGroupInfo;
import com.cytato.livecore.model.MsTeacherRtmpBean;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.utils.ChatUtils;
import com.cytato.livecore.viewmodel.DivideGroupBean;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.AbstractAppActivity;
import com.cytato.liveui.bean.ExitRoomInfo;
import com.cytato.liveui.groupclass.widget.GroupHandUpView;
import com.cytato.liveui.groupclass.widget.GroupJoinLoadingDialog;
import com.cytato.liveui.groupclass.widget.GroupStudentVideoWindow;
import com.cytato.liveui.groupclass.widget.GroupTopWindowArea;
import com.cytato.liveui.helper.TakePhotoHelper;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.liveui.one2one.document.DocumentFragment;
import com.cytato.liveui.ui.dialog.ChatInputDialog;
import com.cytato.liveui.ui.dialog.GroupClassSettingDialog;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PopTipFragmentDialog;
import com.cytato.liveui.ui.dialog.ToSignInFragmentDialog;
import com.cytato.liveui.util.PermissionUtils;
import com.cytato.liveui.util.Screen;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.GroupClassOnlineTestView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.NewDragViewLimit;
import com.cytato.liveui.view.ResponderView;
import com.cytato.liveui.view.TimerView;
import com.zhihu.matisse.Matisse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小班课教室页面
 */
public class GroupClassRoomActivity extends AbstractAppActivity implements GroupClassContract.IView, ChatInputDialog.ChatDialogListener {

    /**
     * Upper bound for the unread chat badge: a count above 99 is shown as "..." instead of a
     * number.
     */
    private final int MAXMSGCOUNT = 99;

    private final String TAG = GroupClassRoomActivity.class.getSimpleName();

    @BindView(R2.id.ll_right_line)
    public ClassTitleBar mTitleBar;

    @BindView(R2.id.iv_full_screen_switch)
    public ImageView mIvFullScreenSwitch;

    @BindView(R2.id.iv_chat)
    public ImageView mIvChat;

    @BindView(R2.id.help_view)
    public HelpView mHelpView;

    @BindView(R2.id.ll_top_window_area)
    public GroupTopWindowArea mTopWindowAreaRl;

    /**
     * 举手区
     */
    @BindView(R2.id.hand_up_view)
    public GroupHandUpView mHandUpView;

    @BindView(R2.id.timer_view)
    public TimerView mTimerView;

    @BindView(R2.id.dice_view)
    public DiceView mDiceView;

    @BindView(R2.id.iv_ranking)
    public ImageView mIvRanking;

    @BindView(R2.id.iv_hide_teacher_video)
    public ImageView mIvShowTeacherVideo;

    /**
     * Holds the teacher live-stream player; startPlayingRtmpUrl shows it only after playback was
     * started, and stopPlayingRtmpUrl hides it.
     */
    @BindView(R2.id.fl_rtmp_view)
    public FrameLayout mRtmpView;

    @BindView(R2.id.iv_hide_bg)
    public ImageView mIvRtmpBg;

    @BindView(R2.id.ll_root)
    public ViewGroup mRootView;

    @BindView(R2.id.ll_ppt_root)
    public ConstraintLayout mLayoutPPTRootView;

    /**
     * 老师视频
     */
    @BindView(R2.id.fl_teacher_video_parent)
    public FrameLayout mFLTeacherVideoParent;

    /**
     * 老师视频区域
     */
    @BindView(R2.id.fl_teacher_video_area)
    public FrameLayout mFLTeacherVideoArea;

    /**
     * 手动收起视频区域
     */
    @BindView(R2.id.iv_teacher_video_gone)
    public ImageView mIvTeacherGone;

    /**
     * 老师视频
     */
    @BindView(R2.id.fl_teacher_video)
    public FrameLayout mFLTeacherVideo;
    /**
     * 老师视频背景图
     */
    @BindView(R2.id.iv_tearcher_bg)
    public ImageView mIvTeacherBg;
    /**
     * 提示文字
     */
    @BindView(R2.id.tv_tip)
    public TextView mTvTip;
    /**
     * 老师视频文字提示
     */
    @BindView(R2.id.tv_tearcher_bg)
    public TextView mTvTeacherBg;
    /**
     * 老师名称
     */
    @BindView(R2.id.tv_teacher_name)
    public TextView mIvTeacherName;
    /**
     * Shown by setTeacherOnline(false) and hidden again by setTeacherOnline(true).
     */
    @BindView(R2.id.iv_teacher_offline)
    public ImageView mIvTeacherOffline;
    /**
     * 拖拽控件
     */
    @BindView(R2.id.drag_view)
    public NewDragViewLimit mDragView;
    /**
     * document's layout
     */
    @BindView(R2.id.fl_ppt_Container)
    public FrameLayout mPPTContainer;

    /**
     * 聊天Layout
     */
    @BindView(R2.id.fl_chatview_container)
    public FrameLayout mFLChatViewContainer;

    /**
     * 切换服务背景层
     */
    @BindView(R2.id.fl_change_service_bg)
    public FrameLayout mFLChangeServiceBg;
    /**
     * 点击收起聊天View
     */
    @BindView(R2.id.iv_close)
    public ImageView mIvClose;

    @BindView(R2.id.ll_impromptu_answer)
    public ResponderView mResponderTv;

    @BindView(R2.id.online_test_view)
    public GroupClassOnlineTestView mOnlineTestView;

    @BindView(R2.id.chat_view)
    public ChatView mChatView;

    @BindView(R2.id.et_chat_input)
    public EditText mChatInputEt;

    @BindView(R2.id.btn_send)
    public View mChatSendBt;

    @BindView(R2.id.tv_chat_msg_count)
    public TextView mTvChatMsgCount;

    @BindView(R2.id.iv_chat_take_photo)
    public ImageView mChatTakePhotoBt;

    /**
     * Receives the teacher video or a student window while either is shown full screen; the same
     * view objects are moved here from their normal parents and moved back, never copied.
     */
    @BindView(R2.id.fl_live_play_view)
    public FrameLayout mFullScreenArea;

    /**
     * Parent for student windows placed by percentages; floatVideoPosChanged turns those
     * percentages into pixels using this view's measured width and height.
     */
    @BindView(R2.id.ll_topwindow_bglayout)
    public ViewGroup mGoPlatformContainerRl;

    @BindView(R2.id.constraintLayout_rank_container_root)
    public ConstraintLayout rankContainer;

    @BindView(R2.id.webview_rank)
    public WcrWebView mWebViewRank;

    /**
     * States that setTeacherAreaView maps to the cover image and caption over the teacher video;
     * defaultstate reaches the same default branch as playing.
     */
    public enum TEACHERSTATE {
        playing, stoping, ontheplatform, screensharing, defaultstate
    }

    /**
     * True while other participants' audio should be heard; only the settings dialog changes it,
     * and it forwards each real change to mTopWindowAreaRl.setOtherAllAudio.
     */
    private boolean isOtherAudio = true;
    /**
     * The user's own camera choice from the settings dialog; it can be true only while
     * isCameraOpenMySelf allows it, and onResume needs both to turn the camera back on.
     */
    private boolean isCameraOpen = true;
    private boolean isAudioOpen = true;
    /**
     * Whether the top video area reports the own camera as usable. onVideoOpen sets it and copies
     * it into isCameraOpen, and camera switches from settings are ignored while it is false.
     */
    private boolean isCameraOpenMySelf = true;
    private boolean isAudioOpenMySelf = true;
    /**
     * Document full-screen mode toggled by the switch button; it is separate from
     * isFullScreenOnThePlatform, which onFullScreenChange sets when the teacher video takes over
     * the full-screen area.
     */
    private boolean isFullScreen = false;
    /**
     * Mirrors the title bar visibility so that fullScreenSwitch knows whether the rank and chat
     * icons must be hidden on entry.
     */
    private boolean isTitleShow = true;
    /**
     * This flag and isPlaying are read only by updateTeacherAreaView; their setters store the
     * value without redrawing, so a change shows on the next updateTeacherAreaView call.
     */
    private boolean isOpenTeacherVideo = true;
    private boolean isPlaying = true;
    private boolean isShare = false;
    private boolean isFullScreenOnThePlatform = false;
    /**
     * False while the chat view reports a mute; the input, photo and send handlers check it and
     * show a toast instead of acting.
     */
    private boolean isCanChat = true;
    @BindView(R2.id.webview_interaction)
    InteractionWebView mWebViewInteraction;
    @BindView(R2.id.rl_interaction_container)
    View mWebViewInteractionParent;
    /**
     * Result of the last onEnterResult; onPause and onResume touch the top video area only after a
     * successful entry.
     */
    private boolean enterResult;
    /**
     * Set in onPause so that onResume can tell a return from the background apart from the first
     * resume.
     */
    private boolean isBackGround;
    private Room mWcrLiveRoom;
    private GroupClassContract.IPresenter mPresenter;
    private WcrClassJoinInfo mJoinRoomInfo;
    private GroupClassSettingDialog settingDialog;
    /**
     * Student video windows placed in mGoPlatformContainerRl, keyed by stream id;
     * floatVideoPosChanged adds entries and floatToPreview removes them, together with the view.
     */
    private Map<String, GroupStudentVideoWindow> mGoPlatformCache = new HashMap<>();
    /**
     * Teacher live-stream URLs, rebuilt in setStreamInfo together with streamId;
     * startPlayingRtmpUrl plays only when both are present and the array is not empty.
     */
    private String[] rtmpUrls;
    private String streamId;
    private ArrayList<String> rtmpUrlList = new ArrayList<>();
    /**
     * Whether this user signed in during the current sign-in round; onReceiveFinishSign reports an
     * unsigned user while it is still false.
     */
    private boolean isSignIn = false;
    /**
     * Current text of mChatInputEt, kept by the TextWatcher and returned by getChatMessage.
     */
    private String mSendMsg;
    /**
     * Latest unread count from the chat view; seTvChatMsgCountShow shows the badge only when it is
     * above zero.
     */
    private int mChatMsgCount = 0;
    private ToSignInFragmentDialog mToSignInFragmentDialog;
    /**
     * Whether the chat icon is visible; the unread badge is hidden whenever the icon is, so the
     * two stay in step.
     */
    private boolean isShowChatIv = true;
    private DocumentFragment mDocumentFragment;
    /**
     * Group returned by DivideGroupBean, or null when the lookup failed; handleGroupResult
     * finishes the activity on null.
     */
    private DividerGroupInfo.GroupBean groupInfo;
    private ChatInputDialog mChatInputDialog;

    /**
     * Runs the three delayed runnables below. onDestroy removes them and sets the handler to null,
     * and each posting site creates a new handler when it finds null.
     */
    private Handler mHandler = new Handler();
    /**
     * Closes the group-division loading dialog; joinGroup posts it one second after a result that
     * did not come from the cache.
     */
    private Runnable mRunnableOne = () -> {
        GroupJoinLoadingDialog.dismissLoading();
    };

    /**
     * Hides the tip text; showWelcomeTip posts it two seconds after each tip.
     */
    private Runnable mRunnableTwo = new Runnable() {
        @Override
        public void run() {
            if (mTvTip != null) mTvTip.setVisibility(View.GONE);
        }
    };

    /**
     * Posted 300 ms after handleGroupResult so that the drag view is positioned from measured
     * sizes before the teacher video area is shown.
     */
    Runnable mRunnableThree = new Runnable() {
        @Override
        public void run() {
            // 设置拖拽的位置
            setDragViewPosition();
            // 显示老师视频区域
            if (mFLTeacherVideoArea != null) showView(mFLTeacherVideoArea);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.liveui_activity_group_class_room;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Full-screen and keep-screen-on flags are set before the base onCreate runs, so the
        // window has them from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        logTag(TAG, "GroupClassRoomActivity is onCreate");
        // Saved state takes precedence over the launching intent; both read the join info under
        // the same "joinInfo" key.
        if (savedInstanceState != null) {
            mJoinRoomInfo = savedInstanceState.getParcelable("joinInfo");
            logTag(TAG, "GroupClassRoomActivity onCreate savedInstanceState is not null!");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    mJoinRoomInfo = bundle.getParcelable("joinInfo");
                } else {
                    logTag(TAG, "GroupClassRoomActivity onCreate Bundle is null!");
                }
            } else {
                logTag(TAG, "GroupClassRoomActivity onCreate getIntent() is null!");
            }
            logTag(TAG, "GroupClassRoomActivity onCreate savedInstanceState is null!");
        }
        // Any path that leaves the join info missing reports the error and calls finish; finish
        // does not end this method, so joinGroup checks for null again.
        if (mJoinRoomInfo == null) {
            Reporter.getInstance().reportError(this, "common", "4", "joininfo is null", "", "");
            logTagE(TAG, "initData ---> GroupClassRoomActivity joinRoomInfo is null!");
            finish();
        }
    }

    @Override
    public void setViewsValue() {
        super.setViewsValue();
        joinGroup();
    }

    /**
     * Resolves the user's group for the class, and the cache check decides the path. On a cache
     * hit the result goes straight to handleGroupResult. Otherwise a loading dialog is shown, and
     * handleGroupResult is reached only through the listener handed to that dialog, while onNext
     * only schedules the dialog to close one second later.
     */
    private void joinGroup() {
        if (mJoinRoomInfo == null) {
            Reporter.getInstance().reportError(this, "common", "4", "joininfo is null", "", "");
            logTagE(TAG, "joinGroup ---> GroupClassRoomActivity joinRoomInfo is null!");
            finish();
        } else {
            if (mJoinRoomInfo.getClassInfo() == null) {
                logTagE(TAG, "mJoinRoomInfo.getClassInfo() is null!");
                finish();
                return;
            }
            if (mJoinRoomInfo.getUser() == null) {
                logTagE(TAG, "mJoinRoomInfo.getUser() is null!");
                finish();
                return;
            }

            String classId = mJoinRoomInfo.getClassInfo().getRealClassID();
            // The user token is sent as a Bearer value; the class id and this value are passed
            // both to isInCache and to getGroupResultInfo.
            String authorization = "Bearer " + mJoinRoomInfo.getUser().getUserToken();
            DivideGroupBean divideGroupBean = DivideGroupBean.getInstance();
            boolean isFromCache = divideGroupBean.isInCache(classId, authorization);
            if (!isFromCache) {
                GroupJoinLoadingDialog.showGroupDivideLoading(GroupClassRoomActivity.this,
                        dialog -> handleGroupResult(isFromCache));
            }
            divideGroupBean.getGroupResultInfo(classId, authorization)
                    .subscribe(new Observer<DividerGroupInfo.GroupBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(DividerGroupInfo.GroupBean groupBean) {
                            // Stored before either branch so that handleGroupResult, whenever it
                            // runs, reads the result from this field.
                            groupInfo = groupBean;
                            if (!isFromCache) {
                                // The handler can be null once onDestroy has run, so it is created
                                // again before posting.
                                if (mHandler == null) {
                                    mHandler = new Handler();
                                }
                                mHandler.postDelayed(mRunnableOne, 1000);
                            } else {
                                handleGroupResult(isFromCache);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // An error takes the same path as an empty result: groupInfo becomes
                            // null, and handleGroupResult then finishes the activity.
                            onNext(null);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    /**
     * Completes joining once the group is known. It records the group on the user, wires the top
     * video area, creates the presenter and room, adds the document fragment, installs listeners,
     * requests permissions and schedules the teacher video layout. The order matters: setOnClick
     * uses mDocumentFragment and mPresenter, and the permission callback uses mPresenter and
     * mWcrLiveRoom, so all of them must exist before those calls. A null group finishes the
     * activity instead.
     */
    private void handleGroupResult(boolean isFromCache) {
        if (groupInfo == null) {
            logTagE(TAG, "GroupClassRoomActivity get groupInfo is null!");
            finish();
        } else {
            if (!isFromCache) {
                // Shown only after a fresh fetch. The boolean compares the current time in seconds
                // with the estimated start time; for example, now 1000 and start 900 gives true.
                GroupJoinLoadingDialog.showGroupDivideSuccess(GroupClassRoomActivity.this,
                        System.currentTimeMillis() / 1000 > mJoinRoomInfo.getClassInfo().getEstimatedStartTime(),
                        groupInfo, dialog -> {
                            String tip = null;
                            // A greeting is chosen only while the class is in CLASS_PREPARE: inner
                            // sequence id 1 gets the first-member text and any other id gets the
                            // group welcome. In any other state the tip stays null and
                            // showWelcomeTip does nothing.
                            if (mJoinRoomInfo.getClassInfo().getClassState() == ClassStatus.CLASS_PREPARE) {
                                tip = (groupInfo.getInner_seq_id() == 1) ? "真棒！成为第一个进入教室的组员"
                                        : "欢迎来到" + groupInfo.getGroup_name() + "组，快给组员打个招呼吧";
                            }
                            showWelcomeTip(tip);
                        });
            }

            logTag(TAG, "GroupClassRoomActivity get groupInfo is --> " + groupInfo);

            // Set on the user before the presenter is built from mJoinRoomInfo, so the room is
            // created with the group id and name.
            mJoinRoomInfo.getUser().setGroup_id(groupInfo.getGroup_id());
            mJoinRoomInfo.getUser().setGroup_name(groupInfo.getGroup_name());

            mTopWindowAreaRl.initRoom();
            // The top area reports the availability of the own camera and microphone here. Each
            // report also resets the user's choice and enables or disables the matching switch in
            // an open settings dialog.
            mTopWindowAreaRl.setListener(new GroupTopWindowArea.TopWindowListener() {
                @Override
                public void onVideoOpen(boolean open) {
                    logTag(TAG, "onVideoOpen is " + open);
                    isCameraOpenMySelf = open;
                    isCameraOpen = isCameraOpenMySelf;
                    if (settingDialog != null) {
                        settingDialog.setMyVideoCanClick(isCameraOpenMySelf);
                    }
                }

                @Override
                public void onAudioOpen(boolean open) {
                    logTag(TAG, "onAudioOpen is " + open);
                    isAudioOpenMySelf = open;
                    isAudioOpen = isAudioOpenMySelf;
                    if (settingDialog != null) {
                        settingDialog.setMyAudioCanClick(isAudioOpenMySelf);
                    }
                }

                @Override
                public void onFloatPreviewLayoutMode(int floatMode, List<String> userList) {
                    floatPreviewLayoutMode(floatMode, userList);
                }

                @Override
                public void onFloatVideoPosChanged(String streamId, GroupStudentVideoWindow holder, float widthPercent, float heightPercent, float leftPercent, float topPercent, boolean isLocal) {
                    floatVideoPosChanged(streamId, holder, widthPercent, heightPercent, leftPercent, topPercent, isLocal);
                }

                @Override
                public void onFloatToPreview(String streamId, GroupStudentVideoWindow holder) {
                    floatToPreview(streamId, holder);
                }

                @Override
                public void onFullScreenListener(GroupStudentVideoWindow holder, boolean isFullScreen) {
                    onStudentFullScreen(holder, isFullScreen);
                }
            });

            mPresenter = new GroupClassRoomPresenter(GroupClassRoomActivity.this, mJoinRoomInfo);
            mWcrLiveRoom = mPresenter.createRoom();

            mTitleBar.setJoinInfo(mJoinRoomInfo);
            mHelpView.setClassInfo(mJoinRoomInfo);
            mIvTeacherName.setText(mJoinRoomInfo.getClassInfo().getTeacherName());
            mDocumentFragment = DocumentFragment.newInstance(mJoinRoomInfo, false);
            addFragment(R.id.group_class_ppt_fragment_container, mDocumentFragment);

            setOnClick();
            requestPermissions();

            if (mHandler == null) {
                mHandler = new Handler();
            }
            // The delay lets layout run first; before layout getWidth returns 0, which would put
            // the drag view at screenWidth - rootX.
            mHandler.postDelayed(mRunnableThree, 300);
        }
    }

    /**
     * Places the drag view at the top edge of the document root, at an x value of screen width
     * minus root x minus the teacher video width. For example, screen 1920, root x 100 and width
     * 320 give x = 1500. Nothing moves when any of the views is null.
     */
    private void setDragViewPosition() {
        if (mLayoutPPTRootView != null && mDragView != null && mFLTeacherVideoParent != null) {
            float rootX = mLayoutPPTRootView.getX();
            float rootY = mLayoutPPTRootView.getY();
            int width = mFLTeacherVideoParent.getWidth();
            int screenWidth = Screen.getScreenWidth(this);
            mDragView.setX(screenWidth - rootX - width);
            mDragView.setY(rootY);
        }
    }

    /**
     * Null or empty text is ignored, which lets callers pass null to show nothing. Each call posts
     * another hide two seconds later without cancelling pending ones, so whichever posted hide
     * runs first hides the current text.
     */
    private void showWelcomeTip(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        mTvTip.setVisibility(View.VISIBLE);
        mTvTip.setText(text);
        if (mHandler == null) {
            mHandler = new Handler();
        }
        mHandler.postDelayed(mRunnableTwo, 2000);
    }

    /**
     * Installs every click and state listener. It runs from handleGroupResult and needs
     * mDocumentFragment and mPresenter to exist already.
     */
    private void setOnClick() {
        mIvRanking.setOnClickListener(v -> {
            // 打开排行榜
            if (mJoinRoomInfo == null || mJoinRoomInfo.getClassInfo() == null || mJoinRoomInfo.getUser() == null) {
                return;
            }
            String classId = mJoinRoomInfo.getClassInfo().getRealClassID();
            // The rank button toggles: a visible panel is hidden; otherwise the rank page is
            // loaded again and then shown.
            if (rankContainer.getVisibility() == View.VISIBLE) {
                goneView(rankContainer);
            } else {
                // Uri.encode escapes the space after "Bearer" and any reserved characters in the
                // token, so the token stays a single query parameter; for example, "Bearer a b"
                // becomes "Bearer%20a%20b".
                String path =
                        URL.GROUP_RANK
                                + "?lessonId=" + classId
                                + "&token=" + Uri.encode("Bearer " + mJoinRoomInfo.getUser().getUserToken())
                                + "&deviceName=mobile";
                mWebViewRank.loadUrl(path);
                showView(rankContainer);
            }
        });
        rankContainer.setOnClickListener(v -> {
            goneView(rankContainer);
        });

        // Taps on the document and on the root view do the same thing: they toggle the title bar
        // and hide the document's color picker.
        mDocumentFragment.setCallback(() -> {
            mTitleBar.handleTitleVisible();
            mDocumentFragment.setColorGone();
        });
        mRootView.setOnClickListener(v -> {
            mTitleBar.handleTitleVisible();
            if (mDocumentFragment != null) mDocumentFragment.setColorGone();
        });
        mResponderTv.setOnClickListener(v -> mPresenter.sendResponder());

        mIvClose.setOnClickListener(v -> hideChatView());

        // Opening the chat panel clears the unread count and hides the badge; closing goes through
        // hideChatView, which also reports the close.
        mIvChat.setOnClickListener(v -> {
            if (mFLChatViewContainer.getVisibility() == View.VISIBLE) {
                hideChatView();
            } else {
                mFLChatViewContainer.setVisibility(View.VISIBLE);
                mChatMsgCount = 0;
                mTvChatMsgCount.setVisibility(View.GONE);
                mChatView.setOpened(true);
            }
        });

        mChatInputEt.setOnClickListener(view -> {
            if (isCanChat) {
                showInputDialog();
            } else {
                ToastUtils.show(view.getContext(), "禁言中");
            }
        });

        mChatTakePhotoBt.setOnClickListener(view -> {
            if (isCanChat) {
                checkStoragePermission();
            } else {
                ToastUtils.show(view.getContext(), "禁言中");
            }
        });

        // The inline send button sends the field's text directly. Empty text shows a toast and
        // leaves the field alone, and after a send both the field and mSendMsg are cleared.
        mChatSendBt.setOnClickListener(v -> {
            if (!isCanChat) {
                ToastUtils.show(v.getContext(), "禁言中");
                return;
            }
            String message = mChatInputEt.getText().toString();
            if (TextUtils.isEmpty(message)) {
                Toast.makeText(GroupClassRoomActivity.this, "发送内容不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            mChatView.sendChatMessage(message);
            mChatInputEt.setText("");
            mSendMsg = "";
        });
        mChatInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mSendMsg equal to the field's text after every change.
                mSendMsg = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (mChatView != null) {
            mChatView.setListener(new ChatView.SimpleListener() {
                @Override
                public void loginStateChanged(int newState) {
                    super.loginStateChanged(newState);
                    logTag(TAG, "loginStateChanged == " + newState);
                }

                // isSpeak true means chat is muted, so isCanChat takes the inverse, and the hint
                // shows the mute notice until the mute is lifted.
                @Override
                public void unspeakState(boolean isSpeak) {
                    super.unspeakState(isSpeak);
                    isCanChat = !isSpeak;
                    if (isSpeak) {
                        if (mChatInputEt != null) mChatInputEt.setHint("禁言中，等待教师解除禁言");
                    } else {
                        if (mChatInputEt != null)
                            mChatInputEt.setHint(getResources().getString(R.string.liveui_btn_send_message_edit_text_hint));
                    }
                }
            });
        }
        mTitleBar.setListener(new ClassTitleBar.SimpleListener() {
            @Override
            public void onBackClick(View view) {
                logTag(TAG, "The user clicks back");
                exitClassRoomTip();
            }

            @Override
            public void onTitleShowHidden(boolean isShow) {
                super.onTitleShowHidden(isShow);
                isTitleShow = isShow;
                // The rank and chat icons follow the title bar only in document full-screen;
                // outside it they stay as they are.
                if (isFullScreen) {
                    if (isShow) {
                        showView(mIvRanking);
                        setIsShowIvChat(true);
                        seTvChatMsgCountShow();
                    } else {
                        goneView(mIvRanking);
                        setIsShowIvChat(false);
                        seTvChatMsgCountShow();
                    }
                }
            }

            @Override
            public void onRefresh() {
                super.onRefresh();
                PopOkCancelFragmentDialog popOkCancelFragmentDialog = new PopOkCancelFragmentDialog();
                // On confirmation the presenter refreshes the room, and a loading dialog stays up
                // until refreshSuccess or refreshFailed dismisses it. Local widgets are reset
                // meanwhile: the top area, screen share, timer, dice, the raised hand (through
                // releaseHandUp) and the chat panel.
                popOkCancelFragmentDialog.setResultLister(isOK -> {
                    if (isOK) {
                        if (mPresenter != null) {
                            mPresenter.refreshRoom();
                        }
                        showLoadingDialog("刷新教室...");
                        mTopWindowAreaRl.refresh();
                        onShareScreen(false);
                        mTimerView.setVisibility(View.GONE);
                        mDiceView.reset();
                        mDiceView.setVisibility(View.GONE);
                        releaseHandUp();
                        hideChatView();
                    }
                });
                popOkCancelFragmentDialog.setHitText("确定刷新教室吗？");
                popOkCancelFragmentDialog.setModelDialog(true);
                popOkCancelFragmentDialog.show(GroupClassRoomActivity.this, "refreshConfirm");
            }

            @Override
            public void onSettingClick(View view) {
                super.onSettingClick(view);
                // A settings dialog that is still showing is dismissed before a new one is built,
                // so only one instance is on screen.
                if (null != settingDialog
                        && null != settingDialog.getDialog()
                        && settingDialog.getDialog().isShowing()) {
                    settingDialog.dismissAllowingStateLoss();
                }
                // True for any course type other than 1.
                boolean showCooperation = mJoinRoomInfo.getClassInfo().getCourse_type() != 1;
                settingDialog = GroupClassSettingDialog.newInstance(showCooperation, new GroupClassSettingDialog.Callback() {
                    @Override
                    public void isOtherAudio(DialogFragment dialog, boolean isCheck) {
                        logTag(TAG, "isOtherAudio is " + isCheck);
                        if (GroupClassRoomActivity.this.isOtherAudio != isCheck) {
                            GroupClassRoomActivity.this.isOtherAudio = isCheck;
                            mTopWindowAreaRl.setOtherAllAudio(isCheck);
                        }

                    }

                    @Override
                    public void isCameraOpen(DialogFragment dialog, boolean isOpen) {
                        logTag(TAG, "isCameraOpen ---> isOpen" + isOpen + " isCameraOpenMySelf =" + isCameraOpenMySelf);
                        // A camera switch from settings applies only while the top area reports
                        // the own camera as usable; otherwise the choice is forced to false. The
                        // top area is called only when the value actually changes.
                        if (isCameraOpenMySelf) {
                            if (GroupClassRoomActivity.this.isCameraOpen != isOpen) {
                                GroupClassRoomActivity.this.isCameraOpen = isOpen;
                                mTopWindowAreaRl.setOpenCamera(GroupClassRoomActivity.this.isCameraOpen, false, true);
                            }
                        } else {
                            GroupClassRoomActivity.this.isCameraOpen = false;
                        }
                    }

                    @Override
                    public void isAudioOpen(DialogFragment dialog, boolean isOpen) {
                        logTag(TAG, "isAudioOpen ---> isOpen" + isOpen + " isAudioOpenMySelf =" + isAudioOpenMySelf);
                        // Same rule as the camera switch: the change reaches the top area only
                        // while the own microphone is usable and the value differs; otherwise the
                        // choice is forced to false.
                        if (isAudioOpenMySelf) {
                            if (GroupClassRoomActivity.this.isAudioOpen != isOpen) {
                                GroupClassRoomActivity.this.isAudioOpen = isOpen;
                                mTopWindowAreaRl.setOpenAudio(GroupClassRoomActivity.this.isAudioOpen, false, false, true);
                            }
                        } else {
                            GroupClassRoomActivity.this.isAudioOpen = false;
                        }
                    }

                    @Override
                    public void onHelp(DialogFragment dialog) {
                        if (null != mHelpView) {
                            mHelpView.helpClick();
                        }
                    }

                    @Override
                    public void cameraPermissionOpen(DialogFragment dialog) {
                        checkSettingCameraPermission();
                    }

                    @Override
                    public void audioPermissionOpen(DialogFragment dialog) {
                        checkSettingAudioPermission();
                    }
                });
                // Each new dialog starts from the current flags, so it shows the choices made in
                // earlier instances.
                settingDialog.setOtherAudio(isOtherAudio)
                        .setMyCamera(isCameraOpen)
                        .setMyAudio(isAudioOpen)
                        .initMyVideoCanClick(isCameraOpenMySelf)
                        .initMyAudioCanClick(isAudioOpenMySelf)
                        .showCameraSwitch(isShowCameraSwitch(mWcrLiveRoom))
                        .show(GroupClassRoomActivity.this, GroupClassSettingDialog.TAG);
            }

            @Override
            public void onHelp() {
                super.onHelp();
                if (null != mHelpView) {
                    mHelpView.helpClick();
                }
            }
        });
    }

    private void hideChatView() {
        mFLChatViewContainer.setVisibility(View.GONE);
        mChatView.setOpened(false);
        Reporter.getInstance().hideChatView(this);
    }

    /**
     * Receives the room entry result. On success it wires the widgets that need the presenter and
     * room (online test, responder, hand-up, chat configuration and unread counter), publishes
     * JOIN_ROOM_SUCCESS and hands the room and group to the top area. On failure it publishes
     * JOIN_ROOM_FAILD and shows the config-failed tip.
     */
    @Override
    public void onEnterResult(boolean status) {
        logTag(TAG, "enter room result = " + status);
        enterResult = status;
        if (status) {
            mOnlineTestView.setData(mJoinRoomInfo, mPresenter, this);
            mResponderTv.setJoinInfo(mJoinRoomInfo);
            mHandUpView.setHandUpTime(mPresenter.getLianMaiHandupKeepTime());
            mHandUpView.setHandUpListener(handUp -> {
                // Raising or lowering the hand is sent with the user id; a non-zero result code is
                // only logged.
                mPresenter.sendHandUp(mJoinRoomInfo.getUser().getUserId(), handUp, messageResult -> {
                    if (messageResult.getCode() != 0) {
                        loge("send doodle_hand up failed ");
                    }
                });
            });

            mChatView.initChatView(ChatUtils.makeChatConfigData(mWcrLiveRoom.getWcrContext()));
            mChatView.setMessageCountListener(new ChatListener() {
                @Override
                public void updateMessageCount(int size) {
                    if (mIvChat == null) {
                        return;
                    }
                    // No count is taken while the chat icon is in the selected state.
                    if (mIvChat.isSelected()) {
                        return;
                    }
                    mChatMsgCount = size;
                    // For example, size 5 shows "5" and updates the badge visibility, while size
                    // 120 shows "..." and leaves the badge visibility as it was.
                    if (size > MAXMSGCOUNT) {
                        mTvChatMsgCount.setText("...");
                    } else {
                        mTvChatMsgCount.setText(String.valueOf(size));
                        seTvChatMsgCountShow();
                    }
                }

                @Override
                public void addDanmuMessageList(String text) {
                }

                @Override
                public void addDanmuMessage(int sender, int type, String text) {
                }
            });

            GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_SUCCESS);

            mTopWindowAreaRl.enterRoomSuccess(mWcrLiveRoom, groupInfo);
        } else {
            GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_FAILD);
            PopTipFragmentDialog popTipFragmentDialog = new PopTipFragmentDialog();
            popTipFragmentDialog.setHitText(getString(R.string.liveui_fc_get_config_failed_text));
            popTipFragmentDialog.show(this, "poptip");
        }
    }

    @Override
    public void refreshSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshFailed() {
        dismissLoadingDialog();
        showToast("刷新失败");
    }

    /**
     * The badge needs both unread messages and a visible chat icon; for example, a count of 3 with
     * the icon hidden in full-screen keeps the badge gone.
     */
    private void seTvChatMsgCountShow() {
        if (mChatMsgCount > 0 && isShowChatIv) {
            showView(mTvChatMsgCount);
        } else {
            goneView(mTvChatMsgCount);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logTag(TAG, "GroupClassRoomActivity is onResume");
        // Restoring runs only when returning from onPause, and the devices are touched only after
        // a successful room entry.
        if (isBackGround) {
            if (enterResult) {
                if (mTopWindowAreaRl != null) {
                    mTopWindowAreaRl.onForeGround();
                    // 恢复进入后台前的音视频开关状态
                    if (isAudioOpenMySelf && isAudioOpen) {
                        mTopWindowAreaRl.setOpenAudio(PermissionUtils.checkAudioPermission(this), false, false, false);
                    } else {
                        mTopWindowAreaRl.setOpenAudio(false, false, false, false);
                    }

                    if (isCameraOpenMySelf && isCameraOpen) {
                        mTopWindowAreaRl.setOpenCamera(PermissionUtils.checkCameraPermission(this), false, false);
                    } else {
                        mTopWindowAreaRl.setOpenCamera(false, false, false);
                    }
                }
            }

            isBackGround = false;
            if (mPresenter != null) {
                // On every return from the background the presenter is asked to sync the timer
                // again.
                mPresenter.requestTimerSync();
            }
            logTag(TAG, "back foreground");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        logTag(TAG, "GroupClassRoomActivity is onPause");
        // Set before the top area is told, so that the next onResume takes the restore path.
        isBackGround = true;
        if (enterResult) {
            if (mTopWindowAreaRl != null) mTopWindowAreaRl.onBackGround();
        }
        logTag(TAG, "go to background");
        Reporter.getInstance().reportAppBackground(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        logTag(TAG, "GroupClassRoomActivity is onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        logTag(TAG, "GroupClassRoomActivity is onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logTag(TAG, "GroupClassRoomActivity is destroy");
        // Pending runnables are cancelled and the handler dropped first. stopHandUp runs before
        // mPresenter.onDestroy and the null assignment, because it lowers the hand through the
        // presenter. Views are unbound last, after every bound view has been used.
        mChatMsgCount = 0;
        stopPlayingRtmpUrl();
        if (mHandler != null) {
            if (mRunnableOne != null) {
                mHandler.removeCallbacks(mRunnableOne);
                mRunnableOne = null;
            }
            if (mRunnableTwo != null) {
                mHandler.removeCallbacks(mRunnableTwo);
                mRunnableTwo = null;
            }
            if (mRunnableThree != null) {
                mHandler.removeCallbacks(mRunnableThree);
                mRunnableThree = null;
            }
            mHandler = null;
        }
        if (mTimerView != null) mTimerView.onDestroy();
        if (mResponderTv != null) mResponderTv.onDestroy();
        stopHandUp();
        if (mTitleBar != null) mTitleBar.stopTimer();
        if (mHelpView != null) mHelpView.destroy();
        if (mDragView != null) mDragView.destroy();
        if (mTopWindowAreaRl != null) mTopWindowAreaRl.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();
        mPresenter = null;
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.EXIT_ROOM);
        unbinder.unbind();
    }

    private void stopHandUp() {
        if (mHandUpView != null) {
            if (mHandUpView.isHandUp()) {
                // A raised hand is lowered through the presenter, without a result callback,
                // before the view is destroyed.
                mPresenter.sendHandUp(mJoinRoomInfo.getUser().getUserId(), false, null);
            }
            mHandUpView.destroy();
        }
    }

    /**
     * Used by the room refresh; it lowers a raised hand the same way as stopHandUp but ends with
     * release instead of destroy.
     */
    private void releaseHandUp() {
        if (mHandUpView != null) {
            if (mHandUpView.isHandUp()) {
                mPresenter.sendHandUp(mJoinRoomInfo.getUser().getUserId(), false, null);
            }
            mHandUpView.release();
        }
    }

    @Override
    public void onBackPressed() {
        logTag(TAG, "The user clicks the physical back key");
        exitClassRoomTip();
    }

    /*用户点击退出弹框提醒
     */
    private void exitClassRoomTip() {
        // A back press is consumed in order: first by the chat view, then by an open help view;
        // the exit logic runs only when neither takes it.
        if (mChatView.onBackForward()) return;
        if (mHelpView.helpViewOpen()) {
            mHelpView.close();
            return;
        }

        // Only an ongoing class asks for confirmation; in any other state the activity finishes at
        // once. onStartClass and onEndClass change this state.
        if (mJoinRoomInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING) {
            PopOkCancelFragmentDialog popOkCancelFragmentDialog = new PopOkCancelFragmentDialog();
            popOkCancelFragmentDialog.setResultLister(isOK -> {
                if (isOK) {
                    logTag(TAG, "exitClassRoomTip ---> User active exit");
                    Reporter.getInstance().reportLeaveRoomEvent(this);
                    finish();
                }
            });
            popOkCancelFragmentDialog.setHitText(getString(R.string.liveui_fc_sure_to_leave_text));
            popOkCancelFragmentDialog.setModelDialog(true);
            if (!popOkCancelFragmentDialog.isVisible()) {
                popOkCancelFragmentDialog.show(this, "EditNameDialog");
            }
        } else {
            logTag(TAG, "exitClassRoomTip ---> Drop out of the classroom");
            finish();
        }
    }

    /**
     * 请求权限
     */
    public void requestPermissions() {
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        };

        // requestEachCombined delivers one combined result. enterRoom runs whether or not
        // everything was granted, after the top area has been told whether the camera or the
        // microphone is missing.
        mRxPermissions.requestEachCombined(permissions).subscribe(mPermission -> {
            if (!mPermission.granted) {
                Toast.makeText(this, "请在设置中打开相应权限", Toast.LENGTH_SHORT).show();
                if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    mTopWindowAreaRl.cameraPermissionNorGrand();
                    logTag(TAG, "no camera permission");
                }
                if (!mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    mTopWindowAreaRl.audioPermissionNotGrand();
                    logTag(TAG, "no audio permission");
                }
                if (!mRxPermissions.isGranted(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    logTag(TAG, "no WRITE_EXTERNAL_STORAGE permission");
                }
            }
            mPresenter.enterRoom();
            mDocumentFragment.setRoom(mWcrLiveRoom);
        });
    }

    @Override
    public void showConfigInfoFail() {
        PopTipFragmentDialog popTipFragmentDialog = new PopTipFragmentDialog();
        popTipFragmentDialog.setHitText(getString(R.string.liveui_fc_get_config_failed_text));
        if (!popTipFragmentDialog.isVisible()) {
            popTipFragmentDialog.show(this, "poptip");
        }
    }

    @Override
    public void forceExit() {
        logTag(TAG, "forceExit ---> User account kicked");
        PopTipFragmentDialog popTipFragmentDialog = new PopTipFragmentDialog();
        popTipFragmentDialog.setConfirmListener(() -> {
            logTag(TAG, "forceExit ---> onUserClickTipButton");
            finish();
        });
        popTipFragmentDialog.setCancelable(false);
        popTipFragmentDialog.setHitText(getString(R.string.liveui_fc_force_exit_text));
        if (!popTipFragmentDialog.isVisible()) {
            popTipFragmentDialog.show(this, "forceexit");
        }
    }

    /**
     * The hint to tap the teacher avatar is shown only outside full-screen, because
     * fullScreenSwitch hides that restore button in full-screen.
     */
    @OnClick(R2.id.iv_teacher_video_gone)
    public void goneTeacherArea() {
        goneView(mFLTeacherVideoArea);
        if (!isFullScreen) showWelcomeTip("点击老师头像恢复视频窗口");
    }

    @OnClick(R2.id.iv_hide_teacher_video)
    public void showTeacherArea() {
        showView(mFLTeacherVideoArea);
        // The drag view is repositioned from current sizes each time the area comes back.
        setDragViewPosition();
    }

    /**
     * Toggles document full-screen. Entering hides the top video area and the teacher restore
     * button, and hides the rank and chat icons only if the title is already hidden;
     * onTitleShowHidden handles later title changes. Leaving shows all of them again and re-checks
     * the badge.
     */
    @OnClick(R2.id.iv_full_screen_switch)
    public void fullScreenSwitch() {
        isFullScreen = !isFullScreen;

        // ppt全屏
        mDocumentFragment.switchFullScreen(isFullScreen);

        if (isFullScreen) {
            mIvFullScreenSwitch.setImageResource(R.drawable.liveui_icon_btn_cancel_full_screen);
            goneView(mTopWindowAreaRl);
            goneView(mIvShowTeacherVideo);
            if (!isTitleShow) {
                goneView(mIvRanking);
                setIsShowIvChat(false);
                seTvChatMsgCountShow();
            }
        } else {
            mIvFullScreenSwitch.setImageResource(R.drawable.liveui_icon_btn_full_screen);
            showView(mTopWindowAreaRl);
            showView(mIvShowTeacherVideo);
            showView(mIvRanking);
            setIsShowIvChat(true);
            seTvChatMsgCountShow();
        }
    }

    private void setIsShowIvChat(boolean isShow) {
        if (isShow) {
            isShowChatIv = true;
            showView(mIvChat);
        } else {
            isShowChatIv = false;
            goneView(mIvChat);
        }
    }

    @Override
    public void onNetworkQuality(int uplinkQuality) {
        mTitleBar.changeNetworkState(uplinkQuality);
    }

    @Override
    public void beginChangeStream() {
        // The service-switch cover stays visible until onChangedStream hides it.
        mFLChangeServiceBg.setVisibility(View.VISIBLE);
        mTopWindowAreaRl.changeStreamService();
    }

    @Override
    public void onChangedStream() {
        mFLChangeServiceBg.setVisibility(View.GONE);
    }

    /**
     * Ignored while the activity is paused. One dialog instance is reused across rounds; each call
     * refreshes its time and attaches the sign-in listener again.
     */
    @Override
    public void showSignInDialog(int time) {
        if (isActivityPause()) {
            return;
        }
        if (mToSignInFragmentDialog == null) {
            mToSignInFragmentDialog = new ToSignInFragmentDialog();
        }
        if (!mToSignInFragmentDialog.isVisible()) {
            mToSignInFragmentDialog.show(this, "signin");
        }
        mToSignInFragmentDialog.updateData(time);
        mToSignInFragmentDialog.setSignInInterface(new ToSignInFragmentDialog.SignInInterface() {
            @Override
            public void onClickSignIn() {
                if (mPresenter != null) {
                    mPresenter.signIn();
                }
            }

            @Override
            public void onTimeOut() {
                // A timeout counts as not signed and reports the unsigned state through the
                // presenter.
                isSignIn = false;
                logTag(TAG, "onTimeOut ---> ");
                if (mPresenter != null) {
                    mPresenter.reportUnSign();
                }
            }
        });
    }

    @Override
    public void onSign() {
        if (mToSignInFragmentDialog != null) {
            logTag(TAG, "SignIn is success");
            mToSignInFragmentDialog.dismissAllowingStateLoss();
            ToastUtils.show(this,"答到成功");
        }
        // isSignIn is set even when no dialog exists, so a later finish-sign event does not report
        // this user as unsigned.
        isSignIn = true;
    }

    @Override
    public void onUnSign() {
        isSignIn = false;
    }

    @Override
    public void onReceiveFinishSign() {
        logTag(TAG, "onReceiveFinishSign ---> isSignIn " + isSignIn);
        // When the round ends, a user who has not signed is reported, and a dialog still on screen
        // is closed.
        if (!isSignIn) {
            if (mPresenter != null) {
                mPresenter.reportUnSign();
            }
        }
        if (mToSignInFragmentDialog != null && mToSignInFragmentDialog.isVisible()) {
            mToSignInFragmentDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void initInteraction() {
        if (mPresenter != null) {
            mPresenter.initInteractionWrapper(mWebViewInteraction);
        }
    }

    /**
     * Only status code 200 is handled. With incomplete data, playback is retried with the previous
     * streamId and URLs, which startPlayingRtmpUrl skips when they are empty. Otherwise the URL
     * list is rebuilt from the live records, so two records give a two-element rtmpUrls; an empty
     * record list keeps the previous array while streamId is still replaced.
     */
    @Override
    public void setStreamInfo(MsTeacherRtmpBean msTeacherRtmpBean) {
        if (msTeacherRtmpBean.getStatus_code() == 200) {
            if (msTeacherRtmpBean.getData() == null
                    || msTeacherRtmpBean.getData().getTeacherLive() == null
                    || msTeacherRtmpBean.getData().getTeacherLive().getLiveRecords() == null) {
                startPlayingRtmpUrl(0);
            } else {
                if (rtmpUrlList == null) {
                    rtmpUrlList = new ArrayList<>();
                }
                rtmpUrlList.clear();
                for (MsTeacherRtmpBean.DataBean.TeacherLiveBean.LiveRecordsBeanX livRecordsBean : msTeacherRtmpBean.getData().getTeacherLive().getLiveRecords()) {
                    rtmpUrlList.add(livRecordsBean.getRTMP());
                }
                if (rtmpUrlList != null && rtmpUrlList.size() > 0) {
                    rtmpUrls = rtmpUrlList.toArray(new String[rtmpUrlList.size()]);
                }
                streamId = msTeacherRtmpBean.getData().getTeacherLive().getStreamId();
                startPlayingRtmpUrl(0);
            }
        }
    }

    @Override
    public void setTeacherOnline(boolean isOnline) {
        if (isOnline) {
            goneView(mIvTeacherOffline);
        } else {
            showView(mIvTeacherOffline);
        }
    }

    @Override
    public void isCanChat(boolean isCanChat) {
    }

    @Override
    public void onDiceCommand(String classId, String action, int value) {
        // Only open, start and close are handled, and any other action is ignored; start rolls the
        // dice to the given value.
        if ("open".equals(action)) {
            mDiceView.openDice();
            mDiceView.setVisibility(View.VISIBLE);
        } else if ("start".equals(action)) {
            mDiceView.playDice(value);
            mDiceView.setVisibility(View.VISIBLE);
        } else if ("close".equals(action)) {
            mDiceView.reset();
            mDiceView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTimerCommand(String classId, String action, String cmd, String timerId, int timerSecond) {
        mTimerView.updateTimer(action, cmd, timerId, timerSecond);
    }

    @Override
    public void onResponder(String classId, String action, String cmd, String data) {
        // Any action other than start hides the responder, yet every command is still passed to
        // it.
        if ("start".equals(action)) {
            mResponderTv.setVisibility(View.VISIBLE);
        } else {
            mResponderTv.setVisibility(View.GONE);
        }
        mResponderTv.processResponderCmd(action, cmd, data);
    }

    @Override
    public void onOnlineTestCmd(String classId, int id, String action, String cid, String status) {
        // start shows the test and closedialog hides it; any other action keeps the current
        // visibility, and every message is forwarded.
        if ("start".equals(action)) {
            mOnlineTestView.setVisibility(View.VISIBLE);
        } else if ("closedialog".equals(action)) {
            mOnlineTestView.setVisibility(View.GONE);
        }
        mOnlineTestView.processMessage(id, action, cid, status);
    }

    @Override
    public void onHandUp(String classId, String action, boolean status) {
    }

    /**
     * Handles a command this screen does not support. The payload must contain a "command" object,
     * whose localized name is chosen by locale and becomes an empty string when missing; a
     * JSONException is logged and nothing is shown.
     */
    @Override
    public void onUndefined(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject command = jsonObject.getJSONObject("command");
            if (LocalUtils.isCnOrTw(getApplicationContext())) {
                String cn = command.optString("CHName", "");
                ToastUtils.show(getApplicationContext(), String.format("当前版本不支持展示%s，下课后赶快更新客户端吧", cn));
            } else {
                String en = command.optString("ENName", "");
                ToastUtils.show(getApplicationContext(), String.format("The current version does not support displaying %s , update after class", en));
            }
        } catch (JSONException e) {
            loge("" + e);
            return;
        }
    }

    /**
     * Marks the class as started. The tip, chat and title timer get the start time, and the local
     * class state becomes ongoing, so leaving now asks for confirmation; then STATE_CLASS_START is
     * published.
     */
    @Override
    public void onStartClass(long classStartTime) {
        logTag(TAG, "onStartClass ---> time " + classStartTime);

        showWelcomeTip("开始上课了，请保持安静");

        mChatView.startClass(String.valueOf(classStartTime));
        mTitleBar.startTimer(classStartTime);
        mTitleBar.updateClassTitle(ClassStatus.CLASS_ONGOING);
        mJoinRoomInfo.getClassInfo().setClassState(ClassStatus.CLASS_ONGOING);

        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_START);
    }

    /**
     * Ends the class: it stops the title timer, sets the state to over and publishes
     * STATE_CLASS_END with an ExitRoomInfo holding the join info and the business server URL, then
     * finishes.
     */
    @Override
    public void onEndClass(long classEndTime) {
        logTag(TAG, "onEndClass ---> time " + classEndTime);
        mChatView.endClass(String.valueOf(classEndTime));
        mTitleBar.stopTimer();
        mTitleBar.updateClassTitle(ClassStatus.CLASS_OVER);
        mJoinRoomInfo.getClassInfo().setClassState(ClassStatus.CLASS_OVER);
        ExitRoomInfo exitRoomInfo = new ExitRoomInfo();
        exitRoomInfo.setClassJoinInfo(mJoinRoomInfo);
        exitRoomInfo.setBusinessServerUrl(mWcrLiveRoom.getWcrContext().getUserLevelConfigInfo().getBusinessServerUrl());
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_END, exitRoomInfo);
        finish();
    }

    @Override
    public void isTeacherPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    /**
     * Stopping shows the cover image without a caption, platform and screen sharing show it with
     * their caption, and playing or any other value hides both.
     */
    private void setTeacherAreaView(TEACHERSTATE tearcherState) {
        switch (tearcherState) {
            case stoping: {
                showView(mIvTeacherBg);
                goneView(mTvTeacherBg);
            }
            break;
            case ontheplatform: {
                showView(mIvTeacherBg);
                mTvTeacherBg.setText("已上讲台");
                showView(mTvTeacherBg);
            }
            break;
            case screensharing: {
                showView(mIvTeacherBg);
                mTvTeacherBg.setText("屏幕共享中");
                showView(mTvTeacherBg);
            }
            break;
            case playing:
            default: {
                goneView(mIvTeacherBg);
                goneView(mTvTeacherBg);
            }
            break;
        }
    }

    @Override
    public void startPlaying(WcrUser user, int supportStreamBit) {
        if (mPresenter != null) {
            mPresenter.startPlaying(user, supportStreamBit, mFLTeacherVideo);
        }
    }

    @Override
    public void startPlayingScreenShare(WcrUser user, int supportStreamBit) {
        if (mPresenter != null) {
            mPresenter.startPlayingScreenShare(user, supportStreamBit, mFLTeacherVideo);
        }
    }

    /**
     * Starts the teacher live stream only when a presenter, a non-empty streamId, at least one URL
     * and the player view are all present. The stream id is registered with the presenter before
     * playback starts.
     */
    @Override
    public void startPlayingRtmpUrl(int supportStreamBit) {
        if (mPresenter != null) {
            logTag(TAG, "startPlayingRtmpUrl ---> streamId " + streamId + " -- " + rtmpUrls);
            if (!TextUtils.isEmpty(streamId) && rtmpUrls != null && rtmpUrls.length > 0 && mRtmpView != null) {
                mPresenter.setRtmpStreamId(streamId);
                mPresenter.startPlaying(streamId, supportStreamBit, mRtmpView, rtmpUrls);
                showView(mRtmpView);
            }
        }
    }

    /**
     * The player view is always hidden; playback is stopped only when a stream id is known.
     * onDestroy calls this while the presenter still exists.
     */
    @Override
    public void stopPlayingRtmpUrl() {
        if (mRtmpView != null) goneView(mRtmpView);
        if (!TextUtils.isEmpty(streamId) && mPresenter != null) {
            mPresenter.stopPlaying(streamId);
        }
    }

    @Override
    public void setIsShowRtmpBg(boolean isShow) {
        if (isShow) {
            showView(mIvRtmpBg);
        } else {
            goneView(mIvRtmpBg);
        }
    }

    public void floatPreviewLayoutMode(int floatMode, List<String> userList) {

    }

    /**
     * Converts percentages of the container into pixels, widening the window by 2 px on each side.
     * For example, a 1000 x 600 container with width 0.25, height 0.3, left 0.5 and top 0.1 gives
     * 254 x 184 at margins 498 and 58.
     */
    public void floatVideoPosChanged(String streamId, GroupStudentVideoWindow holder, float widthPercent, float heightPercent, float leftPercent, float topPercent, boolean isLocal) {
        int w = (int) (mGoPlatformContainerRl.getWidth() * widthPercent + 4);
        int h = (int) (mGoPlatformContainerRl.getHeight() * heightPercent + 4);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
        layoutParams.leftMargin = (int) (mGoPlatformContainerRl.getWidth() * leftPercent - 2);
        layoutParams.topMargin = (int) (mGoPlatformContainerRl.getHeight() * topPercent - 2);
        holder.setShouldSetSize(false);
        GroupStudentVideoWindow cacheItem = mGoPlatformCache.get(streamId);

        // A cached stream whose window already has FrameLayout params only gets new params;
        // otherwise the window is added to the container, its video surface is set as a media
        // overlay and the window is cached.
        if (cacheItem != null && holder.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            holder.setLayoutParams(layoutParams);
        } else {
            mGoPlatformContainerRl.addView(holder, layoutParams);
            setSurfaceViewOverlay(holder, true);
            mGoPlatformCache.put(streamId, holder);
        }
    }

    /**
     * Only a SurfaceView as the first child of the group_student_video view is changed;
     * setZOrderMediaOverlay places its surface above other video surfaces in the window.
     */
    private void setSurfaceViewOverlay(GroupStudentVideoWindow holder, boolean isOverlay) {
        if (holder == null) {
            return;
        }
        ViewGroup itemVideo = holder.findViewById(R.id.group_student_video);
        if (itemVideo.getChildCount() > 0) {
            View child = itemVideo.getChildAt(0);
            if (child instanceof SurfaceView) {
                ((SurfaceView) child).setZOrderMediaOverlay(isOverlay);
            }
        }
    }

    /**
     * The view and the cache entry are removed together, so a later position report for this
     * stream adds the window again.
     */
    public void floatToPreview(String streamId, GroupStudentVideoWindow holder) {
        mGoPlatformContainerRl.removeView(holder);
        mGoPlatformCache.remove(streamId);
    }

    /**
     * On entry the window is first detached from its current parent, since Android lets a view
     * have only one parent, and then fills the full-screen area. On exit it is removed only if it
     * is still in that area; it is not re-attached here.
     */
    public void onStudentFullScreen(GroupStudentVideoWindow holder, boolean isFullScreen) {
        if (isFullScreen) {
            if (holder != null) {
                holder.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (holder.getParent() != null) {
                    ((ViewGroup) holder.getParent()).removeView(holder);
                }
                mFullScreenArea.addView(holder);
            }
        } else {
            if (holder != null) {
                if (holder.getParent() == mFullScreenArea) {
                    mFullScreenArea.removeView(holder);
                }
            }
        }
    }

    @Override
    public void onFullScreenChange(boolean isFullScreenOnThePlatform, String streamId) {
        // The flag is stored and the cover updated before the views move. On entry the teacher
        // video leaves its normal parent and fills the full-screen area; on exit it moves back
        // only if it is still there, at index 0 so that it sits beneath the parent's other
        // children.
        this.isFullScreenOnThePlatform = isFullScreenOnThePlatform;
        updateTeacherAreaView();
        if (isFullScreenOnThePlatform) {

            if (mFLTeacherVideo != null) {
                mFLTeacherVideoParent.removeView(mFLTeacherVideo);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mFLTeacherVideo.setLayoutParams(layoutParams);
                if (mFLTeacherVideo.getParent() != null)
                    ((ViewGroup) mFLTeacherVideo.getParent()).removeView(mFLTeacherVideo);
                mFullScreenArea.addView(mFLTeacherVideo);
            }

        } else {

            if (mFLTeacherVideo != null) {
                if (mFLTeacherVideo.getParent() == mFullScreenArea) {

                    mFullScreenArea.removeView(mFLTeacherVideo);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mFLTeacherVideo.setLayoutParams(layoutParams);
                    if (mFLTeacherVideo.getParent() != null)
                        ((ViewGroup) mFLTeacherVideo.getParent()).removeView(mFLTeacherVideo);
                    mFLTeacherVideoParent.addView(mFLTeacherVideo, 0);
                }
            }
        }
    }

    @Override
    public void onShareScreen(boolean isShare) {
        this.isShare = isShare;
        // The cover is updated first, and sharing takes precedence there. The platform flag is
        // then cleared, because the shared screen takes the full-screen area; ending the share
        // moves the teacher video back just as onFullScreenChange does.
        updateTeacherAreaView();
        if (isShare) {
            if (mFLTeacherVideo != null) {
                this.isFullScreenOnThePlatform = false;
                Toast.makeText(this, "正在共享屏幕", Toast.LENGTH_SHORT).show();
                mFLTeacherVideoParent.removeView(mFLTeacherVideo);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mFLTeacherVideo.setLayoutParams(layoutParams);
                if (mFLTeacherVideo.getParent() != null)
                    ((ViewGroup) mFLTeacherVideo.getParent()).removeView(mFLTeacherVideo);
                mFullScreenArea.addView(mFLTeacherVideo);
            }
        } else {
            if (mFLTeacherVideo != null) {
                if (mFLTeacherVideo.getParent() == mFullScreenArea) {
                    mFullScreenArea.removeView(mFLTeacherVideo);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    mFLTeacherVideo.setLayoutParams(layoutParams);
                    if (mFLTeacherVideo.getParent() != null)
                        ((ViewGroup) mFLTeacherVideo.getParent()).removeView(mFLTeacherVideo);
                    mFLTeacherVideoParent.addView(mFLTeacherVideo, 0);
                }
            }
        }
    }

    @Override
    public void updateTeacherAreaView() {
        // Precedence: sharing, then on the platform, then playing, which needs both the video
        // switched on and playback running, else stopping. For example, no share, not on the
        // platform, video on but not playing gives stoping.
        if (isShare) {
            setTeacherAreaView(TEACHERSTATE.screensharing);
        } else if (isFullScreenOnThePlatform) {
            setTeacherAreaView(TEACHERSTATE.ontheplatform);
        } else if (isOpenTeacherVideo && isPlaying) {
            setTeacherAreaView(TEACHERSTATE.playing);
        } else {
            setTeacherAreaView(TEACHERSTATE.stoping);
        }
    }

    @Override
    public void setTeacherVideoState(boolean state) {
        this.isOpenTeacherVideo = state;
    }

    @Override
    public void onTeacherJoin(WcrUser wcrUser) {
        if (wcrUser != null) {
            String tip = "同学们好，我是" + wcrUser.getUserName() + "老师";
            showWelcomeTip(tip);
        }
    }

    @Override
    public void onTeacherLeave(WcrUser user) {
        // When the teacher leaves, the teacher video returns from any full-screen mode and the
        // share state is cleared.
        onFullScreenChange(false, user.getStreamId());
        onShareScreen(false);
    }

    /**
     * A single dialog is created lazily. If it is still added it is dismissed before being shown
     * again, so the same fragment is not added twice. onSend also clears the inline field when it
     * held text.
     */
    private void showInputDialog() {
        if (mChatInputDialog == null) {
            mChatInputDialog = ChatInputDialog.newInstance(new ChatInputDialog.Callback() {
                @Override
                public void onTakePhoto(DialogFragment dialog) {
                    TakePhotoHelper.getHelper().pickPhoto(GroupClassRoomActivity.this);
                    dialog.dismiss();
                }

                @Override
                public void onSend(String msg, DialogFragment dialog) {
                    mChatView.sendChatMessage(msg);
                    if (!TextUtils.isEmpty(mSendMsg)) {
                        mSendMsg = "";
                        mChatInputEt.setText("");
                    }
                    dialog.dismiss();
                }
            });
        }
        if (mChatInputDialog.isAdded()) {
            mChatInputDialog.dismiss();
        }
        mChatInputDialog.show(this, ChatInputDialog.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 35 with RESULT_OK is handled, and only the first selected path is sent
        // as a picture.
        if (requestCode == 35 && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            if (mChatView != null && result != null && result.size() > 0) {
                mChatView.sendPicture(result.get(0));
            }
        }
    }

    @Override
    public String getChatMessage() {
        return mSendMsg;
    }

    /**
     * The photo path asks for storage, then camera, then opens the picker, and stops with a toast
     * at the first denial.
     */
    private void checkStoragePermission() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mRxPermissions.requestEachCombined(permissions).subscribe(mPermission -> {
            if (!mPermission.granted) {
                Toast.makeText(this, "请在设置中打开存储权限", Toast.LENGTH_SHORT).show();
            } else {
                checkCameraPermission();
            }
        });
    }

    private void checkCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        mRxPermissions.requestEachCombined(permissions).subscribe(mPermission -> {
            if (!mPermission.granted) {
                Toast.makeText(this, "请在设置中打开相应权限", Toast.LENGTH_SHORT).show();
                if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    mTopWindowAreaRl.cameraPermissionNorGrand();
                    log("no camera permission");
                }
            } else {
                TakePhotoHelper.getHelper().pickPhoto(GroupClassRoomActivity.this);
            }
        });
    }

    /**
     * Used by the settings dialog: a denial leads to checkDeniedPermissionsNeverAskAgain with the
     * camera message, and a grant does nothing further here.
     */
    private void checkSettingCameraPermission() {
        String[] permissions = {Manifest.permission.CAMERA};
        mRxPermissions.requestEachCombined(permissions).subscribe(mPermission -> {
            if (!mPermission.granted) {
                logTag(TAG, "no CAMERA permission");
                checkDeniedPermissionsNeverAskAgain("摄像头权限未开启，立即前往授权");
            }
        });
    }

    /**
     * Same as the camera check, but for the microphone and its message.
     */
    private void checkSettingAudioPermission() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO};
        mRxPermissions.requestEachCombined(permissions).subscribe(mPermission -> {
            if (!mPermission.granted) {
                logTag(TAG, "no RECORD_AUDIO permission");
                checkDeniedPermissionsNeverAskAgain("麦克风权限未开启，立即前往授权");
            }
        });
    }

    public void showRedPacketLayout() {
        mWebViewInteractionParent.setVisibility(View.VISIBLE);
    }

    public void hideRedPacketLayout() {
        mWebViewInteractionParent.setVisibility(View.GONE);
    }

    /**
     * Returns false when the room, its context or its room config is missing; otherwise the config
     * decides.
     */
    private boolean isShowCameraSwitch(Room room) {
        if (room != null
                && room.getWcrContext() != null
                && room.getWcrContext().getRoomConfigInfo() != null) {
            return room.getWcrContext().getRoomConfigInfo().isShowCameraSwitch();
        } else {
            return false;
        }
    }
}
