/*
 * Runs the student's screen of a one-to-one live class. handleIntent reads the join info, adds the
 * document fragment and asks for permissions, and only in that permission result does the
 * presenter build the Room. From then on the presenter reports room events through the
 * One2OneContract.View callbacks, which update the tiles, chat, award, dice and timer views. A
 * single teacher video frame is moved between three parents: the teacher tile, the screen-share
 * area and the on-platform float area. playingMode, mUser, isOnPlatform and isScreenShare record
 * which stream last filled that frame, so setTeacherVideoState can replay it after the float ends.
 * The lifecycle methods forward pause and resume to the presenter, and onDestroy leaves and
 * destroys the room.
 */
package com.cytato.liveui.one2one;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.cytato.chat.listener.ChatListener;
import com.cytato.chat.ui.ChatView;
import com.cytato.commonutils.Utils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.utils.LocalUtils;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.utils.ChatUtils;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.base.AbstractAppActivity;
import com.cytato.liveui.bean.ExitRoomInfo;
import com.cytato.liveui.helper.TakePhotoHelper;
import com.cytato.liveui.listener.GlobalNotifier;
import com.cytato.liveui.one2one.document.DocumentFragment;
import com.cytato.liveui.ui.dialog.ChatInputDialog;
import com.cytato.liveui.ui.dialog.OtherClassSettingDialog;
import com.cytato.liveui.ui.dialog.PopOkCancelFragmentDialog;
import com.cytato.liveui.ui.dialog.PopTipFragmentDialog;
import com.cytato.liveui.util.PermissionUtils;
import com.cytato.liveui.view.ClassTitleBar;
import com.cytato.liveui.view.DiceView;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.TimerView;
import com.zhihu.matisse.Matisse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * room stays null until the permission result in handleIntent arrives, so the methods that read it
 * early either tolerate null (isShowCameraSwitch) or run only after the presenter reports the room
 * joined.
 */
public class One2OneClassActivity extends AbstractAppActivity implements One2OneContract.View {


    public static final int CODE_SELECT_IMG = 16;
    /**
     * Student tile states handled by setStudentVideoState: VIDEO_DISABLE shows the placeholder and
     * the camera icon, LEAVE shows only the placeholder, and PUSH hides both.
     */
    public final static int STATE_VIDEO_DISABLE = 0;// 无流
    public final static int STATE_LEAVE = 1;// 未推流
    public final static int STATE_PUSH = 2;// 推流中

    /**
     * Compared against the teacher's stream play mode in onTeacherPlaying; on a match the teacher
     * video is floated over the whole platform area with scales 1, 1, 0, 0.
     */
    public static final String FULL_SCREEN_PLAY = "1";
    @BindView(3095)
    ImageView ivTeacherPlaceHolder;

    @BindView(2956)
    FrameLayout flDocDoodleContainer;
    @BindView(3091)
    ImageView ivStudentVideoPlaceHolder;
    @BindView(3090)
    ImageView ivStudentCamera;
    @BindView(3094)
    ImageView ivTeacherCamera;

    @BindView(3093)
    ImageView ivTeacherAudio;
    @BindView(3089)
    ImageView ivStudentAudio;
    @BindView(3124)
    HelpView layoutHelp;

    @BindView(3127)
    ClassTitleBar layoutTitle;
    @BindView(3128)
    View layoutUpvote;
    @BindView(3455)
    TextView tvUpvote;
    @BindView(3075)
    ImageView ivAwardStar;
    @BindView(3074)
    ImageView ivAward;
    @BindView(3073)
    ImageView ivAuthorize;

    /**
     * The one frame the teacher's stream renders into. A view can have only one parent, so every
     * move first removes it from the other candidate parents (flTeacherContainer, flScreenVideo,
     * flOnPlatformVideo) and then adds it to the target.
     */
    @BindView(2963)
    FrameLayout flTeacherVideo;
    @BindView(2961)
    FrameLayout flStudentVideo;
    @BindView(2959)
    FrameLayout flScreenVideo;
    @BindView(3441)
    TextView tvShareLabel;
    @BindView(3442)
    TextView tvStudentName;
    @BindView(3447)
    TextView tvTeacherName;
    @BindView(3423)
    TextView tvClassTitle;
    @BindView(3448)
    TextView tvTeacherSmallName;

    @BindView(2898)
    DiceView mDiceView;
    @BindView(3394)
    TimerView mTimerView;

    @BindView(2962)
    FrameLayout flTeacherContainer;
    @BindView(2960)
    FrameLayout flStudentContainer;
    @BindView(2958)
    FrameLayout flOnPlatformVideo;
    @BindView(2903)
    DrawerLayout drawerLayout;
    @BindView(2955)
    FrameLayout flChatContainer;

    @BindView(2853)
    public FrameLayout mChatViewContainer;
    @BindView(2907)
    public EditText mChatInputEt;
    @BindView(2852)
    public TextView mChatMsgCount;
    @BindView(3064)
    public ImageView mChatTakePhotoBt;
    @BindView(2854)
    public ChatView mChatView;
    @BindView(2861)
    ConstraintLayout rootLayout;
    @BindView(3372)
    public View mChatSendBt;
    @BindView(2851)
    public ImageView mChatImageBt;

    @BindView(2880)
    View mContentRootView;

    @BindView(3199)
    View mFullScreenSwitchIv;

    /**
     * Mirror the camera and audio switches of the settings dialog. They are written by the dialog
     * callbacks and also by onStudentVideoOpen and onRecordingVolume, and they start true so the
     * student tile shows as pushing once camera permission is granted.
     */
    private boolean isCameraOpen = true;
    private boolean isAudioOpen = true;

    private One2OneContract.Presenter presenter;
    private OtherClassSettingDialog settingDialog;
    private Room room;
    private WcrClassJoinInfo classJoinInfo;
    /**
     * Which kind of stream last filled the teacher area. setTeacherVideoState replays it after the
     * float ends, and a confirmed refresh resets it to ROLE_TEACHER.
     */
    private PlayingMode playingMode = PlayingMode.ROLE_TEACHER;
    /**
     * True while the teacher frame sits in the float area. onFloatVideoPosChanged checks it to
     * decide between moving the frame and placing it for the first time.
     */
    private boolean isOnPlatform = false;
    private boolean isScreenShare = false;
    /**
     * Last user whose stream drove the teacher area, whether teacher, screen sharer or assistant.
     * teacher holds only the teacher and is cleared in onPlayingUserRemove, and onKickOut uses it
     * to stop playback.
     */
    private WcrUser mUser;
    private WcrUser teacher; // 教师
    /**
     * Captured once when floating starts and reused by every later position update without being
     * measured again.
     */
    private int flOnPlatformVideoWidth;
    private int flOnPlatformVideoHeight;
    private DocumentFragment documentFragment;
    private boolean isRefresh;
    private boolean playShareScreenWithAvatar;

    /**
     * Kept as a field so enterRoomSuccess can remove this same instance before adding it, which
     * keeps it from being registered twice if that callback runs more than once.
     */
    private RecordingViewModel.Listener networkListener = new RecordingViewModel.SimpleListener() {
        @Override
        public void onNetworkQuality(int quality) {
            super.onNetworkQuality(quality);
            layoutTitle.changeNetworkState(quality);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the screen awake for the length of the class.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setFullScreenSwitchIvPosition();
    }

    @Override
    public int getContentViewId() {
        return R.layout.liveui_activity_one_to_one;
    }

    public void setFullScreenSwitchIvPosition() {
        // Posted so the code runs after layout, when mContentRootView has a measured width; run
        // earlier, getWidth() would return 0.
        mFullScreenSwitchIv.post(() -> {
            DisplayMetrics diaplayMetrics = Utils.getDiaplayMetrics(One2OneClassActivity.this);
            // Without display metrics the margin from the layout is kept.
            if (diaplayMetrics == null) {
                return;
            }
            // halfWidth is the side gap when the content is narrower than the display; for example
            // 2400 px wide against 2000 px of content gives 200, so rightMargin becomes 200 plus 6
            // dp in pixels.
            int halfWidth = (diaplayMetrics.widthPixels - mContentRootView.getWidth()) / 2;
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mFullScreenSwitchIv.getLayoutParams();
            params.rightMargin = halfWidth + Utils.dp2px(One2OneClassActivity.this, 6);
            mFullScreenSwitchIv.setLayoutParams(params);
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        presenter = new One2OnePresenter(this);

        // Tapping the inline field opens ChatInputDialog instead of editing in place. Taking a
        // photo goes straight to TakePhotoHelper, and sending forwards the text to the chat view;
        // both close the dialog with state loss allowed so the dismissal cannot throw after the
        // activity state is saved.
        mChatInputEt.setOnClickListener(v -> {
            ChatInputDialog.newInstance(new ChatInputDialog.Callback() {
                @Override
                public void onTakePhoto(DialogFragment dialogFragment) {
                    TakePhotoHelper.getHelper().pickPhoto(One2OneClassActivity.this);
                    dialogFragment.dismissAllowingStateLoss();
                }

                @Override
                public void onSend(String inputText, DialogFragment dialogFragment) {
                    mChatView.sendChatMessage(inputText);
                    dialogFragment.dismissAllowingStateLoss();
                }
            }).show(One2OneClassActivity.this, ChatInputDialog.TAG);
        });
        // The photo button goes through the storage, then camera, permission chain in
        // checkStoragePermission.
        mChatTakePhotoBt.setOnClickListener(v -> checkStoragePermission());
        if (mChatView != null) {
            mChatView.setListener(new ChatView.SimpleListener() {
                @Override
                public void loginStateChanged(int loginState) {
                    super.loginStateChanged(loginState);
                    logTag(TAG, "loginStateChanged == " + loginState);
                }
            });
        }
    }

    /**
     * The picker opens only when storage and then camera are both granted; a denial at either step
     * shows a toast and ends the chain.
     */
    private void checkStoragePermission() {
        String[] PERMISSION_STORAGE_READ = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mRxPermissions.requestEachCombined(PERMISSION_STORAGE_READ).subscribe(permission -> {
            if (permission.granted) {
                checkCameraPermission();
            } else {
                Toast.makeText(this, "请在设置中打开存储权限", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void checkCameraPermission() {
        String[] PERMISSION_CAMERA = new String[]{Manifest.permission.CAMERA};
        mRxPermissions.requestEachCombined(PERMISSION_CAMERA).subscribe(permission -> {
            if (permission.granted) {
                TakePhotoHelper.getHelper().pickPhoto(One2OneClassActivity.this);
            } else {
                Toast.makeText(this, "请在设置中打开相应权限", Toast.LENGTH_SHORT).show();
                mRxPermissions.isGranted(Manifest.permission.CAMERA);
            }
        });
    }

    /**
     * Runs when the settings dialog asks for camera access. Its subscriber does nothing, so the
     * student tile reflects a new grant only when setPermissionUiShow runs again, for example in
     * onResume.
     */
    private void checkSettingCameraPermission() {
        String[] PERMISSION_CAMERA = new String[]{Manifest.permission.CAMERA};
        mRxPermissions.requestEachCombined(PERMISSION_CAMERA).subscribe(permission -> {

        });
    }

    /**
     * Same pattern for the microphone, triggered from the settings dialog's audio permission
     * callback.
     */
    private void checkAudioPermission() {
        String[] PERMISSION_CAMERA = new String[]{Manifest.permission.RECORD_AUDIO};
        mRxPermissions.requestEachCombined(PERMISSION_CAMERA).subscribe(permission -> {

        });
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Everything after this line dereferences the join info read from the "joinInfo" extra, so
        // the null check fails fast when it is missing.
        classJoinInfo = (WcrClassJoinInfo) intent.getParcelableExtra("joinInfo");
        Utils.checkNotNull(classJoinInfo);
        // The fragment is created before any Room exists and gets the room later through setRoom
        // in the permission result.
        documentFragment = DocumentFragment.newInstance(classJoinInfo);
        addFragment(R.id.fl_doc_doodle_container, documentFragment);
        // Does the same as a root tap: toggles the title bar and hides the colour panel.
        documentFragment.setCallback(() -> {
            layoutTitle.handleTitleVisible();
            documentFragment.setColorGone();
        });

        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // requestEachCombined emits one combined result. When not everything was granted, audio
        // and camera are checked separately and each missing one gets its own never-ask-again
        // prompt, while storage or location denials alone prompt nothing. In both cases the room
        // is still initialised, so the class continues without the denied permissions.
        mRxPermissions.requestEachCombined(PERMISSIONS_STORAGE).subscribe(
                permission -> {
                    if (!permission.granted) {
                        if (!mRxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                            checkDeniedPermissionsNeverAskAgain("录音权限未开启，立即前往授权");
                            log("no audio permission");
                        }
                        if (!mRxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            checkDeniedPermissionsNeverAskAgain("摄像头权限未开启，立即前往授权");
                            log("no camera permission");
                        }
                    }
                    // The only place room is assigned, so any code that reads room before this
                    // result arrives sees null.
                    room = presenter.initRoom(One2OneClassActivity.this, classJoinInfo);
                    documentFragment.setRoom(room);
                }
        );

        layoutTitle.setJoinInfo(classJoinInfo);
        tvClassTitle.setText("课程名称：" + classJoinInfo.getClassInfo().getClassTitle());
        tvTeacherSmallName.setText(classJoinInfo.getClassInfo().getTeacherName());
        // The help view receives the class info only when the user carries a non-empty token.
        if(!TextUtils.isEmpty(classJoinInfo.getUser().getUserToken())){
            layoutHelp.setClassInfo(classJoinInfo);
        }
        // If room is still null here this evaluates to false; setCameraStatus sets the button
        // again when the presenter reports camera status.
        layoutTitle.setMoreVisibility(isShowCameraSwitch(room));
        layoutTitle.setListener(new ClassTitleBar.SimpleListener() {
            @Override
            public void onBackClick(View v) {
                super.onBackClick(v);
                One2OneClassActivity.this.onBackPressed();
            }

            @Override
            public void onRefresh() {
                super.onRefresh();

                // After confirmation the local view state is reset before the presenter reloads:
                // the teacher frame leaves the float, screen share stops, dice and timer close,
                // and the loading dialog shows until refreshRoomSuccess or refreshRoomFailed
                // dismisses it.
                PopOkCancelFragmentDialog popOkCancelFragmentDialog = new PopOkCancelFragmentDialog();
                popOkCancelFragmentDialog.setResultLister(resultIsOK -> {
                    if (resultIsOK) {
                        One2OneClassActivity.this.isRefresh = true;
                        playingMode = PlayingMode.ROLE_TEACHER;
                        showLoadingDialog("刷新教室...");
                        downPlatform();
                        // Passing null works because onStopScreenShare never reads its user
                        // argument.
                        onStopScreenShare(null);
                        closeDice();
                        mTimerView.setVisibility(View.GONE);
                        presenter.refreshRoom();

                        documentFragment.initScribbleView();
                    }
                });
                popOkCancelFragmentDialog.setHitText("确定刷新教室吗？");
                popOkCancelFragmentDialog.setModelDialog(true);
                popOkCancelFragmentDialog.show(One2OneClassActivity.this, "refreshConfirm");
            }

            @Override
            public void onHelp() {
                super.onHelp();
                layoutHelp.helpClick();
            }

            @Override
            public void onSettingClick(View v) {
                super.onSettingClick(v);

                // Dismisses any settings dialog already showing so only one instance is on screen
                // at a time.
                if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
                    settingDialog.dismissAllowingStateLoss();
                }
                settingDialog = OtherClassSettingDialog.newInstance(new OtherClassSettingDialog.Callback() {
                    @Override
                    public void isCameraOpen(DialogFragment dialogFragment, boolean isCheck) {
                        // The camera switch stores the flag and sends it to the presenter through
                        // both selfSwitchVideo and isOpenCamera.
                        isCameraOpen = isCheck;
                        presenter.selfSwitchVideo(isCheck);
                        presenter.isOpenCamera(isCheck);
                    }

                    @Override
                    public void isVideoChatOpen(DialogFragment dialogFragment, boolean isCheck) {
                    }

                    @Override
                    public void isAudioChatOpen(DialogFragment dialogFragment, boolean isCheck) {
                        isAudioOpen = isCheck;
                        presenter.isOpenAudio(isCheck);
                    }

                    @Override
                    public boolean isTeacherCloseMyAudio() {
                        return presenter.isTeacherCloseMyAudio();
                    }

                    @Override
                    public void onHelp(DialogFragment dialogFragment) {
                        dialogFragment.dismissAllowingStateLoss();
                        layoutHelp.helpClick();
                    }

                    @Override
                    public void cameraPermissionOpen(DialogFragment dialogFragment) {
                        checkSettingCameraPermission();
                    }

                    @Override
                    public void audioPermissionOpen(DialogFragment dialogFragment) {
                        checkAudioPermission();
                    }
                });
                // The dialog is seeded from the current fields. Its audio switch is hidden, and
                // the video chat switch shows on whenever the full-screen document switch is not
                // selected.
                settingDialog
                        .setSmall(false)
                        .setAudioOpen(isAudioOpen)
                        .setCameraOpen(isCameraOpen)
                        .showAudioSwitch(false)
                        .showCameraSwitch(isShowCameraSwitch(room))
                        .setVideoChatOpen(!mFullScreenSwitchIv.isSelected())
                        .setIsBigClass(false)
                        .show(One2OneClassActivity.this, OtherClassSettingDialog.TAG);

            }
        });
    }

    @Override
    public void enterRoomSuccess() {
        // Announces the join before chat setup so global listeners hear it even if a later step
        // throws.
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_SUCCESS);
        // 聊天 init
        mChatView.initChatView(ChatUtils.makeChatConfigData(room.getWcrContext()));
        mChatView.setMessageCountListener(new ChatListener() {
            @Override
            public void updateMessageCount(int count) {
                // While the chat panel is open (image button selected) the badge is left alone.
                // Otherwise 150 shows "..." with visibility left as it is, and 5 shows "5" and
                // makes the badge visible.
                if (mChatImageBt.isSelected()) {
                    return;
                }
                if (count > 99) {
                    mChatMsgCount.setText("...");
                } else {
                    mChatMsgCount.setText(String.valueOf(count));
                    mChatMsgCount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void addDanmuMessage(int count, int count1, String str) {

            }

            @Override
            public void addDanmuMessageList(String str) {

            }

        });

        // Removing before adding keeps a single registration of networkListener, which forwards
        // network quality to the title bar.
        RecordingViewModel recordingViewModel = room.getViewModel(RecordingViewModel.class);
        recordingViewModel.removeListener(networkListener);
        recordingViewModel.addListener(networkListener);

        tvStudentName.setText(classJoinInfo.getUser().getUserName());
        setPermissionUiShow();

        // Starts pushing the student's camera into the student tile right after the join.
        presenter.startPush(flStudentVideo, 1);
        log("进房成功");
    }

    @Override
    public void enterRoomFailed() {
        showToast("进房失败");
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.JOIN_ROOM_FAILD);
        loge("进房失败");
    }

    @Override
    public void refreshRoomSuccess() {
        dismissLoadingDialog();
    }

    @Override
    public void refreshRoomFailed() {
        dismissLoadingDialog();
        showToast("刷新教室失败");
    }

    @Override
    public void onTeacherPlaying(WcrUser user) {
        // Marks the teacher stream as the current source and remembers the user for later replay
        // and kick-out handling.
        playingMode = PlayingMode.ROLE_TEACHER;
        teacher = user;
        mUser = user;
        flOnPlatformVideo.setVisibility(View.GONE);
        ivTeacherPlaceHolder.setVisibility(View.GONE);
        ivTeacherCamera.setVisibility(View.GONE);
        ivTeacherAudio.setVisibility(View.VISIBLE);
        tvShareLabel.setVisibility(View.GONE);
        tvTeacherName.setText(user.getUserName());
        // If the frame is not already in the teacher tile it is detached from the other two
        // parents and re-added at index 0, below the tile's other children, and playback waits 600
        // ms. If it is already there, playback starts at once.
        if (flTeacherContainer.indexOfChild(flTeacherVideo) < 0) {
            flScreenVideo.removeView(flTeacherVideo);
            flOnPlatformVideo.removeView(flTeacherVideo);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            flTeacherVideo.setLayoutParams(layoutParams);
            flTeacherContainer.addView(flTeacherVideo, 0);
            postDelay(() -> presenter.startPlay(flTeacherVideo, 1, user), 600);
        } else {
            presenter.startPlay(flTeacherVideo, 1, user);
        }
        log("start play stream %s", user.getStreamId());
        if (mUser != null) {
            presenter.requestOnPlatform(mUser);
        }

        // With full-screen play the float covers the whole area; a 1000x600 parent gives a
        // 1004x604 frame at (-2, -2).
        if (FULL_SCREEN_PLAY.equals(user.getStreamPlayMode())) {
            onChangePreviewToFloat("", 1f, 1f, 0f, 0f);
        }
    }

    @Override
    public void onScreenShare(WcrUser user) {
        isScreenShare = true;
        // A new-style share not served by "AGORA" renders straight into flScreenVideo and leaves
        // the teacher frame where it is. Any other share moves the teacher frame into
        // flScreenVideo and renders into that frame.
        playShareScreenWithAvatar = user.isNewScreenShare() && !"AGORA".equalsIgnoreCase(user.getStreamService());
        playingMode = PlayingMode.SCREEN_ALL;
        showToast("开始屏幕共享");
        mUser = user;
        flScreenVideo.setVisibility(View.VISIBLE);
        if (!playShareScreenWithAvatar) {
            ivTeacherPlaceHolder.setVisibility(View.VISIBLE);
            tvShareLabel.setVisibility(View.VISIBLE);
            flScreenVideo.setVisibility(View.VISIBLE);
            flOnPlatformVideo.setVisibility(View.GONE);
            flTeacherContainer.removeView(flTeacherVideo);
            flOnPlatformVideo.removeView(flTeacherVideo);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            flScreenVideo.addView(flTeacherVideo, layoutParams);
        }
        // Picks the render target that matches the branch above.
        FrameLayout viewGroup = playShareScreenWithAvatar ? flScreenVideo : flTeacherVideo;
        presenter.startPlayScreenShare(viewGroup, 0, user);
        Reporter.getInstance().reportStartShareScreen(this);
        log("start screen share %s", user.getStreamId());
    }

    @Override
    public void onStopScreenShare(WcrUser user) {
        isScreenShare = false;
        goneView(flScreenVideo);
        // Takes the teacher frame out of the share area if it was moved there. It is not put back
        // into the teacher tile here; onTeacherPlaying reattaches it when it runs next.
        if (flScreenVideo.getChildCount() > 0) {
            flScreenVideo.removeView(flTeacherVideo);
        }
    }

    @Override
    public void onAssistantPlaying(WcrUser user) {
        // 监课老师
        playingMode = PlayingMode.ROLE_ASSISTANT;
        mUser = user;
        flOnPlatformVideo.setVisibility(View.GONE);
        flScreenVideo.setVisibility(View.GONE);
        ivTeacherPlaceHolder.setVisibility(View.VISIBLE);
        tvShareLabel.setVisibility(View.GONE);
        showToast("监课老师进入语音...");
        presenter.startPlay(null, 0, user);
        log("start playing assistant stream %s", user.getStreamId());
    }

    @Override
    public void onChangePreviewToFloat(String streamId, float wScale, float hScale, float xScale, float yScale) {
        // Floating happens only once a stream user is known; otherwise the request is dropped.
        if (mUser != null) {
            isOnPlatform = true;
            ivTeacherPlaceHolder.setVisibility(View.VISIBLE);
            tvShareLabel.setVisibility(View.GONE);
            flOnPlatformVideo.setVisibility(View.VISIBLE);
            flScreenVideo.setVisibility(View.GONE);
            // Measured on the parent, which the area fills: the area itself was gone until now
            // and has no size yet.
            flOnPlatformVideoWidth = ((View) flOnPlatformVideo.getParent()).getWidth();
            flOnPlatformVideoHeight = ((View) flOnPlatformVideo.getParent()).getHeight();
            // The scales are fractions of the parent size. Width and height grow by 4 px and the
            // position shifts by -2 px. For example, with a 1000x600 parent, w 0.3, h 0.25, x 0.6
            // and y 0.1, the frame is 304x154 at (598, 58).
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (flOnPlatformVideoWidth * wScale + 4), (int) (flOnPlatformVideoHeight * hScale + 4));
            flTeacherVideo.setLayoutParams(layoutParams);
            flTeacherVideo.setX((int) (flOnPlatformVideoWidth * xScale - 2));
            flTeacherVideo.setY((int) (flOnPlatformVideoHeight * yScale - 2));
            flTeacherContainer.removeView(flTeacherVideo);
            flScreenVideo.removeView(flTeacherVideo);
            flOnPlatformVideo.addView(flTeacherVideo, layoutParams);
            // Reports through the same Reporter call that onScreenShare uses.
            Reporter.getInstance().reportStartShareScreen(this);
            log("start on platform %s", mUser.getStreamId());
        }
    }

    @Override
    public void onFloatVideoPosChanged(String streamId, float wScale, float hScale, float xScale, float yScale, boolean smooth) {
        // Once on the platform, only the size and position change, using the parent size stored
        // when floating began. The first update goes through onChangePreviewToFloat to set
        // everything up.
        if (isOnPlatform) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) (flOnPlatformVideoWidth * wScale + 4), (int) (flOnPlatformVideoHeight * hScale + 4));
            flTeacherVideo.setLayoutParams(layoutParams);
            flTeacherVideo.setX((int) (flOnPlatformVideoWidth * xScale - 2));

            flTeacherVideo.setY((int) (flOnPlatformVideoHeight * yScale - 2));
        } else {
            onChangePreviewToFloat(streamId, wScale, hScale, xScale, yScale);
        }
    }

    @Override
    public void onFloatToPreview(String streamId) {
        // Takes the frame out of the float, then replays the last stream mode so the frame returns
        // to its previous parent.
        downPlatform();
        setTeacherVideoState();
    }

    /**
     * Leaves the teacher frame with no parent; it shows again only when a caller re-adds it.
     */
    private void downPlatform() {
        isOnPlatform = false;
        goneView(flOnPlatformVideo);
        flOnPlatformVideo.removeView(flTeacherVideo);
    }

    private void setTeacherVideoState() {
        // Replays the callback for the remembered mode with mUser. A replayed screen share shows
        // its toast and sends its report again, and TEACHER_LEAVE replays nothing, so the frame
        // stays detached.
        if (playingMode == PlayingMode.ROLE_TEACHER) {  //老师
            if (mUser != null) {
                onTeacherPlaying(mUser);
            }
        } else if (playingMode == PlayingMode.SCREEN_ALL) {  //屏幕共享
            if (mUser != null) {

                onScreenShare(mUser);
            }
        } else if (playingMode == PlayingMode.ROLE_ASSISTANT) {// 助教
            if (mUser != null) {
                onAssistantPlaying(mUser);
            }
        } else if (playingMode == PlayingMode.TEACHER_LEAVE) { //老师掉线

        }
    }

    @Override
    public void onPlayingUserRemove(WcrUser user) {
        // Stops the removed stream and resets the teacher tile to its empty look: placeholder
        // shown, name cleared and both status icons hidden.
        teacher = null;
        user.getStreamType();
        presenter.stopPlay(user);
        tvShareLabel.setVisibility(View.GONE);
        tvTeacherName.setText("");
        ivTeacherPlaceHolder.setVisibility(View.VISIBLE);
        ivTeacherCamera.setVisibility(View.GONE);
        ivTeacherAudio.setVisibility(View.GONE);
        log("user %s remove stream", user.getStreamId());
    }

    @Override
    public void onPlayingVolume(boolean isMute, int volume) {
        // Muting always shows image level 100 whatever the volume; otherwise the volume itself
        // becomes the level.
        if (isMute) {
            ivTeacherAudio.setImageLevel(100);
            log("teacher mute volume");
        } else {
            ivTeacherAudio.setImageLevel(volume);
        }
    }

    @Override
    public void onRecordingVolume(boolean isMute, int volume) {
        // The student's recording volume also keeps isAudioOpen in step with the actual mute
        // state, and an open settings dialog is refreshed to match.
        isAudioOpen = !isMute;
        if (settingDialog != null) {
            if (settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
                settingDialog.setAudioOpen(isAudioOpen).setAudioUI();
            }
        }
        if (isMute) {
            log("student mute volume");
            ivStudentAudio.setImageLevel(100);
        } else {
            ivStudentAudio.setImageLevel(volume);
        }
    }

    @Override
    public void onTeacherVideoOpen(boolean isOpen) {
        ivTeacherPlaceHolder.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        ivTeacherCamera.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        log("teacher video is open -> %s", isOpen);
    }

    @Override
    public void onStudentVideoOpen(boolean isOpen) {
        // Keeps isCameraOpen and an open settings dialog in step. Opening starts the local preview
        // in the student tile, and closing stops it and shows the disabled state.
        isCameraOpen = isOpen;
        if (settingDialog != null && settingDialog.getDialog() != null && settingDialog.getDialog().isShowing()) {
            settingDialog.setCameraOpen(isOpen).setCameraUI();
        }
        if (isOpen) {
            presenter.startPreview(flStudentVideo, 1);
            setStudentVideoState(STATE_PUSH);
        } else {
            presenter.stopPreview();
            setStudentVideoState(STATE_VIDEO_DISABLE);
        }
        log("student video is open -> %s", isOpen);
    }

    @Override
    public void onPushSuccess() {
        log("student push stream success");
    }

    @Override
    public void onDoodleAuthorize(boolean isAuthorize) {
        ivAuthorize.setVisibility(isAuthorize ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTeacherState(int online) {
        // When the teacher comes online, the permission UI is refreshed and any share view is
        // closed.
        if (online == 0) { // 老师在线
            setPermissionUiShow();
            onStopScreenShare(null);
        } else { // 老师离线
            // The mode is set before leaving the float, so the replay inside onFloatToPreview
            // finds TEACHER_LEAVE and starts no stream.
            playingMode = PlayingMode.TEACHER_LEAVE;
            if (isOnPlatform) {
                onFloatToPreview(classJoinInfo.getClassInfo().getTeacherID());
            }
            if (isScreenShare) {
                onStopScreenShare(null);
            }
        }
    }

    @Override
    public void onTimerCommand(String classId, String id, String countdownTime, String duration, int time) {
        mTimerView.updateTimer(id, countdownTime, duration, time);
    }

    @Override
    public void onDiceCommand(String classId, String id, int point) {
        // Only "open", "start" and "close" are handled; any other id is ignored.
        if ("open".equals(id)) {// 打开
            mDiceView.openDice();
            mDiceView.setVisibility(View.VISIBLE);
        } else if ("start".equals(id)) {
            mDiceView.setVisibility(View.VISIBLE);
            mDiceView.playDice(point);
        } else if ("close".equals(id)) {
            closeDice();
        }
    }

    @Override
    public void onUndefined(String message) {
        try {
            // Expects a JSON object with a "command" object. The toast uses "CHName" for Chinese
            // locales and "ENName" otherwise, with an empty name when the key is missing, and
            // malformed JSON is only logged.
            JSONObject jsonObject = new JSONObject(message).getJSONObject("command");
            if (LocalUtils.isCnOrTw(getApplicationContext())) {
                String chName = jsonObject.optString("CHName", "");
                ToastUtils .show(getApplicationContext(),
                        String.format("当前版本不支持展示%s，下课后赶快更新客户端吧", chName));
            } else {
                String enName = jsonObject.optString("ENName", "");
                ToastUtils .show(getApplicationContext(),
                        String.format("The current version does not support displaying %s , update after class", enName));
            }
        } catch (JSONException e) {
            loge("" + e);
        }
    }

    @Override
    public void setCameraStatus(Room room) {
        layoutTitle.setMoreVisibility(isShowCameraSwitch(room));
    }

    private void closeDice(){
        mDiceView.reset();
        mDiceView.setVisibility(View.GONE);
    }

    @Override
    public void onAward(int total, int increment) {
        // Totals of 0 or less are ignored. Only an increment of exactly 1 plays the star
        // animation, the sound and then the award animation.
        if(total > 0){

            if (increment == 1) {
                ivAwardStar.bringToFront();
                ivAwardStar.setVisibility(View.VISIBLE);
                AnimationDrawable anim = (AnimationDrawable) ivAwardStar.getDrawable();
                // The delay assumes every frame lasts as long as the first: 20 frames of 50 ms
                // give 1000 ms before the second animation starts.
                long delayTime = anim.getNumberOfFrames() * anim.getDuration(0);
                anim.start();
                MediaPlayer mp = MediaPlayer.create(this, R.raw.liveui_sound_reward);
                // The player releases itself when playback completes, so no reference to it is
                // kept.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
                ivAwardStar.postDelayed(() -> {
                    ivAwardStar.setVisibility(View.GONE);
                    anim.stop();
                    ivAwardStar.clearAnimation();
                    ivAward.setVisibility(View.VISIBLE);
                    AnimationDrawable anim1 = (AnimationDrawable) ivAward.getDrawable();
                    long delayTime1 = anim1.getNumberOfFrames() * anim1.getDuration(0);
                    anim1.start();
                    ivAward.postDelayed(() -> {
                        ivAward.setVisibility(View.GONE);
                        anim1.stop();
                        ivAward.clearAnimation();
                    }, delayTime1);
                }, delayTime);
            }

            layoutUpvote.setVisibility(View.VISIBLE);
            // The badge caps at "99+", so a total of 120 shows "99+" and 42 shows "42".
            tvUpvote.setText(total > 99 ? "99+" : (total + ""));
            log("receive award count -> %s", total);
        }
    }

    @Override
    public void onClassStart(String startTime) {
        mChatView.startClass(startTime);
        // startTime must be a numeric string; anything else makes parseLong throw
        // NumberFormatException.
        layoutTitle.startTimer(Long.parseLong(startTime));
        layoutTitle.updateClassTitle(ClassStatus.CLASS_ONGOING);
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_START);
        log("class start");
    }

    @Override
    public void onClassEnd(String startTime) {
        mChatView.endClass(startTime);
        layoutTitle.stopTimer();
        layoutTitle.updateClassTitle(ClassStatus.CLASS_OVER);
        // Passes the join info and the business server URL to global listeners before the activity
        // finishes.
        ExitRoomInfo exitRoomInfo = new ExitRoomInfo();
        exitRoomInfo.setClassJoinInfo(classJoinInfo);
        exitRoomInfo.setBusinessServerUrl(room.getWcrContext().getUserLevelConfigInfo().getBusinessServerUrl());
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.STATE_CLASS_END, exitRoomInfo);
        log("class end");
        //退出
        finish();

    }

    @Override
    public void onKickOut() {
        // Stops the teacher stream and blocks the screen with a non-cancellable dialog whose
        // confirm button finishes the activity.
        if (teacher != null) {
            presenter.stopPlay(teacher);
        }
        ivTeacherPlaceHolder.setVisibility(View.VISIBLE);
        ivTeacherCamera.setVisibility(View.GONE);
        setStudentVideoState(STATE_LEAVE);
        PopTipFragmentDialog popTipFragmentDialog = new PopTipFragmentDialog();
        popTipFragmentDialog.setConfirmListener(this::finish);
        popTipFragmentDialog.setCancelable(false);
        popTipFragmentDialog.setHitText(getResources().getString(R.string.liveui_fc_force_exit_text));
        popTipFragmentDialog.show(this, "forceexit");
        log("student was kick out");
        // 被踢不调用离开
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 35 and RESULT_OK are handled, and only the first selected
        // path is sent as a chat picture.
        if (requestCode == 35) {
            if (resultCode == RESULT_OK) {
                List<String> selectPhotos = Matisse.obtainPathResult(data);
                if (mChatView != null && selectPhotos != null && selectPhotos.size() > 0) {
                    mChatView.sendPicture(selectPhotos.get(0));
                }
            }

        }
    }

    /**
     * Maps the STATE_ constants to placeholder and camera icon visibility; any other value changes
     * nothing.
     */
    private void setStudentVideoState(int state) {
        switch (state) {
            case STATE_VIDEO_DISABLE:
                ivStudentVideoPlaceHolder.setVisibility(View.VISIBLE);
                ivStudentCamera.setVisibility(View.VISIBLE);
                break;
            case STATE_LEAVE:
                ivStudentVideoPlaceHolder.setVisibility(View.VISIBLE);
                ivStudentCamera.setVisibility(View.GONE);
                break;
            case STATE_PUSH:
                ivStudentVideoPlaceHolder.setVisibility(View.GONE);
                ivStudentCamera.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @OnClick(2851)
    void onChatInputClick() {
        // Toggles the chat panel. Opening it hides the unread badge and selects the image button,
        // which updateMessageCount checks to stop updating the badge.
        if (mChatViewContainer.getVisibility() == View.VISIBLE) {
            mChatViewContainer.setVisibility(View.GONE);
            mChatView.setOpened(false);
            mChatImageBt.setSelected(false);
            Reporter.getInstance().hideChatView(this);
        } else {
            mChatMsgCount.setVisibility(View.GONE);
            mChatViewContainer.setVisibility(View.VISIBLE);
            mChatView.setOpened(true);
            mChatImageBt.setSelected(true);
        }
    }

    @OnClick(3199)
    public void onFullScreenSwitchClick() {
        // Selected means full-screen document. The fragment switches its own mode, and the
        // teacher, student and chat containers are hidden, or shown again when deselected.
        mFullScreenSwitchIv.setSelected(!mFullScreenSwitchIv.isSelected());
        if (documentFragment != null) {
            documentFragment.switchFullScreen(mFullScreenSwitchIv.isSelected());
        }
        if (!mFullScreenSwitchIv.isSelected()) {
            flTeacherContainer.setVisibility(View.VISIBLE);
            flStudentContainer.setVisibility(View.VISIBLE);
            flChatContainer.setVisibility(View.VISIBLE);
        } else {
            flTeacherContainer.setVisibility(View.GONE);
            flStudentContainer.setVisibility(View.GONE);
            flChatContainer.setVisibility(View.GONE);
        }
    }



    @OnClick(3079)
    public void onViewClicked() {
        // Closes the chat panel the same way as the closing branch of onChatInputClick.
        mChatViewContainer.setVisibility(View.GONE);
        mChatView.setOpened(false);
        mChatImageBt.setSelected(false);
        Reporter.getInstance().hideChatView(this);
    }

    @OnClick(2861)
    void onRootClick() {
        layoutTitle.handleTitleVisible();
        if (documentFragment != null)
            documentFragment.setColorGone();
    }

    @Override
    public void onBackPressed() {
        // Back handling goes in order: the chat view consumes it first, then an open help view
        // closes. After that, class status 0 asks for confirmation before leaving, and any other
        // status finishes at once.
        if (mChatView.onBackForward()) {
            return;
        }
        if (layoutHelp.helpViewOpen()) {
            layoutHelp.close();
            return;
        }
        if (room.getViewModel(RoomViewModel.class).getClassStatus() == 0) {
            PopOkCancelFragmentDialog popOkCancelFragmentDialog = new PopOkCancelFragmentDialog();
            popOkCancelFragmentDialog.setResultLister(resultIsOK -> {
                if (resultIsOK) {
                    finish();
                }
            });
            popOkCancelFragmentDialog.setHitText(getString(R.string.liveui_fc_sure_to_leave_text));
            popOkCancelFragmentDialog.setModelDialog(true);
            popOkCancelFragmentDialog.show(this, "EditNameDialog");
        } else {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards the pause to the presenter.
        presenter.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume re-checks permissions, which picks up grants made in system settings while the
        // activity was in the background.
        presenter.resume();
        setPermissionUiShow();
    }

    private void setPermissionUiShow() {
        // The student tile shows pushing only when camera permission is granted and the camera
        // switch is on. The audio icon shows level 1 when audio permission is granted and level
        // 100 when it is not.
        if (PermissionUtils.checkCameraPermission(this) && isCameraOpen) {
            setStudentVideoState(STATE_PUSH);
        } else {
            setStudentVideoState(STATE_VIDEO_DISABLE);
        }

        if (PermissionUtils.checkAudioPermission(this)) {
            ivStudentAudio.setImageLevel(1);
        } else {
            ivStudentAudio.setImageLevel(100);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the app going to the background each time the activity stops.
        Reporter.getInstance().reportAppBackground(this);
    }

    @Override
    protected void onDestroy() {
        // Leaves the room before destroying it. ButterKnife is unbound last because the steps
        // before it still use bound views.
        super.onDestroy();
        log("student begin leave room");
        mTimerView.onDestroy();
        presenter.leaveRoom();
        presenter.destroyRoom();
        // 停止计时
        layoutTitle.stopTimer();
        layoutHelp.destroy();
        mUser = null;
        GlobalNotifier.getInstance().publish(GlobalNotifier.TNotifyType.EXIT_ROOM);
        unbinder.unbind();
    }

    private boolean isShowCameraSwitch(Room room) {
        // Each link in the chain is null-checked, and the result is false when any of them is
        // missing.
        return room != null && room.getWcrContext() != null && room.getWcrContext().getRoomConfigInfo() != null ? room.getWcrContext().getRoomConfigInfo().isShowCameraSwitch() : false;
    }

    /**
     * Kinds of stream that last filled the teacher area, read by setTeacherVideoState.
     */
    private enum PlayingMode {
        SCREEN_ALL, ROLE_TEACHER, ROLE_ASSISTANT, TEACHER_LEAVE
    }
}
