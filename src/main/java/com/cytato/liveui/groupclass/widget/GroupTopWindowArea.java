/*
 * A RelativeLayout that shows the local student's own video tile, a scrolling strip of the other
 * group students, the group name and the group's reward total. initRoom binds the views and
 * inflates the self tile. enterRoomSuccess then loads the group member ids, hands the room and
 * this view to the presenter, starts publishing and wires the strip's listener. Most callbacks
 * branch on whether the id equals mSelfUserId: matches update the self tile, and anything else
 * goes to the strip. Two maps record floated and full-screen windows so leave events can return
 * them to preview, and awards arriving during the big animation are queued and replayed
 * afterwards.
 */
package com.cytato.liveui.groupclass.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.DividerGroupInfo;
import com.cytato.livecore.model.MessageAward;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.groupclass.presenter.GroupTopWindowContract;
import com.cytato.liveui.groupclass.presenter.GroupTopWindowPresenter;
import com.cytato.scribble.newservice.ScribbleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupTopWindowArea extends RelativeLayout implements GroupTopWindowContract.IView {

    private final String TAG = GroupTopWindowArea.class.getSimpleName();
    /**
     * Views of the self tile, looked up in inflateMySelfView; they stay null until initRoom has
     * run.
     */
    public TextView mTvBgGoPlatform, mTvStudentName, mTvStudentNameCenter, mTvBgName, mTvDianZanCount;
    public ImageView mIvBg, mIvAudioState, mIvVideoState, mIvScribbleAuthorize, mIvAwardAnimation,
            mIvCancelLianMai;
    @BindView(2978)
    public ImageView mBigAwardAnimIv;
    @BindView(2977)
    public View mBigAnimBg;
    /**
     * Frame animation of the large award; onAward reads isRunning on it to decide whether a new
     * award must be queued.
     */
    private AnimationDrawable bigAnim;
    /**
     * mySelfViewWindow is the inflated self tile; mySelfVideoArea is the inner window that is
     * detached when the user goes on platform or full screen and re-added when returning to
     * preview.
     */
    public GroupStudentVideoWindow mySelfViewWindow, mySelfVideoArea;
    public View mLLDianZan;
    public FrameLayout mFLVideo;
    private TopWindowListener mListener;

    /**
     * Camera and audio start true, so enterRoomSuccess applies an open state; setUserVolume reads
     * isOpenAudio to decide whether the volume level is shown.
     */
    private boolean isOpenAudio = true, isOpenCamera = true, isOpenOtherAudio = true, isBackground;
    /**
     * Image views started in the current small-animation round; the delayed cleanup stops and
     * hides them, then empties the list.
     */
    private List<ImageView> awardAnimIvs = new ArrayList<>();
    /**
     * FIFO of filtered award lists received while the big animation runs; each finished round
     * takes the head and replays it through onAward.
     */
    private List<List<MessageAward.Award>> awardListCache = new ArrayList<>();
    /**
     * Set in enterRoomSuccess; many methods call equals on it, so they must only run after that
     * call.
     */
    private String mSelfUserId;
    private WcrContext mWcrContext;
    private WcrClassJoinInfo mWcrClassJoinInfo;
    private WcrClassJoinInfo.User mUserInfo;
    @BindView(R2.id.fl_myself_view)
    public FrameLayout mFLMyselfView;
    /**
     * 分组信息group文案
     */
    @BindView(R2.id.tv_group_name)
    public TextView mTvGroupName;
    /**
     * 分组信息奖励文案
     */
    @BindView(R2.id.tv_group_reward_count)
    public TextView mTvGroupRewardCount;
    /**
     * 分组多媒体
     */
    @BindView(R2.id.group_top_window_scroll_view)
    public GroupCustomScrollView mScrollViewOtherStudent;
    /**
     * 小组信息view
     */
    @BindView(R2.id.ll_group_information)
    public GroupInformationWindow mLLGroupInformation;
    /**
     * Created at construction; initRoom only replaces it when it is null, for example after being
     * cleared elsewhere.
     */
    private GroupTopWindowContract.IPresenter mTopWindowPresenter = new GroupTopWindowPresenter();
    /**
     * The one- and two-argument constructors chain here; no views are set up until initRoom is
     * called.
     */
    public GroupTopWindowArea(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GroupTopWindowArea(Context context) {
        this(context, null);
    }

    public GroupTopWindowArea(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * 初始化数据
     */
    public void initRoom() {
        if (mTopWindowPresenter == null) {
            mTopWindowPresenter = new GroupTopWindowPresenter();
        }
        // Binds the @BindView fields by searching from the root of the window hierarchy, so the
        // bound views may sit outside this layout; before attachment getRootView returns this view
        // itself.
        ButterKnife.bind(this, getRootView());
        // Inflation must come first because addMySelf adds mySelfViewWindow into the bound
        // mFLMyselfView.
        inflateMySelfView();
        addMySelf();
        mScrollViewOtherStudent.init();
    }

    /**
     * 初始化自己的预览视频view
     */
    public void inflateMySelfView() {
        // Inflated with a null parent, so the XML root gets no layout params; addMySelf then sets
        // MATCH_PARENT on it.
        mySelfViewWindow = (GroupStudentVideoWindow) LayoutInflater.from(getContext()).inflate(R.layout.liveui_item_top_group_student, null);
        mTvBgGoPlatform = mySelfViewWindow.findViewById(R.id.group_student_go_platform_tv);
        mTvBgName = mySelfViewWindow.findViewById(R.id.group_student_bg_tv_name);
        mySelfVideoArea = mySelfViewWindow.findViewById(R.id.group_student_video_window_view);
        mFLVideo = mySelfViewWindow.findViewById(R.id.group_student_video);
        mIvBg = mySelfViewWindow.findViewById(R.id.group_student_leave_room_img);
        mLLDianZan = mySelfViewWindow.findViewById(R.id.group_student_dianzan_layout);
        mTvDianZanCount = mySelfViewWindow.findViewById(R.id.group_student_dianzan_num_tv);
        mIvScribbleAuthorize = mySelfViewWindow.findViewById(R.id.group_student_scribble_authorize_img);
        mIvVideoState = mySelfViewWindow.findViewById(R.id.group_student_forbid_video_img);
        mIvAudioState = mySelfViewWindow.findViewById(R.id.group_student_audio_img);
         mIvAwardAnimation = mySelfViewWindow.findViewById(R.id.group_student_award_1_animation);
        mTvStudentName = mySelfViewWindow.findViewById(R.id.group_student_name_tv);
        mTvStudentNameCenter = mySelfViewWindow.findViewById(R.id.group_student_name_tv_center);
        mIvCancelLianMai = mySelfViewWindow.findViewById(R.id.group_image_video_call_student_hang_up);

    }

    /**
     * 添加自己的窗口
     */
    public void addMySelf() {
        if (mFLMyselfView != null) {
            // Clearing the container first keeps repeated calls from stacking more than one self
            // tile.
            if (mFLMyselfView.getChildCount() > 0) {
                mFLMyselfView.removeAllViews();
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mySelfViewWindow.setLayoutParams(params);
            mFLMyselfView.addView(mySelfViewWindow);
        }
    }

    /**
     * 移除自己的窗口
     */
    public void removeMySelf() {
        if (mFLMyselfView != null) {
            if (mFLMyselfView.getChildCount() > 0) {
                mFLMyselfView.removeAllViews();
            }
        }
    }

    /**
     * 进入房间成功
     * @param liveRoom
     */
    public void enterRoomSuccess(Room liveRoom, DividerGroupInfo.GroupBean groupBean) {
        if (liveRoom == null) {
            logTagE(TAG, "liveRoom is null");
            return;
        }
        if (groupBean == null) {
            logTagE(TAG, "groupBean is null");
            return;
        }
        // Stored before setGroupStudentIds, which reads it to fill the member id list used to
        // filter awards.
        this.mGroupInfo = groupBean;
        setGroupStudentIds();
        // The presenter receives this view as its IView, so its callbacks land in the overridden
        // methods below.
        mTopWindowPresenter.initData(liveRoom, this);
        mWcrContext = liveRoom.getWcrContext();
        mWcrClassJoinInfo = mWcrContext.getClassJoinInfo();
        mUserInfo = mWcrClassJoinInfo.getUser();
        mSelfUserId = mUserInfo.getUserId();
        // The group name is only written when non-empty; otherwise the TextView keeps its layout
        // text.
        if (!TextUtils.isEmpty(mWcrClassJoinInfo.getUser().getGroup_name())) {
            mTvGroupName.setText(mWcrClassJoinInfo.getUser().getGroup_name());
        }
        // Names are filled in, publishing starts into mFLVideo, then the stored camera and audio
        // flags are applied with local false, so mListener is not told, and sync false is passed
        // to the presenter.
        setMySelfViewInitialState();
        startPublish();
        setOpenCamera(isOpenCamera, false, false);
        setOpenAudio(isOpenAudio, false, false, false);
        // The strip's events are relayed. Audio and video toggles and join or leave go to the
        // presenter, which plays into the container the strip supplies. Float and full-screen
        // changes are recorded in the maps and forwarded to mListener.
        mScrollViewOtherStudent.setListener(new GroupCustomScrollView.Listener() {
            @Override
            public void onVideoListener(WcrUser user, boolean isOpen) {
                if (mTopWindowPresenter != null) {
                    logTag(TAG, "onVideoListener ---> " + user.getUserId() + " -- " + isOpen);
                    mTopWindowPresenter.setVideoStatus(user, isOpen);
                }
            }

            @Override
            public void onAudioListener(WcrUser user, boolean isOpen) {
                if (mTopWindowPresenter != null) {
                    logTag(TAG, "onAudioListener ---> " + user.getUserId() + " -- " + isOpen);
                    mTopWindowPresenter.setAudioStatus(user, isOpen);
                }
            }

            @Override
            public void onLianMaiListener(WcrUser user, GroupStudentVideoWindow studentVideoWindow, boolean allow) {

            }

            @Override
            public void onFloatVideoPosChanged(String userId, GroupStudentVideoWindow studentVideoWindow, float left, float top, float w, float h, boolean isDraging) {
                // Recorded by user id so teacherLeave and studentLeave can send the window back to
                // preview.
                mOnPlatformStudentMap.put(userId, studentVideoWindow);
                if (mListener != null) {
                    mListener.onFloatVideoPosChanged(userId, studentVideoWindow, left, top, w, h, isDraging);
                }
            }

            @Override
            public void onFloatToPreview(String userId, GroupStudentVideoWindow studentVideoWindow) {
                if (mListener != null) {
                    mListener.onFloatToPreview(userId, studentVideoWindow);
                }
            }

            @Override
            public void onFullScreenListener(String streamId, GroupStudentVideoWindow studentVideoWindow, boolean isFullScreen) {
                if (isFullScreen) {
                    // The full-screen map is keyed by stream id, while the platform map is keyed
                    // by user id.
                    mOnFullScreenStudentMap.put(streamId, studentVideoWindow);
                } else {
                    mOnFullScreenStudentMap.remove(streamId);
                }
                if (mListener != null) {
                    mListener.onFullScreenListener(studentVideoWindow, isFullScreen);
                }
            }

            @Override
            public void onStudentJoin(WcrUser user, FrameLayout sonViewContainer) {
                if (mTopWindowPresenter != null) {
                    mTopWindowPresenter.startPlaying(user, sonViewContainer);
                }
            }

            @Override
            public void onStudentLeave(WcrUser user) {
                if (mTopWindowPresenter != null) {
                    mTopWindowPresenter.stopPlaying(user);
                }
            }
        });
    }

    /**
     * The same name goes into three views because which one is visible depends on the camera state
     * set in setOpenCamera.
     */
    public void setMySelfViewInitialState() {
        mTvBgName.setText(mUserInfo.getUserName());
        mTvStudentName.setText(mUserInfo.getUserName());
        mTvStudentNameCenter.setText(mUserInfo.getUserName());
    }

    public void onBackGround() {
        isBackground = true;
        mTopWindowPresenter.onBackground();
    }

    public void onForeGround() {
        isBackground = false;
        mTopWindowPresenter.onForeGround();
    }

    /**
     * Camera-off look: the background image is shown with resource 0 clearing its picture, the
     * name moves to the centre and the forbid-video icon appears; setOpenCamera(false) also uses
     * it.
     */
    public void cameraPermissionNorGrand() {
        mIvBg.setVisibility(VISIBLE);
        mIvBg.setImageResource(0);
        mTvStudentName.setVisibility(GONE);
        mTvStudentNameCenter.setVisibility(VISIBLE);
        mIvVideoState.setVisibility(VISIBLE);
    }

    public void audioPermissionNotGrand() {
        // Image level 100 is the muted state; setUserVolume sets the same level while own audio is
        // closed.
        mIvAudioState.setImageLevel(100);
    }

    /**
     * 设置摄像头状态，开或关
     * @param open
     * @param local
     * @param sync
     */
    @Override
    public void setOpenCamera(boolean open, boolean local, boolean sync) {
        // The listener is notified only when local is true; the presenter is told on every call,
        // with the sync flag passed through.
        isOpenCamera = open;
        if (local) {
            if (mListener != null) {
                mListener.onVideoOpen(open);
            }
        }
        if (open) {
            mIvBg.setVisibility(GONE);
            mIvBg.setImageResource(R.drawable.liveui_avatar_placeholder);
            mTvStudentName.setVisibility(VISIBLE);
            mTvStudentNameCenter.setVisibility(GONE);
            mIvVideoState.setVisibility(GONE);
        } else {
            cameraPermissionNorGrand();
        }
        if (mTopWindowPresenter != null) {
            mTopWindowPresenter.setOpenCamera(open, sync);
        }
        logTag(TAG, "setOpenCamera is " + open + " -- " + local + " -- " + sync);
    }

    /**
     * 设置音频状态，开和关
     * @param open
     * @param flag
     * @param local
     * @param sync
     */
    @Override
    public void setOpenAudio(boolean open, boolean flag, boolean local, boolean sync) {
        // Same pattern as setOpenCamera: the flag is stored first, the listener is notified only
        // for local changes, and the presenter always receives open, flag and sync.
        isOpenAudio = open;
        if (local) {
            if (mListener != null) {
                mListener.onAudioOpen(open);
            }
        }
        if (open) {
            // Level 1 is only a starting value; setUserVolume overwrites the level with each
            // volume report while audio is open.
            mIvAudioState.setImageLevel(1);
        } else {
            audioPermissionNotGrand();
        }
        if (mTopWindowPresenter != null) {
            mTopWindowPresenter.setOpenAudio(open, flag, sync);
        }
        logTag(TAG, "setOpenAudio is " + open + " -- " + local + " -- " + sync);
    }

    /**
     * 设置其他学生音频
     * @param open
     */
    public void setOtherAllAudio(boolean open) {
        // Stored, then applied to every other student's window through the strip.
        isOpenOtherAudio = open;
        if (mScrollViewOtherStudent != null) {
            mScrollViewOtherStudent.updateAllAudio(open);
        }
    }

    @Override
    public void setOtherStudentAudio(String userId, boolean open) {
        if (mScrollViewOtherStudent != null) {
            mScrollViewOtherStudent.updateStudentAudio(userId, open);
        }
    }

    @Override
    public void setOtherStudentVideo(String userId, boolean open) {
        if (mScrollViewOtherStudent != null) {
            mScrollViewOtherStudent.updateStudentVideo(userId, open);
        }
    }

    /**
     * 重置数据
     */
    public void refresh() {
        // Only the strip's cache is cleared; the self tile, member ids and reward totals keep
        // their values.
        mScrollViewOtherStudent.clearCache();
    }

    /**
     * 点赞动画监听
     * @param awardList
     * @param allClassAward
     */
    @Override
    public void onAward(List<MessageAward.Award> awardList, boolean allClassAward, String rewardTeacherId) {
        if (awardList == null || awardList.size() == 0) {
            logTag(TAG, "awardList = null or size = 0");
            return;
        }
        // Only awards for ids in mStudentUserIdList are kept; the result is an empty list, not
        // null, when the id list is empty, so nothing is shown.
        List<MessageAward.Award> groupStudentAward = getGroupStudentAward(awardList);
        if (groupStudentAward != null && groupStudentAward.size() > 0) {
            // 如果不是整班点赞，且正在显示点赞动画，将这次点赞缓存
            if (!allClassAward && bigAnim != null && bigAnim.isRunning()) {
                // The queued list is replayed later with allClassAward false, after the running
                // round's cleanup.
                awardListCache.add(groupStudentAward);
                return;
            }
            // The group total is updated before any animation, so queued awards only add to it
            // when they are replayed.
            setTotalRewards(groupStudentAward);
            // Whole-class awards only update the star badges and play no animation. For example, a
            // totalStar of 120 shows "99+" and 5 shows "5", while 0 leaves the badge as it was.
            if (allClassAward) {
                //显示点赞数
                for (MessageAward.Award award : groupStudentAward) {
                    // Other students also get their count through the strip's awardStudent; the
                    // badge lookup below covers both self and others.
                    if (!mSelfUserId.equals(award.getUserId())) {
                        mScrollViewOtherStudent.awardStudent(award.getUserId(), award.getTotalStar());
                    }
                    View llDianZan = getLLDianZan(award.getUserId());
                    if (llDianZan == null) {
                        continue;
                    }
                    TextView tvDianZan = getTvDianZan(award.getUserId());
                    if (tvDianZan == null) {
                        continue;
                    }
                    if (award.getTotalStar() > 0) {
                        llDianZan.setVisibility(VISIBLE);
                        tvDianZan.setText(award.getTotalStar() > 99 ? "99+" : award.getTotalStar() + "");
                    }
                }
                return;
            }
            // The big animation plays only when some kept entry has a user id equal to
            // rewardTeacherId and a curStar above 0.
            Boolean shouldShow = false;
            for (int i = 0; i < groupStudentAward.size(); i++) {
                if (rewardTeacherId.equals(groupStudentAward.get(i).getUserId())) {
                    if (groupStudentAward.get(i).getCurStar() > 0) {
                        shouldShow = true;
                        break;
                    }
                }
            }
            int duration = 0;
            if (shouldShow) {
                // 有大动画
                mBigAnimBg.setVisibility(VISIBLE);
                mBigAwardAnimIv.setVisibility(VISIBLE);
                bigAnim = (AnimationDrawable) mBigAwardAnimIv.getDrawable();
                // Total length is the first frame's duration times the frame count, which is exact
                // when all frames last equally long; for example, 25 frames of 80 ms give 2000 ms.
                duration = bigAnim.getDuration(0) * bigAnim.getNumberOfFrames();
                bigAnim.start();
                //播放点赞音乐
                MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.liveui_sound_reward);
                // The player releases itself when the sound ends.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
            final Boolean shouldShowFinal = shouldShow;
            // Without a big animation, duration stays 0 and the small round is posted to run right
            // after the current message.
            mBigAwardAnimIv.postDelayed(() -> {
                if (shouldShowFinal) {
                    bigAnim.stop();
                    mBigAwardAnimIv.clearAnimation();
                    mBigAwardAnimIv.setVisibility(GONE);
                    mBigAnimBg.setVisibility(GONE);
                }
                if (groupStudentAward == null || groupStudentAward.size() == 0) {
                    return;
                }
                // The first entry's curStar picks the drawable for every student in the round;
                // setAwardAnimIvsSrc maps 1 to 5, and any other value falls back to the
                // single-star animation.
                int star = groupStudentAward.get(0).getCurStar();
                int anim = 0;
                for (MessageAward.Award award : groupStudentAward) {
                    // A user is skipped unless all three of their views are found, for example a
                    // student not shown in the strip.
                    ImageView awardAnimation = getAwardAnimation(award.getUserId());
                    if (awardAnimation == null) {
                        continue;
                    }
                    View llDianZan = getLLDianZan(award.getUserId());
                    if (llDianZan == null) {
                        continue;
                    }
                    TextView tvDianZan = getTvDianZan(award.getUserId());
                    if (tvDianZan == null) {
                        continue;
                    }
                    setAwardAnimIvsSrc(awardAnimation, star);
                    awardAnimation.setVisibility(VISIBLE);
                    awardAnimIvs.add(awardAnimation);
                    AnimationDrawable animUtil = (AnimationDrawable) awardAnimation.getDrawable();
                    // The round's length comes from the first animation started; if no view is
                    // found it stays 0 and the cleanup runs at once.
                    if (anim == 0) {
                        anim = animUtil.getDuration(0) * animUtil.getNumberOfFrames();
                    }
                    animUtil.start();
                    if (award.getTotalStar() > 0) {
                        llDianZan.setVisibility(VISIBLE);
                        tvDianZan.setText(award.getTotalStar() > 99 ? "99+" : award.getTotalStar() + "");
                    }
                }
                final int delay = anim;
                mBigAwardAnimIv.postDelayed(() -> {
                    // Every view of the round is stopped and hidden before one cached list is
                    // taken, so queued awards play one round at a time.
                    for (ImageView awardAnimContainer : awardAnimIvs) {
                        AnimationDrawable animUtil = (AnimationDrawable) awardAnimContainer.getDrawable();
                        animUtil.stop();
                        awardAnimContainer.clearAnimation();
                        awardAnimContainer.setVisibility(GONE);
                    }
                    awardAnimIvs.clear();
                    // 检测到缓存，继续播放
                    if (awardListCache.size() > 0) {
                        List<MessageAward.Award> awards = awardListCache.get(0);
                        awardListCache.remove(0);
                        // Replayed with the same rewardTeacherId; the big animation has already
                        // been stopped at this point, so the list is not queued again unless
                        // another award started one in between.
                        onAward(awards, false, rewardTeacherId);
                    }
                }, delay);
            }, duration);
        }
    }

    public void onHandUp(String userId, boolean isHandUp) {

    }

    @Override
    public void onDoodleAuthorize(String userId, boolean open) {
        // The id is compared with the user from the class join info; with no context yet, every id
        // goes to the strip.
        if (mWcrContext != null && userId.equals(mWcrContext.getClassJoinInfo().getUser().getUserId())) {
            mIvScribbleAuthorize.setVisibility(open ? VISIBLE : GONE);
        } else {
            mScrollViewOtherStudent.setDoodleAuthorize(userId, open);
        }
    }

    @Override
    public void stopOtherPlaying() {
        // Playback stops for each other student the strip knows; own publishing is left running.
        List<WcrUser> otherStudentList = mScrollViewOtherStudent.getOtherStudentUsers();
        if (mTopWindowPresenter != null && otherStudentList != null && otherStudentList.size() > 0) {
            for (int i = 0; i < otherStudentList.size(); i++) {
                mTopWindowPresenter.stopPlaying(otherStudentList.get(i));
            }
        }
    }

    @Override
    public void userJoin(WcrUser user) {
        if (user == null) {
            return;
        }
        // Late joiners are added to the member ids so their later awards pass the filter; an id
        // already present is not added twice.
        if (mStudentUserIdList != null && !mStudentUserIdList.contains(user.getUserId())) {
            mStudentUserIdList.add(user.getUserId());
        }
        // Every joining user, including self, is registered with the scribble manager before self
        // is filtered out of the strip.
        ScribbleManager.getsInstance().addUser(user.getUserId(), user.getUserName());
        if (user.getUserId().equals(mSelfUserId)) {
            return;
        }
        mScrollViewOtherStudent.studentJoin(user);
    }

    @Override
    public void studentLeave(WcrUser user) {
        // When this user leaves, the map entries are dropped, the video goes back to the tile and
        // full screen is left. For others, the strip does the same steps and then removes the
        // student.
        if (mSelfUserId.equals(user.getUserId())) {
            mOnPlatformStudentMap.remove(mSelfUserId);
            mOnFullScreenStudentMap.remove(user.getStreamId());
            // This call does nothing when mListener is null, because onFloatToPreview checks it
            // first.
            onFloatToPreview(mSelfUserId);
            onMySelfFullScreen(false, user.getStreamId());
        } else {
            mOnPlatformStudentMap.remove(user.getUserId());
            mOnFullScreenStudentMap.remove(user.getStreamId());
            mScrollViewOtherStudent.onFloatToPreview(user.getUserId());
            mScrollViewOtherStudent.fullScreenListener(user.getStreamId(), false);
            // 其他同学离开房间
            mScrollViewOtherStudent.studentLeave(user);
        }
    }

    @Override
    public void teacherLeave(WcrUser user) {
        if (mOnFullScreenStudentMap != null && mOnFullScreenStudentMap.size() > 0) {
            // The keys are copied into a list because the calls below can remove map entries, and
            // removing while iterating keySet would throw ConcurrentModificationException.
            List<String> studentIds = new ArrayList<>(mOnFullScreenStudentMap.keySet());
            studentIds.addAll(mOnFullScreenStudentMap.keySet());
            for (String id : studentIds) {
                onFullScreenChange(false, id);
            }
            mOnFullScreenStudentMap.clear();
        }
        if (mOnPlatformStudentMap != null && mOnPlatformStudentMap.size() > 0) {
            // Also copied first: onFloatToPreview removes from mOnPlatformStudentMap while the
            // loop runs.
            List<String> onPlatIds = new ArrayList<>(mOnPlatformStudentMap.keySet());
            onPlatIds.addAll(mOnPlatformStudentMap.keySet());
            for (String id : onPlatIds) {
                onFloatToPreview(id);
            }
            mOnPlatformStudentMap.clear();
        }
    }

    @Override
    public void userStatusChanged(WcrUser user, boolean isUserOnline) {
        mScrollViewOtherStudent.updateStudentStatus(user);
    }

    @Override
    public void onFloatVideoPosChanged(String containerStreamID, float left, float top, float w, float h, boolean isDraging) {
        if (mListener != null) {
            // Without a listener nothing happens, so no window is detached when no host could
            // receive it.
            if (mSelfUserId.equals(containerStreamID)) {//自己上台
                mOnPlatformStudentMap.put(containerStreamID, mySelfVideoArea);
                // 自己上台，从 preview 中移除
                mySelfViewWindow.removeView(mySelfVideoArea);
                mListener.onFloatVideoPosChanged(containerStreamID, mySelfVideoArea, left, top, w, h, isDraging);
            } else {//其他同学上台
                mScrollViewOtherStudent.onPlatformListener(containerStreamID, left, top, w, h, isDraging);
            }
        }
    }

    @Override
    public void onFloatToPreview(String streamID) {
        // The map entry is only removed when a listener is set.
        if (mListener != null) {
            mOnPlatformStudentMap.remove(streamID);
            if (mSelfUserId.equals(streamID)) {
                // MATCH_PARENT is restored and the view is taken from any current parent, because
                // adding a view that still has a parent throws IllegalStateException.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                mySelfVideoArea.setLayoutParams(layoutParams);
                if (mySelfVideoArea.getParent() != null) {
                    ((ViewGroup) mySelfVideoArea.getParent()).removeView(mySelfVideoArea);
                }
                mySelfViewWindow.addView(mySelfVideoArea);
                mListener.onFloatToPreview(streamID, mySelfVideoArea);
            } else {
                mScrollViewOtherStudent.onFloatToPreview(streamID);
            }
        }
    }

    @Override
    public void onFloatPreviewLayoutMode(int mode, List<String> streamIds) {

    }

    @Override
    public void onFullScreenChange(boolean isFullScreen, String streamId) {
        // Uses contains rather than equals; a stream id that also holds a longer student id is
        // that student's.
        if (streamId.contains(mSelfUserId) && mScrollViewOtherStudent.isLongestMatch(streamId, mSelfUserId)) {
            onMySelfFullScreen(isFullScreen, streamId);
        } else {
            mScrollViewOtherStudent.fullScreenListener(streamId, isFullScreen);
        }
    }

    /**
     * For full screen the area is detached from the tile and from any other parent, so the
     * listener can add it elsewhere. Leaving full screen restores MATCH_PARENT and puts it back in
     * the tile.
     */
    public void onMySelfFullScreen(boolean isFullScreen, String streamId) {
        if (isFullScreen) {
            mOnFullScreenStudentMap.put(streamId, mySelfVideoArea);
            // 自己全屏，从 preview 中移除
            mySelfViewWindow.removeView(mySelfVideoArea);
            if (mySelfVideoArea.getParent() != null) {
                ((ViewGroup) mySelfVideoArea.getParent()).removeView(mySelfVideoArea);
            }
            if (mListener != null) {
                mListener.onFullScreenListener(mySelfVideoArea, true);
            }
        } else {
            mOnFullScreenStudentMap.remove(streamId);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mySelfVideoArea.setLayoutParams(params);
            if (mySelfVideoArea.getParent() != null) {
                ((ViewGroup) mySelfVideoArea.getParent()).removeView(mySelfVideoArea);
            }
            mySelfViewWindow.addView(mySelfVideoArea);
            if (mListener != null) {
                mListener.onFullScreenListener(mySelfVideoArea, false);
            }
        }
    }

    /**
     * Self resolves to the tile's own view; others are asked from the strip, which may return
     * null, and callers skip those users.
     */
    private ImageView getAwardAnimation(String userId) {
        ImageView awardAnimView = null;
        if (mSelfUserId.equals(userId)) {
            awardAnimView = mIvAwardAnimation;
        } else {
            awardAnimView = mScrollViewOtherStudent.getAwardAnimation(userId);
        }
        return awardAnimView;
    }

    private View getLLDianZan(String userId) {
        View llDianZan = null;
        if (mSelfUserId.equals(userId)) {
            llDianZan = mLLDianZan;
        } else {
            llDianZan = mScrollViewOtherStudent.getLLDianZan(userId);
        }
        return llDianZan;
    }

    private TextView getTvDianZan(String userId) {
        TextView tvDianZan = null;
        if (mSelfUserId.equals(userId)) {
            tvDianZan = mTvDianZanCount;
        } else {
            tvDianZan = mScrollViewOtherStudent.getTvDianZan(userId);
        }
        return tvDianZan;
    }

    private DividerGroupInfo.GroupBean mGroupInfo;
    /**
     * Member ids as strings, filled from the group bean's user_id and extended by userJoin; award
     * filtering depends on it.
     */
    private ArrayList<String> mStudentUserIdList = new ArrayList<>();//存储 studentUserId
    /**
     * Group total equals the sum of the latest totalStar per user. For example, if A is stored
     * with 3 and a new award gives A a totalStar of 5, the count goes from 3 to 5; a new B with 2
     * then makes 7.
     */
    private int mTotalRewardCount = 0;
    private Map<String, MessageAward.Award> mTotalRewardMap = new HashMap<>();
    /**
     * mOnPlatformStudentMap is keyed by user id and mOnFullScreenStudentMap by stream id;
     * teacherLeave and studentLeave use both to return windows to preview.
     */
    private Map<String, GroupStudentVideoWindow> mOnPlatformStudentMap = new HashMap<>();
    private Map<String, GroupStudentVideoWindow> mOnFullScreenStudentMap = new HashMap<>();

    private void setGroupStudentIds() {
        if (mGroupInfo != null) {
            List<DividerGroupInfo.GroupBean.GroupUsersBean> group_users = mGroupInfo.getGroup_users();
            if (group_users != null && group_users.size() > 0) {
                for (DividerGroupInfo.GroupBean.GroupUsersBean bean : group_users) {
                    // Concatenating with an empty string turns the id into a String, matching the
                    // ids compared in getGroupStudentAward.
                    mStudentUserIdList.add(bean.getUser_id() + "");
                }
            }
        }
    }

    private List<MessageAward.Award> getGroupStudentAward(List<MessageAward.Award> awards) {
        List<MessageAward.Award> list = new ArrayList<>();
        if (mStudentUserIdList != null && mStudentUserIdList.size() > 0) {
            for (MessageAward.Award award : awards) {
                if (mStudentUserIdList.contains(award.getUserId())) {
                    list.add(award);
                }
            }
        }
        return list;
    }

    private void setTotalRewards(List<MessageAward.Award> groupStudentAward) {
        for (MessageAward.Award groupStudentAward1 : groupStudentAward) {
            // The user's previous totalStar is subtracted before the new one is added, because
            // totalStar is a running total, not an increment.
            if (mTotalRewardMap.containsKey(groupStudentAward1.getUserId())) {
                //先减少之前的值，再添加现在的值
                mTotalRewardCount = mTotalRewardCount - mTotalRewardMap.get(groupStudentAward1.getUserId()).getTotalStar();
                mTotalRewardCount = mTotalRewardCount + groupStudentAward1.getTotalStar();
            } else {
                //直接添加现在的值
                mTotalRewardCount = mTotalRewardCount + groupStudentAward1.getTotalStar();
            }
            mTotalRewardMap.put(groupStudentAward1.getUserId(), groupStudentAward1);
        }
        // The integer count is written as text through %s.
        mTvGroupRewardCount.setText(String.format("%s", mTotalRewardCount));
    }

    private void setAwardAnimIvsSrc(ImageView awardAnimation, int star) {
        int resId = R.drawable.liveui_award_upvote_animation;
        // Stars 1 to 5 choose a matching animation; any other value keeps the single-star default
        // set above.
        switch (star) {
            case 1:
                resId = R.drawable.liveui_award_upvote_animation;
                break;
            case 2:
                resId = R.drawable.liveui_award_upvote_animation_2;
                break;
            case 3:
                resId = R.drawable.liveui_award_upvote_animation_3;
                break;
            case 4:
                resId = R.drawable.liveui_award_upvote_animation_4;
                break;
            case 5:
                resId = R.drawable.liveui_award_upvote_animation_5;
                break;
        }
        awardAnimation.setImageResource(resId);
    }

    public void changeStreamService() {
        mScrollViewOtherStudent.changeStreamService();
    }

    public void onDestroy() {
        // Counters, member ids and the listener are reset and the presenter is destroyed; the
        // platform and full-screen maps and the award cache are left as they are.
        mTotalRewardCount = 0;
        if (mStudentUserIdList != null) {
            mStudentUserIdList.clear();
        }
        if (mTotalRewardMap != null) {
            mTotalRewardMap.clear();
        }
        this.mListener = null;
        if (mTopWindowPresenter != null) {
            mTopWindowPresenter.onDestroy();
        }
    }

    /**
     * Publishing and preview both render into mFLVideo, the video frame inside the self tile.
     */
    public void startPublish() {
        if (mTopWindowPresenter != null) {
            mTopWindowPresenter.startPublish(mFLVideo);
        }
    }

    @Override
    public void startPreview() {
        if (mTopWindowPresenter != null) {
            mTopWindowPresenter.startPreview(mFLVideo);
        }
    }

    @Override
    public void setUserVolume(WcrUser user, int volume) {
        if (user == null) {
            return;
        }
        // Own volume becomes the audio icon's image level only while audio is open; when muted the
        // icon stays at level 100.
        if (user.getUserId().equals(mSelfUserId)) {
            if (isOpenAudio) {
                setSoundLevel(mIvAudioState, volume);
            } else {
                mIvAudioState.setImageLevel(100);
            }
        } else {
            mScrollViewOtherStudent.setUserVolume(user, volume);
        }
    }

    public void setSoundLevel(ImageView view, int volume) {
        view.setImageLevel(volume);
    }

    /**
     * Float, preview and full-screen paths above only act while a listener is set.
     */
    public void setListener(TopWindowListener listener) {
        this.mListener = listener;
    }
    protected void logTag(String tag, String msg) {
        LiveRoomManager.logger().logTag(tag, msg);
    }
    protected void logTagE(String tag, String msg) {
        LiveRoomManager.logger().logTagE(tag, msg);
    }
    /**
     * Host callbacks: they receive the video windows to place when a student is floated, returned
     * to preview or made full screen, plus audio and video changes made locally.
     */
    public interface TopWindowListener {
        void onFloatVideoPosChanged(String containerStreamID, GroupStudentVideoWindow videoContainer, float left, float top, float w, float h, boolean isDraging);

        void onFloatPreviewLayoutMode(int mode, List<String> streamIds);

        void onFloatToPreview(String streamID, GroupStudentVideoWindow previewVideoContainer);

        void onFullScreenListener(GroupStudentVideoWindow videoContainer, boolean isFull);

        void onAudioOpen(boolean isOpen);

        void onVideoOpen(boolean isOpen);
    }
}
