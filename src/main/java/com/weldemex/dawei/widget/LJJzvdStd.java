/*
 * Video player built on JzvdStd that measures how many seconds a user actually watched and reports
 * playback progress to an optional listener. startVideo stamps the start time and zeroes the
 * total. onStatePause adds the elapsed segment and clears the normal-play mark, and onStatePlaying
 * restarts the clock only when coming back from that cleared mark. reset adds any open segment,
 * works out the current position from the time label, and hands watched time, duration and
 * position to onVideoWatchTime. totalTime is filled lazily from getDuration, which returns
 * milliseconds, so it is divided by 1000 to get seconds.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.weldemex.dawei.universal.LogUtils;

public class LJJzvdStd extends JzvdStd {
    //观看总时长 单位：秒
    private long watch_total_time;
    //起始播放时间
    private long starting_time;
    //一般播放标记
    private boolean normal_play = true;
    //进度条进度变化监听器
    private OnVideoPlaybackProgress onVideoPlaybackProgress;
    //视频总时间 单位：秒
    private long totalTime;

    public LJJzvdStd(Context context) {
        super(context);
    }

    public LJJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Caches the duration the first time progress changes while it is still 0, then forwards the
     * progress together with the current-time label text as it appears on screen.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        super.onProgressChanged(seekBar, progress, fromUser);
        if (totalTime == 0) {
            totalTime = getDuration() / 1000;
        }
        if (onVideoPlaybackProgress != null) {
            onVideoPlaybackProgress.onProgressChanged(progress, currentTimeTextView.getText().toString(), fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        super.onStartTrackingTouch(seekBar);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);

    }

    /**
     * Starting a video restarts the measurement, so any seconds gathered before are discarded.
     */
    @Override
    public void startVideo() {
        super.startVideo();
        //记录播放起始时间
        starting_time = System.currentTimeMillis();
        watch_total_time = 0;
        LogUtils.i("LJJzvdStd==" + "startVideo:" + "开始视频");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        //当正常播放开始暂停时
        if (starting_time != 0) {
            long now = System.currentTimeMillis();
            // Adds the elapsed segment in seconds, truncated: 2500 ms adds 2. The start time is
            // not cleared, so a second pause without playing in between counts the same segment
            // again.
            watch_total_time = watch_total_time + (now - starting_time) / 1000;
        }
        //设置一般播放标记为 false
        normal_play = false;
        LogUtils.i("LJJzvdStd==" + "onStatePause:" + "暂停状态;已观看时间：" + watch_total_time);
    }

    @Override
    public void reset() {
        super.reset();
        // Only an open segment is added: after a pause normal_play is false, so a reset while
        // paused does not count the paused time.
        if (normal_play && starting_time != 0) {
            long now = System.currentTimeMillis();
            watch_total_time = watch_total_time + (now - starting_time) / 1000;
        }
        if (onVideoPlaybackProgress != null) {
            //计算当前进度时间
            long position = 0;
            // Turns the label into seconds: "01:02:03" gives 3600 + 120 + 3 = 3723, and "02:05"
            // gives 125. Any parse failure is swallowed and leaves position at 0.
            try {
                String time = currentTimeTextView.getText().toString();
                if (!TextUtils.isEmpty(time)) {
                    String[] split = time.split(":");
                    if (split.length > 2) {
                        int hour = Integer.parseInt(split[0]);
                        int mins = Integer.parseInt(split[1]);
                        int secs = Integer.parseInt(split[2]);
                        position = hour * 60 * 60 + mins * 60 + secs;
                    } else if (split.length <= 1) {
                        position = Integer.parseInt(split[1]);
                    } else {
                        int mins = Integer.parseInt(split[0]);
                        int secs = Integer.parseInt(split[1]);
                        position = mins * 60 + secs;
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
            // A zero position, whether from an empty or unreadable label or from a real start
            // position, falls back to the watched seconds.
            if (position == 0) {
                position = watch_total_time;
            }
            if (totalTime == 0) {
                totalTime = getDuration() / 1000;
            }
            onVideoPlaybackProgress.onVideoWatchTime(watch_total_time, totalTime, position);
        }
        LogUtils.i("LJJzvdStd==" + "reset:" + "重启;已观看时间" + watch_total_time);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        //当前是否处于暂停状态
        if (!normal_play) {
            starting_time = System.currentTimeMillis();
        }
        normal_play = true;
        LogUtils.i("LJJzvdStd==" + "onStatePlaying:" + "由其他状态变成正常播放;已观看时间" + watch_total_time);
    }

    public void setOnVideoPlaybackProgress(OnVideoPlaybackProgress onVideoPlaybackProgress) {
        this.onVideoPlaybackProgress = onVideoPlaybackProgress;
    }

    /**
     * Callback for the host: it receives progress ticks from the seek bar, and on reset the
     * watched seconds, total seconds and position in seconds.
     */
    public interface OnVideoPlaybackProgress {
        void onProgressChanged(int progress, String currentTime, boolean fromUser);

        void onVideoWatchTime(long watchTotalTime, long totalTime, long position);
    }
}
