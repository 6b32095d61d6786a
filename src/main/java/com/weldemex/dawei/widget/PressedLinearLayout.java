/*
 * LinearLayout that scales itself to 0.97 while pressed and back to 1 when released, so a whole
 * row gives touch feedback. setPressed applies the scale right after the default press handling.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PressedLinearLayout extends LinearLayout {
    private float scaleSize = 0f;
    public PressedLinearLayout(Context context) {
        super(context);
        scaleSize = 0.97f;
    }

    public PressedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleSize = 0.97f;
    }

    public PressedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleSize = 0.97f;
    }

    @Override
    public void setPressed(boolean pressed) {
        // Call the default implementation
        super.setPressed(pressed);
        // Scale down slightly or back to regular size
        if (pressed) {
            // Scale is relative to the pivot, by default the center, so a 100 px row shrinks by
            // 1.5 px on each side.
            setScaleX(scaleSize);
            setScaleY(scaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }
}
