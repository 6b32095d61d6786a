/*
 * Keeps a horizontal row of student video tiles in step with room events. studentJoin inflates one
 * tile per user id into the bound LinearLayout, studentLeave removes it, and the update methods
 * switch tile overlays and audio icon levels from each WcrUser's flags. Two maps keyed by user id
 * hold each outer tile and its inner video child. The inner child can be detached into one of
 * three maps (platform, full screen, LianMai), handed to the Listener, and later put back into its
 * outer tile. A per-user cache of stars and doodle authorization outlives the tiles and is
 * replayed when a tile is created. init must run before any method that reads mLLOtherStudent.
 */
package com.cytato.liveui.groupclass.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.model.WcrUser;
import com.cytato.liveui.R;
import com.cytato.liveui.smallclass.entity.UserState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学生自定义布局
 */
public class GroupCustomScrollView extends HorizontalScrollView{

    private final String TAG = GroupCustomScrollView.class.getSimpleName();

    /**
     * Each shorter constructor passes null attrs or zero style values down the chain, so every way
     * of creating the view reaches the same four-argument super call.
     */
    public GroupCustomScrollView(Context context) {
        this(context, null);
    }

    public GroupCustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupCustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument View constructor exists only from API level 21, so this class cannot be
     * built on lower levels.
     */
    public GroupCustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * 存放其他学生视窗的集合
     */
    private Map<String, GroupStudentVideoWindow> mOtherStudentOrderMap = new HashMap<>();

    /**
     * 存放其他学生窗口子view的集合
     */
    private Map<String, GroupStudentVideoWindow> mOtherStudentChildViewMap = new HashMap<>();

    /**
     * Null until init binds it. Every tile loop walks this layout's children and casts each one to
     * GroupStudentVideoWindow without a check, so only such windows may be added here. Child order
     * is the on-screen left-to-right order.
     */
    @BindView(R.id.ll_other_student)
    public LinearLayout mLLOtherStudent;

    /**
     * Receives joins, leaves, state reports and detached views. Set through setListener. Several
     * methods do nothing at all while it is null.
     */
    private Listener mListener;

    /**
     * 存放学生Id的集合，加入顺序 == 排列顺序（从左往右）
     */
    private List<String> mStudentIds = new ArrayList<>();
    /**
     * Joined WcrUser objects in first-join order, deduplicated with equals. getOtherStudentUsers
     * returns this same list.
     */
    private List<WcrUser> mStudentUsers = new ArrayList<>();
    /** 缓存常用信息 */
    private Map<String, UserState> mUserStateCache = new HashMap<>();

    /** 禁麦学生信息*/
    private List<String> mBanMaiStudent = new ArrayList<>();
    /** 去平台学生窗体 */
    private Map<String, GroupStudentVideoWindow> mGoPlatformStudents = new HashMap<>();
    /** 全屏的学生窗体 */
    private Map<String, GroupStudentVideoWindow> mFullScreenStudents = new HashMap<>();
    /** 连麦的学生窗体 */
    private Map<String, GroupStudentVideoWindow> mLianMaiStudents = new HashMap<>();

    /**
     * 是否全体开启学生音频
     */
    private boolean isOpenAllStudent = true;

    public void init() {
        ButterKnife.bind(this, getRootView());
    }

    /**
     * Creates a tile only the first time a user id is seen, so a repeated join never adds a second
     * tile. In both cases the user's own video and audio flags are then applied. The update
     * methods called at the end skip any tile whose tagged user reports isJoined false.
     */
    public void studentJoin(WcrUser user) {
        if (null == user) {
            return;
        }
        String uid = user.getUserId();
        GroupStudentVideoWindow view = mOtherStudentOrderMap.get(uid);
        if (null == view) {
            // 父布局
            GroupStudentVideoWindow inflate = (GroupStudentVideoWindow) LayoutInflater.from(getContext())
                    .inflate(R.layout.liveui_item_top_group_student, this, false);
            // The tile is inflated with this view as its layout-params parent but is not attached
            // here; it is added to mLLOtherStudent below. The tag holds the WcrUser, which the
            // update loops read back to match tiles by user id.
            inflate.setTag(user);
            inflate.setUserId(user.getUserId());

            FrameLayout frameLayout = inflate.findViewById(R.id.group_student_video);
            // Only a SurfaceView that is already the first child of the video container is raised
            // as a media overlay. This happens before the listener can put anything into the
            // container.
            setSurfaceViewOverlay(frameLayout, true);
            mLLOtherStudent.addView(inflate);
            ((TextView) inflate.findViewById(R.id.group_student_name_tv)).setText(user.getUserName());
            ((TextView) inflate.findViewById(R.id.group_student_name_tv_center)).setText(user.getUserName());
            ((TextView)inflate.findViewById(R.id.group_student_bg_tv_name)).setText(user.getUserName());
            // The inner video child is stored apart from the outer tile because the child is what
            // gets detached for platform, full-screen and LianMai display, while the outer tile
            // stays in the row.
            mOtherStudentChildViewMap.put(uid, inflate.findViewById(R.id.group_student_video_window_view));
            mOtherStudentOrderMap.put(uid, inflate);
            //存入集合
            if (!mStudentIds.contains(uid)) {
                // Ids are appended once, so the list keeps the order in which tiles were first
                // created. fullScreenListener searches it in this order.
                mStudentIds.add(uid);
            }
            if (!mStudentUsers.contains(user)) {
                mStudentUsers.add(user);
            }

            // Replays cached stars and doodle authorization. studentLeave keeps this cache, so a
            // student who leaves and rejoins gets the badge and icon back. Nothing happens when
            // nothing is cached.
            syncUserState(user.getUserId());
            if (null != mListener) {
                // Runs after the tile is in the row and in both maps, so the listener can already
                // look the tile up by id.
                mListener.onStudentJoin(user, frameLayout);
            }
        } else {
            // For an existing tile only the tag and id change. The name labels and both maps keep
            // the values from the first join.
            view.setTag(user);
            view.setUserId(user.getUserId());
        }
        // Runs for new and existing tiles alike, so a repeat join also reapplies the latest flags.
        updateStudentVideo(uid, user.isVideoOpen());
        updateStudentAudio(uid, user.isAudioOpen());
    }

    /**
     * Only the first child is examined. A null or empty container, or one whose first child is not
     * a SurfaceView, is left unchanged.
     */
    private void setSurfaceViewOverlay(ViewGroup container, boolean onTop) {
        if (container != null
                && container.getChildCount() > 0
                && (container.getChildAt(0) instanceof SurfaceView)) {
            ((SurfaceView) container.getChildAt(0)).setZOrderMediaOverlay(onTop);
        }
    }

    /**
     * 同步用户状态
     * @param userId userId
     */
    private void syncUserState(String userId) {
        UserState state = mUserStateCache.get(userId);
        if (null == state) {
            return;
        }
        // Both calls write the same values back into the cache entry they were read from, then
        // update the tile. Stars are applied before doodle authorization.
        awardStudent(userId, state.getStartNum());
        setDoodleAuthorize(userId, state.isDoodleAuthorize());
    }

    /**
     * 奖励学生
     * @param uId uid
     * @param starNum 星数
     */
    public void awardStudent(String uId, int starNum) {
        // The cache is written before the tile checks. Stars given to a student who has no tile
        // yet are therefore kept and shown later by syncUserState.
        GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(uId);
        UserState state = mUserStateCache.get(uId);
        if (null == state) {
            state = new UserState();
            mUserStateCache.put(uId, state);
        }
        state.setStartNum(starNum);

        if (groupStudentVideoWindow == null) {
            return;
        }
        if (mOtherStudentChildViewMap.get(uId) == null) {
            return;
        }

        View dianZanLayout = mOtherStudentChildViewMap.get(uId).findViewById(R.id.group_student_dianzan_layout);
        TextView dianZanTv = mOtherStudentChildViewMap.get(uId).findViewById(R.id.group_student_dianzan_num_tv);
        // Counts above 99 are capped in the label. For example, 150 shows "99+" and 7 shows "7". A
        // count of zero or below leaves the badge as it was instead of hiding it.
        if (starNum > 0) {
            if (null != dianZanLayout) {
                dianZanLayout.setVisibility(VISIBLE);
            }
            if (null != dianZanTv) {
                dianZanTv.setText(starNum > 99 ? "99+" : ("" + starNum));
            }
        }
    }

    /**
     * Follows the same cache-first order as awardStudent, so the flag survives until the tile
     * exists. Unlike the star badge, this icon is both shown and hidden: it is GONE when authorize
     * is false.
     */
    public void setDoodleAuthorize(String uId, boolean authorize) {
        GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(uId);
        UserState state = mUserStateCache.get(uId);
        if (null == state) {
            state = new UserState();
            mUserStateCache.put(uId, state);
        }
        state.setDoodleAuthorize(authorize);

        if (groupStudentVideoWindow == null) {
            return;
        }
        if (mOtherStudentChildViewMap.get(uId) == null) {
            return;
        }

        ImageView authorizeIv = mOtherStudentChildViewMap.get(uId).findViewById(R.id.group_student_scribble_authorize_img);
        if (null != authorizeIv) {
            authorizeIv.setVisibility(authorize ? VISIBLE : GONE);
        }
    }

    public void onHandUp(String uid, boolean isHandUp) {
    }

    /**
     * 上课期间打开 关闭 学生摄像头
     *
     * @param uid   用户ID
     * @param isOpen 是否打开
     */
    public void updateStudentVideo(String uid, boolean isOpen) {
        logTag(TAG, "updateStudentVideo ---> " + uid + " -- " + isOpen);
        // Finds the tile by scanning the row and comparing the tagged user's id, not through
        // mOtherStudentOrderMap. Only a tile whose tagged user reports isJoined is updated, and
        // the new flag is written into that WcrUser in place.
        for (int i = 0; i < mLLOtherStudent.getChildCount(); i++) {
            GroupStudentVideoWindow childAt = (GroupStudentVideoWindow) mLLOtherStudent.getChildAt(i);
            WcrUser user = (WcrUser) childAt.getTag();
            if (null != user) {
                if (user.isJoined() && user.getUserId().equals(uid)) {
                    user.setVideoOpen(isOpen);
                    childAt.setTag(user);
                    if (mOtherStudentChildViewMap.get(uid) == null) {
                        // A missing child view ends the whole method at once, so the tiles after
                        // it are not scanned.
                        return;
                    }
                    ImageView backgRoundImg = (ImageView) mOtherStudentChildViewMap.get(uid).findViewById(R.id.group_student_leave_room_img);
                    ImageView forbidVideoImg = (ImageView) mOtherStudentChildViewMap.get(uid).findViewById(R.id.group_student_forbid_video_img);
                    TextView leftNameTv = mOtherStudentChildViewMap.get(uid).findViewById(R.id.group_student_name_tv);
                    TextView centerNameTv = mOtherStudentChildViewMap.get(uid).findViewById(R.id.group_student_name_tv_center);
                    // Video on hides the leave-room image and the forbid icon and shows the left
                    // name. Video off shows the image with its drawable cleared by resource 0,
                    // shows the forbid icon and moves the name to the centered label. The name
                    // labels are switched only when the leave-room image exists.
                    if (user.isVideoOpen()) {
                        if (backgRoundImg != null) {
                            backgRoundImg.setVisibility(GONE);
                            backgRoundImg.setImageResource(R.drawable.liveui_avatar_placeholder);
                            leftNameTv.setVisibility(VISIBLE);
                            centerNameTv.setVisibility(GONE);
                        }
                        if (forbidVideoImg != null) {
                            forbidVideoImg.setVisibility(GONE);
                        }
                    } else {
                        if (backgRoundImg != null) {
                            backgRoundImg.setVisibility(VISIBLE);
                            backgRoundImg.setImageResource(0);
                            leftNameTv.setVisibility(GONE);
                            centerNameTv.setVisibility(VISIBLE);
                        }
                        if (forbidVideoImg != null) {
                            forbidVideoImg.setVisibility(VISIBLE);
                        }
                    }
                    if (null != mListener) {
                        mListener.onVideoListener(user, user.isVideoOpen());
                    }
                }
            }
        }
    }

    /**
     * 学生说话
     *
     * @param uid   用户ID
     * @param isOpen 是否打开
     */
    public void updateStudentAudio(String uid, boolean isOpen) {
        logTag(TAG, "updateStudentAudio ---> " + uid + " -- " + isOpen);
        for (int i = 0; i < mLLOtherStudent.getChildCount(); i++) {
            GroupStudentVideoWindow childAt = (GroupStudentVideoWindow) mLLOtherStudent.getChildAt(i);
            WcrUser user = (WcrUser) childAt.getTag();
            if (null != user && user.isJoined()) {
                if (user.getUserId().equals(uid)) {
                    // 单个禁麦标识
                    if (isOpen) {
                        mBanMaiStudent.remove(uid);
                    } else {
                        if (!mBanMaiStudent.contains(uid)) {
                            mBanMaiStudent.add(uid);
                        }
                    }
                    user.setAudioOpen(isOpen);
                    childAt.setTag(user);
                    if (mOtherStudentChildViewMap.get(uid) == null) {
                        return;
                    }
                    // The icon uses level 1 when open and level 100 when closed, the same pair
                    // that refreshAllVideoAndAudio and setStudentAudioStatus use.
                    ImageView audioImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_audio_img);
                    if (user.isAudioOpen()) {
                        if (audioImg != null) {
                            audioImg.setImageLevel(1);
                        }
                    } else {
                        if (audioImg != null) {
                            audioImg.setImageLevel(100);
                        }
                    }
                    //全体关闭音频时，始终通知为关闭
                    if (null != mListener) {
                        // For example, after updateAllAudio(false), a call with isOpen true still
                        // sets the icon to level 1 but reports false to the listener.
                        mListener.onAudioListener(user, isOpenAllStudent && user.isAudioOpen());
                    }
                }
            }
        }
    }

    /**
     * 学生设备状态：在线、离线
     *
     * @param user user
     */
    public void updateStudentStatus(WcrUser user) {
        // The user must not be null. A status of 1 hides the offline image and any other value
        // shows it. There is no join check and no listener call.
        View vUser = mOtherStudentOrderMap.get(user.getUserId());
        if (vUser != null) {
            boolean online = user.getStatus() == 1;
            vUser.findViewById(R.id.img_user_offline).setVisibility(online ? GONE : VISIBLE);
        }
    }

    /**
     * 上课期间全体开启学生麦克风，关闭麦克风
     *
     * @param isOpen 是否打开
     */
    public void updateAllAudio(boolean isOpen) {
        logTag(TAG, "updateAllAudio ---> " + isOpen);
        // Reports each joined student's effective audio state to the listener, without changing
        // the WcrUser flags or the icons. The all-students flag is written inside the loop, so
        // with no joined tile it keeps its old value.
        for (int i = 0; i < mLLOtherStudent.getChildCount(); i++) {
            WcrUser user = (WcrUser) ((GroupStudentVideoWindow) mLLOtherStudent.getChildAt(i)).getTag();
            if (null != user && user.isJoined()) {
                this.isOpenAllStudent = isOpen;
                boolean userOpen = isOpen;
                // 已单独禁麦的学生在全体开启时仍保持关闭
                if (isOpen) {
                    if (mBanMaiStudent != null && mBanMaiStudent.size() > 0) {
                        boolean banMai = mBanMaiStudent.contains(user.getUserId());
                        if (banMai) {
                            userOpen = false;
                        }
                    }
                }
                // Called with no null check, so a Listener must be set before this runs while any
                // joined tile exists.
                mListener.onAudioListener(user, userOpen);
            }
        }
    }

    /**
     * 上课期间全体开启学生摄像头，关闭摄像头
     *
     * @param isOpen 是否打开
     */
    public void updateAllVideo(boolean isOpen) {
        // Unlike updateAllAudio, this writes isOpen into every joined user's own video flag, then
        // repeats the overlay switch of updateStudentVideo for each tile.
        for (int i = 0; i < mLLOtherStudent.getChildCount(); i++) {
            GroupStudentVideoWindow childAt = (GroupStudentVideoWindow) mLLOtherStudent.getChildAt(i);
            WcrUser user = (WcrUser) childAt.getTag();
            if (null != user && user.isJoined()) {
                user.setVideoOpen(isOpen);
                childAt.setTag(user);
                if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
                    // As in updateStudentVideo, a missing child view stops the loop for all
                    // remaining tiles.
                    return;
                }
                ImageView backgRoundImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_leave_room_img);
                ImageView forbidVideoImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_forbid_video_img);
                TextView leftNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv);
                TextView centerNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv_center);
                if (user.isVideoOpen()) {
                    if (backgRoundImg != null) {
                        backgRoundImg.setVisibility(GONE);
                        backgRoundImg.setImageResource(R.drawable.liveui_avatar_placeholder);
                        leftNameTv.setVisibility(VISIBLE);
                        centerNameTv.setVisibility(GONE);
                    }
                    if (forbidVideoImg != null) {
                        forbidVideoImg.setVisibility(GONE);
                    }
                } else {
                    if (backgRoundImg != null) {
                        backgRoundImg.setVisibility(VISIBLE);
                        backgRoundImg.setImageResource(0);
                        leftNameTv.setVisibility(GONE);
                        centerNameTv.setVisibility(VISIBLE);
                    }
                    if (forbidVideoImg != null) {
                        forbidVideoImg.setVisibility(VISIBLE);
                    }
                }
                // Like updateAllAudio, this needs a Listener set beforehand, because there is no
                // null check here.
                mListener.onVideoListener(user, user.isVideoOpen());
            }
        }
    }

    /**
     * 按当前状态刷新所有学生的音视频显示
     */
    public void refreshAllVideoAndAudio() {
        // Re-applies the stored flags without changing them, and reports video before audio for
        // each joined tile. The audio report sends the raw flag and ignores both isOpenAllStudent
        // and the per-student mute list.
        if (null != mListener) {
            for (int i = 0; i < mLLOtherStudent.getChildCount(); i++) {
                GroupStudentVideoWindow childAt = (GroupStudentVideoWindow) mLLOtherStudent.getChildAt(i);
                WcrUser user = (WcrUser) childAt.getTag();
                if (null != user && user.isJoined()) {
                    if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
                        return;
                    }
                    ImageView backgRoundImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_leave_room_img);
                    ImageView forbidVideoImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_forbid_video_img);
                    TextView leftNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv);
                    TextView centerNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv_center);
                    if (user.isVideoOpen()) {
                        if (backgRoundImg != null) {
                            backgRoundImg.setVisibility(GONE);
                            backgRoundImg.setImageResource(R.drawable.liveui_avatar_placeholder);
                            leftNameTv.setVisibility(VISIBLE);
                            centerNameTv.setVisibility(GONE);
                        }
                        if (forbidVideoImg != null) {
                            forbidVideoImg.setVisibility(GONE);
                        }
                    } else {
                        if (backgRoundImg != null) {
                            backgRoundImg.setVisibility(VISIBLE);
                            backgRoundImg.setImageResource(0);
                            leftNameTv.setVisibility(GONE);
                            centerNameTv.setVisibility(VISIBLE);
                        }
                        if (forbidVideoImg != null) {
                            forbidVideoImg.setVisibility(VISIBLE);
                        }
                    }
                    mListener.onVideoListener(user, user.isVideoOpen());
                    ImageView audioImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_audio_img);
                    if (user.isAudioOpen()) {
                        if (audioImg != null) {
                            audioImg.setImageLevel(1);
                        }
                    } else {
                        if (audioImg != null) {
                            audioImg.setImageLevel(100);
                        }
                    }
                    mListener.onAudioListener(user, user.isAudioOpen());
                }
            }
        }
    }

    /**
     * 上课期间设置每个学生音量改变时的音量状态
     *
     * @param user     用户
     * @param volumeLevel 音量
     */
    public void setUserVolume(WcrUser user, int volumeLevel) {
        // The user must not be null. A muted student stays at level 100 whatever volume arrives.
        // Any other student gets volumeLevel written straight into the icon's drawable level.
        GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(user.getUserId());
        if (groupStudentVideoWindow == null) {
            return;
        }
        if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
            return;
        }
        ImageView audioImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_audio_img);
        if (mBanMaiStudent.contains(user.getUserId())) {
            audioImg.setImageLevel(100);
        } else {
            if (audioImg != null) {
                setSoundLevel(audioImg,volumeLevel);
            }
        }
    }

    /**
     * 设置声音状态
     *
     * @param iv          音量图标
     * @param volumeLevel 音量
     */
    public void setSoundLevel(ImageView iv, int volumeLevel) {
        // The level is passed on unchanged. Android drawable levels run from 0 to 10000, and the
        // drawable decides what each range shows.
        iv.setImageLevel(volumeLevel);
    }

    /**
     * 上课期间设置老师看见的每个学生摄像头开关状态
     *
     * @param user 用户
     */
    public void setStudentVideoStatus(WcrUser user) {
        // Shows the WcrUser's current video flag without writing it, and skips the isJoined check
        // that updateStudentVideo makes. Nothing happens while no Listener is set.
        if (null != mListener) {
            GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(user.getUserId());
            if (groupStudentVideoWindow == null) {
                return;
            }
            if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
                return;
            }
            ImageView backgRoundImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_leave_room_img);
            ImageView forbidVideoImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_forbid_video_img);
            TextView leftNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv);
            TextView centerNameTv = mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_name_tv_center);
            if (user.isVideoOpen()) {
                if (backgRoundImg != null) {
                    backgRoundImg.setVisibility(GONE);
                    backgRoundImg.setImageResource(R.drawable.liveui_avatar_placeholder);
                    leftNameTv.setVisibility(VISIBLE);
                    centerNameTv.setVisibility(GONE);
                }
                if (forbidVideoImg != null) {
                    forbidVideoImg.setVisibility(GONE);
                }
            } else {
                if (backgRoundImg != null) {
                    backgRoundImg.setVisibility(VISIBLE);
                    backgRoundImg.setImageResource(0);
                    leftNameTv.setVisibility(GONE);
                    centerNameTv.setVisibility(VISIBLE);
                }
                if (forbidVideoImg != null) {
                    forbidVideoImg.setVisibility(VISIBLE);
                }
            }
            mListener.onVideoListener(user, user.isVideoOpen());
        }
    }

    /**
     * 上课期间设置老师看见的每个学生音频开关状态
     *
     * @param user user
     */
    public void setStudentAudioStatus(WcrUser user) {
        // Applies and reports the raw audio flag. It neither reads nor changes the mute list or
        // isOpenAllStudent.
        if (null != mListener) {
            GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(user.getUserId());
            if (groupStudentVideoWindow == null) {
                return;
            }
            if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
                return;
            }
            ImageView audioImg = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_student_audio_img);
            if (user.isAudioOpen()) {
                if (audioImg != null) {
                    audioImg.setImageLevel(1);
                }
            } else {
                if (audioImg != null) {
                    audioImg.setImageLevel(100);
                }
            }
            mListener.onAudioListener(user, user.isAudioOpen());
        }
    }

    /**
     * Detaches the inner video child from its tile and records it in mGoPlatformStudents, then
     * passes it with the position and size to the listener. isGoPlatform is only forwarded and
     * does not change what happens here. onFloatToPreview reverses this.
     */
    public void onPlatformListener(String uid, float xPos, float yPos, float width, float height, boolean isGoPlatform) {
        if (null != mListener) {
            GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(uid);
            if (groupStudentVideoWindow == null) {
                return;
            }
            if (mOtherStudentChildViewMap.get(uid) == null) {
                return;
            }
            if (mOtherStudentChildViewMap.get(uid) != null) {
                GroupStudentVideoWindow childView = mOtherStudentChildViewMap.get(uid);
                // The child stays in mOtherStudentChildViewMap, so the update methods keep
                // reaching its icons while it is hosted elsewhere.
                groupStudentVideoWindow.removeView(childView);
                mGoPlatformStudents.put(uid, childView);
                mListener.onFloatVideoPosChanged(uid, childView, xPos, yPos, width, height, isGoPlatform);
            }
        }
    }

    public void onFloatToPreview(String cancelUid) {
        if (null != mListener) {
            GroupStudentVideoWindow groupStudentVideoWindow = mOtherStudentOrderMap.get(cancelUid);
            if (groupStudentVideoWindow == null) {
                return;
            }
            GroupStudentVideoWindow groupStudent = mGoPlatformStudents.get(cancelUid);
            if (null == groupStudent) {
                return;
            }
            // Layout params are reset to fill the tile, replacing whatever the other host gave it.
            // The view is then taken off its current parent, because adding a view that still has
            // a parent throws IllegalStateException.
            groupStudent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (groupStudent.getParent() != null) {
                ((ViewGroup) groupStudent.getParent()).removeView(groupStudent);
            }
            groupStudentVideoWindow.addView(groupStudent);
            // The entry is dropped only after the child is back, so a second call for the same id
            // finds nothing and returns.
            mGoPlatformStudents.remove(cancelUid);
            // 回馈通知
            mListener.onFloatToPreview(cancelUid, groupStudent);
        }
    }

    /**
     * uid is matched against the known ids by substring. Among the ids it contains, the longest
     * one is chosen, and only that one is handled because of the break below.
     */
    public void fullScreenListener(String uid, boolean isFullScreen) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        for (String aId : mStudentIds) {
            // For example, with ids "12" and "123" and uid "x123", both ids are contained, but
            // isLongestMatch rejects "12" because the longer "123" is also contained, so "123" is
            // handled.
            if (uid.contains(aId) && isLongestMatch(uid, aId) && null != mListener) {
                GroupStudentVideoWindow studentVideoWindow = mOtherStudentOrderMap.get(aId);
                if (studentVideoWindow == null) {
                    return;
                }
                if (mOtherStudentChildViewMap.get(aId) == null) {
                    return;
                }

                if (isFullScreen) {
                    if (mOtherStudentChildViewMap.get(aId) != null) {
                        GroupStudentVideoWindow studentVideoWindow1 = mOtherStudentChildViewMap.get(aId);
                        studentVideoWindow.removeView(studentVideoWindow1);
                        mFullScreenStudents.put(aId, studentVideoWindow1);
                        // The listener receives the uid as it came in, not the matched id. The
                        // same holds for the restore branch.
                        mListener.onFullScreenListener(uid, studentVideoWindow1, true);
                    }
                } else {
                    GroupStudentVideoWindow groupStudent = mFullScreenStudents.get(aId);
                    if (null == groupStudent) {
                        return;
                    }
                    // Restores the child the same way as onFloatToPreview: it fills the tile,
                    // leaves its current parent first, and the map entry goes only after
                    // re-adding.
                    groupStudent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (groupStudent.getParent() != null) {
                        ((ViewGroup) groupStudent.getParent()).removeView(groupStudent);
                    }
                    studentVideoWindow.addView(groupStudent);
                    mFullScreenStudents.remove(aId);
                    // 回馈通知
                    mListener.onFullScreenListener(uid, groupStudent, false);
                }
                break;
            }
        }
    }

    /**
     * Returns false when any other known id that is longer than aId also occurs in uid. Two ids of
     * equal length can both pass, and fullScreenListener then takes the one that comes first in
     * mStudentIds.
     */
    boolean isLongestMatch(String uid, String aId) {
        for (String other : mStudentIds) {
            if (other.length() > aId.length() && uid.contains(other)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the same detach and restore pattern as the platform and full-screen paths, with its own
     * map. In addition, a hang-up icon is shown on detach and hidden on restore.
     */
    public void lianMai(WcrUser user, boolean isLianMai) {
        if (null == user) {
            return;
        }
        if (null != mListener) {
            GroupStudentVideoWindow studentVideoWindow = mOtherStudentOrderMap.get(user.getUserId());
            if (studentVideoWindow == null) {
                return;
            }
            if (mOtherStudentChildViewMap.get(user.getUserId()) == null) {
                return;
            }
            // The icon is looked up before either branch, inside the child that moves, so both
            // branches switch the same view wherever it is hosted.
            ImageView hangUpIv = (ImageView) mOtherStudentChildViewMap.get(user.getUserId()).findViewById(R.id.group_image_video_call_student_hang_up);
            if (isLianMai) {
                if (mOtherStudentChildViewMap.get(user.getUserId()) != null) {
                    GroupStudentVideoWindow groupStudent = mOtherStudentChildViewMap.get(user.getUserId());
                    studentVideoWindow.removeView(groupStudent);
                    mLianMaiStudents.put(user.getUserId(), groupStudent);
                    // The listener is called before the hang-up icon is made visible.
                    mListener.onLianMaiListener(user, groupStudent, true);

                    if (null != hangUpIv) {
                        hangUpIv.setVisibility(VISIBLE);
                    }
                }
            } else {
                GroupStudentVideoWindow groupStudent = mLianMaiStudents.get(user.getUserId());
                if (null == groupStudent) {
                    return;
                }
                if (null != hangUpIv) {
                    hangUpIv.setVisibility(GONE);
                }
                groupStudent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (groupStudent.getParent() != null) {
                    ((ViewGroup) groupStudent.getParent()).removeView(groupStudent);
                }
                studentVideoWindow.addView(groupStudent);
                mLianMaiStudents.remove(user.getUserId());
                // 回馈通知
                mListener.onLianMaiListener(user, groupStudent, false);
            }
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        // Removes the tiles and the two view maps only. Ids, users, the state cache, the mute list
        // and the three detached-view maps stay as they are, and no listener call is made.
        mOtherStudentOrderMap.clear();
        mOtherStudentChildViewMap.clear();
        mLLOtherStudent.removeAllViews();
    }

    /**
     * 学生离开移除视频
     *
     * @param user user
     */
    public void studentLeave(WcrUser user) {
        // The user must not be null. The listener is told before anything is removed, so it can
        // still reach the tile through getVideoWindowByUserId. The cached stars and doodle state
        // stay in place for a later rejoin.
        if (null != mListener) {
            GroupStudentVideoWindow studentVideoWindow = mOtherStudentOrderMap.get(user.getUserId());
            if (studentVideoWindow == null) {
                return;
            }
            mListener.onStudentLeave(user);
            mLLOtherStudent.removeView(studentVideoWindow);
            mOtherStudentChildViewMap.remove(user.getUserId());
            mOtherStudentOrderMap.remove(user.getUserId());
            // 删除学生Id
            mStudentIds.remove(user.getUserId());
            // The removal compares by equals, matching how studentJoin deduplicated the list.
            mStudentUsers.remove(user);
        }
    }

    /**
     * 获取学生Ids
     */
    public List<String> getOtherStudentIds() {
        // Returns the live list, not a copy. Changes made by a caller also change the order and
        // the ids that fullScreenListener matches.
        return mStudentIds;
    }

    /**
     * 获取学生对象
     */
    public List<WcrUser> getOtherStudentUsers() {
        // Returns the live list, so callers see later joins and leaves.
        return mStudentUsers;
    }

    /**
     * 通过userId，获取本地显示数据
     *
     * @param userId userId
     * @return 本地显示数据
     */
    public GroupStudentVideoWindow getVideoWindowByUserId(String userId) {
        // Returns the outer tile, or null when the id has no tile.
        return mOtherStudentOrderMap.get(userId);
    }

    /**
     * 通过userId，获取本地Animation
     *
     * @param userId userId
     * @return Animation
     */
    public ImageView getAwardAnimation(String userId) {
        // Searches the inner child, so the image is found even while that child is detached.
        // Returns null when there is no child or the image is absent.
        if (mOtherStudentChildViewMap.get(userId) != null) {
            ImageView animIv = mOtherStudentChildViewMap.get(userId).findViewById(R.id.group_student_award_1_animation);
            if (animIv != null) {
                return animIv;
            }
        }
        return null;
    }

    /**
     * Returns the star badge layout from the inner child, or null. This is the same view that
     * awardStudent makes visible.
     */
    public View getLLDianZan(String userId){
        if (mOtherStudentChildViewMap.get(userId) != null) {
            View dianZanLayout = mOtherStudentChildViewMap.get(userId).findViewById(R.id.group_student_dianzan_layout);
            if (dianZanLayout != null) {
                return dianZanLayout;
            }
        }
        return null;
    }

    /**
     * Returns the star count label that awardStudent writes, or null.
     */
    public TextView getTvDianZan(String userId){
        if (mOtherStudentChildViewMap.get(userId) != null) {
            TextView dianZanTv = mOtherStudentChildViewMap.get(userId).findViewById(R.id.group_student_dianzan_num_tv);
            if (dianZanTv != null) {
                return dianZanTv;
            }
        }
        return null;
    }

    /**
     * 获取学生浮窗Map
     */
    public Map getGoPlatformStudents() {
        // Live raw-typed map from user id to detached child. Values have to be cast to
        // GroupStudentVideoWindow.
        return mGoPlatformStudents;
    }

    /**
     * 获取全屏的Map
     */
    public Map getFullScreenStudents() {
        // Live raw-typed map of children currently detached for full screen.
        return mFullScreenStudents;
    }

    /**
     * 获取连麦的Map
     */
    public Map getLianMaiStudents() {
        // Live raw-typed map of children currently detached by lianMai.
        return mLianMaiStudents;
    }

    /**
     * The GroupStudentVideoWindow arguments are inner video children that were just detached from,
     * or returned to, their row tile. The FrameLayout in onStudentJoin is the new tile's video
     * container.
     */
    public interface Listener {

        void onStudentJoin(WcrUser user, FrameLayout frameLayout);

        void onVideoListener(WcrUser user, boolean isOpen);

        void onAudioListener(WcrUser user, boolean isOpen);

        /**
         * The first argument receives the student id from onPlatformListener.
         */
        void onFloatVideoPosChanged(String cancelUid, GroupStudentVideoWindow groupStudent, float xPos, float yPos, float width, float height, boolean isGoPlatform);

        void onFullScreenListener(String uid, GroupStudentVideoWindow groupStudent, boolean isFullScreen);

        void onLianMaiListener(WcrUser user, GroupStudentVideoWindow groupStudent, boolean isLianMai);

        /**
         * Called after the child is back inside its tile and out of mGoPlatformStudents.
         */
        void onFloatToPreview(String uid, GroupStudentVideoWindow groupStudent);

        void onStudentLeave(WcrUser user);
    }

    /**
     * 换流，清空用户状态缓存
     */
    public void changeStreamService() {
        // Clears only the stars and doodle cache. Tiles that already show a badge keep it until
        // they are updated.
        mUserStateCache.clear();
        logTag(TAG,"changeStreamService clear playingStreamsCache");
    }

    /**
     * Passing null turns off the early-exit paths' work, and updateAllAudio and updateAllVideo
     * then need a listener before they can run safely with joined tiles.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * Protected, so a subclass can send log lines somewhere else. Every log line here goes through
     * LiveRoomManager's shared logger.
     */
    protected void logTag(String tag, String msg) {
        LiveRoomManager.logger().logTag(tag, msg);
    }

    /**
     * Error-level counterpart of logTag, using the same logger.
     */
    protected void logTagE(String tag, String msg) {
        LiveRoomManager.logger().logTagE(tag, msg);
    }

}
