/*
 * Runs a countdown timer overlay whose remaining time is shown as four digit views (minute tens
 * and units, second tens and units). Commands arrive through updateTimer. A single Handler and one
 * runnable tick once a second, redraw the digits and decrement mSeconds. When the count passes
 * zero, the runnable highlights the digits, plays a sound and shows a close button. The views are
 * bound in a posted call, so the digit fields stay null until that call has run.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytato.commonutils.PlayerManagerUtil;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;

import java.util.ArrayList;

public class TimerView extends NewDragViewLimit {

    @BindView(R2.id.timer_time_tv_one)
    protected TextView mTvOne;
    @BindView(R2.id.timer_time_tv_two)
    protected TextView mTvTwo;
    @BindView(R2.id.timer_time_tv_three)
    protected TextView mTvThree;
    @BindView(R2.id.timer_time_tv_four)
    protected TextView mTvFour;

    @BindView(R2.id.timer_iv_close)
    protected ImageView mIvClose;

    /**
     * Remaining seconds. Each tick shows this value before decrementing it.
     */
    private int mSeconds;
    /**
     * Reused by every getHourAndMinutes call, which clears and refills it, so an earlier result is
     * overwritten by the next call.
     */
    private ArrayList<String> mList = new ArrayList<>();
    /**
     * The no-argument Handler uses the looper of the thread that builds the view.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnable = new MyRunnable();

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.liveui_item_timer, this);
        setVisibility(GONE);
        post(() -> ButterKnife.bind(TimerView.this, TimerView.this));
    }


    public void updateTimer(String cmd, String action, String type, int time) {
        //根据cmd，action
        //显示定时器 -》 暂停 开始 结束
        processCmd(cmd, action, type, time);
    }

    private void processCmd(String cmd, String action, String type, int time) {
        // Clears the finished highlight before any command, so an unknown cmd only does this.
        setTextColor(false, mTvOne, mTvTwo, mTvThree, mTvFour);
        switch (cmd) {
            case "sync":
                sync(type, action, time);
                break;
            case "start":
                start(time);
                break;
            case "pause":
                setVisibility(VISIBLE);
                mHandler.removeCallbacks(mRunnable);
                break;
            case "continue":
                setVisibility(VISIBLE);
                // Any pending tick is removed first, so a repeated "continue" keeps one tick per
                // second.
                mHandler.removeCallbacks(mRunnable);
                // Waits one second before the next tick, so the paused value stays on screen for a
                // full second.
                mHandler.postDelayed(mRunnable, 1000);
                break;
            case "close":
                if ("reset".equals(action)) {

                } else if ("close".equals(action)) {

                } else if ("restart".equals(action)) {

                }
                // Whatever the action, close stops ticking, hides the view and stops the sound.
                mHandler.removeCallbacks(mRunnable);
                setVisibility(GONE);
                PlayerManagerUtil.getInstance(getContext()).stop();
                break;
        }
    }

    /**
     * Sets the time and redraws it, and all ticking stops before the type is applied. A "sync"
     * type therefore leaves the new time frozen without changing visibility.
     */
    private void sync(String type, String action, int time) {
        mSeconds = time;
        setText(getHourAndMinutes(mSeconds), mTvOne, mTvTwo, mTvThree, mTvFour);
        mHandler.removeCallbacks(mRunnable);
        switch (type) {
            case "sync":
                break;
            case "start":
                start(time);
                break;
            case "pause":
                setVisibility(VISIBLE);
                mHandler.removeCallbacks(mRunnable);
                break;
            case "continue":
                setVisibility(VISIBLE);
                mHandler.postDelayed(mRunnable, 1000);
                break;
            case "close":
                if ("reset".equals(action)) {

                } else if ("close".equals(action)) {

                } else if ("restart".equals(action)) {

                }
                mHandler.removeCallbacks(mRunnable);
                setVisibility(GONE);
                PlayerManagerUtil.getInstance(getContext()).stop();
                break;
        }
    }

    public void start(int time) {
        mSeconds = time;
        setVisibility(VISIBLE);
        bringToFront();
        mHandler.removeCallbacks(mRunnable);
        // Zero delay, so the first tick draws the starting value at once.
        mHandler.postDelayed(mRunnable, 0);
    }

    /**
     * 把秒数转换成四个数字
     */
    private ArrayList getHourAndMinutes(int seconds) {
        mList.clear();
        // Capped at 3600, so the display never exceeds 60:00. For 125 seconds: minutes 2 and
        // seconds 5 give the digits 0, 2, 0, 5.
        int time = seconds >= 3600 ? 3600 : seconds;
        int minutes = time / 60;
        int second = time % 60;
        int minuteHigh = minutes / 10;
        int minuteLow = minutes % 10;
        int secondHigh = second / 10;
        int secondLow = second % 10;
        mList.add(minuteHigh + "");
        mList.add(minuteLow + "");
        mList.add(secondHigh + "");
        mList.add(secondLow + "");
        return mList;
    }

    private void setText(ArrayList<String> list, TextView... textViews) {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setText(list.get(i));
        }
    }

    private void setTextColor(boolean result, TextView... textViews) {
        for (TextView textView : textViews) {
            textView.setSelected(result);
        }
    }

    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            // The value is drawn before it is decremented. With start(3), the ticks show 3, 2, 1
            // and 0, and the fifth check finds -1 and stops, so 00:00 stays on screen.
            setText(getHourAndMinutes(mSeconds), mTvOne, mTvTwo, mTvThree, mTvFour);
            mSeconds--;
            if (mSeconds < 0) {
                mHandler.removeCallbacks(mRunnable);
                mIvClose.setVisibility(VISIBLE);
                setTextColor(true, mTvOne, mTvTwo, mTvThree, mTvFour);
                PlayerManagerUtil
                        .getInstance(getContext()).play(R.raw.liveui_to_sign_in_sound, false, null);
                // Closing hides the whole timer and stops the sound. The close button is hidden
                // again by the next running tick.
                mIvClose.setOnClickListener(v -> {
                    mIvClose.setVisibility(GONE);
                    setVisibility(GONE);
                    PlayerManagerUtil.getInstance(getContext()).stop();
                });
            } else {
                mHandler.postDelayed(this, 1000);
                mIvClose.setVisibility(GONE);
            }
        }
    }

    /**
     * Must be the last call. Afterwards the handler and runnable are null, and the player is
     * released.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
        mHandler = null;
        PlayerManagerUtil.getInstance(getContext()).release();
    }
}
