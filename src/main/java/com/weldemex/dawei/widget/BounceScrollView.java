/*
 * Tracks the finger's y between events. When the scroll is at the top and the finger moves down,
 * at the bottom and it moves up, or the content is already offset, the first child's translationY
 * follows half the finger's movement instead of scrolling. On release or cancel the offset
 * animates back to zero over 250 ms. onInterceptTouchEvent also resets tracking on each press,
 * since a press landing on a child may not reach onTouchEvent.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView whose content follows the finger at half speed when dragged past the top or the
 * bottom, and springs back when released.
 */
public class BounceScrollView extends ScrollView {
    private static final float DAMPING = 0.5f;
    private static final long BACK_DURATION = 250;

    private float mLastY;
    private boolean mDragging;

    public BounceScrollView(Context context) {
        super(context);
    }

    public BounceScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BounceScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            mDragging = false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float y = ev.getY();
                float dy = y - mLastY;
                mLastY = y;
                float offset = content.getTranslationY();
                boolean atTop = getScrollY() <= 0;
                // The bottom is reached once the scroll offset covers the part of the content
                // taller than the view itself.
                boolean atBottom = getScrollY() >= content.getHeight() - getHeight();
                // Pulling down at the top or up at the bottom, or already pulled: move the content.
                if (offset != 0 || (atTop && dy > 0) || (atBottom && dy < 0)) {
                    // Example: content at offset 10 dragged by 20 px of finger movement goes to 10
                    // + 20 × 0.5 = 20.
                    float next = offset + dy * DAMPING;
                    // Never let a pull cross back over the resting position.
                    if (offset > 0 && next < 0 || offset < 0 && next > 0) {
                        next = 0;
                    }
                    content.setTranslationY(next);
                    // While the content is offset the event is consumed, so ScrollView does not
                    // scroll as well; back at zero, normal scrolling takes over.
                    mDragging = next != 0;
                    if (mDragging) {
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content.getTranslationY() != 0) {
                    content.animate().translationY(0).setDuration(BACK_DURATION).start();
                }
                if (mDragging) {
                    mDragging = false;
                    // The release still reaches ScrollView so its own drag handling ends, while
                    // the event is reported as handled.
                    super.onTouchEvent(ev);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
