/*
 * Both thumbs live as fractions of the track, mNormMin and mNormMax from 0 to 1; toNorm and
 * toValue convert them to and from the caller's values, and toScreen and the float toNorm convert
 * them to and from pixels on a track inset by half a thumb width at each end. The setters and
 * drags clamp the fractions and call invalidate, and onDraw paints straight from them. A touch
 * down picks a thumb with thumbAt, moves hand the finger's x to moveThumb, and the release clears
 * the thumb, with notifyListener reporting at each step.
 */
package com.weldemex.dawei.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-thumb bar choosing a range between an absolute minimum and maximum (in the caller's unit,
 * here milliseconds). The range never gets narrower than the minimum cut time. The listener hears
 * the touch down, the moves (when notifying while dragging) and the release.
 */
public class RangeSeekBar extends View {
    /**
     * Fixed at construction; when max is not above min, every conversion to a fraction gives 0 and
     * the bar ignores touches.
     */
    private final long mAbsMin;
    private final long mAbsMax;
    /**
     * Rule kept by the setters and moveThumb: 0 <= mNormMin <= mNormMax <= 1. The setters keep
     * this order but not the minimum gap; only a drag keeps the gap.
     */
    private double mNormMin = 0d;
    private double mNormMax = 1d;
    /**
     * In the same unit as the absolute bounds; it stays 0 until set, which lets the thumbs meet.
     */
    private long mMinCutTime;
    private boolean mNotifyWhileDragging;
    /**
     * Set only between a touch down on a thumb and the release or cancel; null otherwise.
     */
    private Thumb mPressedThumb;
    private OnRangeSeekBarChangeListener mListener;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbWidth;
    private final float mLineWidth;

    public enum Thumb {MIN, MAX}

    public RangeSeekBar(Context context, long absoluteMinValue, long absoluteMaxValue) {
        super(context);
        mAbsMin = absoluteMinValue;
        mAbsMax = absoluteMaxValue;
        float density = context.getResources().getDisplayMetrics().density;
        mThumbWidth = 12 * density;
        mLineWidth = 2 * density;
        setFocusable(true);
    }

    public void setSelectedMinValue(long value) {
        // Example over 0..10000: 2500 gives 0.25, but if mNormMax is 0.2 the min stops at 0.2.
        mNormMin = Math.max(0d, Math.min(toNorm(value), mNormMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        mNormMax = Math.min(1d, Math.max(toNorm(value), mNormMin));
        invalidate();
    }

    public long getSelectedMinValue() {
        // Rounds to the nearest unit, so 0.25 over 0..10000 gives 2500.
        return toValue(mNormMin);
    }

    public long getSelectedMaxValue() {
        return toValue(mNormMax);
    }

    /**
     * Read only by moveThumb, so a new value takes effect on the next drag and leaves the current
     * range as it is.
     */
    public void setMin_cut_time(long minCutTime) {
        mMinCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        mNotifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no height limit the bar asks for four thumb widths, 48 dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (mThumbWidth * 4) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = toScreen(mNormMin);
        float right = toScreen(mNormMax);
        float h = getHeight();
        // Outside the range is shaded.
        mPaint.setStyle(Paint.Style.FILL);
        // Half-transparent black (alpha 0x99).
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, left, h, mPaint);
        canvas.drawRect(right, 0, getWidth(), h, mPaint);
        // The range gets a frame at top and bottom, and a thumb at each end.
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(left, 0, right, mLineWidth, mPaint);
        canvas.drawRect(left, h - mLineWidth, right, h, mPaint);
        // Each thumb is centred on its range edge; since toScreen pads by half a thumb, a thumb at
        // 0 starts exactly at x 0.
        canvas.drawRect(left - mThumbWidth / 2, 0, left + mThumbWidth / 2, h, mPaint);
        canvas.drawRect(right - mThumbWidth / 2, 0, right + mThumbWidth / 2, h, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With an empty value range no fraction can move, so the touch is declined.
        if (!isEnabled() || mAbsMax <= mAbsMin) {
            return false;
        }
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mPressedThumb = thumbAt(event.getX());
                if (mPressedThumb == null) {
                    // A down away from both thumbs returns false, so this gesture goes to other
                    // views.
                    return false;
                }
                setPressed(true);
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyListener(action);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPressedThumb != null) {
                    moveThumb(event.getX());
                    if (mNotifyWhileDragging) {
                        notifyListener(action);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is treated as a release: the thumb moves to the last x and the listener
            // hears ACTION_UP.
            case MotionEvent.ACTION_CANCEL:
                if (mPressedThumb != null) {
                    moveThumb(event.getX());
                    notifyListener(MotionEvent.ACTION_UP);
                    // Cleared only after notifying, so the listener still learns which thumb was
                    // let go.
                    mPressedThumb = null;
                }
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        double norm = toNorm(x);
        // Example: a cut time of 2000 over 0..10000 is a gap of 0.2.
        double minGap = toNormSpan(mMinCutTime);
        if (mPressedThumb == Thumb.MIN) {
            // Example: with mNormMax 0.8 and a gap of 0.2, a finger at 0.9 puts the min at 0.6.
            mNormMin = Math.max(0d, Math.min(norm, mNormMax - minGap));
        } else {
            mNormMax = Math.min(1d, Math.max(norm, mNormMin + minGap));
        }
        invalidate();
    }

    /** The thumb under x, the nearer one when both are in reach, or null. */
    private Thumb thumbAt(float x) {
        // Reach is 1.5 thumb widths, 18 dp on either side of a thumb's centre.
        float reach = mThumbWidth * 1.5f;
        float dMin = Math.abs(x - toScreen(mNormMin));
        float dMax = Math.abs(x - toScreen(mNormMax));
        if (dMin > reach && dMax > reach) {
            return null;
        }
        // Equal distances, as when the thumbs overlap, pick MAX.
        return dMin < dMax ? Thumb.MIN : Thumb.MAX;
    }

    private void notifyListener(int action) {
        if (mListener != null) {
            // fromUser is always true, since only touches reach this method.
            mListener.onRangeSeekBarValuesChanged(this, getSelectedMinValue(), getSelectedMaxValue(),
                    action, true, mPressedThumb);
        }
    }

    private float toScreen(double norm) {
        float pad = mThumbWidth / 2;
        // Example: width 300 px and thumbs 36 px give pad 18, so 0.5 maps to 18 + 0.5 * 264 = 150.
        return (float) (pad + norm * (getWidth() - 2 * pad));
    }

    private double toNorm(float screenX) {
        float pad = mThumbWidth / 2;
        float span = getWidth() - 2 * pad;
        // Clamped to 0..1; before layout the width is 0, the span is negative and every x maps to
        // 0.
        return span <= 0 ? 0d : Math.max(0d, Math.min(1d, (screenX - pad) / span));
    }

    private double toNorm(long value) {
        // Not clamped, so a value outside the bounds maps outside 0..1; the callers clamp.
        return mAbsMax <= mAbsMin ? 0d : (double) (value - mAbsMin) / (mAbsMax - mAbsMin);
    }

    private double toNormSpan(long span) {
        // Capped at 1, so a cut time longer than the whole range lets one thumb reach only the
        // other's end.
        return mAbsMax <= mAbsMin ? 0d : Math.min(1d, (double) span / (mAbsMax - mAbsMin));
    }

    private long toValue(double norm) {
        return Math.round(mAbsMin + norm * (mAbsMax - mAbsMin));
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, long minValue, long maxValue, int action,
                                         boolean fromUser, Thumb pressedThumb);
    }
}
