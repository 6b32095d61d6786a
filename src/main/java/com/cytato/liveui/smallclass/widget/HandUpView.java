/*
 * Shows a press-to-raise-hand button with a tip label to its left, and runs a countdown after
 * release before lowering the hand again. Touching the image selects it and shows the tip. On the
 * first press it also sets isHandUp and notifies the listener and the reporter. Releasing loads
 * the countdown and starts the handler loop, which rewrites the tip once a second and calls
 * stopHandUp when the count reaches zero. The touch handler, the handler loop and the public
 * release and destroy methods share mHandUpDelayTime, isHandUp and the pending message, and
 * release and destroy clear that message before lowering the hand.
 */
package com.cytato.liveui.smallclass.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.cytato.commonutils.Utils;
import com.cytato.livecore.network.Reporter;
import com.cytato.liveui.R;

/**
 * 用于管理举手的view
 */
public class HandUpView extends LinearLayout {

    /**
     * Countdown length in seconds, used while no classroom setting has been given through
     * setHandUpTime, that is while settingHandUpTime is 0.
     */
    private static final int HAND_UP_INTERVAL = 3;  //默认3s
    private ImageView mHandUpImage;
    private TextView mHandUpTips;


    /**
     * Seconds left in the post-release countdown; each tick shows this value and then decrements
     * it, so a start of 3 displays 3s, 2s, 1s before the hand is lowered.
     */
    private int mHandUpDelayTime = 0;
    /**
     * Set only on a press that finds a listener attached, and cleared in stopHandUp only when a
     * listener is present, so repeated presses do not notify or report again.
     */
    private boolean isHandUp = false;
    private static final int MESSAGE_UPDATE_VIEW = 100;
    private HandUpListener mHandUpListener;
    /**
     * Once true, the handler ignores any message still queued, so the countdown cannot resume
     * after destroy().
     */
    private boolean destroy;
    private int settingHandUpTime=0;//讲台配置的举手倒计时
    public interface HandUpListener {
        void setHandUp(boolean isHandUp);
    }

    public void setHandUpListener(HandUpListener mHandUpListener) {
        this.mHandUpListener = mHandUpListener;
    }

    public HandUpView(Context context) {
        this(context, null);
    }

    public HandUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The tips are added before the image, so in the horizontal layout they sit to its left; they
     * start GONE and appear only on touch or during the countdown.
     */
    public void init() {
        setOrientation(HORIZONTAL);
        mHandUpTips = new TextView(getContext());
        mHandUpTips.setTextSize(10);
        mHandUpTips.setTextColor(Color.WHITE);
        mHandUpTips.setGravity(Gravity.CENTER);
        mHandUpTips.setText("举手中");
        mHandUpTips.setBackground(getResources().getDrawable(R.drawable.liveui_hand_up_tips_bg));
        mHandUpTips.setPadding(Utils.dp2px(getContext(), 10), 0, Utils.dp2px(getContext(), 10), 0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(getContext(), 25));
        layoutParams.leftMargin = Utils.dp2px(getContext(), 5);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mHandUpTips, layoutParams);
        mHandUpTips.setVisibility(GONE);
        mHandUpImage = new HandUpImage(getContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(Utils.dp2px(getContext(), 36), Utils.dp2px(getContext(), 36));
        addView(mHandUpImage, imageParams);
    }

    /**
     * Each MESSAGE_UPDATE_VIEW is one countdown tick that reposts itself a second later until
     * mHandUpDelayTime reaches 0. Example with 3: the ticks at 0s, 1s and 2s show 3s, 2s and 1s,
     * and the tick at 3s calls stopHandUp.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MESSAGE_UPDATE_VIEW) {
                if (destroy) {
                    return;
                }
                if (mHandUpDelayTime != 0) {
                    mHandUpTips.setText("举手中" + mHandUpDelayTime + "s");
                    mHandUpTips.setVisibility(VISIBLE);
                    mHandUpDelayTime--;
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW, 1000);
                } else {
                    stopHandUp();
                }
            }
        }
    };

    private class HandUpImage extends AppCompatImageView {
        public HandUpImage(Context context) {
            super(context);
            setImageResource(R.drawable.liveui_hand_up_image);
            setScaleType(ScaleType.CENTER_CROP);
            setLongClickable(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The base handler still runs so pressed and long-click state update, but its result
            // is ignored and the event is always consumed, so the matching ACTION_UP arrives here.
            super.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!isSelected()) {
                        setSelected(true);
                    }
                    mHandUpTips.setText("举手中");
                    mHandUpTips.setVisibility(VISIBLE);
                    // Pressing again during a countdown cancels the pending tick, so the hand
                    // stays raised until the next release restarts the count from its full length.
                    mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
                    if (!isHandUp&&mHandUpListener != null) {
                        isHandUp = true;
                        mHandUpListener.setHandUp(true);
                        Reporter.getInstance().reportHandUp(getContext());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A nonzero classroom setting overrides the 3-second default.
                    if(settingHandUpTime!=0){
                        mHandUpDelayTime=settingHandUpTime;
                    }else {
                        mHandUpDelayTime = HAND_UP_INTERVAL;
                    }
                    // Sent without delay so the first tick shows the full count at once.
                    mHandler.sendEmptyMessage(MESSAGE_UPDATE_VIEW);
                    break;
            }
            return true;
        }
    }

    /**
     * Hides the tip and unselects the image; the cancel report goes out on every call, including
     * release or destroy when no hand was raised.
     */
    private void stopHandUp() {
        mHandUpTips.setVisibility(GONE);
        mHandUpImage.setSelected(false);
        if (mHandUpListener != null) {
            isHandUp = false;
            mHandUpListener.setHandUp(false);
        }
        Reporter.getInstance().reportCancelHandUp(getContext());
    }

    public void destroy() {
        mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
        stopHandUp();
        // Set after stopHandUp so that call still runs in full; from here on, stray ticks return
        // early.
        destroy = true;
    }

    public void releaseHandUp() {
        mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
        stopHandUp();
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public  void setHandUpTime(int handUpTime){
        settingHandUpTime=handUpTime;
    }
}
