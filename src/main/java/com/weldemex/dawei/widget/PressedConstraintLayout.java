/*
 * ConstraintLayout that shrinks to 97% of its size while pressed and returns to full size when
 * released, giving touch feedback for the whole group. Every constructor sets the same scale, and
 * the press state is handled by overriding setPressed.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class PressedConstraintLayout extends ConstraintLayout {
    private float scaleSize = 0f;

    public PressedConstraintLayout(Context context) {
        super(context);
        scaleSize = 0.97f;
    }

    public PressedConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleSize = 0.97f;
    }

    public PressedConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleSize = 0.97f;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Call the default implementation
        super.setPressed(pressed);
        // Scale down slightly or back to regular size
        if (pressed) {
            // Scaling is about the view's pivot, by default its center, so a 300 px wide layout
            // draws 291 px wide while pressed without changing its layout bounds.
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }
}
