/*
 * Runs a student's small-class live classroom screen. It reads the join info from the launching
 * intent, builds a presenter and a room, and wires the document fragment, top video window area,
 * chat, title bar and interaction view. It then requests permissions, and the room is entered once
 * the permission result arrives. The presenter reports back through the contract view methods:
 * enter result, class start and end, hand-up, board commands, interaction payloads and stream
 * switching. The activity turns these into view updates, and most interaction payloads are handed
 * unchanged to the interaction view. Camera and audio switch state sits in two fields shared by
 * the setting dialog callbacks and the public setters, and the lifecycle methods pause, resume and
 * tear down the presenter, gather-mode controller and window area.
 */
package com.cytato.liveui.smallclass;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.cytato.livecore.interaction.InteractView;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.room.WcrLiveRoom;
import com.cytato.livecore.utils.ChatUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.AbstractAppActivity;
import com.cytato.liveui.bean.ExitRoomInfo;
import com.cytato.liveui.helper.TakePhotoHelper;
import com.cytato.liveui.interaction.DiceAction;
import com.cytato.liveui.interaction.DiceActionWindow;
import com.cytato.liveui.interaction.RedPacketAction;
import com.cytato.liveui.interaction.ResponderAction;
import com.cytato.liveui.interaction.RollcallAction;
import com.cytato.liveui.interaction.SmallClassTestOnlineAction;
import com.cytato.liveui.interaction.TimerAction;
import com.cytato.liveui.interaction.TimerActionWindow;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.liveui.smallclass.widget.GatherModeController;
import com.cytato.liveui.smallclass.widget.HandUpView;
import com.cytato.liveui.smallclass.widget.SmallClassDocumentFragment;
import com.cytato.liveui.smallclass.widget.TopWindowArea;
import com.cytato.liveui.ui.dialog.ChatInputDialog;
import com.cytato.liveui.ui.dialog.OtherClassSettingDialog;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PopTipFragmentDialog;
import com.cytato.liveui.ui.dialog.SmallClassGroupRankPage;
import com.cytato.liveui.util.PermissionUtils;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.ResponderView;
import com.cytato.liveui.view.SmallClassOnlineTestView;
import com.cytato.liveui.view.TimerView;
import com.cytato.model.DocHandWriterCommand;
import com.cytato.model.DocHandWriterOperateCommand;
import com.cytato.msgchannel.ChannelManager;
import com.zhihu.matisse.Matisse;

import java.util.List;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and as the chat input dialog's listener; the listener side only
 * supplies the text typed so far through getChatMessage.
 */
public class SmallClassActivity extends AbstractAppActivity implements SmallClassContract.IView, ChatInputDialog.ChatDialogListener {


    private final String TAG = SmallClassActivity.class.getSimpleName();

    /**
     * Views are injected by ButterKnife from the R2 ids and stay usable until unbinder.unbind()
     * runs at the end of onDestroy.
     */
    @BindView(R2.id.ppt_fragment_container)
    public FrameLayout mPPTContainer;
    @BindView(R2.id.topWindowAreaRl)
    public TopWindowArea mTopWindowAreaRl;
    @BindView(R2.id.small_class_online_test_view)
    public SmallClassOnlineTestView mOnlineTestView;
    @BindView(R2.id.chat_layout)
    public FrameLayout mChatViewContainer;
    @BindView(R2.id.small_chat_iv)
    public ImageView mChatImageBt;
    @BindView(R2.id.small_msg_count)
    public TextView mChatMsgCount;
    @BindView(R2.id.chat_view)
    public ChatView mChatView;
    @BindView(R2.id.tv_timer)
    public TimerView mTimerView;
    @BindView(R2.id.dice_view)
    public DiceView mDiceView;
    @BindView(R2.id.responder)
    public ResponderView mResponderTv;
    @BindView(R2.id.help)
    public HelpView mHelpView;
    @BindView(R2.id.classTitle)
    public ClassTitleBar mTitleBar;
    @BindView(R2.id.chat_input)
    public EditText mChatInputEt;
    @BindView(R2.id.chat_send_bt)
    public View mChatSendBt;
    @BindView(R2.id.small_take_photo_iv)
    public ImageView mChatTakePhotoBt;
    @BindView(R2.id.unspeak_root_view)
    public FrameLayout mChangeServiceBg;
    @BindView(R2.id.raise_hand_view)
    public HandUpView mHandUpView;
    @BindView(R2.id.root)
    public ConstraintLayout mRootView;
    /**
     * Takes raw channel payload strings through send and dispatches them to the actions registered
     * in onEnterResult.
     */
    @BindView(R2.id.interactview)
    public InteractView interactView;
    /**
     * Root of the gather-mode layout, passed to GatherModeController; a tap on it toggles the
     * title bar.
     */
    @BindView(R2.id.root_view)
    View gatherModeView;
    @BindView(R2.id.iv_group_rank)
    View mGroupRankIv;
    /**
     * Shown and hidden by the group rank icon, and also hidden by taps on the root view or the
     * document area.
     */
    @BindView(R2.id.view_small_group_rank_page)
    SmallClassGroupRankPage mGroupPage;
    /**
     * Assigned only in initData, and only when the intent carries a joinInfo extra; the lifecycle
     * callbacks check it for null before use.
     */
    private SmallClassPresenter mPresenter;
    private Room mWcrLiveRoom;
    /**
     * Set in onPause and cleared in onResume, so the permission re-check and timer sync run only
     * when returning from the background.
     */
    private boolean isBackGround;
    private SmallClassDocumentFragment documentFragment;
    private ChatInputDialog mChatInputDialog;
    private WcrClassJoinInfo mJoinInfo;
    /**
     * Mirrors the inline chat field through the TextWatcher; it is null until the first text
     * change and is set to empty after a message is sent.
     */
    private String mSendMsg;
    //  开启关闭全屏 按钮
    @BindView(R2.id.fr_full_screen_switch_iv)
    View mFullScreenSwitchIv;

    private static final int REQUEST_CAMERA_CODE = 100;
    //  画板
    @BindView(R2.id.view_fake_board)
    View viewFakeBoard;
    @BindView(R2.id.view_fake_doc)
    View viewFakeDoc;
    /**
     * Ratio of board width to parent width from the latest board-open command, for example 800 /
     * 1600 = 0.5; the initial -1 makes resetBoardWidth do nothing until a command arrives.
     */
    private float boardParentWhRatio = -1;
    private GatherModeController gatherModeController;
    /**
     * Camera and audio switch states, both starting true; the setting dialog callbacks and the
     * public setters write them, and each new setting dialog is built from them.
     */
    private boolean isCameraOpen = true;
    private boolean isAudioOpen = true;
    /**
     * Keeps the most recent setting dialog so it can be dismissed before another opens and updated
     * by the public setters while it is showing.
     */
    private OtherClassSettingDialog settingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate; keep-screen-on stops the display from
        // sleeping during class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a trip to the background the grants may have changed in system settings, so they
        // are read again into the window area, and the presenter resyncs the class timer.
        if (isBackGround) {
            mTopWindowAreaRl.setOpenAudio(PermissionUtils.checkAudioPermission(this));
            mTopWindowAreaRl.setOpenCamera(PermissionUtils.checkCameraPermission(this));
            mTopWindowAreaRl.onForeGround();
            isBackGround = false;
            if (mPresenter != null) {
                mPresenter.requestTimerSync();
            }
            log("back foreground");
        }
        // Pairs with gatherModeController.pause() in onPause; the resume happens on every resume,
        // but only while gather mode is active.
        if (gatherModeController.isGatherMode()) gatherModeController.resume();
    }

    @Override
    public int getContentViewId() {
        return R.layout.liveui_activity_smallclass_room;
    }

    @Override
    public void setViewsValue() {

    }

    @Override
    public void initData(Bundle bundle) {
        if (getIntent().getExtras() != null) {
            WcrClassJoinInfo joinInfo = (WcrClassJoinInfo) getIntent().getExtras().get("joinInfo");
            if (joinInfo == null) {
                loge("joinInfo is null");
                return;
            } else {
                mJoinInfo = joinInfo;
                // The hand-up button is shown at once only if the class is already running;
                // otherwise onStartClass shows it.
                if (mJoinInfo.getClassInfo().getClassState() == ClassStatus.CLASS_ONGOING)
                    mHandUpView.setVisibility(View.VISIBLE);
                mPresenter = new SmallClassPresenter(this, joinInfo);
            }
        }
        // The controller must exist before setRoom is called on it two lines later.
        gatherModeController = new GatherModeController(gatherModeView, mTopWindowAreaRl);
        mWcrLiveRoom = mPresenter.createRoom();
        mTopWindowAreaRl.initRoom(mWcrLiveRoom);
        gatherModeController.setRoom(mWcrLiveRoom);
        mTitleBar.setJoinInfo(mJoinInfo);
        mHelpView.setClassInfo(mJoinInfo);
        documentFragment = SmallClassDocumentFragment.newInstance(mJoinInfo);
        addFragment(R.id.ppt_fragment_container, documentFragment);
        // Taps on the document act like taps on the root view: toggle the title bar, hide the
        // colour panel and close the group page.
        documentFragment.setCallback(() -> {
            mTitleBar.handleTitleVisible();
            documentFragment.setColorGone();
            mGroupPage.setVisibility(View.GONE);
        });

        gatherModeView.setOnClickListener(v -> mTitleBar.handleTitleVisible());
        mRootView.setOnClickListener(v -> {
            mTitleBar.handleTitleVisible();
            if (documentFragment != null) {
                documentFragment.setColorGone();
            }
            mGroupPage.setVisibility(View.GONE);
        });

        // The chat icon toggles the panel. Opening it clears the unread badge and marks the icon
        // selected, and updateMessageCount ignores updates while it is selected.
        mChatImageBt.setOnClickListener(v -> {
            if (mChatViewContainer.getVisibility() == View.VISIBLE) {
                hideChatView();
            } else {
                mChatMsgCount.setVisibility(View.GONE);
                mChatViewContainer.setVisibility(View.VISIBLE);
                mChatView.setOpened(true);
                mChatImageBt.setSelected(true);
            }
        });

        // A tap on the inline field opens the full input dialog instead of typing in place.
        mChatInputEt.setOnClickListener(v -> showInputDialog());
        // Sending a photo checks storage first, then camera, and only then opens the picker.
        mChatTakePhotoBt.setOnClickListener(v -> checkStoragePermission());
        mChatSendBt.setOnClickListener(v -> {
            String message = mChatInputEt.getText().toString();
            // Empty text shows a short toast and sends nothing; otherwise the message is sent, and
            // both the field and its mirror are cleared.
            if (TextUtils.isEmpty(message)) {
                Toast.makeText(SmallClassActivity.this, "\u53d1\u9001\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
            } else {
                mChatView.sendChatMessage(message);
                mChatInputEt.setText("");
                mSendMsg = "";
            }
        });

        mChatInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps mSendMsg in step with every edit so the input dialog can read the current
                // text.
                mSendMsg = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The title bar's "more" entry is shown only when the room config enables the camera
        // switch; setCameraStatus evaluates it again later.
        mTitleBar.setMoreVisibility(isShowCameraSwitch(mWcrLiveRoom));

        mTitleBar.setListener(new ClassTitleBar.SimpleListener() {
            @Override
            public void onRefresh() {
                super.onRefresh();
                // On confirmation the room refresh starts and a loading dialog is shown, which
                // refreshSuccess or refreshFailed dismisses. Local hand-up, the chat panel and
                // active interactions are reset as well.
                PopOkCancelFragmentDialog okCancelFragmentDialog = new PopOkCancelFragmentDialog();
                okCancelFragmentDialog.setResultLister(result -> {
                    if (result) {
                        if (mPresenter != null) {
                            mPresenter.refreshRoom();
                            documentFragment.initScribbleView();
                        }
                        mChatMsgCount.setVisibility(View.GONE);
                        gatherModeController.refresh();
                        mTopWindowAreaRl.refresh();
                        showLoadingDialog("\u5237\u65b0\u6559\u5ba4...");
                        releaseHandUp();
                        hideChatView();
                        interactView.release();
                    }
                });
                okCancelFragmentDialog.setHitText("\u786e\u5b9a\u5237\u65b0\u6559\u5ba4\u5417\uff1f");
                okCancelFragmentDialog.setModelDialog(true);
                okCancelFragmentDialog.show(SmallClassActivity.this, "refreshConfirm");
            }

            @Override
            public void onSettingClick(View view) {
                super.onSettingClick(view);
                // Any setting dialog still showing is dismissed first, so only one is on screen.
                if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
                    settingDialog.dismissAllowingStateLoss();
                }
                settingDialog = OtherClassSettingDialog.newInstance(new OtherClassSettingDialog.Callback() {
                    @Override
                    public void isVideoChatOpen(DialogFragment dialog, boolean isVideoChatOpen) {
                        // Turning video chat off puts the document in full screen. The window area
                        // visibility is flipped rather than set from the flag, and its video
                        // layout is reset 50 ms after that change.
                        if (documentFragment != null)
                            documentFragment.switchFullScreen(!isVideoChatOpen);

                        if (mTopWindowAreaRl.getVisibility() == View.VISIBLE) {
                            mTopWindowAreaRl.setVisibility(View.GONE);
                        } else {
                            mTopWindowAreaRl.setVisibility(View.VISIBLE);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTopWindowAreaRl.resetPlatformVideoLayout();
                            }
                        }, 50);
                    }

                    @Override
                    public void isCameraOpen(DialogFragment dialog, boolean isCameraOpen) {
                        // The state is stored for the next dialog and forwarded to the window
                        // area, both to switch our own video and to record the camera state.
                        SmallClassActivity.this.isCameraOpen = isCameraOpen;
                        mTopWindowAreaRl.selfSwitchVideo(isCameraOpen);
                        mTopWindowAreaRl.isOpenCamera(isCameraOpen);
                    }

                    @Override
                    public void isAudioChatOpen(DialogFragment dialog, boolean isAudioOpen) {
                        SmallClassActivity.this.isAudioOpen = isAudioOpen;
                        mTopWindowAreaRl.setOpenSettingAudio(isAudioOpen);
                        mTopWindowAreaRl.isOpenAudio(isAudioOpen);
                    }

                    @Override
                    public boolean isTeacherCloseMyAudio() {
                        return mTopWindowAreaRl.isTeacherCloseMyAudio();
                    }

                    @Override
                    public void onHelp(DialogFragment dialog) {
                        dialog.dismissAllowingStateLoss();
                        mHelpView.helpClick();
                    }

                    @Override
                    public void cameraPermissionOpen(DialogFragment dialog) {
                        checkSettingCameraPermission();
                    }

                    @Override
                    public void audioPermissionOpen(DialogFragment dialog) {
                        checkAudioPermission();
                    }

                });
                // The dialog is filled from current state. "Video chat open" is the inverse of the
                // full-screen icon's selected state, and the audio switch is hidden.
                settingDialog.setSmall(true)
                        .setCameraOpen(isCameraOpen)
                        .setAudioOpen(isAudioOpen)
                        .setVideoChatOpen(!mFullScreenSwitchIv.isSelected())
                        .showAudioSwitch(false)
                        .showCameraSwitch(isShowCameraSwitch(mWcrLiveRoom))
                        .setIsBigClass(false)
                        .show(SmallClassActivity.this, OtherClassSettingDialog.TAG);
            }

            @Override
            public void onBackClick(View view) {
                logTag(TAG,"The user clicks back");
                // Goes through onBackPressed so the title bar's back button gets the same chat,
                // help and leave-confirmation handling.
                onBackPressed();
            }

            @Override
            public void onHelp() {
                super.onHelp();
                mHelpView.helpClick();
            }
        });

        if (mChatView != null) {
            mChatView.setListener(new ChatView.SimpleListener() {
                @Override
                public void loginStateChanged(int loginState) {
                    super.loginStateChanged(loginState);
                    logTag(TAG, "loginStateChanged == " + loginState);
                }

                @Override
                public void unspeakState(boolean isInBlacklist) {
                    super.unspeakState(isInBlacklist);
                    // A blacklisted user sees the muted layout in place of the chat input.
                    findViewById(R.id.chat_input_layout).setVisibility(isInBlacklist ? View.GONE : View.VISIBLE);
                    findViewById(R.id.unspeak_input_layout).setVisibility(isInBlacklist ? View.VISIBLE : View.GONE);
                }
            });
        }


        // Runs last so every listener is wired before the permission result enters the room.
        checkPermission();
    }

    public GatherModeController getGatherModeController() {
        return gatherModeController;
    }

    /**
     * Does nothing when the panel is already hidden, so the hide report is sent once per close.
     */
    private void hideChatView() {
        if (mChatViewContainer.getVisibility() == View.VISIBLE) {
            mChatViewContainer.setVisibility(View.GONE);
            // 设置当前聊天界面不可见
            mChatView.setOpened(false);
            mChatImageBt.setSelected(false);
            Reporter.getInstance().hideChatView(this);
        }
    }

    /**
     * requestEachCombined emits one result that is granted only if all four permissions are
     * granted. On denial, audio and camera are checked one by one to prompt the user and mark the
     * window area.
     */
    private void checkPermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        if (!mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                            checkDeniedPermissionsNeverAskAgain("\u5f55\u97f3\u6743\u9650\u672a\u5f00\u542f\uff0c\u7acb\u5373\u524d\u5f80\u6388\u6743");
                            mTopWindowAreaRl.audioPermissionNotGrand();
                            log("no audio permission");
                        }

                        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            checkDeniedPermissionsNeverAskAgain("\u6444\u50cf\u5934\u6743\u9650\u672a\u5f00\u542f\uff0c\u7acb\u5373\u524d\u5f80\u6388\u6743");
                            mTopWindowAreaRl.cameraPermissionNorGrand();
                            log("no camera permission");
                        }
                    }
                    // The room is entered, and the document fragment gets the room, whether or not
                    // the permissions were granted.
                    mPresenter.enterRoom();
                    documentFragment.setRoom(mWcrLiveRoom);
                });
    }

    /**
     * Storage has to be granted before camera is asked for; a denial ends the chain with a toast.
     */
    private void checkStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        Toast.makeText(SmallClassActivity.this, "\u8bf7\u5728\u8bbe\u7f6e\u4e2d\u6253\u5f00\u5b58\u50a8\u6743\u9650", Toast.LENGTH_SHORT).show();
                    } else {
                        checkCameraPermission();
                    }
                });
    }

    private void checkCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // requestEach emits once per permission, and with a single permission that means one
        // result. A denial prompts the user and marks the camera as not granted if it is still
        // missing.
        mRxPermissions.requestEach(perms)
                .subscribe(permission -> {
                    if (!permission.granted) {
                        checkDeniedPermissionsNeverAskAgain("\u6444\u50cf\u5934\u6743\u9650\u672a\u5f00\u542f\uff0c\u7acb\u5373\u524d\u5f80\u6388\u6743");
                        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            mTopWindowAreaRl.cameraPermissionNorGrand();
                            log("no camera permission");
                        }
                    } else {
                        // Inside this lambda, this refers to the activity, which the picker uses
                        // as its host.
                        TakePhotoHelper.getHelper().pickPhoto(this);
                    }
                });
    }

    private void checkSettingCameraPermission() {
        String[] perms = {Manifest.permission.CAMERA};
        // When camera is turned on from the settings dialog and granted, the window area is told
        // the camera is open 500 ms later.
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                    if (permission.granted) {
                        new Handler().postDelayed(() -> mTopWindowAreaRl.isOpenCamera(true), 500);
                    }
                });
    }

    private void checkAudioPermission() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // Only shows the system request; the grant result is not acted on here.
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                });
    }

    private void checkPhoneStatePermission() {
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                });
    }

    private void checkExternalStoragePermission() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mRxPermissions.requestEachCombined(perms)
                .subscribe(permission -> {
                });
    }

    @Override
    public void onEnterResult(String channelService, boolean suecess) {
        if (suecess) {
            log("enter room sucecess");
            // Raising or lowering a hand updates our own window at once, then sends the state
            // through the presenter; a non-zero result code is only logged.
            mHandUpView.setHandUpListener(hasHandUp -> {
                mTopWindowAreaRl.onHandUp(mJoinInfo.getUser().getUserId(), hasHandUp);
                mPresenter.sendHandUp(mJoinInfo.getUser().getUserId(), hasHandUp, result -> {
                    if (result.getCode() != 0) {
                        loge("send doodle_hand up failed ");
                    }
                });
            });
            mChatView.initChatView(ChatUtils.makeChatConfigData(mWcrLiveRoom.getWcrContext()));
            mChatView.setMessageCountListener(new ChatListener() {
                @Override
                public void updateMessageCount(int cnt) {
                    // While the chat panel is open (icon selected) the badge is left alone. A
                    // count above 99 shows "..."; for example, 5 shows "5" and makes the badge
                    // visible.
                    if (mChatImageBt == null) return;
                    if (mChatImageBt.isSelected()) {
                        return;
                    }
                    if (cnt > 99) {
                        mChatMsgCount.setText("...");
                    } else {
                        mChatMsgCount.setText(String.valueOf(cnt));
                        mChatMsgCount.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void addDanmuMessage(int msgType, int length, String uuid) {

                }

                @Override
                public void addDanmuMessageList(String msg) {

                }
            });

            GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_SUCCESS);
            mTopWindowAreaRl.initData(mWcrLiveRoom);
            mTopWindowAreaRl.enterRoomSuccess();
            // The group icon appears only when the room has groups. The user's group is looked up
            // in the groups map by the user id parsed as an integer, for example "1024" becomes
            // key 1024, so the id must be a decimal string.
            if (mWcrLiveRoom.getWcrContext().getSmallClassGroups() != null) {
                mGroupRankIv.setVisibility(View.VISIBLE);
                Integer groupId = (Integer) mWcrLiveRoom.getWcrContext().getSmallClassGroupsMap()
                        .get(Integer.parseInt(mJoinInfo.getUser().getUserId()));
                if (groupId != null)
                    mTopWindowAreaRl.setStudentGroup(groupId, false);
            }


            // The view is attached before the actions are registered. Later presenter commands
            // reach these actions through interactView.send.
            interactView.attach();
            // 红包
            interactView.register(new RedPacketAction(mJoinInfo, mTopWindowAreaRl::updateAward));
            // 骰子
            interactView.register(new DiceAction(), new DiceActionWindow(this));
            // 测试
            interactView.register(new SmallClassTestOnlineAction(mJoinInfo, ChannelManager.getChannelService(channelService)));
            // 答题
            ResponderAction responderAction = new ResponderAction(this, () -> {
                mPresenter.sendResponder();
                return null;
            }, mJoinInfo, ChannelManager.getChannelService(channelService));
            interactView.register(responderAction, responderAction.getWindow());
            //倒计时
            TimerActionWindow timerActionWindow = new TimerActionWindow(this);
            interactView.register(new TimerAction(timerActionWindow), timerActionWindow);

            //点名
            String matchField = mWcrLiveRoom.getWcrContext().getRoomConfigInfo().getRandomRollCall();
            RollcallAction rollcallAction;
            rollcallAction = new RollcallAction(getApplicationContext(), mJoinInfo,
                    matchField, this::onLight, this::onCancelLight);
            interactView.register(rollcallAction);

        } else {
            // Enter failure shows a toast and publishes JOIN_ROOM_FAILD; chat, hand-up and
            // interactions stay unwired.
            Toast.makeText(this, "\u8fdb\u5165\u623f\u95f4\u5931\u8d25", Toast.LENGTH_SHORT).show();
            GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_FAILD);
            log("enter room failed");
        }
    }

    @Override
    public void refreshSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshFailed() {
        dismissLoadingDialog();
        showToast("\u5237\u65b0\u6559\u5ba4\u5931\u8d25");
    }

    @Override
    public void onDiceCommand(String channelService, String tag, int drewNumber) {
        if (interactView != null) {
            interactView.send(channelService);
        }
    }

    @Override
    public void onTimerCommand(String channelService, String tag, String dditUserName, String dditUserId, int duration) {
        if (interactView != null) {
            interactView.send(channelService);
        }
    }

    @Override
    public void onResponder(String channelService, String tag, String dditUserName, String dditUserId) {
        if (interactView != null) {
            interactView.send(channelService);
        }
    }

    @Override
    public void onOnlineTestCmd(String channelService, int code, String answer, String userName, String userId) {
        if (interactView != null) {
            interactView.send(channelService);
        }
    }

    @Override
    public void onHandUp(String tag, String userId, boolean hasHandUp) {
        mTopWindowAreaRl.onHandUp(userId, hasHandUp);
    }

    @Override
    public void onHandWriter(DocHandWriterCommand command) {
        if (command.isBoardOpen()) {
            viewFakeBoard.setVisibility(View.VISIBLE);
            // Reads the container's current size, before the new dimension ratio below takes
            // effect.
            int h = mPPTContainer.getHeight();
            int w = mPPTContainer.getWidth();
            float parentWhRatio = command.getParentWidth() * 1.0F / command.getParentHeight();
            boardParentWhRatio = command.getBoardWidth() * 1.0F / command.getParentWidth();
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mPPTContainer.getLayoutParams();
            int boardWidth = (int) ((h * parentWhRatio * 1.0F > w) ? w : h * parentWhRatio);
            boardWidth = (int) (boardWidth * boardParentWhRatio);
            ViewGroup.LayoutParams boardLayoutParams = viewFakeBoard.getLayoutParams();
            boardLayoutParams.width = boardWidth;
            viewFakeBoard.setLayoutParams(boardLayoutParams);
            layoutParams.dimensionRatio = String.format("%s:%s", command.getParentWidth(), command.getParentHeight());
            mPPTContainer.setLayoutParams(layoutParams);
        } else {
            viewFakeBoard.setVisibility(View.GONE);
        }
    }

    private Unit onHandUp(String userId, boolean handUp) {
        mTopWindowAreaRl.onHandUp(userId, handUp);
        return null;
    }

    @Override
    public void onRedEnvelope(String channelService) {
        if (interactView != null)
            interactView.send(channelService);
    }

    @Override
    public void onRollcall(String namelistStatus) {
        if (interactView != null) {
            interactView.send(namelistStatus);
        }
    }

    @Override
    public void onHandWriterOperated(DocHandWriterOperateCommand command) {

    }

    @Override
    public void onUndefined(String undefined) {
        try {
            JSONObject object = new JSONObject(undefined);
            JSONObject command = object.getJSONObject("command");
            if (LocalUtils.isCnOrTw(getApplicationContext())) {
                String chName = command.optString("CHName", "");
                ToastUtils.show(getApplicationContext(), String.format("\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u5c55\u793a%s\uff0c\u4e0b\u8bfe\u540e\u8d76\u5feb\u66f4\u65b0\u5ba2\u6237\u7aef\u5427", chName));
            } else {
                String enName = command.optString("ENName", "");
                ToastUtils.show(getApplicationContext(), String.format("The current version does not support displaying %s , update after class", enName));
            }

        } catch (JSONException e) {
            loge(e + "");
        }
    }

    @Override
    public void onTeacherLeft() {
        viewFakeBoard.setVisibility(View.GONE);
    }

    @Override
    public void setCameraStatus(WcrLiveRoom room) {
        mTitleBar.setMoreVisibility(isShowCameraSwitch(room));
    }

    @Override
    public void onStartClass(long startTime) {
        logTag(TAG, "onStartClass()");
        mChatView.startClass(String.valueOf(startTime));
        mTitleBar.startTimer(startTime);
        mTitleBar.updateClassTitle(ClassStatus.CLASS_ONGOING);
        mJoinInfo.getClassInfo().setClassState(ClassStatus.CLASS_ONGOING);
        mHandUpView.setVisibility(View.VISIBLE);
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_START);

    }

    @Override
    public void onEndClass(long endTime) {
        logTag(TAG, "onEndClass()");
        mChatView.endClass(String.valueOf(endTime));
        mTitleBar.stopTimer();
        mTitleBar.updateClassTitle(ClassStatus.CLASS_OVER);
        mJoinInfo.getClassInfo().setClassState(ClassStatus.CLASS_OVER);
        ExitRoomInfo exitRoomInfo = new ExitRoomInfo();
        exitRoomInfo.setClassJoinInfo(mJoinInfo);
        exitRoomInfo.setBusinessServerUrl(mWcrLiveRoom.getWcrContext().getUserLevelConfigInfo().getBusinessServerUrl());
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_END, exitRoomInfo);
        finish();
    }

    @Override
    public void onNetworkQuality(int quality) {
        mTitleBar.changeNetworkState(quality);
    }

    /**
     * Bound by a raw view id; a tap there closes the chat panel.
     */
    @OnClick({3079})
    public void onViewClicked() {
        hideChatView();
    }

    @OnClick(R2.id.fr_full_screen_switch_iv)
    public void onFullScreenSwitchClick() {
        mFullScreenSwitchIv.setSelected(!mFullScreenSwitchIv.isSelected());
        if (documentFragment != null)
            documentFragment.switchFullScreen(mFullScreenSwitchIv.isSelected());
        if (mTopWindowAreaRl.getVisibility() == View.VISIBLE) {
            mTopWindowAreaRl.setVisibility(View.GONE);
        } else {
            mTopWindowAreaRl.setVisibility(View.VISIBLE);
        }
        mPPTContainer.post(() -> {
            resetBoardWidth();
            mTopWindowAreaRl.resetPlatformVideoLayout();
        });
    }

    /**
     * Applies the stored ratio to the current container width, for example 1200 x 0.5 = 600. This
     * is skipped until a board command has set the ratio.
     */
    private void resetBoardWidth() {
        if (boardParentWhRatio > 0) {
            int boardWidth = (int) (mPPTContainer.getWidth() * boardParentWhRatio);
            ViewGroup.LayoutParams boardLayoutParams = viewFakeBoard.getLayoutParams();
            boardLayoutParams.width = boardWidth;
            viewFakeBoard.setLayoutParams(boardLayoutParams);
        }
    }

    @OnClick(R2.id.iv_group_rank)
    public void onGroupIvClick() {
        if (mGroupPage.getVisibility() == View.GONE) {
            if (mJoinInfo != null) {
                mGroupPage.loadPage(mJoinInfo.getClassInfo().getClassUUID(), mJoinInfo.getUser().getUserToken());
                mGroupPage.setVisibility(View.VISIBLE);
            }
        } else {
            mGroupPage.setVisibility(View.GONE);
        }
    }

    private void showInputDialog() {
        // The dialog is created once and reused. If it is already added it is dismissed first, so
        // show() never adds it twice.
        if (mChatInputDialog == null) {
            mChatInputDialog = ChatInputDialog.newInstance(new ChatInputDialog.Callback() {
                @Override
                public void onTakePhoto(DialogFragment dialog) {
                    TakePhotoHelper.getHelper().pickPhoto(SmallClassActivity.this);
                    dialog.dismiss();
                }

                @Override
                public void onSend(String msg, DialogFragment dialog) {
                    // After a send from the dialog, the inline field is cleared only if it still
                    // holds text.
                    mChatView.sendChatMessage(msg);
                    if (!TextUtils.isEmpty(mSendMsg)) {
                        mSendMsg = "";
                        mChatInputEt.setText("");
                    }
                    dialog.dismiss();
                }
            });
        }
        if (mChatInputDialog.isAdded()) mChatInputDialog.dismiss();
        mChatInputDialog.show(SmallClassActivity.this, ChatInputDialog.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 35: 选图返回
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

    @Override
    public void onKickOut() {
        PopTipFragmentDialog tipFragmentDialog = new PopTipFragmentDialog();
        tipFragmentDialog.setConfirmListener(this::finish);
        tipFragmentDialog.setCancelable(false);
        tipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_force_exit_text));
        tipFragmentDialog.show(SmallClassActivity.this, "forceexit");
    }

    @Override
    public void beginChangeStream() {
        if (mChangeServiceBg != null) mChangeServiceBg.setVisibility(View.VISIBLE);
        if (mTopWindowAreaRl != null) mTopWindowAreaRl.changeStreamService();
    }

    @Override
    public void onChangedStream() {
        if (mChangeServiceBg != null) mChangeServiceBg.setVisibility(View.GONE);
    }

    @Override
    public void onSmallClassGroup(SmallClassGroup group, boolean isFirst) {
        mGroupRankIv.setVisibility(View.VISIBLE);
        if (isFirst) ToastUtils.show(this, "\u5206\u7ec4\u901a\u77e5\uff1a\u4f60\u52a0\u5165\u4e86" + group.getGroup_name() + "\u7ec4");
        mTopWindowAreaRl.setStudentGroup(group.getGroup_id(), true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        gatherModeController.pause();
        isBackGround = true;
        mTopWindowAreaRl.onBackGround();
        log("go to background");
        Reporter.getInstance().reportAppBackground(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        if (mChatView.onBackForward()) {
            return;
        }

        if (mHelpView.helpViewOpen()) {
            mHelpView.close();
            return;
        }

        PopOkCancelFragmentDialog okCancelFragmentDialog = new PopOkCancelFragmentDialog();
        okCancelFragmentDialog.setResultLister(result -> {
            if (result) {
                logTag(TAG, "onBackPressed()");
                finish();
            }
        });
        okCancelFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_sure_to_leave_text));
        okCancelFragmentDialog.setModelDialog(true);
        okCancelFragmentDialog.show(SmallClassActivity.this, "EditNameDialog");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        logTag(TAG, "SmallClassActivity is destroy");
        gatherModeController.destroy();
        stopHandUp();
        mTopWindowAreaRl.onDestroy();
        if (mPresenter != null) mPresenter.leaveRoom();
        if (mPresenter != null) mPresenter.onDestroy();
        mTitleBar.stopTimer();
        mHelpView.destroy();
        interactView.release();
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.EXIT_ROOM);
        unbinder.unbind();
    }

    /**
     * Clears our own window's hand state, then sends a lowered hand only if the view still reports
     * it raised after destroy.
     */
    private void stopHandUp() {
        mTopWindowAreaRl.onHandUp(mJoinInfo.getUser().getUserId(), false);
        mHandUpView.destroy();
        if (mHandUpView.isHandUp()) {
            mPresenter.sendHandUp(mJoinInfo.getUser().getUserId(), false, null);
        }
    }

    /**
     * Same as stopHandUp but keeps the hand-up view alive through releaseHandUp, for use during a
     * room refresh.
     */
    private void releaseHandUp() {
        mTopWindowAreaRl.onHandUp(mJoinInfo.getUser().getUserId(), false);
        mHandUpView.releaseHandUp();
        if (mHandUpView.isHandUp()) {
            mPresenter.sendHandUp(mJoinInfo.getUser().getUserId(), false, null);
        }
    }

    /**
     * Records the camera state and refreshes the settings dialog's camera UI only while it is
     * showing.
     */
    public void setDialogSettingCamera(boolean isCameraOpen) {
        this.isCameraOpen = isCameraOpen;
        if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing())
            settingDialog.setCameraOpen(isCameraOpen).setCameraUI();
    }

    /**
     * Also forwards the audio state to the window area before updating a showing dialog.
     */
    public void setDialogSettingAudio(boolean isAudioOpen) {
        this.isAudioOpen = isAudioOpen;
        mTopWindowAreaRl.setOpenSettingAudio(isAudioOpen);
        if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing())
            settingDialog.setAudioOpen(isAudioOpen).setAudioUI();
    }

    /**
     * Each link of the chain is null-checked, so a room or config that is not ready yet counts as
     * false.
     */
    private boolean isShowCameraSwitch(Room room) {
        return room != null && room.getWcrContext() != null && room.getWcrContext().getRoomConfigInfo() != null && room.getWcrContext().getRoomConfigInfo().isShowCameraSwitch();
    }

    /**
     * May be called off the main thread, so the window highlight is posted to the UI thread; it
     * returns null as Kotlin Unit.
     */
    public Unit onLight(final String userId) {
        log("onLight: userId=%s", userId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTopWindowAreaRl != null) {
                    mTopWindowAreaRl.lightUserWindow(userId);
                }
            }
        });
        return null;
    }

    /**
     * Counterpart of onLight; clears the highlight on the UI thread.
     */
    public Unit onCancelLight(final String userId) {
        log("onCancelLight: userId=%s", userId);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTopWindowAreaRl != null) {
                    mTopWindowAreaRl.unlightUserWindow(userId);
                }
            }
        });
        return null;
    }
}
