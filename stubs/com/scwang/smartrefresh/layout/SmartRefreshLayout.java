/* Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (not served on Maven Central; the served
 * 2.x has other packages): lays out its content child to fill it, with the refresh header above
 * the top edge. Pulling the content down when it is scrolled to its top shows the header, and
 * letting go past the header's height starts a refresh (OnRefreshListener); pulling up when it is
 * scrolled to its end starts a load-more (OnLoadmoreListener). finishRefresh and finishLoadmore
 * end them. */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /** The content moves by this share of the finger's way. */
    private static final float DRAG_RATE = 0.5f;

    private final int mTouchSlop;
    /** How far to pull when there is no header, 60dp. */
    private final int mDefaultTriggerDistance;
    private RefreshHeader mRefreshHeader;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private int mState = STATE_NONE;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mDownX;
    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerDistance = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        View view = header.getView();
        view.setTranslationY(mOffset);
        addView(view, new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_REFRESHING) {
                    mState = STATE_NONE;
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onStateChanged(RefreshHeader.STATE_REFRESH_FINISHED);
                    }
                    moveTo(0);
                }
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadmore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            moveTo(0);
        }
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDragIfPulled(ev)) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) * DRAG_RATE;
                moveTo(mPullingDown ? Math.max(0, offset) : Math.min(0, offset));
                if (mPullingDown && mRefreshHeader != null) {
                    mRefreshHeader.onStateChanged(mOffset >= triggerDistance()
                            ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    onRelease(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger moved past the slop, mostly up or down, where a pull can start. */
    private boolean startDragIfPulled(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (mDragging || Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx) || mState != STATE_NONE) {
            return mDragging;
        }
        View content = getContentView();
        if (dy > 0) {
            mDragging = content == null || !content.canScrollVertically(-1);
        } else {
            mDragging = mEnableLoadmore && mLoadmoreListener != null
                    && (content == null || !content.canScrollVertically(1));
        }
        if (mDragging) {
            mPullingDown = dy > 0;
            mDownY = ev.getY();
        }
        return mDragging;
    }

    private void onRelease(boolean released) {
        int trigger = triggerDistance();
        if (released && mPullingDown && mOffset >= trigger && mRefreshListener != null) {
            mState = STATE_REFRESHING;
            moveTo(trigger);
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
            }
            mRefreshListener.onRefresh(this);
        } else if (released && !mPullingDown && -mOffset >= trigger && mLoadmoreListener != null) {
            mState = STATE_LOADING;
            // A load-more here shows no footer, and the content goes straight back to 0.
            // SmartRefreshLayout instead keeps a footer in view below the content while it loads.
            moveTo(0);
            mLoadmoreListener.onLoadmore(this);
        } else {
            moveTo(0);
        }
    }

    private int triggerDistance() {
        int headerHeight = mRefreshHeader == null ? 0 : mRefreshHeader.getView().getMeasuredHeight();
        return headerHeight > 0 ? headerHeight : mDefaultTriggerDistance;
    }

    /**
     * The offset changes at once with no animation here, unlike SmartRefreshLayout, which animates
     * the header and content to their new place (for example, back to 0 when a refresh finishes).
     */
    private void moveTo(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private View getContentView() {
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getContentView();
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            if (child == content) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            }
        }
        width = Math.max(width + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        height = Math.max(height + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = mRefreshHeader == null ? null : mRefreshHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = child == header ? getPaddingTop() - child.getMeasuredHeight() : getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
