/*
 * A LinearLayout that the user drags with a finger inside its parent. onMeasure caches the view's
 * own size and the parent's size as movement limits, taking the status bar height off the vertical
 * range when isHaveTitleBar is set. onTouchEvent places the view at absolute x/y through a
 * zero-duration animation. It skips any move that would put the top-left corner on or past an
 * edge. updateCanMoveBorder re-reads the parent size 500 ms later on a Handler, and destroy
 * cancels that pending read.
 */
package com.cytato.liveui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cytato.liveui.R;

/**
 * 可以拖动的View，禁止拖动出界
 */
public class NewDragViewLimit extends LinearLayout {
    private boolean isHaveTitleBar = false;
    private int width;
    private int height;
    private int canMoveWidth;   //可以移动的距离
    private int canMoveHeight;   //可以移动的距离
    private View mParentView;
    private Handler mHandler;

    /**
     * Only an XML-inflation constructor exists, so the view must be created with attributes.
     */
    public NewDragViewLimit(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.liveui_DragViewLimit);
        if (typedArray != null) {
            // Defaults to false when the attribute is absent.
            isHaveTitleBar = typedArray.getBoolean(R.styleable.liveui_DragViewLimit_liveui_isHaveTitleBar, false);
            typedArray.recycle();
        }
    }

    public boolean isHaveTitleBar() {
        return isHaveTitleBar;
    }

    public void setHaveTitleBar(boolean haveTitleBar) {
        isHaveTitleBar = haveTitleBar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent is cast to View and re-read on every measure, so a reparented view picks up
        // its new bounds.
        mParentView = (View) getParent();
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        if (isHaveTitleBar) {
            // With a title bar, the vertical range is reduced by the status bar height.
            canMoveHeight = mParentView.getMeasuredHeight() - getStatusBarHeight();
        } else {
            canMoveHeight = mParentView.getMeasuredHeight();
        }

        canMoveWidth = mParentView.getMeasuredWidth();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name and converts it to pixels.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        result = getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    public void updateCanMoveBorder() {
        if (mHandler == null) {
            // The Handler binds to the calling thread's Looper, so the first call must come from a
            // thread that has one.
            mHandler = new Handler();
        }
        // Each call queues another run, which reads whatever the parent has measured by then.
        mHandler.postDelayed(mRunnable, 500);
    }

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (mParentView != null) {
                if (isHaveTitleBar) {
                    canMoveHeight = mParentView.getMeasuredHeight() - getStatusBarHeight();
                } else {
                    canMoveHeight = mParentView.getMeasuredHeight();
                }

                canMoveWidth = mParentView.getMeasuredWidth();
            }
        }
    };

    private float downX;
    private float downY;
    private float downDx;
    private float downDy;
    private float moveDX;
    private float moveDy;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass result is ignored; this method consumes every event while the view is
        // enabled.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Offset from the finger to the view's left edge; e.g. view x 100 and finger raw x
                // 250 give -150, so a later raw x of 300 places the view at 150.
                downDx = getX() - event.getRawX();
                downDy = getY() - event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;

                //如果x、y轴小于5.0都不算，认为点击事件
                if (Math.abs(dx) > 5.0f || Math.abs(dy) > 5.0f) {
                    moveDX = event.getRawX() + downDx;
                    moveDy = event.getRawY() + downDy;

                    // Both bounds are exclusive, e.g. a 1080 px parent and a 200 px view accept x
                    // only strictly between 0 and 880, so the view never sits flush against an
                    // edge.
                    boolean isOut = moveDX <= 0f || moveDX >= (canMoveWidth - width) || moveDy <= 0f || moveDy >= (canMoveHeight - height);
                    if (isOut) {
                        // Out-of-range positions are dropped for this event only; later moves back
                        // inside the bounds still apply.
                        return false;
                    }

                    // A zero-duration animation sets the position immediately.
                    animate()
                            .x(moveDX)
                            .y(moveDy)
                            .setDuration(0)
                            .start();
                }
                break;

            case MotionEvent.ACTION_UP:
                break;
        }
        return true;
    }



    /**
     * Cancels a pending limit refresh and drops the runnable and Handler.
     */
    public void destroy() {
        if (mHandler != null) {
            if (mRunnable != null) {
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
            }
            mHandler = null;
        }
    }

}
