/*
 * Shows a raise-hand button with a countdown tip beside it, so a student can raise and lower a
 * hand. Touches on the inner image toggle the state: a press updates the tip and the selected look
 * and reports the change, and a release resets the countdown and flips the state passed to the
 * listener. While the hand is raised, a message ticks once a second with the remaining seconds,
 * and at zero stopHandUp lowers the hand. isCanClick, isHandUp and mHandUpDelayTime are shared by
 * the touch handler, the message loop and the public setters.
 */
package com.cytato.liveui.groupclass.widget;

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

import androidx.appcompat.widget.AppCompatImageView;

import com.cytato.commonutils.Utils;
import com.cytato.livecore.network.Reporter;
import com.cytato.liveui.R;

public class GroupHandUpView extends LinearLayout {
    private TextView mHandUpTips;
    private ImageView mHandUpImage;
    private static final int MESSAGE_UPDATE_VIEW = 100;
    private static final int HAND_UP_INTERVAL = 60;
    /**
     * 0 means no custom length, so a release falls back to the 60-second HAND_UP_INTERVAL.
     */
    private int settingHandUpTime = 0;
    private int mHandUpDelayTime = 0;
    private boolean destroy;
    private boolean isHandUp = false;
    private boolean isCanClick = true;
    private HandUpListener mHandUpListener;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_UPDATE_VIEW) {
                // Once destroy() has set the flag, a tick that still arrives returns without
                // touching any view.
                if (destroy) {
                    return;
                }
                // Example with a setting of 3: the first tick runs at once and shows 3s, then 2s
                // and 1s follow a second apart, and the next tick finds zero and lowers the hand
                // about three seconds after release.
                if (mHandUpDelayTime != 0) {
                    mHandUpTips.setText("举手中" + mHandUpDelayTime + "s");
                    mHandUpTips.setVisibility(VISIBLE);
                    mHandUpDelayTime--;
                    mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIEW,
                            1000);
                } else {
                    stopHandUp();
                }
            }
        }
    };


    public GroupHandUpView(Context context) {
        this(context, null);
    }

    public GroupHandUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupHandUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public void init() {
        setOrientation(HORIZONTAL);

        mHandUpTips = new TextView(getContext());
        mHandUpTips.setTextSize(10);
        mHandUpTips.setTextColor(Color.parseColor("#ffffff"));
        mHandUpTips.setGravity(Gravity.CENTER);
        mHandUpTips.setText("举手中");
        mHandUpTips.setBackground(getResources().getDrawable(R.drawable.liveui_hand_up_tips_bg));
        mHandUpTips.setPadding(Utils.dp2px(getContext(), 10), 0, Utils.dp2px(getContext(), 10), 0);
        LayoutParams tipsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, Utils.dp2px(getContext(), 25));
        tipsParams.leftMargin = Utils.dp2px(getContext(), 5);

        tipsParams.gravity = Gravity.CENTER_VERTICAL;
        addView(mHandUpTips, tipsParams);
        mHandUpTips.setVisibility(GONE);

        mHandUpImage = new HandUpImage(getContext());
        LayoutParams handUpImageParams = new LayoutParams(Utils.dp2px(getContext(), 36), Utils.dp2px(getContext(), 36));
        addView(mHandUpImage, handUpImageParams);
    }

    /**
     * The new length takes effect on the next release, and a value of 0 restores the 60-second
     * default.
     */
    public void setHandUpTime(int handUpTime) {
        settingHandUpTime = handUpTime;
    }

    private void stopHandUp() {
        mHandUpTips.setVisibility(GONE);
        mHandUpImage.setSelected(false);
        // isHandUp is cleared only when a listener is set, just as the touch handler flips it only
        // then; the cancel report is sent either way.
        if (mHandUpListener != null) {
            isHandUp = false;
            mHandUpListener.setHandUp(false);
        }
        Reporter.getInstance().reportCancelHandUp(getContext());
    }


    private class HandUpImage extends AppCompatImageView {
        public HandUpImage(Context context) {
            super(context);
            setImageResource(R.drawable.liveui_hand_up_image);
            setScaleType(ScaleType.CENTER_CROP);
            setLongClickable(true);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // The super call keeps the image's own touch handling, such as the long click enabled
            // in its constructor, and every event is consumed even while clicks are disabled.
            super.onTouchEvent(event);
            if (!isCanClick) {
                return true;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any running countdown is cancelled before the state is read, so repeated
                    // presses never leave two loops ticking.
                    mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
                    if (isHandUp) {
                        mHandUpTips.setVisibility(GONE);
                        mHandUpImage.setSelected(false);
                        Reporter.getInstance().reportCancelHandUp(GroupHandUpView.this.getContext());
                    } else {
                        mHandUpTips.setText("举手中");
                        mHandUpTips.setVisibility(VISIBLE);
                        mHandUpImage.setSelected(true);
                        Reporter.getInstance().reportHandUp(getContext());
                    }
                    break;
                // The countdown length is reset on every release, but the loop starts only if the
                // hand was down before this release, so a release that lowers the hand starts
                // nothing.
                case MotionEvent.ACTION_UP:
                    if (settingHandUpTime != 0) {
                        mHandUpDelayTime = settingHandUpTime;
                    } else {
                        mHandUpDelayTime = HAND_UP_INTERVAL;
                    }
                    if (!isHandUp) {
                        mHandler.sendEmptyMessage(MESSAGE_UPDATE_VIEW);
                    }
                    // Without a listener isHandUp never changes, so every press takes the raise
                    // path again.
                    if (mHandUpListener != null) {
                        isHandUp = !isHandUp;
                        mHandUpListener.setHandUp(isHandUp);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    public void setHandUpListener(HandUpListener listener) {
        mHandUpListener = listener;
    }

    /**
     * Besides lowering the hand, destroy sets the flag that stops later ticks; release lowers it
     * the same way but leaves the view usable.
     */
    public void destroy() {
        mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
        stopHandUp();
        destroy = true;
    }

    public void release() {
        mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
        stopHandUp();
    }


    public boolean isHandUp() {
        return isHandUp;
    }

    /**
     * Disabling clicks cancels the countdown and resets the state and look locally, without
     * calling the listener or reporting a cancel, unlike stopHandUp.
     */
    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
        if(!isCanClick){
            mHandler.removeMessages(MESSAGE_UPDATE_VIEW);
            isHandUp = false;
            mHandUpTips.setVisibility(GONE);
            mHandUpImage.setSelected(false);
        }
    }


    public interface HandUpListener {
        void setHandUp(boolean status);
    }

}
