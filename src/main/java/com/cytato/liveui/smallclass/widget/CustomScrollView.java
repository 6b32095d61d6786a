/*
 * Shows joined students as fixed-width video windows in a horizontal strip, pages through them
 * with two arrow buttons and snaps the scroll position to whole steps, where one step is about a
 * sixth of the screen width. Each student window is kept in mStreamViewCache by user id, with the
 * WcrUser as its tag, while mUserStateCache remembers awards, doodle rights and highlight per user
 * so they can be reapplied when a window is created later. After scrolls and membership changes,
 * updateView works out which windows fall in the visible slot range, reports their video state to
 * the Listener and toggles the arrows. The visible range has MAX_SHOW_STUDENT slots, less one for
 * each child of the platform container. The Listener must be set before students join, and the
 * bound views exist only after init's posted block has run.
 */
package com.cytato.liveui.smallclass.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.commonutils.Utils;
import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.model.WcrUser;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.smallclass.entity.UserState;

import java.util.HashMap;
import java.util.Map;

public class CustomScrollView extends HorizontalScrollView {
    private static final String TAG = "CustomScrollView-->>";
    private static final int MAX_SHOW_STUDENT = 4;
    /**
     * Student windows keyed by user id; each window's tag holds the latest WcrUser, and the same
     * windows are the children of mScrollStudentViewContainer.
     */
    private Map<String, VideoWindow> mStreamViewCache = new HashMap<>();
    /**
     * Per-user state is stored even for users with no window yet; syncUserState replays it when
     * studentJoin creates the window.
     */
    private Map<String, UserState> mUserStateCache = new HashMap<>();
    /**
     * Width in pixels of one student slot; all scroll, paging, snap and visibility math multiplies
     * or divides by it, so it must be non-zero (it stays 0 if the display metrics are null).
     */
    private int mStepWidth;
    private Listener mListener;
    /**
     * Join order per user id, taken from enterIndex and used by getDownPlatformPosition to find
     * where a window belongs.
     */
    private Map<String, Integer> mUserPositionMap = new HashMap<>();
    /**
     * Next join-order number; it is incremented once per newly created window, so numbers grow in
     * join order.
     */
    private int enterIndex = 0;
    public static final int UPDATE_ARROW_MSG_WHAT = 100;
    public static final int UPDATE_VIDEO_WINDOW_MSG_WHAT = 200;
    public static final int UPDATE_VIDEO_WINDOW_DELAY = 500;
    public static final int UPDATE_ARROW_SEND_DELAY = 300;
    private String mClassMode = "";

    /**
     * Posted to the view's message queue so the refresh runs after the current event has finished
     * and reads the scroll offset and child counts at that time.
     */
    public void updateView() {
        post(() -> {
            updateArrowStatus();
            updateVideoWindowArea();
        });
    }

    /**
     * Same as updateView, but visibility is computed from hightLightDx, the target of the last
     * scrollToStudent, instead of the current offset, which a running smooth scroll may not have
     * reached yet.
     */
    public void updateHighLightView() {
        post(() -> {
            updateArrowStatus();
            updateHighLightVideoWindowArea();
        });
    }

    /**
     * Handler on the thread that creates the view; each of the two message codes runs one of the
     * two refreshes directly, without posting.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_ARROW_MSG_WHAT:
                    updateArrowStatus();
                    break;
                case UPDATE_VIDEO_WINDOW_MSG_WHAT:
                    updateVideoWindowArea();
                    break;
                default:
                    break;
            }
        }
    };

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors funnel here, so init runs once per instance.
     */
    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @BindView(R2.id.go_platform_person_container_ll) public ViewGroup mPlatformHeadImageContainer;

    @BindView(R2.id.student_video_container) public ViewGroup mScrollStudentViewContainer;

    private void init() {
        DisplayMetrics dm = Utils.getDiaplayMetrics(getContext());
        if (dm != null) {
            // Six slots per screen width, less 1 dp; e.g. a 1080 px screen with 1 dp = 3 px gives
            // (1080 - 3) / 6 = 179 px per step, using integer division.
            mStepWidth = (dm.widthPixels - Utils.dp2px(getContext(), 1.0f)) / 6;
        }
        // Deferred with post so the views are looked up from the root view later rather than
        // during construction; until this block runs, the @BindView fields are null.
        post(() -> {
            ButterKnife.bind(this, getRootView());
            ViewGroup.LayoutParams leftLayoutParams = mSlideLeftIv.getLayoutParams();
            // Arrow size follows the step: with a 179 px step, the width is 179 / 11 = 16 px and
            // the height is 179 * 9 / 16 / 3 = 33 px, a third of a 16:9 slot.
            leftLayoutParams.width = mStepWidth / 11;
            leftLayoutParams.height = mStepWidth * 9 / 16 / 3;
            mSlideLeftIv.setLayoutParams(leftLayoutParams);
            mSlideLeftIv.setOnClickListener(view -> {
                // Pages back MAX_SHOW_STUDENT steps, or to 0 when less than a page remains; with
                // step 179, scrollX 900 scrolls by -716 and scrollX 500 scrolls by -500.
                if (getScrollX() > mStepWidth * MAX_SHOW_STUDENT) {
                    smoothScrollBy(-(mStepWidth * MAX_SHOW_STUDENT), 0);
                } else {
                    smoothScrollBy(-getScrollX(), 0);
                }
                updateView();
            });

            ViewGroup.LayoutParams rightHolderLayoutParams = mSlideRightIv.getLayoutParams();
            rightHolderLayoutParams.width = mStepWidth / 11;
            rightHolderLayoutParams.height = mStepWidth * 9 / 16 / 3;
            mSlideRightIv.setLayoutParams(rightHolderLayoutParams);
            mSlideRightIv.setOnClickListener(view -> {
                // Pages forward MAX_SHOW_STUDENT steps while that stays below the strip width
                // (step times child count), otherwise moves to exactly that width; smoothScrollBy
                // itself clamps to the real scroll range.
                if (getScrollX() + mStepWidth * MAX_SHOW_STUDENT < (mStepWidth * mScrollStudentViewContainer.getChildCount())) {
                    smoothScrollBy((mStepWidth * MAX_SHOW_STUDENT), 0);
                } else {
                    smoothScrollBy((mStepWidth * mScrollStudentViewContainer.getChildCount()) - getScrollX(), 0);
                }
                updateView();
            });
        });
    }

    @BindView(R2.id.slide_left_iv)
    public ImageView mSlideLeftIv;
    @BindView(R2.id.slide_right_iv)
    public ImageView mSlideRightIv;

    /**
     * Scroll x target set by scrollToStudent and read by updateHighLightVideoWindowArea.
     */
    int hightLightDx;

    public void setClassMode(String classMode) {
        mClassMode = classMode;
    }

    /**
     * Empty override: a release adds no fling momentum, so the strip moves only by dragging,
     * snapping, the arrows and the explicit scroll calls in this class.
     */
    @Override
    public void fling(int velocityY) {
    }

    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Creates a window once per user id; a repeat join reuses it and only refreshes the tag and
     * the microphone icon. Either way, playback starts in the window's student_video frame and
     * visibility is recomputed. mListener must already be set, because it is used here without a
     * null check.
     */
    public void studentJoin(WcrUser user) {
        if (user == null) {
            return;
        }

        VideoWindow videoWindow = mStreamViewCache.get(user.getUserId());
        if (videoWindow == null) {
            // Join order is recorded only when the window is first created, so a re-join keeps its
            // original position.
            mUserPositionMap.put(user.getUserId(), enterIndex++);
            videoWindow = (VideoWindow) LayoutInflater.from(getContext())
                    .inflate(R.layout.liveui_item_video_stream_student, this, false);
            // The tag supplies the joined, video and audio flags that every visibility pass reads.
            videoWindow.setTag(user);
            ViewGroup studentVideoContainer = videoWindow.findViewById(R.id.student_video);
            // If the container's first child is a SurfaceView, it is moved to the media overlay
            // layer so it draws above other video surfaces.
            setSurfaceViewOverlay(studentVideoContainer, true);
            // Appended at the end, so the strip keeps creation order.
            mScrollStudentViewContainer.addView(videoWindow);

            TextView studentNameTV = videoWindow.findViewById(R.id.student_name_tv);
            studentNameTV.setText(user.getUserName());

            mStreamViewCache.put(user.getUserId(), videoWindow);

            //初始化麦克风状态
            videoWindow.findViewById(R.id.student_audio_img)
                    .setVisibility(View.VISIBLE);

            int groupId = mListener.getGroupId(user);
            setGroupFlag(videoWindow, groupId);
            // Reapplies stars, doodle rights and highlight recorded before this window existed; it
            // must come after the window is put in mStreamViewCache, because those setters look it
            // up there.
            syncUserState(user.getUserId());
        } else {
            videoWindow.findViewById(R.id.student_audio_img).setVisibility(View.VISIBLE);
            videoWindow.setTag(user);
        }
        mListener.startPlaying(user, (FrameLayout) videoWindow.findViewById(R.id.student_video));
        updateView();
    }

    /**
     * Refreshes group flags only for windows whose user is joined; every child is cast to
     * VideoWindow.
     */
    public void setAllStudentsFlag() {
        for (int i = 0; i < mScrollStudentViewContainer.getChildCount(); i++) {
            VideoWindow videoWindow = (VideoWindow) mScrollStudentViewContainer.getChildAt(i);
            WcrUser user = (WcrUser) videoWindow.getTag();
            if (user != null && user.isJoined()) {
                int groupId = mListener.getGroupId(user);
                setGroupFlag(videoWindow, groupId);
            }
        }
    }

    /**
     * A negative id changes nothing; ids 1 to 4 pick a flag image; 0 or ids above 4 keep the
     * current image but still make it visible.
     */
    public void setGroupFlag(VideoWindow videoWindow, int groupId) {
        if (groupId < 0) {
            return;
        }
        ImageView studentGroupIV = videoWindow.findViewById(R.id.student_group_iv);
        switch (groupId) {
            case 1:
                studentGroupIV.setImageResource(R.drawable.liveui_flag_1);
                break;
            case 2:
                studentGroupIV.setImageResource(R.drawable.liveui_flag_2);
                break;
            case 3:
                studentGroupIV.setImageResource(R.drawable.liveui_flag_3);
                break;
            case 4:
                studentGroupIV.setImageResource(R.drawable.liveui_flag_4);
                break;
            default:
        }
        studentGroupIV.setVisibility(View.VISIBLE);
    }

    /**
     * Drops only the remembered per-user state; windows and playback are untouched.
     */
    public void changeStreamService() {
        mUserStateCache.clear();
        LiveRoomManager.logger().log("CustomScrollView-->>changeStreamService clear playingStreamsCache");
    }

    /**
     * Removes every window, the window cache and the per-user state in one go, without calling the
     * Listener.
     */
    public void clearStreamCache() {
        mUserStateCache.clear();
        mScrollStudentViewContainer.removeAllViews();
        mStreamViewCache.clear();
    }

    /**
     * Does nothing for windows outside the visible slot range; for visible ones, a successful
     * start hides the leave and no-video overlays, while a stop only logs.
     */
    public void onPlayVideoStream(
            WcrUser user,
            boolean playing) {
        boolean isVisible = isVisible(user.getUserId());
        if (!isVisible) { return; }
        LiveRoomManager.logger().log(TAG + " %s play success %s ",
                playing ? "start" : "stop",
                user.getUserId());
        VideoWindow videoWindow =
                mStreamViewCache.get(user.getUserId());

        if (videoWindow != null) {
            if (playing) {
                videoWindow.findViewById(
                        R.id.student_leave_room_img)
                        .setVisibility(View.GONE);
                videoWindow.findViewById(
                        R.id.student_forbid_video_img)
                        .setVisibility(View.GONE);
            }
        }
    }

    /**
     * A window is visible when its index lies in [startIndex, startIndex + free slots), where
     * startIndex rounds the scroll offset to the nearest step. With step 179 and scrollX 270,
     * startIndex is (270 + 89) / 179 = 2, so with one platform child indexes 2 to 4 count. The
     * scan returns false at the first window whose user is missing or not joined, even before the
     * target.
     */
    private boolean isVisible(String userId) {
        int startIndex = (getScrollX() + mStepWidth / 2) / mStepWidth;
        boolean isVisible = false;
        for (int index = 0; index < mScrollStudentViewContainer
                .getChildCount(); index++) {

            VideoWindow view = (VideoWindow) mScrollStudentViewContainer
                    .getChildAt(index);

            WcrUser user = (WcrUser) view.getTag();
            if (user == null || !user.isJoined()) {
                return false;
            }
            if (user.getUserId().equals(userId)) {
                if (index >= startIndex) {
                    int endIndex = startIndex + (MAX_SHOW_STUDENT - mPlatformHeadImageContainer
                            .getChildCount());
                    if (index < endIndex) {
                        isVisible = true;
                    }
                }
                return isVisible;
            }
        }
        // a user that has no window here is treated as visible
        return true;
    }

    public VideoWindow getVideoWindowByUserId(String userId) {
        return mStreamViewCache.get(userId);
    }

    /**
     * Linear scan of the cache that returns the first match or null; every window's tag must be a
     * non-null WcrUser with a non-null stream id.
     */
    public VideoWindow getVideoWindowByStreamId(String streamId) {
        for (VideoWindow videoWindow : mStreamViewCache.values()) {
            WcrUser wcrUser = (WcrUser) videoWindow.getTag();
            if (wcrUser.getStreamId().equals(streamId)) {
                return videoWindow;
            }
        }
        return null;
    }

    public int getStudentCount() {
        return mStreamViewCache.size();
    }

    /**
     * Returns the field itself, so changes made by callers affect this view's cache.
     */
    public Map<String, VideoWindow> getStreamViewCache() {
        return mStreamViewCache;
    }

    /**
     * Null when there is no window or its tag is not a WcrUser.
     */
    public WcrUser getUserById(String userId) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        if (videoWindow != null) {
            Object tag = videoWindow.getTag();
            if (tag instanceof WcrUser) {
                return (WcrUser) tag;
            }
        }
        return null;
    }

    /**
     * Gives the container index where the user's window belongs by join order: -1 if the user has
     * no window, 0 if no join order is recorded, otherwise the index of the first child that
     * joined later, or the child count to append. E.g. children that joined as 0, 2 and 3, and a
     * user that joined as 1, give index 1.
     */
    public int getDownPlatformPosition(String userId) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        if (videoWindow == null) {
            return -1;
        }
        Integer index = mUserPositionMap.get(userId);
        if (index == null) {
            return 0;
        }
        int childCount = mScrollStudentViewContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = mScrollStudentViewContainer.getChildAt(i);
            WcrUser user = (WcrUser) child.getTag();
            if (user != null) {
                Integer userIndex = mUserPositionMap.get(user.getUserId());
                if (userIndex != null && userIndex > index) {
                    return i;
                }
            }
        }
        return childCount;
    }

    /**
     * Checks only the container's first child; a null or empty container is left alone.
     */
    private void setSurfaceViewOverlay(ViewGroup videoContainer, boolean overlay) {
        if (videoContainer != null) {
            if (videoContainer.getChildCount() > 0) {
                View targetView = videoContainer.getChildAt(0);
                if (targetView instanceof SurfaceView) {
                    ((SurfaceView) targetView).setZOrderMediaOverlay(overlay);
                }
            }
        }
    }

    /**
     * Records the flag even when the user has no window, so a later join shows it.
     */
    public void setDoodleAuthorize(String userId,
                                   boolean doodleAuthorize) {
        VideoWindow studentView = getVideoWindowByUserId(userId);
        UserState userState = mUserStateCache.get(userId);
        if (userState == null) {
            userState = new UserState();
            mUserStateCache.put(userId, userState);
        }
        userState.setDoodleAuthorize(doodleAuthorize);
        if (studentView == null) {
            return;
        }
        studentView.findViewById(R.id.student_scribble_authorize_img)
                .setVisibility(doodleAuthorize ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the document icon on every window, then shows it for each listed id that has a window;
     * null clears them all, and unknown ids are skipped.
     */
    public void setDocAuthorize(String[] screenAuthorizeStudents) {
        for (VideoWindow videoWindow : mStreamViewCache.values()) {
            videoWindow.findViewById(R.id.student_doc_authorize_img).setVisibility(View.GONE);
        }
        if (screenAuthorizeStudents == null) {
            return;
        }
        for (String userId : screenAuthorizeStudents) {
            VideoWindow videoWindow = getVideoWindowByUserId(userId);
            if (videoWindow == null) {
                continue;
            }
            videoWindow.findViewById(R.id.student_doc_authorize_img).setVisibility(View.VISIBLE);
        }
    }

    private void updateHighLightVideoWindowArea() {
        if (mListener == null) {
            return;
        }
        // Rounded to the nearest step like the scroll-based pass; e.g. hightLightDx 358 with step
        // 179 gives startIndex 2.
        int startIndex = (hightLightDx + mStepWidth / 2) / mStepWidth;
        for (int index = 0; index < mScrollStudentViewContainer
                .getChildCount(); index++) {
            VideoWindow videoWindow = (VideoWindow) mScrollStudentViewContainer
                    .getChildAt(index);
            WcrUser user = (WcrUser) videoWindow.getTag();
            if (user == null || !user.isJoined()) {
                continue;
            }
            int endIndex =
                    startIndex + (MAX_SHOW_STUDENT - mPlatformHeadImageContainer
                            .getChildCount());
            if (index >= startIndex && index < endIndex) { // 如果处于合法区域
                if (user.isVideoOpen()) {
                    mListener.setVideoStatus(user, true);
                }
                if (mListener.isSuperUserMode()) {
                    ImageView iv =
                            videoWindow.
                                    findViewById(R.id.student_audio_img);
                    iv.setImageLevel(100);
                }
            } else {// 如果出现区域
                if (user.isVideoOpen()) {
                    videoWindow.findViewById(R.id.student_leave_room_img)
                            .setVisibility(View.VISIBLE);
                }
                mListener.setVideoStatusNotChangeState(user, false);
            }
            ImageView iv = videoWindow.findViewById(R.id.student_audio_img);
            iv.setImageLevel(user.isAudioOpen() ? 1 : 100);
            if (!user.isVideoOpen()) {
                videoWindow.findViewById(R.id.student_leave_room_img).setVisibility(View.VISIBLE);
                videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.VISIBLE);
            } else {
                videoWindow.findViewById(R.id.student_leave_room_img).setVisibility(View.GONE);
                videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Skips users that are missing or not joined. For the rest, inside the range an open video is
     * reported to the Listener as on; outside it, the Listener is told off without changing the
     * user's state. The audio icon level and the no-video overlays are then set from the user's
     * own flags, whatever the range.
     */
    private void updateVideoWindowArea() {
        if (mListener == null) {
            return;
        }
        // Rounds to the nearest step, so the first slot counts as scrolled out once more than half
        // of it is off screen; scrollX 100 with step 179 gives 1.
        int startIndex = (getScrollX() + mStepWidth / 2) / mStepWidth;
        for (int index = 0; index < mScrollStudentViewContainer
                .getChildCount(); index++) {
            VideoWindow videoWindow = (VideoWindow) mScrollStudentViewContainer
                    .getChildAt(index);
            WcrUser user = (WcrUser) videoWindow.getTag();
            if (user == null || !user.isJoined()) {
                continue;
            }
            // Free slots are MAX_SHOW_STUDENT minus the platform children; with 4 platform
            // children the range is empty and every window counts as outside it.
            int endIndex =
                    startIndex + (MAX_SHOW_STUDENT - mPlatformHeadImageContainer
                            .getChildCount());
            if (index >= startIndex && index < endIndex) { // 如果处于合法区域
                if (user.isVideoOpen()) {
                    mListener.setVideoStatus(user, true);
                }
                if (mListener.isSuperUserMode()) {
                    ImageView iv =
                            videoWindow.
                                    findViewById(R.id.student_audio_img);
                    iv.setImageLevel(100);
                }
            } else {// 如果出现区域
                if (user.isVideoOpen()) {
                    videoWindow.findViewById(R.id.student_leave_room_img)
                            .setVisibility(View.VISIBLE);
                }
                mListener.setVideoStatusNotChangeState(user, false);
            }
            ImageView iv = videoWindow.findViewById(R.id.student_audio_img);
            // Level 1 for open audio and 100 for closed; the drawable's level ranges pick the
            // icon.
            iv.setImageLevel(user.isAudioOpen() ? 1 : 100);
            if (!user.isVideoOpen()) {
                videoWindow.findViewById(R.id.student_leave_room_img).setVisibility(View.VISIBLE);
                videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.VISIBLE);
            } else {
                videoWindow.findViewById(R.id.student_leave_room_img).setVisibility(View.GONE);
                videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the user's index (0 if absent) and checks it against a range whose width is
     * MAX_SHOW_STUDENT minus the number of student windows, so with 4 or more windows no index
     * passes. Every child's tag must be non-null here.
     */
    public boolean shouldChangeVideoStatus(String userId) {
        int startIndex = (getScrollX() + mStepWidth / 2) / mStepWidth;
        boolean isShouldChange = false;
        int targetStudentIndex = 0;
        for (int index = 0; index < mScrollStudentViewContainer
                .getChildCount(); index++) {

            VideoWindow view = (VideoWindow) mScrollStudentViewContainer
                    .getChildAt(index);

            WcrUser user = (WcrUser) view.getTag();
            if (userId.equals(user.getUserId())) {
                targetStudentIndex = index;
                break;
            }
        }

        int endIndex =
                startIndex + (MAX_SHOW_STUDENT - mScrollStudentViewContainer.getChildCount());
        if (targetStudentIndex >= startIndex && targetStudentIndex < endIndex) {
            isShouldChange = true;
        }

        return isShouldChange;
    }

    /**
     * The left arrow appears once the strip is scrolled past a third of a step. The right arrow
     * appears while a free slot exists and the visible end is at least a third of a step short of
     * the strip end. E.g. step 179, 6 windows, 1 platform child and scrollX 0 give 0 + 537 <= 1074
     * - 59, so the right arrow is shown.
     */
    private void updateArrowStatus() {
        int maxScrollWidth = mStepWidth * mScrollStudentViewContainer.getChildCount();
        int scrollX = getScrollX();
        if (scrollX > mStepWidth / 3) {
            mSlideLeftIv.setVisibility(View.VISIBLE);
        } else {
            mSlideLeftIv.setVisibility(View.GONE);
        }
        int can_shown_width = mStepWidth * (MAX_SHOW_STUDENT - mPlatformHeadImageContainer
                .getChildCount());
        if (MAX_SHOW_STUDENT > mPlatformHeadImageContainer.getChildCount()
                && (scrollX + can_shown_width) <= (maxScrollWidth - mStepWidth / 3)
        ) {
            mSlideRightIv.setVisibility(View.VISIBLE);
        } else {
            mSlideRightIv.setVisibility(View.GONE);
        }
    }

    /**
     * Stops playback through the Listener when one is set, then removes the window from the strip
     * and from both maps; the user's entry in mUserStateCache is kept.
     */
    public void studentLeave(WcrUser user) {
        VideoWindow videoWindow = mStreamViewCache.get(user.getUserId());
        if (videoWindow == null) {
            return;
        }
        if (mListener != null) {
            mListener.stopPlaying(user);
        }
        mScrollStudentViewContainer.removeView(videoWindow);
        mStreamViewCache.remove(user.getUserId());
        mUserPositionMap.remove(user.getUserId());
        invalidate();
        updateView();
    }

    /**
     * Forgets only the window entry and join order; the view stays in the strip and playback is
     * not stopped.
     */
    public void studentLeaveWithoutUpdateUi(String userId) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        if (videoWindow == null) {
            return;
        }
        mStreamViewCache.remove(userId);
        mUserPositionMap.remove(userId);
    }

    /**
     * Replays the stored values through the public setters, which write them back into the same
     * state object and update the newly cached window.
     */
    private void syncUserState(String userId) {
        UserState state = mUserStateCache.get(userId);
        if (state == null) { return; }
        awardStudent(userId, state.getStartNum());
        setDoodleAuthorize(userId, state.isDoodleAuthorize());
        setHighLightState(userId, state.isHighLight());
    }

    /**
     * Video on hides the overlays and the centre tip, shows the name label and recomputes
     * visibility. Video off shows an empty placeholder, the no-video icon and the name in the
     * centre tip instead.
     */
    public void setStudentVideoStatus(WcrUser user) {
        VideoWindow videoWindow = mStreamViewCache.get(String.valueOf(user.getUserId()));
        if (videoWindow == null) {
            return;
        }
        TextView tv =
                videoWindow.findViewById(R.id.tv_student_video_center_tip);
        ImageView iv = videoWindow.findViewById(R.id.student_leave_room_img);
        TextView textView = videoWindow.findViewById(R.id.student_name_tv);
        if (user.isVideoOpen()) {
            videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.liveui_avatar_placeholder);
            tv.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            updateView();
        } else {
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(null);
            videoWindow.findViewById(R.id.student_forbid_video_img).setVisibility(View.VISIBLE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(user.getUserName());
            textView.setVisibility(View.GONE);
        }
    }

    public void setStudentAudioStatus(WcrUser user) {
        VideoWindow videoWindow = mStreamViewCache.get(String.valueOf(user.getUserId()));
        if (videoWindow == null) {
            return;
        }
        ImageView ivTag = videoWindow.findViewById(R.id.student_audio_img);
        if (user.isAudioOpen()) {
            ivTag.setImageLevel(1);
        } else {
            ivTag.setImageLevel(100);
        }
    }

    public void setStudentStatus(WcrUser user) {
        VideoWindow videoWindow = mStreamViewCache.get(String.valueOf(user.getUserId()));
        if (videoWindow == null) {
            return;
        }

        // Status 1 counts as online; any other value shows the offline marker.
        boolean online = user.getStatus() == 1;
        videoWindow.findViewById(R.id.img_user_offline)
                .setVisibility(online ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the count even without a window; a count of 0 or less leaves the badge as it was, and
     * counts above 99 show as "99+".
     */
    public void awardStudent(String userId,
                             int startNum) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        UserState userState = mUserStateCache.get(userId);
        if (userState == null) {
            userState = new UserState();
            mUserStateCache.put(userId, userState);
        }
        userState.setStartNum(startNum);
        if (videoWindow == null) {
            return;
        }

        if (startNum > 0) {
            videoWindow.findViewById(R.id.student_dianzan_layout)
                    .setVisibility(View.VISIBLE);
            ((TextView) videoWindow.findViewById(R.id.student_dianzan_num_tv))
                    .setText(startNum > 99 ? "99+" : startNum + "");
        }
    }

    public void onHandUp(String userId, boolean handUp) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        if (videoWindow == null) {
            return;
        }
        videoWindow.findViewById(R.id.handup_mask_ll)
                .setVisibility(handUp ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks into the host that handles playback. The visibility passes switch video through
     * it, studentJoin and studentLeave start and stop streams, and getGroupId supplies the flag,
     * where a negative id means no flag.
     */
    public interface Listener {
        boolean isSuperUserMode();

        void setVideoStatusNotChangeState(
                WcrUser user, boolean isVideoOpen);

        void setVideoStatus(WcrUser user, boolean isVideoOpen);

        void setAudioStatusNotChangeState(
                WcrUser user, boolean isAudioOpen);

        void setAudioStatus(WcrUser user, boolean isAudioOpen);

        void startPlaying(WcrUser user, FrameLayout targetContainer);

        void startPlayingAudio(WcrUser user);

        void stopPlaying(WcrUser user);

        int getGroupId(WcrUser user);
    }

    /**
     * The raw volume level goes straight to the audio icon's drawable level, while the other audio
     * setters use 1 and 100 for open and closed.
     */
    public void setUserVolume(WcrUser user, int volumeLevel) {
        VideoWindow videoWindow = mStreamViewCache.get(user.getUserId());
        if (videoWindow == null) {
            return;
        }
        ImageView mAudioIv = videoWindow.findViewById(R.id.student_audio_img);
        setSoundLevel(mAudioIv, volumeLevel);
    }

    public void setSoundLevel(ImageView iv, int level) {
        iv.setImageLevel(level);
    }

    /**
     * Move refreshes the arrows and scrolls normally, and release snaps to the nearest step and
     * refreshes visibility. Every event is reported as consumed, and other actions, including
     * down, are not passed to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                updateArrowStatus();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                // snap to the nearest step
                float getStepF = getScrollX() / ((float) mStepWidth);
                int getStepI = (int) getStepF;
                // Only more than half a step rounds up: with step 179, scrollX 300 gives 1.68 and
                // snaps to 358, scrollX 268 gives 1.497 and snaps to 179, and exactly half rounds
                // down.
                if ((getStepF - getStepI) > 0.5f) {
                    smoothScrollTo(mStepWidth * (getStepI + 1), 0);
                } else {
                    smoothScrollTo(mStepWidth * (getStepI), 0);
                }
                updateView();
                break;
        }
        return true;
    }

    /**
     * Same snapping as a touch release, posted so it uses the offset reached after pending scroll
     * changes.
     */
    public void updateScrollPosition() {
        post(() -> {
            float getCurrentStepF = getScrollX() / ((float) mStepWidth);
            int getCurrentStepI = (int) getCurrentStepF;
            if ((getCurrentStepF - getCurrentStepI) > 0.5f) {
                smoothScrollTo(mStepWidth * (getCurrentStepI + 1), 0);
            } else {
                smoothScrollTo(mStepWidth * (getCurrentStepI), 0);
            }
            updateView();
        });

    }

    /**
     * Scrolls so the user's window becomes the first slot; an unknown id targets index 0.
     * hightLightDx keeps the target because smoothScrollTo is still animating when the highlight
     * pass reads it. Every child's tag must be non-null.
     */
    public void scrollToStudent(String userId) {
        int targetIndex = 0;
        for (int index = 0; index < mScrollStudentViewContainer
                .getChildCount(); index++) {
            VideoWindow view = (VideoWindow) mScrollStudentViewContainer
                    .getChildAt(index);
            WcrUser user = (WcrUser) view.getTag();
            if (userId.equals(user.getUserId())) {
                targetIndex = index;
                break;
            }
        }
        hightLightDx = targetIndex * mStepWidth;
        smoothScrollTo(hightLightDx, 0);
        updateHighLightView();
    }

    /**
     * Records the flag first, so it survives until the window exists; when highlighting, it
     * scrolls to the window only if shouldChangeVideoStatus reports it outside its range.
     */
    public void setHighLightState(String userId, boolean isHighLight) {
        VideoWindow videoWindow = mStreamViewCache.get(userId);
        UserState userState = mUserStateCache.get(userId);
        if (userState == null) {
            userState = new UserState();
            mUserStateCache.put(userId, userState);
        }
        userState.setHighLight(isHighLight);
        if (videoWindow == null) {
            return;
        }
        videoWindow.setHighLight(isHighLight);
        if (isHighLight) {
            if (!shouldChangeVideoStatus(userId)) {
                scrollToStudent(userId);
            }
        }
    }
}
