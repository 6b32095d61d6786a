/*
 * Lays out children as a fixed rowCount by columnCount grid. onMeasure splits the width, and an
 * exact height, into equal cells after padding and spacing, then measures each visible child to
 * exactly that size. onLayout places child i at column i % columnCount and row i / columnCount.
 * Children past rowCount x columnCount are measured but never laid out.
 */
package com.cytato.commonutils.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cytato.commonutils.ui.adapter.AbsAdapter;

/**
 * A grid whose direct children are the cells, filled row by row. The cells share the layout's
 * size evenly after the spacing, so every cell of a rowCount x columnCount grid has the same
 * size; without an exact height the cells are square.
 */
public class CustomGridLayout extends ViewGroup {

    private int columnCount = 1;
    private int rowCount = 1;
    private int horizontalSpacing;
    private int verticalSpacing;

    public CustomGridLayout(Context context) {
        super(context);
    }

    /**
     * Values below 1 become 1, which also keeps the divisions in onMeasure and the modulo in
     * onLayout away from zero; setRowCount does the same.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = Math.max(1, columnCount);
        requestLayout();
    }

    public void setRowCount(int rowCount) {
        this.rowCount = Math.max(1, rowCount);
        requestLayout();
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        requestLayout();
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
        requestLayout();
    }

    /**
     * Replaces all cells with the adapter's views, position 0 first.
     */
    public void setAdapter(AbsAdapter adapter) {
        // Existing cells are removed first, so a null adapter leaves the grid empty; convertView
        // is passed as null, so the adapter builds a new view for each position.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i, null, this));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: width 330, no padding, 3 columns and spacing 15 give (330 - 30) / 3 = 100 px
        // per cell. Integer division drops any remainder, and a negative result from too much
        // spacing becomes 0.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight()
                - horizontalSpacing * (columnCount - 1)) / columnCount);
        int cellHeight;
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
            cellHeight = Math.max(0, (height - getPaddingTop() - getPaddingBottom()
                    - verticalSpacing * (rowCount - 1)) / rowCount);
        } else {
            // Without an exact height the cells are square and the grid height follows from them:
            // 2 rows of 100 with spacing 10 give 210 plus vertical padding, cut to the AT_MOST
            // limit if larger.
            cellHeight = cellWidth;
            height = cellHeight * rowCount + verticalSpacing * (rowCount - 1)
                    + getPaddingTop() + getPaddingBottom();
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.min(getChildCount(), columnCount * rowCount);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i >= count || child.getVisibility() == GONE) {
                continue;
            }
            int col = i % columnCount;
            int row = i / columnCount;
            // The position uses the child's measured size, which onMeasure set to the cell size,
            // so each column and row steps by the cell size plus spacing.
            int left = getPaddingLeft() + col * (child.getMeasuredWidth() + horizontalSpacing);
            int top = getPaddingTop() + row * (child.getMeasuredHeight() + verticalSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
