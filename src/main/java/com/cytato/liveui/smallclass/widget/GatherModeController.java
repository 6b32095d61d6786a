/*
 * Switches the classroom video layout into and out of gather mode, a two-page grid of video cells
 * shown over the normal layout. setRoom fetches the view models and registers listeners.
 * Gather-mode events from the room view model call beginGatherMode, which moves the teacher window
 * into its own container, the local user's window into the first cell and other students' windows
 * into later cells; endGatherMode returns them to the TopWindowArea containers. While the mode is
 * on, joins and leaves go to grid cells, paging plays visible windows and pauses hidden ones, and
 * a looping media player handles background music.
 */
package com.cytato.liveui.smallclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.commonutils.display.DisplayUtils;
import com.cytato.commonutils.ui.CustomGridLayout;
import com.cytato.commonutils.ui.adapter.AbsAdapter;
import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.WcrUser;
import com.cytato.livecore.room.Room;
import com.cytato.livecore.viewmodel.PlayingViewModel;
import com.cytato.livecore.viewmodel.RecordingViewModel;
import com.cytato.livecore.viewmodel.RoomViewModel;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class GatherModeController {

    public static final String TAG = GatherModeController.class.getSimpleName();

    /**
     * Width-to-height ratio of the grid area; calcItemSize fits a box of this ratio into the
     * screen.
     */
    private static final float GATHER_RATIO = 2.240876F;
    /**
     * Cell size in pixels, computed by calcItemSize before the pages are built.
     */
    private int itemWidth;
    private int itemHeight;

    public static final int INITIAL_CAPACITY = 30;
    /**
     * Student cells on page 0. Its 4x5 grid has 20 cells and cell 0 holds the local user's own
     * window, which leaves 19, so the 20th student goes to cell 0 of page 1.
     */
    public static final int FIRST_PAGE_COUNT = 19;

    private Room room;
    private PlayingViewModel playingViewModel;
    private RoomViewModel roomViewModel;
    private RecordingViewModel recordingViewModel;

    private boolean isGatherMode; // 是否在聚合模式
    private boolean isSelfScribble; // 是否拥有自己的画笔
    /**
     * Set by pause and cleared by resume; while it is set, music events from the room view model
     * are ignored.
     */
    private boolean paused;

    private VideoWindow teacherVideo;
    private VideoWindow studentVideo;
    private CustomScrollView studentsContainer;
    /**
     * The two grids shown by the pager, both with 5 columns: page 0 has 4 rows and page 1 has 2.
     */
    private CustomGridLayout[] pages = new CustomGridLayout[2];
    /**
     * Fixed two-page adapter; each page wraps the prebuilt grid in a new FrameLayout whose click
     * is forwarded to the gather view.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the wrapper view itself as the page key, so comparing
            // identity is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout layout = new FrameLayout(container.getContext());
            layout.addView(pages[position]);
            container.addView(layout);
            layout.setOnClickListener(v -> gatherView.performClick());
            return layout;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };
    /**
     * Maps a user id to the video window now placed in a grid cell and is created lazily;
     * insertion order is kept, and the map's size decides the next free cell.
     */
    private Map<String, VideoWindow> userVideoMap;

    /**
     * User ids whose scribble badge was visible when gather mode began, so endGatherMode can show
     * it again after moving the window back.
     */
    private Map<String, Boolean> mScrollStudentScribble = new HashMap<>();

    private INiceMediaPlayer mediaPlayer;

    private ViewGroup gatherView;
    private TopWindowArea topWindowArea;
    /**
     * Captured when the room is entered; while it is null, beginGatherMode uses built-in encoder
     * defaults.
     */
    private RoomLevelConfigInfo configInfo;

    @BindView(R2.id.view_teacher_video)
    FrameLayout teacherVideoContainer;
    @BindView(R2.id.img_pre_page)
    ImageView imgPrePage;
    @BindView(R2.id.img_next_page)
    ImageView imgNextPage;
    @BindView(R2.id.pager)
    ViewPager pager;


    public GatherModeController(View view, TopWindowArea topWindowArea) {
        // Binding has to run first because the bound views are used right below.
        ButterKnife.bind(this, view);
        mediaPlayer = new AndroidExoPlayer(view.getContext());
        gatherView = (ViewGroup) view;
        this.topWindowArea = topWindowArea;
        // Page 0 is shown first, so the next-page arrow starts selected, matching what
        // onPageSelected sets for position 0.
        imgNextPage.setSelected(true);
        // Cell size must be known before generatePages, which sizes page 1 from itemHeight.
        calcItemSize(view.getContext());
        generatePages(view.getContext());
        pager.setAdapter(pagerAdapter);
        pager.setPageMargin((int) DisplayUtils.dpToPixel(2));

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                imgPrePage.setSelected(position == 1);
                imgNextPage.setSelected(position == 0);
                // Resumes video for windows on the page now shown and stops it on the other page,
                // so only visible cells receive video.
                setAllUserVideoStatus(position, true);
                int position_2 = position == 0 ? 1 : 0;
                setAllUserVideoStatus(position_2, false);
            }
        });
    }

    /**
     * Fits the largest box of GATHER_RATIO into the screen width and the screen height minus 95dp,
     * then splits it into 5 columns and 4 rows after taking off the spacing. Example at one pixel
     * per dp: width 2000 and height 800 give 800*2.240876 = 1792, which is not above 2000, so
     * width becomes 1792. That gives itemWidth = (1792-8)/5 = 356 and itemHeight = (800-6)/4 =
     * 198.
     */
    private void calcItemSize(Context context) {
        int width = DisplayUtils.getScreenWidth(context);
        int height = (int) (DisplayUtils.getScreenHeight(context) - DisplayUtils.dpToPixel(95));
        if ((int) (height * GATHER_RATIO) > width) {
            height = (int) (width / GATHER_RATIO);
        } else {
            width = (int) (height * GATHER_RATIO);
        }
        itemWidth = (int) (width - DisplayUtils.dpToPixel(8)) / 5;
        itemHeight = (int) (height - DisplayUtils.dpToPixel(6)) / 4;
    }

    /**
     * Fetches the view models the rest of the class uses and registers every listener; the
     * gather-mode methods rely on these being set.
     */
    public void setRoom(Room room) {
        this.room = room;

        room.registerListener(new Room.SimpleListener() {
            @Override
            public void entered() {
                configInfo = room.getWcrContext().getRoomConfigInfo();
            }
        });

        playingViewModel = room.getViewModel(PlayingViewModel.class);
        recordingViewModel = room.getViewModel(RecordingViewModel.class);
        roomViewModel = room.getViewModel(RoomViewModel.class);

        setListeners();
    }

    //进入聚合模式
    private void beginGatherMode() {

        //首先将老师和本人的播放和录制放在固定位置，然后将其他学生的播放与老师与本人分离
        teacherVideo = topWindowArea.mTeacherVideoWindow;
        // The windows are taken from TopWindowArea on each entry, and endGatherMode later returns
        // them to its containers.
        studentVideo = topWindowArea.mSelfVideoWindow;
        studentsContainer = topWindowArea.mStudentScrollView;

        // Remembers whether the local scribble badge was showing before it is hidden for the grid;
        // endGatherMode restores it from isSelfScribble.
        if (studentVideo.findViewById(R.id.student_scribble_authorize_img) != null &&
                studentVideo.findViewById(R.id.student_scribble_authorize_img).getVisibility() == View.VISIBLE) {

            isSelfScribble = true;
        }
        studentVideo.findViewById(R.id.student_scribble_authorize_img).setVisibility(View.GONE);

        // Moves the teacher's window into the gather container only when a playing teacher is
        // found and the window is not already there; the loop stops after the move.
        for (WcrUser user : playingViewModel.getPlayingUsers()) {
            if (user.getActorType().equals("teacher") && user.isPlaying()) {
                if (teacherVideoContainer.indexOfChild(teacherVideo) < 0) {
                    ((ViewGroup) teacherVideo.getParent()).removeView(teacherVideo);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    teacherVideoContainer.addView(teacherVideo, params);
                    break;
                }
            }
        }
        // Each cached student window carries its WcrUser as the view tag.
        for (VideoWindow window : studentsContainer.getStreamViewCache().values()) {
            WcrUser user = (WcrUser) window.getTag();
            // Once every cell is filled, the remaining windows are skipped and stay in the scroll
            // view.
            if (userVideoMap != null && userVideoMap.size() >= FIRST_PAGE_COUNT + pages[1].getChildCount()) continue;
            if (window.findViewById(R.id.student_scribble_authorize_img) != null &&
                    window.findViewById(R.id.student_scribble_authorize_img).getVisibility() == View.VISIBLE) {

                mScrollStudentScribble.put(user.getUserId(), true);

            }
            window.findViewById(R.id.student_scribble_authorize_img).setVisibility(View.GONE);
            if (userVideoMap == null) {
                userVideoMap = new LinkedHashMap<>(INITIAL_CAPACITY);
            }
            // A user already in the map keeps its cell.
            if (userVideoMap.get(user.getUserId()) == null) {
                int page;
                int index;
                // On page 0 the cell index is size+1, because cell 0 belongs to the local user; on
                // page 1 it is size-19. Example: with 5 windows placed the next one goes to page 0
                // cell 6, and with 19 placed it goes to page 1 cell 0.
                if (userVideoMap.size() < FIRST_PAGE_COUNT) {
                    page = 0;
                    index = userVideoMap.size() + 1;
                } else {
                    page = 1;
                    index = userVideoMap.size() - FIRST_PAGE_COUNT;
                }
                // Each cell is a FrameLayout whose first child is the placeholder image, so the
                // window becomes the second child, which setAllUserVideoStatus reads.
                ViewGroup parent = ((ViewGroup) pages[page].getChildAt(index));
                ((ViewGroup) window.getParent()).removeView(window);
                parent.addView(window);
                userVideoMap.put(user.getUserId(), window);
                // Windows placed on the page not currently shown have their video turned off.
                if (page != pager.getCurrentItem()) {
                    playingViewModel.setPlayUserVideoNotChangeState(user, false);
                }
                // Replaces the window's size params with MATCH_PARENT on both axes so it fills its
                // cell.
                window.post(() -> {
                    ViewGroup.LayoutParams params = window.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    window.setLayoutParams(params);
                });
            }
        }

        //本人播放与录制
        ((ViewGroup) studentVideo.getParent()).removeView(studentVideo);
        // The local user's window is put in cell 0 of page 0.
        ViewGroup parent = (ViewGroup) pages[0].getChildAt(0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        parent.addView(studentVideo, params);

        String[] resolution;
        int bitrate;
        int fps;
        // Without room config the encoder uses 120x60, bitrate 60000 and 10 fps.
        if (configInfo == null) {
            resolution = new String[]{"120", "60"};
            bitrate = 60 * 1000;
            fps = 10;
        } else {
            // The configured resolution is a width*height string split on the asterisk; for
            // example, 160*90 gives width 160 and height 90.
            resolution = configInfo.getGatherEncodedResolution().split("\\*");
            bitrate = (int) configInfo.getGatherCaptureBitrate();
            fps = configInfo.getGatherCaptureFps();
        }
        int width = Integer.parseInt(resolution[0]);
        int height = Integer.parseInt(resolution[1]);
        recordingViewModel.setEncodeConfig(width, height, bitrate, fps);
        isGatherMode = true;
        // Posted to the UI queue. The gather view is raised over its siblings, then the title,
        // animation and stream-switch views are raised again so they stay on top of it.
        gatherView.post(() -> {
            gatherView.setVisibility(View.VISIBLE);
            gatherView.bringToFront();
            ((ViewGroup) gatherView.getParent()).findViewById(R.id.layout_title).bringToFront();
            ((ViewGroup) gatherView.getParent()).findViewById(R.id.animation_background).bringToFront();
            ((ViewGroup) gatherView.getParent()).findViewById(R.id.award_animation).bringToFront();
            ((ViewGroup) gatherView.getParent()).findViewById(R.id.change_stream_service).bringToFront();
        });
        // Starts video for page 0, the page the pager is reset to when gather mode ends.
        setAllUserVideoStatus(0, true);
    }

    /**
     * Does nothing outside gather mode; otherwise it also restores the default encoder resolution
     * and the preview.
     */
    private void endGatherMode() {

        if (!isGatherMode) return;

        endGatherMode(true);
    }

    /**
     * Leaves gather mode without resetting the encoder resolution or restarting the local preview;
     * does nothing outside gather mode.
     */
    public void refresh() {
        if (!isGatherMode) return;

        endGatherMode(false);
    }

    /**
     * Reverses beginGatherMode. The teacher and own windows go back to the TopWindowArea
     * containers at their standard sizes. Each grid window goes back to the scroll view if its
     * user is still playing, and is dropped through studentLeaveWithoutUpdateUi if not.
     */
    private void endGatherMode(boolean resetResolution) {

        ((ViewGroup) teacherVideo.getParent()).removeView(teacherVideo);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                teacherVideo.getStandardWidth(),
                teacherVideo.getStatndardHeight());
        topWindowArea.mTeacherContainerFl.addView(teacherVideo, params);

        ((ViewGroup) studentVideo.getParent()).removeView(studentVideo);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                studentVideo.getStandardWidth(),
                studentVideo.getStatndardHeight());

        // With resetResolution, the encoder returns to its default resolution and the preview
        // restarts in the own window before that window is re-added.
        if (resetResolution) {
            recordingViewModel.setEncodeToDefaultResolution();
            recordingViewModel.startPreview(studentVideo.getStudentVideoView(), 1);
        }
        topWindowArea.mSelfContainerFl.addView(studentVideo, params2);

        if (userVideoMap != null) {
            for (Map.Entry<String, VideoWindow> entry : userVideoMap.entrySet()) {
                ((ViewGroup) entry.getValue().getParent()).removeView(entry.getValue());
                if (playingViewModel.getPlayingUserMap().get(entry.getKey()) != null) {
                    // Grid windows are re-added at the own window's standard size.
                    ViewGroup.LayoutParams params3 = new ViewGroup.LayoutParams(
                            studentVideo.getStandardWidth(),
                            studentVideo.getStatndardHeight());

                    // Shows the scribble badge again only for users recorded as having it visible
                    // on entry.
                    if (mScrollStudentScribble.get(entry.getKey()) != null && mScrollStudentScribble.get(entry.getKey()).booleanValue()) {

                        entry.getValue().findViewById(R.id.student_scribble_authorize_img).setVisibility(View.VISIBLE);
                    }
                    studentsContainer.mScrollStudentViewContainer.addView(entry.getValue(), params3);
                } else {
                    studentsContainer.studentLeaveWithoutUpdateUi(entry.getKey());
                }
            }
            // The scroll view is updated once after all windows are moved, then the map is emptied
            // so the next entry starts again from cell 1.
            studentsContainer.updateView();
            userVideoMap.clear();
        }
        gatherView.setVisibility(View.GONE);
        // Background music stops and the pager returns to page 0 for the next entry.
        mediaPlayer.stop();
        pager.setCurrentItem(0);

        isGatherMode = false;

        if (isSelfScribble) {
            studentVideo.findViewById(R.id.student_scribble_authorize_img).setVisibility(View.VISIBLE);
        }
    }

    public void resume() {
        paused = false;
    }

    /**
     * Pauses music only while in gather mode; the paused flag blocks music events until resume.
     */
    public void pause() {
        if (isGatherMode) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
        paused = true;
    }


    /**
     * Builds two 5-column grids of placeholder cells with 2dp spacing: 20 cells in 4 rows for page
     * 0 and 10 cells in 2 rows for page 1.
     */
    private void generatePages(Context context) {
        for (int i = 0; i < 2; i++) {
            CustomGridLayout layout = new CustomGridLayout(context);
            int count = i == 0 ? 4 * 5 : 2 * 5;
            int rowCount = i == 0 ? 4 : 2;
            layout.setColumnCount(5);
            layout.setRowCount(rowCount);
            layout.setHorizontalSpacing((int) DisplayUtils.dpToPixel(2));
            layout.setVerticalSpacing((int) DisplayUtils.dpToPixel(2));
            layout.setAdapter(new AbsAdapter() {
                @Override
                public int getCount() {
                    return count;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Each cell is a FrameLayout holding only a placeholder avatar; grid windows
                    // are added on top of it.
                    FrameLayout item = new FrameLayout(context);
                    ImageView img = new ImageView(context);
                    img.setImageResource(R.drawable.liveui_avatar_placeholder);
                    img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    img.setBackground(new ColorDrawable(Color.parseColor("#CC0F0F14")));
                    item.addView(img);
                    return item;
                }
            });
            if (i == 1) {
                // Page 1 is fixed at two cell heights minus one pixel; page 0 keeps its default
                // params.
                int height = itemHeight * 2 - 1;

                layout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        height));
            }
            pages[i] = layout;
        }
    }

    /**
     * 设置某一页所有学生的视频状态
     *
     * @param currentPage 页码
     * @param state 是否播放
     */
    private void setAllUserVideoStatus(int currentPage, boolean state) {
        // pages is null after destroy, so late calls do nothing.
        if (pages == null) return;

        CustomGridLayout grid;
        grid = pages[currentPage];

        for (int j = 0; j < grid.getChildCount(); j++) {
            ViewGroup parent = (ViewGroup) grid.getChildAt(j);
            // Child 1 of a cell, when present, is a moved video window tagged with its WcrUser;
            // cells with only the placeholder are skipped.
            if (parent.getChildCount() > 1 && parent.getChildAt(1) != null) {
                WcrUser student = (WcrUser) parent.getChildAt(1).getTag();//获取该格中的学生
                if (student != null) {
                    if (student.isVideoOpen() && state) {
                        playingViewModel.setPlayUserVideoNotChangeState(student, state);
                    } else {
                        playingViewModel.setPlayUserVideoNotChangeState(student, state);
                    }
                }

            }
        }
    }

    @OnClick(R2.id.img_pre_page)
    void onPrePage(View v) {
        pager.setCurrentItem(0);
    }

    @OnClick(R2.id.img_next_page)
    void onNextPage(View v) {
        pager.setCurrentItem(1);
    }

    public boolean isGatherMode() {
        return isGatherMode;
    }

    private void setListeners() {
        playingViewModel.addListener(new PlayingViewModel.SimpleListener() {
            @Override
            public void onPlayUserAdd(WcrUser user) {
                handleUserJoin(user);
            }

            @Override
            public void onPlayUserRemove(WcrUser user) {
                handleUserLeft(user);
            }
        });

        roomViewModel.addListener(new RoomViewModel.SimpleListener() {
            @Override
            public void onGatherMode(boolean status) {
                // Repeated events with the current status are ignored.
                if (isGatherMode == status) return;

                if (status) {
                    beginGatherMode();
                } else {
                    endGatherMode();
                }
                isGatherMode = status;
            }

            @Override
            public void onGatherModeMusicControl(boolean status) {
                // Music events act only while gather mode is on and the controller is not paused;
                // status true starts playback and false pauses it.
                if (isGatherMode && !paused) {
                    if (status) {
                        mediaPlayer.start();
                    } else {
                        mediaPlayer.pause();
                    }
                }
            }

            @Override
            public void onGatherModeOpenMusic(String type, String url, boolean status) {
                // Prepares the url as a looping track. Here status true leaves it paused and false
                // starts it, the reverse of onGatherModeMusicControl.
                if (isGatherMode && !paused) {
                    mediaPlayer.prepare(url);
                    mediaPlayer.setRepeat(true);
                    if (status) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                }
            }
        });
    }

    /**
     * In gather mode a teacher join ends gather mode instead. Otherwise the teacher window is
     * reset to its joined state and moved into the gather container with the first child's layout
     * params, and playback starts.
     */
    private void handleTeacherJoin(WcrUser user) {
        if (isGatherMode) {
            endGatherMode();
            return;
        }
        TextView name = (TextView) teacherVideo.findViewById(R.id.teacher_name_tv);
        teacherVideo.findViewById(R.id.teacher_leave_room_img).setVisibility(View.GONE);
        teacherVideo.findViewById(R.id.teacher_forbid_video_img).setVisibility(View.GONE);
        name.setText(user.getUserName());

        if (teacherVideoContainer.indexOfChild(teacherVideo) < 0) {
            ((ViewGroup) teacherVideo.getParent()).removeView(teacherVideo);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) teacherVideoContainer.getChildAt(0).getLayoutParams();
            teacherVideoContainer.addView(teacherVideo, layoutParams);
        }
        FrameLayout container = teacherVideo.findViewById(R.id.teacher_video);
        playingViewModel.startPlaying(container, 1, user);
    }

    /**
     * Acts only while the teacher window sits in the gather container: it stops playback and shows
     * the left-room icon.
     */
    private void handleTeacherLeft(WcrUser user) {
        if (teacherVideoContainer.indexOfChild(teacherVideo) < 0) return;

        playingViewModel.stopPlaying(user);

        teacherVideo.findViewById(R.id.teacher_leave_room_img).setVisibility(View.VISIBLE);
        teacherVideo.findViewById(R.id.teacher_forbid_video_img).setVisibility(View.GONE);
    }

    /**
     * Handled only in gather mode. A teacher join goes to handleTeacherJoin; a student keeps its
     * existing cell or gets the next free one.
     */
    private void handleUserJoin(WcrUser user) {

        if (!isGatherMode) return;

        if (user.getActorType().equals("teacher")) {
            handleTeacherJoin(user);
        } else {
            //学生
            if (userVideoMap == null) {
                userVideoMap = new LinkedHashMap<>(INITIAL_CAPACITY);
            }
            ViewGroup parent;
            // The target page is picked from the map size before this user is added, with the same
            // cell index rule as beginGatherMode.
            if (userVideoMap.size() < FIRST_PAGE_COUNT) {
                parent = pages[0];
            } else {
                parent = this.pages[1];
            }
            VideoWindow window;
            if (userVideoMap.get(user.getUserId()) != null) {
                window = userVideoMap.get(user.getUserId());
            } else {
                // No new cell once both pages are full; the user stays in the scroll view.
                if (userVideoMap.size() >= FIRST_PAGE_COUNT + pages[1].getChildCount()) return;
                window = studentsContainer.getVideoWindowByUserId(user.getUserId());
                ((ViewGroup) window.getParent()).removeView(window);
                int index;
                if (parent == pages[0]) {
                    index = userVideoMap.size() + 1;
                } else {
                    index = userVideoMap.size() - FIRST_PAGE_COUNT;
                }
                ((ViewGroup) parent.getChildAt(index)).addView(window);
                userVideoMap.put(user.getUserId(), window);
            }

            if (parent != pages[pager.getCurrentItem()]) {
                playingViewModel.setPlayUserVideoNotChangeState(user, false);
            }
            window.post(() -> {
                ViewGroup.LayoutParams params = window.getLayoutParams();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setLayoutParams(params);
            });

            // Re-applies the playing state for the page shown after the change.
            setAllUserVideoStatus(pager.getCurrentItem(), true);
        }
    }

    /**
     * A leaving student keeps its cell and map entry. The window switches to a left state that
     * shows the user's name in the centre tip and hides the other badges.
     */
    private void handleUserLeft(WcrUser user) {
        if (!isGatherMode) return;

        if ("teacher".equals(user.getActorType())) {
            handleTeacherLeft(user);
        } else {
            if (userVideoMap == null || userVideoMap.isEmpty()) return;

            VideoWindow window = userVideoMap.get(user.getUserId());
            if (window != null) {
                playingViewModel.stopPlaying(user);
                ImageView imageView = (ImageView) window.findViewById(R.id.student_leave_room_img);
                TextView tvStudentVideoCenterTip = (TextView) window.findViewById(R.id.tv_student_video_center_tip);
                tvStudentVideoCenterTip.setText(user.getUserName());
                imageView.setVisibility(View.VISIBLE);
                window.findViewById(R.id.student_forbid_video_img).setVisibility(View.GONE);
                window.findViewById(R.id.student_dianzan_layout).setVisibility(View.GONE);
                window.findViewById(R.id.student_audio_img).setVisibility(View.GONE);
                window.findViewById(R.id.student_group_iv).setVisibility(View.GONE);
                tvStudentVideoCenterTip.setVisibility(View.VISIBLE);
                window.findViewById(R.id.student_name_tv).setVisibility(View.GONE);
            }
            setAllUserVideoStatus(pager.getCurrentItem(), true);
        }
    }

    public void destroy() {
        // Outside gather mode only the player is released; the other references are only released
        // if this is called while gather mode is active.
        if (!isGatherMode) {
            mediaPlayer.destroy();
            return;
        }

        pager.removeAllViews();
        userVideoMap = null;
        pages = null;
        recordingViewModel = null;
        playingViewModel = null;
        roomViewModel = null;
        mediaPlayer.destroy();
    }
}
