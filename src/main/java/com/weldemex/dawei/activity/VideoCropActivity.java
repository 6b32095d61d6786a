/*
 * Lets the user choose a time range within a local video: a horizontal thumbnail strip in a
 * RecyclerView sits under a RangeSeekBar, and the video view loops the chosen range. Seek-bar
 * values are in milliseconds relative to the visible window, and scrolling the strip shifts that
 * window by scrollPos, so leftProgress and rightProgress hold absolute positions. A handler checks
 * the playback position once per second and loops back to leftProgress, while a ValueAnimator
 * slides a marker across the range. isSeeking is shared by the seek bar, scroll listener and
 * seek-complete callback, and keeps completed seeks from restarting playback during a drag.
 */
package com.weldemex.dawei.activity;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.VideoCropViewModel;
import com.weldemex.dawei.adapter.VideoEditAdapter;
import com.weldemex.dawei.databinding.ActivityVideoCropBinding;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.universal.MVBaseActivity;
import com.weldemex.dawei.utils.FileNewUtils;
import com.weldemex.dawei.utils.OnRepeatClickListener;
import com.weldemex.dawei.utils.Utils;
import com.weldemex.dawei.widget.RangeSeekBar;
import com.weldemex.dawei.widget.ToastShow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoCropActivity extends MVBaseActivity<VideoCropViewModel, ActivityVideoCropBinding> {
    /**
     * Number of thumbnail cells that fill mMaxWidth; cell width is mMaxWidth divided by this.
     */
    private static final int MAX_COUNT_RANGE = 10;  //seekBar的区域内一共有多少张图片
    private String path;
    /**
     * Absolute start of the selection in ms: the seek-bar minimum plus scrollPos.
     */
    private long leftProgress;
    private long rightProgress;
    /**
     * Milliseconds hidden to the left of the visible window, derived from how far the strip has
     * scrolled.
     */
    private long scrollPos = 0;
    private long duration;
    private float averageMsPx;//每毫秒所占的px
    /**
     * Computed as mMaxWidth over the selected span, it is used to turn milliseconds into marker
     * pixels.
     */
    private float averagePxMs;//每px所占用的ms毫秒
    /**
     * Scroll distance at the last scroll event that passed the touch slop; small moves do not
     * update it, so they add up until one passes.
     */
    private int lastScrollX;
    private boolean isRunning = false;//定时器开关
    private static final long MIN_CUT_DURATION = 3000L;// 最小剪辑时间3s
    private static final long MAX_CUT_DURATION = 60 * 1000L;//视频最多剪切多长时间1分钟
    private int mScaledTouchSlop;//判定为拖动的最小移动像素数
    /**
     * Screen width minus 70dp; the marker starts 35dp in from the left.
     */
    private int mMaxWidth;
    /**
     * Set by onScrolled; onScrollStateChanged pauses playback only when the last scroll passed the
     * slop.
     */
    private boolean isOverScaledTouchSlop;
    private Handler handler = new Handler();
    private VideoEditAdapter videoEditAdapter;
    /**
     * While true, a completed seek does not restart playback.
     */
    private boolean isSeeking;
    private ValueAnimator animator;
    private RangeSeekBar seekBar;

    @Override
    public void initView(Bundle savedInstanceState) {
        mDataBinding.setVideoCrop(mViewModel);
        mDataBinding.vcTop.getTvTitleBarRightMenu().setOnClickListener(new OnRepeatClickListener() {
            @Override
            public void onClickListener(View view) {
                // Shows the current absolute bounds.
                ToastShow.success(VideoCropActivity.this,"开始:"+leftProgress+"秒,右边:"+rightProgress);
            }
        });

        path=getIntent().getStringExtra("path");
        // An empty path or a missing file ends the screen before any layout or player setup.
        if (TextUtils.isEmpty(path)||!new File(path).exists()) {
            ToastShow.warn(this,"视频文件不存在");
            finish();
            return;
        }
        // Treated as milliseconds everywhere, since it is compared with the ms constants.
        duration = FileNewUtils.getVideoTime(this, Uri.parse(path));
        LogUtils.i("视频总时间："+duration);
        mMaxWidth = Utils.getScreenWidth(this) - Utils.dip2px(this,70);
        mScaledTouchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mDataBinding.vcRv.setLayoutManager(layoutManager);
        List<Long> mThumbs=new ArrayList<>();//存储要抽帧的时间节点 单位ms
        // A duration of 0 leaves the strip without an adapter, so no thumbnails appear.
        if (duration != 0) {
            int extractFrameNumber;
            // Videos over 60 s get one frame per 6 s, for example 120000 ms gives 20; shorter ones
            // always get 10.
            if (duration>MAX_CUT_DURATION){
                 extractFrameNumber=(int) (duration/6000);
            }else {
                extractFrameNumber=MAX_COUNT_RANGE;
            }
            // Frames are spaced evenly and skip both ends: 30000 ms with 10 frames gives a step of
            // 2727 and times from 2727 to 27270.
            long extractW = duration / (extractFrameNumber+1);
            for (int i = 1; i <= extractFrameNumber; i++) {
                mThumbs.add(i * extractW);
            }
            // Cell width is mMaxWidth / 10, so ten cells fill the visible window.
            videoEditAdapter=new VideoEditAdapter(this,mMaxWidth/MAX_COUNT_RANGE,path,mThumbs);
            mDataBinding.vcRv.setAdapter(videoEditAdapter);

        }
        mDataBinding.vcRv.addOnScrollListener(mOnScrollListener);
        // Must run after duration and mMaxWidth are set, because both feed its pixel and time
        // ratios.
        initEditVideo();
    }

    @Override
    public void initData() {
        initPlay();
    }

    private void initEditVideo() {
        boolean overDuration;
        int rangeWidth;
        // Up to 60 s the whole video fits in mMaxWidth; longer videos widen the strip in
        // proportion.
        if (duration <= MAX_CUT_DURATION) {
            overDuration = false;
            rangeWidth = mMaxWidth;
        } else { //视频超过最大裁剪时长时按比例加宽总区域
            overDuration = true;
            // With mMaxWidth 1000 and a 150000 ms video: 1000/10 = 100 px per cell, times
            // (int)(2.5*10) = 25 cells, giving 2500 px.
            rangeWidth = mMaxWidth / MAX_COUNT_RANGE * (int) (duration * 1.0f / MAX_CUT_DURATION * MAX_COUNT_RANGE);
        }
        if (overDuration) {
            // For long videos the bar spans only 0 to 60000 ms; later parts are reached by
            // scrolling the strip.
            seekBar = new RangeSeekBar(this, 0L, MAX_CUT_DURATION);
            seekBar.setSelectedMaxValue(MAX_CUT_DURATION);
        } else {
            seekBar = new RangeSeekBar(this, 0L, duration);
            seekBar.setSelectedMaxValue(duration);
        }
        seekBar.setSelectedMinValue(0L);
        seekBar.setMin_cut_time(MIN_CUT_DURATION);//设置最小裁剪间隔时间
        seekBar.setNotifyWhileDragging(true);//如果为true，滑动时预览
        seekBar.setOnRangeSeekBarChangeListener(mOnRangeSeekBarChangeListener);
        mDataBinding.vcSeekBarLayout.addView(seekBar);

        //计算每px所占用的ms时间
        averageMsPx = duration * 1.0f / rangeWidth * 1.0f;

        leftProgress = 0;
        if (overDuration) {
            rightProgress = MAX_CUT_DURATION;
        } else {
            rightProgress = duration;
        }

        //计算每px所占用的ms毫秒
        averagePxMs = mMaxWidth * 1.0f / (rightProgress - leftProgress);
    }

    /**
     * 初始化预览
     */
    private void initPlay() {
        mDataBinding.vcVv.setVideoPath(path);
        // After preparation every completed seek restarts playback unless isSeeking is set, which
        // is how loops and releases resume.
        mDataBinding.vcVv.setOnPreparedListener (mp -> mp.setOnSeekCompleteListener(mp1 -> {
            if (!isSeeking) {
                videoStart();
            }
        }));
        videoStart();
    }

    /**
     * 开始播放视频
     */
    private void videoStart() {
        // Cancels any running marker animation before starting a new one, and removes the poll
        // before posting it, so only one poll chain exists.
        mDataBinding.vcVv.start();

        mDataBinding.vcPositionIcon.clearAnimation();
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
        anim();
        handler.removeCallbacks(run);
        handler.post(run);
    }



    /**
     * 重复播放
     */
    private void videoProgressUpdate() {
        int currentPosition = mDataBinding.vcVv.getCurrentPosition();
        // Checked only on each poll, so playback can run up to about a second past rightProgress
        // before looping.
        if (currentPosition >= rightProgress) {
            // The seek-complete listener restarts playback when this seek finishes, because
            // isSeeking is false here.
            mDataBinding.vcVv.seekTo((int) leftProgress);
            mDataBinding.vcPositionIcon.clearAnimation();
            if (null != animator && animator.isRunning()) {
                animator.cancel();
            }
            anim();
        }
    }

    private Runnable run = new Runnable() {
        @Override
        public void run() {
            videoProgressUpdate();
            // Reposts itself every 1000 ms until removeCallbacks or onDestroy stops it.
            handler.postDelayed(run, 1000);
        }
    };

    /**
     * 视频暂停
     */
    private void videoPause() {
        // Clears isSeeking, hides the marker and stops its animation; the poll is removed only
        // when the video was playing.
        isSeeking = false;
        if (mDataBinding.vcVv != null && mDataBinding.vcVv.isPlaying()) {
            mDataBinding.vcVv.pause();
            handler.removeCallbacks(run);
        }
        if (mDataBinding.vcPositionIcon.getVisibility() == View.VISIBLE) {
            mDataBinding.vcPositionIcon.setVisibility(View.GONE);
        }
        mDataBinding.vcPositionIcon.clearAnimation();
        if (null != animator && animator.isRunning()) {
            animator.cancel();
        }
    }
    /**
     * 拖动裁剪区间时更新区间并预览
     */
    private final RangeSeekBar.OnRangeSeekBarChangeListener mOnRangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {
        @Override
        public void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action, boolean fromUser, RangeSeekBar.Thumb pressedThumb) {
            // Adds the scroll offset to reach absolute time: scrollPos 30000 with bar values 5000
            // to 20000 gives 35000 to 50000.
            leftProgress = minValue + scrollPos;
            rightProgress = maxValue + scrollPos;
            switch (action) {
                // Down pauses; Move seeks to the dragged thumb with isSeeking set so no seek
                // resumes playback; Up seeks to the range start with isSeeking cleared so playback
                // resumes from there.
                case MotionEvent.ACTION_DOWN:
                    isSeeking = false;
                    videoPause();
                    break;
                case MotionEvent.ACTION_MOVE:
                    isSeeking = true;
                    mDataBinding.vcVv.seekTo((int) (pressedThumb == RangeSeekBar.Thumb.MIN ? leftProgress : rightProgress));
                    break;
                case MotionEvent.ACTION_UP:
                    isSeeking = false;
                    mDataBinding.vcVv.seekTo((int) leftProgress);
                    break;
            }
        }
    };

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle clears isSeeking; an active scroll pauses playback only after a move larger
            // than the touch slop.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                isSeeking = false;
            } else {
                isSeeking = true;
                if (isOverScaledTouchSlop) {
                    if (null != mDataBinding.vcVv && mDataBinding.vcVv.isPlaying()) {
                        videoPause();
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isSeeking = false;
            int scrollX = getScrollXDistance();
            //达不到滾动的距离
            if (Math.abs(lastScrollX - scrollX) < mScaledTouchSlop) {
                isOverScaledTouchSlop = false;
                return;
            }
            isOverScaledTouchSlop = true;
            //初始状态
            if (scrollX == -Utils.dip2px(VideoCropActivity.this,35)) {
                scrollPos = 0;
            } else {
                if (null != mDataBinding.vcVv && mDataBinding.vcVv.isPlaying()) {
                    videoPause();
                }
                isSeeking = true;
                // Pixels scrolled past the rest position times ms per pixel: with 35dp = 105 px,
                // scrollX 395 and 60 ms/px, that is 500 * 60 = 30000 ms.
                scrollPos = (long) (averageMsPx * (Utils.dip2px(VideoCropActivity.this,35) + scrollX));
                leftProgress = seekBar.getSelectedMinValue() + scrollPos;
                rightProgress = seekBar.getSelectedMaxValue() + scrollPos;
                mDataBinding.vcVv.seekTo((int) leftProgress);
            }
            lastScrollX = scrollX;
        }
    };

    /**
     * 水平滑动了多少px
     *
     * @return int
     */
    private int getScrollXDistance() {
        // Assumes equal item widths and at least one visible child: position 3, width 100 and left
        // -40 give 300 + 40 = 340 px.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mDataBinding.vcRv.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    /**
     * 开始展示预览动画
     *
     */
    private void anim() {
        if (mDataBinding.vcPositionIcon.getVisibility() == View.GONE) {
            mDataBinding.vcPositionIcon.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mDataBinding.vcPositionIcon.getLayoutParams();
        float start_location = Utils.dip2px(this,35);  //预览指示器的起始位置
        // Marker positions are relative to the visible window: 105 + (35000 - 30000) * 1/60 ≈ 188
        // px on the left, and the same for 50000 gives about 438 px on the right.
        int cutLeftX = (int) ((start_location + (leftProgress - scrollPos) * averagePxMs));
        int cutRightX = (int) ((start_location + (rightProgress - scrollPos) * averagePxMs));
        // The duration equals the selected span in ms, so with the linear interpolator the marker
        // keeps pace with playback.
        animator = ValueAnimator.ofInt(cutLeftX, cutRightX).setDuration((rightProgress - scrollPos) - (leftProgress - scrollPos));
        animator.setInterpolator(new LinearInterpolator());//匀速
        animator.addUpdateListener(animation -> {
            // The same params object is reused and its left margin is updated on each frame.
            lp.leftMargin = (int) animation.getAnimatedValue();
            mDataBinding.vcPositionIcon.setLayoutParams(lp);
        });
        animator.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mDataBinding.vcVv != null) {
            // Returning to the screen seeks to the range start, and the seek-complete listener
            // then resumes playback if isSeeking is clear.
            mDataBinding.vcVv.seekTo((int) leftProgress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDataBinding.vcVv != null && mDataBinding.vcVv.isPlaying()) {
            videoPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (animator != null) {
            animator.cancel();
        }
        if (mDataBinding.vcVv != null) {
            mDataBinding.vcVv.stopPlayback();
        }
        mDataBinding.vcRv.removeOnScrollListener(mOnScrollListener);
        // Removing all callbacks stops the self-reposting poll from running after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentViewID() {
        return R.layout.activity_video_crop;
    }
}
