package com.weldemex.dawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of the page chosen with {@link #resetHeight(int)}; its
 * adapter registers each page view with {@link #setObjectForPosition(View, int)}.
 */
public class CustomViewPager extends ViewPager {
    /**
     * Page views by position, as the adapter registers them; a later put for the same position
     * replaces the earlier view.
     */
    private final SparseArray<View> mPages = new SparseArray<>();
    private int mCurrent;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        mPages.put(position, view);
    }

    /** Measures again with the height of the page at position. */
    public void resetHeight(int position) {
        mCurrent = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass lets the pager add its pages; the second takes the chosen page's height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View page = mPages.get(mCurrent);
        // Only a page attached to this pager counts; otherwise the height from the first pass
        // stands.
        if (page != null && page.getParent() == this) {
            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            // The page gets the pager's inner width and no height limit, so it reports its full
            // content height; the pager's padding is added back.
            page.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }
}
