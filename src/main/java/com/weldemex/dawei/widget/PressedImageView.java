/*
 * Image view that draws itself at 97% scale while pressed and at full scale otherwise, giving
 * press feedback. The scale is applied in setPressed after the standard press handling, and every
 * constructor sets the same 0.97 factor.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PressedImageView extends AppCompatImageView {
    private float scaleSize = 0f;

    public PressedImageView(Context context) {
        super(context);
        scaleSize = 0.97f;
    }

    public PressedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleSize = 0.97f;
    }

    public PressedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleSize = 0.97f;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Call the default implementation
        super.setPressed(pressed);
        // Scale down slightly or back to regular size
        if (pressed) {
            // Only drawing changes, not the measured size, so neighbouring views do not move; a 48
            // px icon appears about 46.6 px wide while held.
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }
}
