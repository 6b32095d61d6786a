/*
 * An endlessly repeating linear animator drives a fraction from 0 to 1 every 700 ms. Each update
 * stores the fraction and redraws, and onDraw turns it into the positions and colours of two
 * balls. start() is ignored while running, and stop() cancels and resets to the resting frame.
 * Detaching from the window cancels the animator.
 */
package com.weldemex.dawei.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: two balls swapping places over and over, while started.
 */
public class DYLoadingView extends View {
    private static final long DURATION = 700;
    private static final int COLOR_1 = 0xFFFF5000;
    private static final int COLOR_2 = 0xFF00D0E0;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius 6 dp and gap 4 dp, fixed at construction from the display density.
     */
    private final float mRadius;
    private final float mGap;
    private float mFraction;
    private ValueAnimator mAnimator;

    public DYLoadingView(Context context) {
        this(context, null);
    }

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 6 * density;
        mGap = 4 * density;
    }

    public void start() {
        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(a -> {
            mFraction = (float) a.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public void stop() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mFraction = 0f;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wraps two diameters plus the gap, plus padding: at density 2 that is 56 px wide and 24
        // px high before padding.
        int w = (int) (mRadius * 4 + mGap) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            // After this cancel, isRunning() is false, so a later start() builds a new animator.
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ball centres sit this far either side of the middle: one radius plus half the gap.
        float half = mRadius + mGap / 2;
        // Each swap runs over one half of the cycle, so the balls trade sides twice per cycle.
        float t = mFraction < 0.5f ? mFraction * 2 : mFraction * 2 - 1;
        // At fraction 0.5, t drops back to 0 and the colours swap, so the ball now drawn at the
        // left keeps the colour that just arrived there.
        boolean swapped = mFraction >= 0.5f;
        float x1 = cx - half + 2 * half * t;
        float x2 = cx + half - 2 * half * t;
        mPaint.setColor(swapped ? COLOR_2 : COLOR_1);
        canvas.drawCircle(x1, cy, mRadius, mPaint);
        mPaint.setColor(swapped ? COLOR_1 : COLOR_2);
        canvas.drawCircle(x2, cy, mRadius, mPaint);
    }
}
