/*
 * Text view that grows to 1.1 times its size while pressed and shrinks back on release, using very
 * short property animations rather than setting the scale directly. setPressed cancels any running
 * AnimatorSet before starting a new one. pressedFlag records that a grow was the last change, so
 * only one shrink follows each press.
 */
package com.weldemex.dawei.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class PressedTextView extends AppCompatTextView {
    private float pressedScale = 0f;
    private AnimatorSet animatorSet = null;
    //1：按下放大 2：已恢复默认尺寸
    private int pressedFlag = 0;

    public PressedTextView(Context context) {
        super(context);
        pressedScale = 1.1f;
        pressedFlag = 1;
    }

    public PressedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pressedScale = 1.1f;
        pressedFlag = 1;
    }

    public PressedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pressedScale = 1.1f;
        pressedFlag = 1;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Call the default implementation
        super.setPressed(pressed);
        if (pressed) {
            pressedFlag = 1;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            // A 5 ms duration makes the change almost instant; a fresh AnimatorSet is used for
            // each change, and any running animation is cancelled before a new one starts.
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);
            // Grows from 1 to 1.1 around the default center pivot, so a 100 px wide label draws
            // about 110 px wide.
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "scaleX", 1f, pressedScale);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", 1f, pressedScale);
            animatorSet.play(objectAnimator1).with(objectAnimator2);
            animatorSet.start();
        } else {
            // Repeated releases are ignored: the first sets the flag to 2, and later false calls
            // return here until the next press sets it back to 1.
            if (pressedFlag != 1) {
                return;
            }
            pressedFlag = 2;
            if (animatorSet != null && animatorSet.isRunning()) {
                animatorSet.cancel();
            }
            animatorSet = new AnimatorSet();
            animatorSet.setDuration(5);
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(this, "scaleX", pressedScale, 1f);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(this, "scaleY", pressedScale, 1f);
            animatorSet.play(objectAnimator1).with(objectAnimator2);
            animatorSet.start();
        }
    }
}
