/*
 * Runs the top strip of a small-class live room. The strip holds the local student's video, the
 * teacher's video, a scrolling row of other students, and layers for platform, full-screen,
 * screen-share and award animations. A presenter owns the streams and calls back through the view
 * interface. This view moves VideoWindow instances between their home slots and the platform,
 * full-screen or share containers. A move leaves a tip placeholder in the home slot, recorded in
 * mGoPlatformCache or mFullScreenGoPlatformUser, and later restores read those records, so views
 * and maps must change together. Fields are bound in a post from the constructor, so initRoom and
 * initData must run after that binding.
 */
package com.cytato.liveui.smallclass.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.commonutils.Utils;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.commonutils.utils.StringUtil;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.network.Reporter;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.R;
import com.cytato.liveui.smallclass.SmallClassActivity;
import com.cytato.liveui.smallclass.presenter.TopWindowContract;
import com.cytato.liveui.smallclass.presenter.TopWindowPresenter;
import com.cytato.scribble.newservice.ScribbleManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * <pre>
 *     desc   : 顶部的视频布局，包括老师、学生、共享屏幕
 * </pre>
 */

public class TopWindowArea extends RelativeLayout implements TopWindowContract.IView {

    private static final String TAG = "TopWindowArea->> ";

    /**
     * Row inside the student scroll view; onFloatToPreview reinserts a student's real window here
     * at the index the scroll view reports for that user.
     */
    @BindView(3340)
    public LinearLayout mScrollStudentViewContainer;
    //共享屏幕遮罩
    @BindView(3363)
    public TextView mShareScreenTipTv;
    /**
     * Home slot of the teacher window; while the teacher is on the platform or in full screen it
     * holds a placeholder instead.
     */
    @BindView(3359)
    public FrameLayout mTeacherContainerFl;
    /**
     * Home slot of the local student's window; while that student is on the platform or in full
     * screen it holds a placeholder instead.
     */
    @BindView(3330)
    public FrameLayout mSelfContainerFl;
    //举手
    @BindView(3038)
    public LinearLayout mHandUpMask;
    //老师姓名
    @BindView(3362)
    public TextView mTeacherNameTv;
    @BindView(3360)
    public ImageView mTeacherForbidVideoIv;
    @BindView(3361)
    public ImageView mTeacherLeaveRoomIv;
    //麦克风图片
    @BindView(3358)
    public ImageView mTeacherAudioIv;
    @BindView(3328)
    public ImageView mStudentAudioIv;
    @BindView(3337)
    public TextView mNameTv;
    // 禁用视频标识
    @BindView(3334)
    public ImageView mStudentForbidVideoIv;
    @BindView(3336)
    public ImageView mStudentLeaveRoomIv;
    @BindView(3338)
    public ImageView mScribbleAuthorizeIv;
    @BindView(3341)
    public CustomScrollView mStudentScrollView;
    @BindView(3342)
    public VideoWindow mSelfVideoWindow;
    /**
     * Returned as the screen play view; when the teacher shares without an avatar,
     * mTeacherPlayView is also moved in here.
     */
    @BindView(3129)
    FrameLayout teacherScreenShareVideo;
    /**
     * Surface parent handed to the presenter's startPush once the room is entered.
     */
    @BindView(3339)
    public FrameLayout mStudentPlayView;
    @BindView(3365)
    public VideoWindow mTeacherVideoWindow;
    /**
     * Teacher camera surface parent; onShareScreen moves it between mTeacherVideoWindow (at index
     * 0) and teacherScreenShareVideo.
     */
    @BindView(3364)
    public FrameLayout mTeacherPlayView;
    @BindView(2821)
    public View mBigAnimBg;
    @BindView(2828)
    public ImageView mBigAwardAnimIv;
    /**
     * Platform layer with percent-based placement. resetPlatformVideoLayout casts each child to
     * VideoWindow and unboxes all four percent entries for its user id, so every child must be a
     * VideoWindow that has those entries.
     */
    @BindView(2975)
    public FrameLayout mGoPlatformContainerRl;
    /**
     * Receives the tip placeholders left for students who go on the platform or open full screen;
     * onFloatToPreview removes them from here again.
     */
    @BindView(2974)
    public LinearLayout mPlatformHeadImageContainer;
    /**
     * Holds the single full-screen window at MATCH_PARENT while one user is in full screen.
     */
    @BindView(2973)
    public FrameLayout mFullScreenContainerFl;
    @BindView(3225)
    public FrameLayout mPPTContainer;

    @BindView(3060)
    ImageView imgTeacherOffline;
    @BindView(3333)
    ImageView imgDocAuth;

    @BindView(3443)
    TextView tvStudentCenter;
    @BindView(3449)
    TextView tvTeacherCenter;

    /**
     * Built with the view; initRoom hands it the room and this view, and it calls back through
     * TopWindowContract.IView.
     */
    TopWindowContract.IPresenter mTopWindowPresenter = new TopWindowPresenter();

    // 全屏上台，第一个值为StreamId,第二个值为Virtual VideoWindow
    private Pair<String, VideoWindow> mFullScreenGoPlatformUser;
    //视频流均分时，每个人的宽、高、左边距、上边距占容器的百分比
    private Map<String, Float> widthPercentMap = new HashMap<>();
    /**
     * Like the width map, keyed by the id passed to onFloatVideoPosChanged and cleared per id only
     * by virtualUserDownPlatform; resetPlatformVideoLayout reads them by each platform child's
     * user id.
     */
    private Map<String, Float> heightPercentMap = new HashMap<>();
    private Map<String, Float> leftMarinPercentMap = new HashMap<>();
    private Map<String, Float> topMarginPercentMap = new HashMap<>();
    // 上台人员
    private Map<String, VideoWindow> mGoPlatformCache = new HashMap<>();
    // 使用 VirtualVideoWindow 的上台人员
    private Map<String, VideoWindow> mVirtualPlatformUser = new HashMap<>();
    // 上台视频布局模式，0为默认模式，1为均分模式
    private int mGoPlatformMode = 0;
    // 上课信息
    private WcrClassJoinInfo mWcrClassJoinInfo;
    // 是否打开音频流，提供给外界控制音频流状态
    private boolean isOpenAudio = true;
    //是否处于共享屏幕状态
    private boolean isShare = false;
    //是否开启麦克风
    private boolean isOpenSettingAudio = true;
    //是否开启了摄像头
    private boolean isOpenCamera = true;
    /**
     * Last big award animation started; onAward checks isRunning on it to decide whether a new
     * non-result award list must wait in awardListCache.
     */
    private AnimationDrawable bigAnim;
    /**
     * Star views started by the first delayed award pass; the second delayed pass stops, hides and
     * clears them all.
     */
    private List<ImageView> smallAnimIvs = new ArrayList<>();
    /**
     * FIFO of award lists that arrived while the big animation ran; one list is taken from the
     * head after each small-star animation finishes.
     */
    private List<List<MessageAward.Award>> awardListCache = new ArrayList<>();
    /**
     * Set when the teacher's stream is added and cleared when the teacher leaves.
     */
    private boolean isTeacherJoin;
    /**
     * Starts at 0 and holds the teacher status from userStatusChanged; userJoin sets it to -1
     * after ending a share, which is still non-zero, so later teacher joins also end the share.
     */
    private int teacherLastStatus;
    /**
     * 老师共享屏幕时是否显示头像
     */
    private boolean shareWithAvatar;
    /**
     * 是否在后台
     */
    private boolean isBackground;
    /**
     * Null until initData runs; onDoodleAuthorize and refresh test for null, but the scroll-view
     * listener's getGroupId dereferences it directly.
     */
    WcrContext mWcrContext;
    public TopWindowArea(Context context) {
        this(context, null);
    }

    public TopWindowArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so the binding post in initView is queued once per
     * instance.
     */
    public TopWindowArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 重置上台视频布局
     */
    public void resetPlatformVideoLayout() {
        // Recomputes each platform child's size and margins from the stored percentages. For
        // example, in a 1000 x 500 container with widths 0.5 and margins 0.5, the window is 504 px
        // wide and starts at 498 px, so neighbours overlap by a few pixels.
        int childCount = mGoPlatformContainerRl.getChildCount();
        for (int i = 0; i < childCount; i++) {
            VideoWindow videoWindow = (VideoWindow) mGoPlatformContainerRl.getChildAt(i);
            String userId = videoWindow.getUserId();
            // A missing entry for this user id makes the unboxing throw, so a child must never
            // stay in the container after its percent entries are removed.
            int width = (int) (mGoPlatformContainerRl.getWidth() * widthPercentMap.get(userId) + 4);
            int height = (int) (mGoPlatformContainerRl.getHeight() * heightPercentMap.get(userId) + 4);
            FrameLayout.LayoutParams fly = new FrameLayout.LayoutParams(width, height);
            fly.leftMargin = (int) (mGoPlatformContainerRl.getWidth() * leftMarinPercentMap.get(userId) - 2);
            fly.topMargin = (int) (mGoPlatformContainerRl.getHeight() * topMarginPercentMap.get(userId) - 2);
            videoWindow.setLayoutParams(fly);
        }
    }

    /**
     * Read only when this user goes on the platform or into full screen; false there triggers a
     * toast, since the presenter then opens the microphone.
     */
    public void setOpenSettingAudio(boolean openSettingAudio) {
        isOpenSettingAudio = openSettingAudio;
    }

    /**
     * Read by enterRoomSuccess and setVideoStatus; while false, the self placeholders stay visible
     * whatever the stream reports.
     */
    public void setOpenCamera(boolean openCamera) {
        isOpenCamera = openCamera;
    }

    /**
     * 外部控制是否打开音频，影响自己的音量图标显示
     */
    public void setOpenAudio(boolean openAudio) {
        // Read only by setUserVolume; when false, the self microphone icon is pinned at level 100
        // instead of following the volume.
        isOpenAudio = openAudio;
    }

    private void initView() {
        // Binding waits for this post so the view is attached and getRootView returns the window's
        // root; ids anywhere in that hierarchy can then be bound to the fields.
        post(() -> {
            View view = getRootView();
            ButterKnife.bind(this, view);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null){
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Height is a 16:9 tile one sixth of the screen width minus 1 dp, using integer
                // division in this order. For example, 1080 px wide at 3 px per dp gives 1077 / 6
                // = 179, then 179 * 9 = 1611, then 1611 / 16 = 100 px.
                int height = (dm.widthPixels - Utils.dp2px(getContext(),1f)) / 6 * 9 / 16;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Only the height is forced; the width follows the content, which grows with the
                // student row.
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = height;
                setLayoutParams(layoutParams);
            }
        });
    }

    public void initRoom(Room room) {
        // Stored before any callback so the self and teacher id comparisons used throughout this
        // view have a source.
        mWcrClassJoinInfo = room.getWcrContext().getClassJoinInfo();
        // The presenter is initialised synchronously, while the listener and names below are
        // queued after the binding post from initView, because both posts run in order on this
        // view.
        mTopWindowPresenter.initData(room, this);

        post(() -> {
            mStudentScrollView.setListener(new CustomScrollView.Listener() {
                @Override
                public boolean isSuperUserMode() {
                    return TopWindowArea.this.isSuperUserMode();
                }

                @Override
                public void startPlayingAudio(WcrUser wcrUser) {
                    mTopWindowPresenter.startPlayingAudio(wcrUser);
                }

                @Override
                public void startPlaying(WcrUser wcrUser, FrameLayout textureView) {
                    mTopWindowPresenter.startPlaying(wcrUser, textureView);
                }

                @Override
                public void stopPlaying(WcrUser wcrUser) {
                    mTopWindowPresenter.stopPlaying(wcrUser);
                }

                @Override
                public void setAudioStatus(WcrUser wcrUser, boolean state) {
                    mTopWindowPresenter.setAudioStatus(wcrUser, state);
                }

                @Override
                public void setVideoStatus(WcrUser wcrUser, boolean state) {
                    mTopWindowPresenter.setVideoStatus(wcrUser, state);
                }

                @Override
                public void setVideoStatusNotChangeState(WcrUser wcrUser, boolean state) {
                    mTopWindowPresenter.setVideoStatusNotChangeState(wcrUser, state);
                }

                @Override
                public void setAudioStatusNotChangeState(WcrUser wcrUser, boolean state) {
                    mTopWindowPresenter.setAudioStatusNotChangeState(wcrUser, state);
                }

                @Override
                public int getGroupId(WcrUser wcrUser) {
                    // Returns -1 both when the room has no group map and when this user has no
                    // group entry.
                    if (mWcrContext.getSmallClassGroupsMap() == null){
                        return -1;
                    }
                    // The user id is parsed as an int, so a non-numeric id throws
                    // NumberFormatException here.
                    Integer i = mWcrContext.getSmallClassGroupsMap().get(Integer.parseInt(wcrUser.getUserId()));
                    if (i == null){
                        return -1;
                    }
                    return i;
                }
            });

            mNameTv.setText(mWcrClassJoinInfo.getUser().getUserName());
            mTeacherNameTv.setText(mWcrClassJoinInfo.getClassInfo().getTeacherName());
        });
    }

    /**
     * Touches mStudentScrollView directly, so it must run after the posted binding; it also
     * supplies the mWcrContext that getGroupId and onDoodleAuthorize read.
     */
    public void initData(Room room){
        mWcrContext = room.getWcrContext();
        mStudentScrollView.setClassMode(mWcrContext.getRoomConfigInfo().getSmallClassMode());
    }

    /**
     * Starts pushing the local camera into mStudentPlayView, and hides the self placeholders only
     * if the camera setting is on.
     */
    public void enterRoomSuccess() {
        mTopWindowPresenter.startPush(mStudentPlayView);
        if (isOpenCamera) {
            mStudentLeaveRoomIv.setVisibility(GONE);
            mStudentForbidVideoIv.setVisibility(GONE);
        }

        // A window not on the platform gets its SurfaceView marked as a media overlay; platform
        // and full-screen moves later toggle the same flag.
        setSurfaceViewOverlay(mWcrClassJoinInfo.getUser().getUserId(), mSelfVideoWindow, !isUserInPlatform(mTopWindowPresenter.getUser("student")));
        setSurfaceViewOverlay(mWcrClassJoinInfo.getClassInfo().getTeacherID(), mTeacherVideoWindow, !isUserInPlatform(mTopWindowPresenter.getUser("teacher")));

        // isSuperUserMode returns false, so this block never runs as written.
        if (isSuperUserMode()) {
            mTopWindowPresenter.setSelfAudioStatus(false);
            WcrUser self = mTopWindowPresenter.getUser("student");
            self.setAudioOpen(false);
            setAudioStatusImg(self);
        }
    }

    private boolean isGatherMode() {
        // Casts the context, so this view must be hosted by SmallClassActivity; a null controller
        // counts as not in gather mode.
        GatherModeController controller = ((SmallClassActivity) getContext()).getGatherModeController();
        if (controller == null) {
            return false;
        } else {
            return controller.isGatherMode();
        }
    }

    /**
     * Constant false; every branch guarded by it in this class is skipped.
     */
    final boolean isSuperUserMode() {
        return false;
    }

    /**
     * && binds tighter than ||, so a user counts as on the platform if it is in mGoPlatformCache,
     * or if it has a non-empty stream id equal to the full-screen stream id.
     */
    public boolean isUserInPlatform(WcrUser wcrUser) {
        return mGoPlatformCache.get(wcrUser.getUserId()) != null || mFullScreenGoPlatformUser != null && !TextUtils.isEmpty(wcrUser.getStreamId()) && wcrUser.getStreamId().equals(mFullScreenGoPlatformUser.first);
    }

    public void changeStreamService() {
        mStudentScrollView.changeStreamService();
    }

    /**
     * Only the platform records and the scroll view's stream cache are cleared; views, percent
     * maps and the full-screen container are left as they are, which is why refresh takes everyone
     * down first.
     */
    public void clearCache() {
        mStudentScrollView.clearStreamCache();
        mGoPlatformCache.clear();
        mVirtualPlatformUser.clear();
        mFullScreenGoPlatformUser = null;
        mFullScreenGoPlatformUser = null;
    }

    /**
     * These three getters hand the presenter the containers it renders the teacher camera, the
     * shared screen and the local camera into.
     */
    @Override
    public FrameLayout getTeacherAvatarPlayView() {
        return mTeacherPlayView;
    }

    @Override
    public FrameLayout getScreenPlayView() {
        return teacherScreenShareVideo;
    }

    @Override
    public FrameLayout getMyPlayView() {
        return mStudentPlayView;
    }

    /**
     * For any non-null user this reaches setAudioStatusImg, since the super-user branch is never
     * taken.
     */
    @Override
    public void setAudioStatus(WcrUser wcrUser) {
        if (null == wcrUser) return;
        if (!isTeacher(wcrUser.getUserId()) && isSuperUserMode()) {
            if (!isOnPlatform(wcrUser)) {
                wcrUser.setAudioOpen(false);
            }
        } else {
            setAudioStatusImg(wcrUser);
        }
    }

    /**
     * The microphone icons use drawable levels: 1 means open and 100 means closed. The self case
     * also mirrors the state into the activity's settings dialog.
     */
    public void setAudioStatusImg(WcrUser wcrUser) {
        if ((wcrUser.getUserId()).equals(mWcrClassJoinInfo.getUser().getUserId())) {
            mStudentAudioIv.setImageLevel(wcrUser.isAudioOpen() ? 1 : 100);
            AppCompatActivity activity = (AppCompatActivity) getContext();
            if (activity instanceof SmallClassActivity) {
                ((SmallClassActivity) activity).setDialogSettingAudio(wcrUser.isAudioOpen());
            }
        } else if (isTeacher(wcrUser.getUserId())) {
            mTeacherAudioIv.setImageLevel(wcrUser.isAudioOpen() ? 1 : 100);
        } else {
            mStudentScrollView.setStudentAudioStatus(wcrUser);
        }
    }

    /**
     * Unlike isUserInPlatform, this needs a non-empty stream id even for the plain platform check,
     * so a user without a stream id reports false.
     */
    private boolean isOnPlatform(WcrUser wcrUser) {
        if (wcrUser != null && !TextUtils.isEmpty(wcrUser.getStreamId())) {
            if (mGoPlatformCache.get(wcrUser.getUserId()) != null) {
                return true;
            }
            if (mFullScreenGoPlatformUser != null && wcrUser.getStreamId().equals(mFullScreenGoPlatformUser.first))//全屏上台
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVideoStatus(WcrUser wcrUser) {
        if (null == wcrUser) return;
        if ((wcrUser.getUserId()).equals(mWcrClassJoinInfo.getUser().getUserId())) {
            // With the camera setting off, the placeholder, centre name and hidden corner name are
            // forced regardless of the stream state.
            if (!isOpenCamera) {
                mStudentForbidVideoIv.setVisibility(VISIBLE);
                mStudentLeaveRoomIv.setVisibility(VISIBLE);
                tvStudentCenter.setVisibility(VISIBLE);
                tvStudentCenter.setText(wcrUser.getUserName());
                mNameTv.setVisibility(GONE);
            } else {
                mStudentForbidVideoIv.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);
                mStudentLeaveRoomIv.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);

                AppCompatActivity activity = (AppCompatActivity) getContext();
                if (activity instanceof SmallClassActivity) {
                    ((SmallClassActivity) activity).setDialogSettingCamera(wcrUser.isVideoOpen());
                }

                tvStudentCenter.setText(wcrUser.getUserName());
                tvStudentCenter.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);
                mNameTv.setVisibility(wcrUser.isVideoOpen() ? VISIBLE : GONE);
                // Resource 0 clears the image, so the placeholder avatar drawable is shown only
                // while video is open.
                mStudentLeaveRoomIv.setImageResource(wcrUser.isVideoOpen() ? R.drawable.liveui_avatar_placeholder : 0);
            }

            // A report is sent when the local video is closed while this user holds a normal
            // platform slot; full-screen use is not checked here.
            if (!wcrUser.isVideoOpen() && mGoPlatformCache.get(mWcrClassJoinInfo.getUser().getUserId()) != null) {
                Reporter.getInstance().reportCloseCameraOnPlatform(getContext());
            }
        } else if (isTeacher(wcrUser.getUserId())) {
            // During a share without an avatar, the teacher leave image covers the moved camera
            // surface, so its visibility is only driven by video state when not sharing or sharing
            // with an avatar.
            if (!isShare || shareWithAvatar) {
                mTeacherLeaveRoomIv.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);
            }
            mTeacherLeaveRoomIv.setImageResource(wcrUser.isVideoOpen() ? R.drawable.liveui_avatar_placeholder : 0);
            mTeacherForbidVideoIv.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);
            tvTeacherCenter.setText(wcrUser.getUserName());
            tvTeacherCenter.setVisibility(wcrUser.isVideoOpen() ? GONE : VISIBLE);
            mTeacherNameTv.setVisibility(wcrUser.isVideoOpen() ? VISIBLE : GONE);
        } else {
            mStudentScrollView.setStudentVideoStatus(wcrUser);
        }
    }

    /**
     * Self volume moves the icon only while isOpenAudio is true and the scroll view is bound;
     * otherwise the icon shows the closed level.
     */
    @Override
    public void setUserVolume(WcrUser wcrUser, int volume) {
        if (null == wcrUser) return;
        if ((wcrUser.getUserId()).equals(mWcrClassJoinInfo.getUser().getUserId())) {
            if (isOpenAudio && mStudentScrollView != null) {
                mStudentScrollView.setSoundLevel(mStudentAudioIv, volume);
            } else {
                mStudentAudioIv.setImageLevel(100);
            }
        } else if (isTeacher(wcrUser.getUserId())) {
            mStudentScrollView.setSoundLevel(mTeacherAudioIv, volume);
        } else {
            mStudentScrollView.setUserVolume(wcrUser, volume);
        }
    }

    /**
     * A teacher join after any non-zero status ends screen sharing, reusing the last
     * shareWithAvatar flag.
     */
    @Override
    public void userJoin(WcrUser wcrUser) {
        if (wcrUser.getActorType().equals("teacher") && teacherLastStatus != 0) {
            onShareScreen(false, shareWithAvatar);
            teacherLastStatus = -1;
        }

    }

    @Override
    public void userStreamAdd(WcrUser wcrUser) {
        if (null == wcrUser) return;

        // Every stream user is registered with the scribble manager, the local one included,
        // before the early return below.
        ScribbleManager.getsInstance().addUser(wcrUser.getUserId(), wcrUser.getUserName());

        if ((wcrUser.getUserId()).equals(mWcrClassJoinInfo.getUser().getUserId())) {
            return;
        }
        if ("teacher".equals(wcrUser.getActorType())) {
            mTeacherLeaveRoomIv.setVisibility(GONE);
            mTeacherForbidVideoIv.setVisibility(GONE);
            mTeacherAudioIv.setVisibility(VISIBLE);
            isTeacherJoin = true;
            // A teacher stream arriving takes every user off the platform and out of full screen.
            allDownPlatform();
            TextView teacher_name_tv = mTeacherVideoWindow.findViewById(R.id.teacher_name_tv);
            teacher_name_tv.setText(wcrUser.getUserName());
        } else if ("assistant".equals(wcrUser.getActorType())) {
            Toast.makeText(getContext(), "监课老师进入语音...", Toast.LENGTH_SHORT).show();
        } else {
            mStudentScrollView.studentJoin(wcrUser);
            updateView();
        }
        // Play mode "1" is the same value onFullScreenChange sets for the local user, so a joining
        // user already in that mode goes straight to full screen.
        if ("1".equals(wcrUser.getStreamPlayMode())) {
            onFullScreenChange(true, wcrUser.getStreamId());
        } else {
            // A user who was placed on the platform before having a window only has a virtual
            // placeholder. Here that user's real window takes over the placeholder's layout
            // params, and updatePlatformPosition removes the placeholder.
            VideoWindow videoWindow = mVirtualPlatformUser.get(wcrUser.getUserId());
            if (videoWindow != null && videoWindow.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams fly = (FrameLayout.LayoutParams) videoWindow.getLayoutParams();
                if (fly != null) {
                    VideoWindow videoWindow1 = mStudentScrollView.getVideoWindowByUserId(wcrUser.getUserId());
                    updatePlatformPosition(wcrUser, mPlatformHeadImageContainer, videoWindow1, fly);
                    mTopWindowPresenter.startPlaying(wcrUser, videoWindow1.findViewById(R.id.student_video));
                }
            }
        }
    }

    @Override
    public void userStatusChanged(WcrUser wcrUser) {
        if (wcrUser.getActorType().equals("teacher")) {
            // Status 1 hides the offline marker; the raw status is kept for userJoin.
            imgTeacherOffline.setVisibility(wcrUser.getStatus() == 1 ? View.GONE : View.VISIBLE);
            teacherLastStatus = wcrUser.getStatus();
        } else {
            mStudentScrollView.setStudentStatus(wcrUser);
        }
    }

    @Override
    public void onPlayVideoStream(WcrUser wcrUser, boolean visible) {
        mStudentScrollView.onPlayVideoStream(wcrUser, visible);
    }

    @Override
    public void onShareScreen(boolean shareScreen, boolean shareWithAvatar) {
        // The flag is stored even when the teacher play view is missing, so setVideoStatus sees
        // the latest choice.
        this.shareWithAvatar = shareWithAvatar;
        if (shareScreen) {
            if (mTeacherPlayView != null) {
                // Starting a share first takes every user off the platform and out of full screen.
                allDownPlatform();
                isShare = shareScreen;
                Toast.makeText(getContext(), "正在共享屏幕", Toast.LENGTH_SHORT).show();
                if (!shareWithAvatar) {
                    mShareScreenTipTv.setVisibility(VISIBLE);
                    mTeacherLeaveRoomIv.setVisibility(VISIBLE);
                    // Without an avatar, the teacher camera surface is moved full-size into the
                    // share container. It is detached from any parent first, because Android
                    // throws when a view that already has a parent is added elsewhere.
                    mTeacherVideoWindow.removeView(mTeacherPlayView);
                    ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mTeacherPlayView.setLayoutParams(lps);
                    if (mTeacherPlayView.getParent() != null) {
                        ((ViewGroup) mTeacherPlayView.getParent()).removeView(mTeacherPlayView);
                    }
                    teacherScreenShareVideo.addView(mTeacherPlayView);
                }
                teacherScreenShareVideo.setVisibility(VISIBLE);
            }
        } else {
            if (mTeacherPlayView != null) {
                isShare = shareScreen;
                // The camera surface is moved back only if it is actually in the share container.
                // It goes in at index 0 so the teacher window's other children stay drawn above
                // it.
                if (mTeacherPlayView.getParent() == teacherScreenShareVideo) {
                    ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    mTeacherPlayView.setLayoutParams(lps);
                    if (mTeacherPlayView.getParent() != null) {
                        ((ViewGroup) mTeacherPlayView.getParent()).removeView(mTeacherPlayView);
                    }
                    mTeacherVideoWindow.addView(mTeacherPlayView, 0);
                    mShareScreenTipTv.setVisibility(GONE);
                    mTeacherLeaveRoomIv.setVisibility(GONE);
                }
                teacherScreenShareVideo.setVisibility(GONE);
            }
        }
    }

    @Override
    public void userLeave(WcrUser wcrUser) {
        if (null == wcrUser) return;
        // Leave events are ignored entirely in gather mode, so no platform or share state changes
        // then.
        if (isGatherMode()) return;
        if (isTeacher(wcrUser.getUserId())) {
            // Only in the foreground: the presenter is asked about audio, and the camera is
            // reopened if the teacher had closed it.
            if (!isBackground && !isSuperUserMode()) {
                mTopWindowPresenter.isTeacherCloseMyAudio();
                if (mTopWindowPresenter.isTeacherCloseMyVideo()) {
                    mTopWindowPresenter.isOpenCamera(true);
                }
            }

            onDocAuthorize(false, null);
            allDownPlatform();

            // Passing true for the avatar flag makes later teacher video updates drive the leave
            // image again.
            onShareScreen(false, true);
            mTeacherLeaveRoomIv.setVisibility(VISIBLE);

            isTeacherJoin = false;
            mTeacherAudioIv.setVisibility(GONE);

        } else {
            // Only a student the scroll view still knows is taken down and removed; the gravity
            // update runs either way.
            WcrUser student = mStudentScrollView.getUserById(wcrUser.getUserId());
            if (student != null) {
                downPlatform(student);
                mStudentScrollView.studentLeave(student);
            }
            updateView();
        }
    }

    /**
     * Covers both a normal or virtual platform slot and a full-screen slot, since a leaving
     * student could hold either.
     */
    private void downPlatform(WcrUser student) {
        if (mGoPlatformCache.get(student.getUserId()) != null || mVirtualPlatformUser.get(student.getUserId()) != null) {
            onFloatToPreview(student.getUserId());
        }
        if (isGoFullScreenPlatform(student.getStreamId())) {
            onFullScreenChange(false, student.getStreamId());
        }
    }

    /**
     * Mode 0 only records the mode. For other modes with a non-empty list, ids not in the list are
     * taken down, and the listed ones are tiled by count. The ids are matched against user-id keys
     * here and in onFloatVideoPosChanged, so they act as user ids.
     */
    @Override
    public void onFloatPreviewLayoutMode(int mode, List<String> streamIds) {
        mGoPlatformMode = mode;
        if (mode != 0 && streamIds.size() != 0) {
            // Keys are copied because onFloatToPreview and virtualUserDownPlatform remove entries
            // while this loop runs.
            List<String> platformUserIds = new ArrayList<>(mGoPlatformCache.keySet());
            platformUserIds.addAll(mVirtualPlatformUser.keySet());
            for (String platformUserId : platformUserIds) {
                if (!streamIds.contains(platformUserId)) {
                    onFloatToPreview(platformUserId);
                }
            }
            // A single empty id means nobody stays, so only the removal above happens.
            if (streamIds.size() == 1 && TextUtils.isEmpty(streamIds.get(0))) return;
            // Counts above nine match no case, so those users are not placed, though the removal
            // above has already run.
            switch (streamIds.size()) {
                case 1:
                    onFloatVideoPosChanged(streamIds.get(0), 1, 1, 0, 0, true);
                    break;
                case 2:
                    for (int i = 0; i < 2; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 0.5f, 1f, i / 2.0f, 0f, true);
                    }
                    break;
                case 3:
                    for (int i = 0; i < 3; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 1 / 3f, 1f, i / 3.0f, 0f, true);
                    }
                    break;
                // Column-major 2 x 2. i = 0 is top-left, 1 is bottom-left (top 0.5), 2 is
                // top-right (left 0.5) and 3 is bottom-right.
                case 4:
                    for (int i = 0; i < 4; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 0.5f, 0.5f, i / 2.0f >= 1 ? 0.5f : 0, i % 2 == 0 ? 0f : 0.5f, true);
                    }
                    break;
                // The first four fill the left two thirds as two columns of two halves (column i /
                // 2, row i % 2). The fifth takes the full-height right third at 2/3.
                case 5:
                    for (int i = 0; i < 5; i++) {
                        if (i == 4) {
                            onFloatVideoPosChanged(streamIds.get(i), 1 / 3f, 1f, 2.0f / 3, 0f, true);
                        } else {
                            onFloatVideoPosChanged(streamIds.get(i), 1 / 3f, 1 / 2f, (i / 2) / 3.0f, i % 2 / 2.0f, true);
                        }
                    }
                    break;
                case 6:
                    for (int i = 0; i < 6; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 1 / 3f, 1 / 2f, (i / 2) / 3.0f, i % 2 / 2.0f, true);
                    }
                    break;
                // Six users fill three quarter-width columns of two rows; the seventh takes the
                // full-height last quarter at 3/4.
                case 7:
                    for (int i = 0; i < 7; i++) {
                        if (i == 6) {
                            onFloatVideoPosChanged(streamIds.get(i), 0.25f, 1, 3.0f / 4, 0f, true);
                        } else {
                            onFloatVideoPosChanged(streamIds.get(i), 1 / 4f, 0.5f, (i / 2) / 4.0f, i % 2 / 2.0f, true);
                        }
                    }
                    break;
                case 8:
                    for (int i = 0; i < 8; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 1 / 4f, 1 / 2f, (i / 2) / 4.0f, i % 2 / 2.0f, true);
                    }
                    break;
                // 3 x 3 grid filled column by column: column i / 3 and row i % 3. For example, i =
                // 5 lands at left 1/3 and top 2/3.
                case 9:
                    for (int i = 0; i < 9; i++) {
                        onFloatVideoPosChanged(streamIds.get(i), 1 / 3f, 1 / 3f, (i / 3) / 3.0f, i % 3 / 3.0f, true);
                    }
                    break;
            }
        }
    }

    @Override
    public void onFloatVideoPosChanged(String streamId, float widthPercent, float heightPercent, float leftMarginPercent, float topMarginPercent, boolean createNewVideoWindow) {
        if (isGatherMode()) return;
        // In even-split mode only calls that ask for a new window, such as those from
        // onFloatPreviewLayoutMode, are accepted; other position updates are dropped.
        if (mGoPlatformMode == 1 && !createNewVideoWindow) return;
        widthPercentMap.put(streamId, widthPercent);
        heightPercentMap.put(streamId, heightPercent);
        leftMarinPercentMap.put(streamId, leftMarginPercent);
        topMarginPercentMap.put(streamId, topMarginPercent);

        // The width gets 4 px and the height is rounded. For example, with a 1200 x 600 container,
        // width 1/3 and height 0.5 give 404 x 300, and left 1/3 gives a 397 px margin.
        int VideoWindowWidth = (int) (mGoPlatformContainerRl.getWidth() * widthPercent + 4);
        int VideoWindowHeight = (int) (mGoPlatformContainerRl.getHeight() * heightPercent + 0.5);

        FrameLayout.LayoutParams fly = new FrameLayout.LayoutParams(VideoWindowWidth, VideoWindowHeight);
        fly.leftMargin = (int) (mGoPlatformContainerRl.getWidth() * leftMarginPercent - 3);
        fly.topMargin = (int) (mGoPlatformContainerRl.getHeight() * topMarginPercent + 0.5);

        ViewGroup parent;
        VideoWindow videoWindow;
        WcrUser wcrUser;
        // The id is compared with the self and teacher user ids, so callers pass user ids here.
        if (streamId.equals(mWcrClassJoinInfo.getUser().getUserId())) {
            parent = mSelfContainerFl;
            videoWindow = mSelfVideoWindow;
            wcrUser = mTopWindowPresenter.getUser("student");
        } else if (streamId.equals(mWcrClassJoinInfo.getClassInfo().getTeacherID())) {
            parent = mTeacherContainerFl;
            videoWindow = mTeacherVideoWindow;
            wcrUser = mTopWindowPresenter.getUser("teacher");
        } else {
            LinearLayout streamContainer = mPlatformHeadImageContainer;
            videoWindow = mStudentScrollView.getVideoWindowByUserId(streamId);
            // With no local window, even-split mode creates or moves a virtual placeholder; in
            // default mode the request is dropped.
            if (videoWindow == null) {
                if (mGoPlatformMode == 1) {
                    VideoWindow virtualUserWindow = mVirtualPlatformUser.get(streamId);
                    if (virtualUserWindow == null) {//没有上台则新建 VideoWindow 上台，否则更新位置
                        virtualUserWindow = makeVirtualVideoWindow();
                        virtualUserWindow.setUserId(streamId);
                        mGoPlatformContainerRl.addView(virtualUserWindow, fly);
                        mVirtualPlatformUser.put(streamId, virtualUserWindow);
                    } else {
                        virtualUserWindow.setLayoutParams(fly);
                    }
                }
                return;
            } else if (!(videoWindow.getTag() instanceof WcrUser)) {
                return;
            }
            parent = streamContainer;
            wcrUser = (WcrUser) videoWindow.getTag();
        }
        updatePlatformPosition(wcrUser, parent, videoWindow, fly);
    }

    /**
     * 虚拟用户没有vw, 直接删除
     */
    private void virtualUserDownPlatform(String userId) {
        // Removes the virtual placeholder and its four percent entries together; ids with no
        // virtual placeholder are left untouched.
        if (mVirtualPlatformUser.get(userId) != null) {
            widthPercentMap.remove(userId);
            heightPercentMap.remove(userId);
            leftMarinPercentMap.remove(userId);
            topMarginPercentMap.remove(userId);
            mGoPlatformContainerRl.removeView(mVirtualPlatformUser.get(userId));
            mVirtualPlatformUser.remove(userId);
        }
    }

    private VideoWindow makeVirtualVideoWindow() {
        // Inflated without a parent; the caller supplies the layout params through addView. The
        // name is blanked and the audio icon hidden.
        VideoWindow virtualUserWindow = (VideoWindow) LayoutInflater.from(getContext())
                .inflate(R.layout.liveui_item_video_stream_student, null);
        virtualUserWindow.setShouldSetSize(false);
        ((TextView) virtualUserWindow.findViewById(R.id.student_name_tv)).setText("");
        virtualUserWindow.findViewById(R.id.student_audio_img).setVisibility(GONE);
        return virtualUserWindow;
    }

    private void updatePlatformPosition(WcrUser wcrUser, ViewGroup parent, VideoWindow videoWindow, FrameLayout.LayoutParams fly) {
        // A null user or window makes this a no-op.
        if (wcrUser == null || videoWindow == null) return;
        videoWindow.setShouldSetSize(false);

        // Any virtual placeholder for this user is dropped and any full-screen slot ended, so a
        // user appears on the platform only once.
        virtualUserDownPlatform(wcrUser.getUserId());
        //从全屏上台的人下台
        if (isGoFullScreenPlatform(wcrUser.getStreamId())) {
            onFullScreenChange(false, wcrUser.getStreamId());
        }

        // Users already on the platform only move; the cache holds their placeholder, and the real
        // window is already in the platform layer.
        if (mGoPlatformCache.get(wcrUser.getUserId()) != null) {//更新位置
            videoWindow.setLayoutParams(fly);
        } else {//新上台
            // Inflated with this view as parent only for layout params, then added to the caller's
            // home container to mark the slot.
            VideoWindow goPlatformVideoWindow = (VideoWindow) LayoutInflater.from(getContext())
                    .inflate(R.layout.liveui_item_video_stream_student, this, false);
            TextView textView = goPlatformVideoWindow.findViewById(R.id.tv_student_video_center_tip);
            TextView tvName = goPlatformVideoWindow.findViewById(R.id.student_name_tv);
            textView.setText("已上讲台");
            textView.setVisibility(VISIBLE);
            tvName.setText(wcrUser.getUserName());
            tvName.setVisibility(GONE);
            goPlatformVideoWindow.findViewById(R.id.student_leave_room_img).setVisibility(VISIBLE);
            parent.addView(goPlatformVideoWindow);

            if (videoWindow.getParent() != null) {//VideoWindow 如果加入过容器，需要首先从容器中删除，否则程序会抛异常
                ((ViewGroup) videoWindow.getParent()).removeView(videoWindow);
            }
            videoWindow.setUserId(wcrUser.getUserId());
            // The real window is moved into the platform layer after being detached from its old
            // parent; otherwise addView would throw.
            mGoPlatformContainerRl.addView(videoWindow, fly);
            // On the platform the SurfaceView is marked as a media overlay, the same as in the
            // home strip.
            setSurfaceViewOverlay(wcrUser.getUserId(), videoWindow, true);
            // The cache stores the placeholder left in the home slot, not the moved window;
            // onFloatToPreview removes that placeholder when restoring.
            mGoPlatformCache.put(wcrUser.getUserId(), goPlatformVideoWindow);

            // The local user's microphone is opened by the presenter on the platform, and a go-up
            // report is sent.
            if (wcrUser.getUserId().equals(mWcrClassJoinInfo.getUser().getUserId())) {
                if (!isOpenSettingAudio) {
                    ToastUtils.show(getContext(), "麦克风已打开");
                }
                mTopWindowPresenter.setSelfAudioStatus(true);
                setAudioStatusImg(wcrUser);
                Reporter.getInstance().reportGoPlatform(getContext(), wcrUser.getUserId(), true);
            } else if (!isTeacher(wcrUser.getUserId())) {
                if (wcrUser.isVideoOpen()) {
                    mTopWindowPresenter.setVideoStatus(wcrUser, true);
                }
                setAudioStatusImg(wcrUser);
                mStudentScrollView.updateScrollPosition();
            }
        }
    }

    @Override
    public void onFloatToPreview(String streamId) {
        if (isGatherMode()) return;
        // Virtual placeholders are dropped first, so an id with only a virtual slot still leaves
        // the platform before the early return below.
        virtualUserDownPlatform(streamId);
        VideoWindow videoWindow = mGoPlatformCache.get(streamId);
        if (videoWindow == null) return;

        ViewGroup.LayoutParams lps;
        if (streamId.equals(mWcrClassJoinInfo.getUser().getUserId())) {
            mSelfContainerFl.removeView(videoWindow);
            // Self and teacher windows return to their home containers at their standard size.
            lps = new FrameLayout.LayoutParams(mSelfVideoWindow.getStandardWidth(), mSelfVideoWindow.getStatndardHeight());
            if ((mSelfVideoWindow.getParent()) != null) {
                ((ViewGroup) (mSelfVideoWindow.getParent())).removeView(mSelfVideoWindow);
            }
            mSelfContainerFl.addView(mSelfVideoWindow, lps);
            if (isSuperUserMode()) {
                mTopWindowPresenter.setSelfAudioStatus(false);
                WcrUser wcrUser = mTopWindowPresenter.getUser("student");
                wcrUser.setAudioOpen(false);
                setAudioStatusImg(wcrUser);
            }
            Reporter.getInstance().reportGoPlatform(getContext(), mWcrClassJoinInfo.getUser().getUserId(), false);
        } else if (streamId.equals(mWcrClassJoinInfo.getClassInfo().getTeacherID())) {
            mTeacherContainerFl.removeView(videoWindow);
            lps = new FrameLayout.LayoutParams(mTeacherVideoWindow.getStandardWidth(), mTeacherVideoWindow.getStatndardHeight());
            if (mTeacherVideoWindow.getParent() != null) {
                ((ViewGroup) mTeacherVideoWindow.getParent()).removeView(mTeacherVideoWindow);
            }
            mTeacherContainerFl.addView(mTeacherVideoWindow, lps);
        } else {
            mPlatformHeadImageContainer.removeView(videoWindow);
            VideoWindow student = mStudentScrollView.getVideoWindowByUserId(streamId);
            if (student != null && student.getTag() instanceof WcrUser) {
                // The index is taken before the window is detached so the student returns to its
                // own place in the row.
                int position = mStudentScrollView.getDownPlatformPosition(streamId);
                lps = new ViewGroup.LayoutParams(student.getStandardWidth(), student.getStatndardHeight());
                if (student.getParent() != null) {
                    ((ViewGroup) student.getParent()).removeView(student);
                }
                mScrollStudentViewContainer.addView(student, position, lps);
                WcrUser wcrUser = (WcrUser) student.getTag();
                if (wcrUser != null) {
                    if (isSuperUserMode()) {
                        wcrUser.setAudioOpen(false);
                        setAudioStatusImg(wcrUser);
                        mTopWindowPresenter.setAudioStatus(wcrUser, false);
                    }
                }
                mStudentScrollView.updateScrollPosition();
            } else {
                // Without a tagged window, the placeholder is removed but the cache entry stays,
                // because the removal below is skipped.
                return;
            }
        }
        mGoPlatformCache.remove(streamId);
    }

    @Override
    public void onFullScreenChange(boolean open, String targetStreamId) {
        // Opening full screen for a new user first takes the current full-screen user down through
        // a recursive close; opening for the same user does nothing.
        if (open) {  //如果已经有人全屏，则第一个人下台
            if (isGoFullScreenPlatform(targetStreamId)) return;
            if (mFullScreenGoPlatformUser != null) {
                onFullScreenChange(false, mFullScreenGoPlatformUser.first);
            }
        }

        // A close for a stream that is not in full screen is ignored.
        if (!open && !isGoFullScreenPlatform(targetStreamId)) return;

        //老师的流 id 以 _4 结尾时，换成对应的 _1 流 id 再比较
        ViewGroup parent;
        VideoWindow videoWindow;
        WcrUser wcrUser;
        int index = 0;
        // The teacher stream id ending in "_4" is rewritten with "_1" before comparing. For
        // example, "abc_4" becomes "abc_1".
        String classID = mTopWindowPresenter.getUser("teacher").getStreamId();//是老师的大小流id
        if (!TextUtils.isEmpty(classID) && classID.endsWith("_4")) {
            classID = classID.substring(0, classID.length() - 2) + "_1";
        }
        if (targetStreamId.equals(mTopWindowPresenter.getUser("student").getStreamId())) {//自己全屏
            parent = mSelfContainerFl;
            videoWindow = mSelfVideoWindow;
            wcrUser = mTopWindowPresenter.getUser("student");

            // "1" is the same play mode userStreamAdd treats as full screen on join; "2" is sent
            // on close.
            mTopWindowPresenter.setPlayMode(open ? "1" : "2");

            if (open) {
                if (wcrUser.getUserId().equals(mWcrClassJoinInfo.getUser().getUserId()) && !isOpenSettingAudio) {
                    ToastUtils.show(getContext(), "麦克风已打开");
                }
                mTopWindowPresenter.setSelfAudioStatus(true);
                mTopWindowPresenter.getUser("student").setAudioOpen(true);
                setAudioStatusImg(wcrUser);
            } else {
                if (isSuperUserMode()) {
                    mTopWindowPresenter.setSelfAudioStatus(false);
                    mTopWindowPresenter.getUser("student").setAudioOpen(false);
                    setAudioStatusImg(wcrUser);
                }
            }
        } else if (targetStreamId.equals(classID)) {//老师全屏
            parent = mTeacherContainerFl;
            videoWindow = mTeacherVideoWindow;
            wcrUser = mTopWindowPresenter.getUser("teacher");
        } else {//学生全屏
            // Opening leaves the placeholder in the head container, while closing returns the
            // window to the scroll row.
            parent = open ? mPlatformHeadImageContainer : mScrollStudentViewContainer;
            videoWindow = mStudentScrollView.getVideoWindowByStreamId(targetStreamId);
            if (videoWindow == null) return;
            videoWindow.setShouldSetSize(false);

            if (videoWindow.getTag() == null) return;
            wcrUser = (WcrUser) videoWindow.getTag();
            // The saved row position is only used on close, as the insertion index.
            index = mStudentScrollView.getDownPlatformPosition(wcrUser.getUserId());

            if (open) {
                if (wcrUser.getUserId().equals(mWcrClassJoinInfo.getUser().getUserId()) && !isOpenSettingAudio) {
                    ToastUtils.show(getContext(), "麦克风已打开");
                }

                if (wcrUser.isVideoOpen()) {
                    mTopWindowPresenter.setVideoStatus(wcrUser, true);
                } else {
                    mTopWindowPresenter.setAudioStatus(wcrUser, true);
                }
                if (wcrUser.getUserId().equals(mWcrClassJoinInfo.getUser().getUserId())) {
                    AppCompatActivity activity = (AppCompatActivity) getContext();
                    if (activity instanceof SmallClassActivity) {
                        ((SmallClassActivity) activity).setDialogSettingAudio(wcrUser.isAudioOpen());
                    }
                }
                // Full screen always opens the student's audio icon, whatever the video branch
                // above chose.
                wcrUser.setAudioOpen(true);
                setAudioStatusImg(wcrUser);
            } else {
                if (isSuperUserMode()) {
                    mTopWindowPresenter.setAudioStatus(wcrUser, false);
                    wcrUser.setAudioOpen(false);
                    setAudioStatusImg(wcrUser);
                }
            }

        }
        changeFullScreenPlatform(wcrUser, open, parent, videoWindow, index);
    }

    private boolean isGoFullScreenPlatform(String streamId) {
        return !TextUtils.isEmpty(streamId) &&
                mFullScreenGoPlatformUser != null &&
                streamId.equals(mFullScreenGoPlatformUser.first);
    }

    /**
     * On open, the user leaves any normal platform slot and its window fills
     * mFullScreenContainerFl, with a placeholder left in the home container. On close, that
     * placeholder is removed and the window returns to parent at position.
     */
    private void changeFullScreenPlatform(WcrUser wcrUser, boolean open, ViewGroup parent, VideoWindow videoWindow, int position) {
        if (wcrUser == null) return;
        if (mGoPlatformCache.get(wcrUser.getUserId()) != null) {//如果以普通模式上台则下台
            onFloatToPreview(wcrUser.getUserId());
        }
        if (open) {//上台
            VideoWindow goPlatformVideoWindow = (VideoWindow) LayoutInflater.from(getContext())
                    .inflate(R.layout.liveui_item_video_stream_student, this, false);
            TextView textView = goPlatformVideoWindow.findViewById(R.id.tv_student_video_center_tip);
            TextView tvName = goPlatformVideoWindow.findViewById(R.id.student_name_tv);
            textView.setText("已上讲台");
            textView.setVisibility(VISIBLE);
            tvName.setVisibility(GONE);
            tvName.setText(wcrUser.getUserName());
            goPlatformVideoWindow.findViewById(R.id.student_leave_room_img).setVisibility(VISIBLE);
            goPlatformVideoWindow.findViewById(R.id.img_video_mask).setVisibility(GONE);
            parent.addView(goPlatformVideoWindow);

            // The window loses its padding while full screen; the close path restores the 1 dp
            // left padding.
            ViewGroup.LayoutParams lps = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            videoWindow.setPadding(0,0,0,0);

            if (videoWindow.getParent() != null) {//VideoWindow 如果加入过容器，需要首先从容器中删除，否则程序会抛异常
                ((ViewGroup) videoWindow.getParent()).removeView(videoWindow);
            }
            mFullScreenContainerFl.addView(videoWindow, lps);
            mFullScreenContainerFl.setVisibility(VISIBLE);
            // The pair keeps the stream id for later comparisons and the placeholder for removal
            // on close.
            mFullScreenGoPlatformUser = new Pair<>(wcrUser.getStreamId(), goPlatformVideoWindow);
        } else {
            // Without a recorded full-screen user or placeholder, closing changes nothing,
            // including the overlay flag below.
            if (mFullScreenGoPlatformUser == null) return;
            VideoWindow videoWindow1 = mFullScreenGoPlatformUser.second;

            if (videoWindow1 == null) {
                return;
            }
            if (videoWindow1.getParent() != null) {
                ((ViewGroup) videoWindow1.getParent()).removeView(videoWindow1);
            }

            // The standard size is restored as the window goes back into its row or home slot.
            ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(videoWindow.getStandardWidth(), videoWindow.getStatndardHeight());
            videoWindow.setPadding(Utils.dp2px(getContext(),1f),0,0,0);

            if (videoWindow.getParent() != null) {//VideoWindow 如果加入过容器，需要首先从容器中删除，否则程序会抛异常
                ((ViewGroup) videoWindow.getParent()).removeView(videoWindow);
            }
            parent.addView(videoWindow, position, lps);
            mFullScreenGoPlatformUser = null;
        }
        // In full screen the SurfaceView is not a media overlay; back in the strip it is again.
        setSurfaceViewOverlay(wcrUser.getUserId(), videoWindow, !open);
        mStudentScrollView.updateView();
    }

    /**
     * One gravity value is used below four students in the scroll view and another from four
     * upward.
     */
    private void updateView() {
        if (mStudentScrollView.getStudentCount() < 4) {
            setGravity(13);
        } else {
            setGravity(18);
        }
    }

    private void setSurfaceViewOverlay(String streamId, VideoWindow videoWindow, boolean zOrderMediaOverlay) {
        ViewGroup frameLayoutVideo;
        if (streamId.equals(mWcrClassJoinInfo.getClassInfo().getTeacherID())) {
            frameLayoutVideo = videoWindow.findViewById(R.id.teacher_video);
        } else {
            frameLayoutVideo = videoWindow.findViewById(R.id.student_video);
        }
        if (frameLayoutVideo == null) {
            return;
        }
        // Only the first child of the video frame is checked, and only a SurfaceView is changed.
        if (frameLayoutVideo.getChildCount() > 0 && frameLayoutVideo.getChildAt(0) instanceof SurfaceView) {
            ((SurfaceView) frameLayoutVideo.getChildAt(0)).setZOrderMediaOverlay(zOrderMediaOverlay);
        }
    }

    /**
     * An empty id is ignored; the local user's hand-up mask is only shown once bound, otherwise
     * the scroll view handles the id.
     */
    public void onHandUp(String userId, boolean open) {
        if (TextUtils.isEmpty(userId)) return;
        if (userId.equals(mWcrClassJoinInfo.getUser().getUserId()) && mHandUpMask != null) {
            mHandUpMask.setVisibility(open ? VISIBLE : GONE);
        } else {
            mStudentScrollView.onHandUp(userId, open);
        }
    }

    @Override
    public void onAward(List<MessageAward.Award> awardList, boolean isAwardResult, String awardUserId) {
        if (awardList == null || awardList.size() == 0) return;
        // A non-result list arriving while the big animation runs is queued and replayed after the
        // current small animation.
        if (!isAwardResult && bigAnim != null && bigAnim.isRunning()) {
            awardListCache.add(awardList);
            return;
        }
        int duration = 0;
        // Result mode only refreshes totals: non-local users are updated in the scroll view, and
        // star badges are shown where a window exists and the total is positive.
        if (isAwardResult) {
            for (MessageAward.Award award : awardList) {
                VideoWindow videoWindow = getVideoWindowById(award.getUserId());
                if (!mWcrClassJoinInfo.getUser().getUserId().equals(award.getUserId())) {
                    mStudentScrollView.awardStudent(award.getUserId(), award.getTotalStar());
                }
                if (videoWindow == null || award.getTotalStar() <= 0) continue;
                videoWindow.findViewById(R.id.student_dianzan_layout).setVisibility(VISIBLE);
                TextView num = videoWindow.findViewById(R.id.student_dianzan_num_tv);
                // Totals above 99 show as "99+"; for example, 120 displays "99+", and 42 displays
                // "42".
                num.setText(award.getTotalStar() > 99 ? "99+" : "" + award.getTotalStar());
            }
            return;
        }
        // The big animation plays only when the entry for awardUserId carries a positive current
        // star count.
        boolean isAward = false;
        for (MessageAward.Award award : awardList) {
            if (awardUserId.equals(award.getUserId())) {
                if (award.getCurStar() > 0) {
                    isAward = true;
                    break;
                }
            }
        }
        if (isAward) {
            String awardType = awardList.get(0).getAwardType();
            // A null award type leaves the previous animation drawable in place; unknown types
            // fall back to type "0".
            if (awardType != null) {
                switch (awardType) {
                    case "0":
                        mBigAwardAnimIv.setImageResource(R.drawable.liveui_award_star_animation_0);
                        break;
                    case "1":
                        mBigAwardAnimIv.setImageResource(R.drawable.liveui_award_star_animation_1);
                        break;
                    case "2":
                        mBigAwardAnimIv.setImageResource(R.drawable.liveui_award_star_animation_2);
                        break;
                    default:
                        mBigAwardAnimIv.setImageResource(R.drawable.liveui_award_star_animation_0);
                        break;
                }
            }
            mBigAnimBg.setVisibility(VISIBLE);
            mBigAwardAnimIv.setVisibility(VISIBLE);
            bigAnim = (AnimationDrawable) mBigAwardAnimIv.getDrawable();
            // The duration assumes every frame lasts as long as frame 0. For example, 20 frames of
            // 50 ms give 1000 ms before the small stars start.
            duration = bigAnim.getDuration(0) * bigAnim.getNumberOfFrames();
            bigAnim.start();
            MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.liveui_sound_reward);
            // Each sound player is released when playback completes.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
        // Captured so the delayed task only stops the big animation this call started, since
        // bigAnim is a shared field.
        final boolean showBigAnim = isAward;
        mBigAwardAnimIv.postDelayed(() -> {
            if (showBigAnim) {
                bigAnim.stop();
                mBigAwardAnimIv.clearAnimation();
                mBigAwardAnimIv.setVisibility(View.GONE);
                mBigAnimBg.setVisibility(View.GONE);
            }
            // All small stars use the first award's current star count.
            int curStar = awardList.get(0).getCurStar();

            int animDuration = 0;
            for (MessageAward.Award award : awardList) {
                VideoWindow videoWindow = getVideoWindowById(award.getUserId());
                if (videoWindow == null) continue;
                ImageView star = videoWindow.findViewById(R.id.student_award_1_animation);

                setSmallAnimIvsSrc(star, curStar);

                star.setVisibility(View.VISIBLE);
                smallAnimIvs.add(star);
                AnimationDrawable smallAnim = (AnimationDrawable) star.getDrawable();
                // The second delay uses the first found window's animation length; it stays 0 when
                // no window is found.
                if (animDuration == 0) {
                    animDuration = smallAnim.getDuration(0) * smallAnim.getNumberOfFrames();
                }
                smallAnim.start();
                if (award.getTotalStar() > 0) {
                    videoWindow.findViewById(R.id.student_dianzan_layout).setVisibility(View.VISIBLE);
                    TextView num = videoWindow.findViewById(R.id.student_dianzan_num_tv);
                    num.setText(award.getTotalStar() > 99 ? "99+" : "" + award.getTotalStar());
                }
            }

            // Runs after the small animation: stops and hides every started star, then replays the
            // oldest queued list with the same awardUserId.
            mBigAwardAnimIv.postDelayed(() -> {
                for (ImageView star : smallAnimIvs) {
                    AnimationDrawable smallAnim = (AnimationDrawable) star.getDrawable();
                    smallAnim.stop();
                    star.clearAnimation();
                    star.setVisibility(View.GONE);
                }
                smallAnimIvs.clear();
                if (awardListCache.size() > 0) {
                    List<MessageAward.Award> nextAward = awardListCache.get(0);
                    awardListCache.remove(0);
                    onAward(nextAward, false, awardUserId);
                }
            }, animDuration);
        }, duration);
    }

    /**
     * Counts 1 to 5 pick the matching upvote animation; anything else uses the first one.
     */
    private void setSmallAnimIvsSrc(ImageView star, int curStar) {
        int smallAnimRes = R.drawable.liveui_award_upvote_animation;
        switch (curStar) {
            case 1:
                smallAnimRes = R.drawable.liveui_award_upvote_animation;
                break;
            case 2:
                smallAnimRes = R.drawable.liveui_award_upvote_animation_2;
                break;
            case 3:
                smallAnimRes = R.drawable.liveui_award_upvote_animation_3;
                break;
            case 4:
                smallAnimRes = R.drawable.liveui_award_upvote_animation_4;
                break;
            case 5:
                smallAnimRes = R.drawable.liveui_award_upvote_animation_5;
                break;
            default:
                break;
        }
        star.setImageResource(smallAnimRes);
    }

    /**
     * The local window always gets the group flag; the all-students flag is only set when
     * isCurTeamAll is true.
     */
    public void setStudentGroup(int groupId, boolean isCurTeamAll) {
        mStudentScrollView.setGroupFlag(mSelfVideoWindow, groupId);
        if (isCurTeamAll) {
            mStudentScrollView.setAllStudentsFlag();
        }
    }

    /**
     * The local id maps to the self window; any other id is looked up in the scroll view and may
     * return null.
     */
    private VideoWindow getVideoWindowById(String userId) {
        return mWcrClassJoinInfo.getUser().getUserId().equals(userId) ? mSelfVideoWindow : mStudentScrollView.getVideoWindowByUserId(userId);
    }

    @Override
    public boolean shouldChangeVideoStatus(String streamId) {
        return mStudentScrollView.shouldChangeVideoStatus(streamId);
    }

    @Override
    public void allDownPlatform() {
        // Full screen is closed first, then every normal platform user; virtual placeholders are
        // not in mGoPlatformCache and so are not removed by this loop.
        if (mFullScreenGoPlatformUser != null) {
            onFullScreenChange(false, mFullScreenGoPlatformUser.first);
        }

        // Copied because onFloatToPreview removes entries from the cache while this loop runs.
        List<String> platformUserIds = new ArrayList<>(mGoPlatformCache.keySet());
        for (String platformUserId : platformUserIds) {
            onFloatToPreview(platformUserId);
        }
    }

    @Override
    public void onDoodleAuthorize(String userId, boolean bAuthorize) {
        // Before initData the context is null, so even the local id is passed to the scroll view.
        if (mWcrContext != null && userId.equals(mWcrContext.getClassJoinInfo().getUser().getUserId())) {
            mScribbleAuthorizeIv.setVisibility(bAuthorize ? VISIBLE : GONE);
        } else {
            mStudentScrollView.setDoodleAuthorize(userId, bAuthorize);
        }
    }

    @Override
    public void onDocAuthorize(boolean docAuth,String[] ids) {
        // Doc authorisation for the local user is shown from the flag; the id array is passed on
        // to the scroll view as is, including null.
        imgDocAuth.setVisibility(docAuth ? View.VISIBLE :  View.GONE);
        mStudentScrollView.setDocAuthorize(ids);
    }

    @Override
    public void refresh() {
        // Takes everyone down while the records still exist, then clears them, ends any share, and
        // removes the local highlight.
        allDownPlatform();
        clearCache();
        onShareScreen(false, true);
        if (mWcrContext != null)
        unlightUserWindow(mWcrContext.getClassJoinInfo().getUser().getUserId());

        mTopWindowPresenter.refreshToRestoreEncodeResolution();
    }

    public void onBackGround() {
        // The flag is read by userLeave, which skips the audio and camera restore while in the
        // background.
        isBackground = true;
        mTopWindowPresenter.onBackground();
    }

    public void onForeGround() {
        isBackground = false;
        mTopWindowPresenter.onForeGround();
    }

    /**
     * Shows the same self placeholders as a closed camera, with the image cleared and the name
     * centred.
     */
    public void cameraPermissionNorGrand() {
        mStudentForbidVideoIv.setVisibility(VISIBLE);
        mStudentLeaveRoomIv.setVisibility(VISIBLE);
        mStudentLeaveRoomIv.setImageResource(0);
        tvStudentCenter.setVisibility(VISIBLE);
        tvStudentCenter.setText(mWcrClassJoinInfo.getUser().getUserName());
        mNameTv.setVisibility(GONE);
    }

    public void audioPermissionNotGrand() {
        mStudentAudioIv.setImageLevel(100);
    }

    public void isOpenCamera(boolean open) {
        if (mTopWindowPresenter != null)
            mTopWindowPresenter.isOpenCamera(open);
    }

    public void selfSwitchVideo(boolean open) {
        if (mTopWindowPresenter != null)
            mTopWindowPresenter.selfSwitchVideo(open);
    }

    public void isOpenAudio(boolean open) {
        if (mTopWindowPresenter != null)
            mTopWindowPresenter.isOpenAudio(open);
    }

    /**
     * Returns the presenter's answer and does not cache it.
     */
    public boolean isTeacherCloseMyAudio() {
        if (mTopWindowPresenter != null)
            return mTopWindowPresenter.isTeacherCloseMyAudio();
        return false;
    }

    /**
     * Any exception from the class info lookup counts as not a teacher.
     */
    private boolean isTeacher(String wcrUserId) {
        try {
            return mWcrClassJoinInfo.getClassInfo().isTeacher(wcrUserId);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Clears the queue and animations only; delayed award tasks already posted still run, but find
     * no queued list to replay.
     */
    public void onDestroy() {
        if (awardListCache.size() > 0) {
            awardListCache.clear();
        }
        if (mBigAwardAnimIv != null) {
            mBigAwardAnimIv.clearAnimation();
        }
        if (!smallAnimIvs.isEmpty()) {
            for (ImageView star : smallAnimIvs) {
                star.clearAnimation();
            }
        }
    }

    /**
     * Builds one award for the user. With isAward 1, the current count is age and the total is the
     * displayed total plus age; otherwise the current count is 0 and the total is age. History
     * entries run as non-result awards and live ones as results.
     */
    public Unit updateAward(int isAward, int age, int userId, boolean isHistory) {
        String studentUserId = String.valueOf(userId);
        int curStart = age, allStart = age;

        if (isAward == 1) {
            VideoWindow studentWindow = getVideoWindowById(studentUserId);
            if (studentWindow == null) return null;
            TextView star = studentWindow.findViewById(R.id.student_dianzan_num_tv);
            String strStart = star.getText().toString();
            // For example, text "5" and age 2 give a total of 7; non-numeric text such as "99+"
            // resets the total to 0.
            if (StringUtil.isNumeric(strStart)) {
                allStart = Integer.decode(strStart) + age;
            } else {
                allStart = 0;
            }
        } else {
            // A non-award entry has no current stars, so onAward skips the big animation; in
            // non-result mode the delayed small-star pass still runs.
            curStart = 0;
        }

        MessageAward.Award award = new MessageAward.Award();
        award.setUserId(studentUserId);
        award.setCurStar(curStart);
        award.setTotalStar(allStart);

        onAward(Collections.singletonList(award), !isHistory, studentUserId);
        // Returns null to the Kotlin Unit caller in every path.
        return null;
    }

    /**
     * 点亮用户点亮框
     */
    public void lightUserWindow(String userId) {
        // The local id lights the self window; any other id is passed to the scroll view.
        if (mWcrClassJoinInfo.getUser().getUserId().equals(userId)) {
           mSelfVideoWindow.setHighLight(true);
        } else {
            mStudentScrollView.setHighLightState(userId,true);
        }
    }

    /**
     * 还原用户点亮框
     */
    public void unlightUserWindow(String userId) {
        if (mWcrClassJoinInfo.getUser().getUserId().equals(userId)) {
            mSelfVideoWindow.setHighLight(false);
        } else {
            mStudentScrollView.setHighLightState(userId,false);
        }
    }
}
