/*
 * Lays adapter items out in a grid. The outer layout is vertical and holds one horizontal
 * LinearLayout per row, and each row holds up to columnCount views from the adapter. Column count,
 * spacing and width adjustment come from XML attributes or setters, while rowCount comes only from
 * its setter. The grid is built once per setAdapter call, so setter changes and data changes
 * appear only after setAdapter is called again.
 */
package com.cytato.commonutils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cytato.commonutils.R;

/**
 * 网格布局
 * 基于线性布局
 * 在LinearLayout基础上补充实现网格布局样式
 */
public class GridLinearLayout extends LinearLayout {
    // 行数
    private int rowCount;
    // 列数
    private int columnCount;
    // 水平间距
    private int horizontalSpacing;
    // 垂直间距
    private int verticalSpacing;
    // 是否调整宽度填充
    private boolean adjustWidth;

    public GridLinearLayout(Context context) {
        this(context, null);
    }

    public GridLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridLinearLayout, 0, 0);
        try {
            // Defaults to one column. rowCount is not read here and stays 0, which makes
            // setAdapter derive the row count.
            columnCount = a.getInteger(R.styleable.GridLinearLayout_column_count, 1);

            horizontalSpacing = (int) a.getDimension(R.styleable.GridLinearLayout_horizontal_spacing, 0);
            verticalSpacing = (int) a.getDimension(R.styleable.GridLinearLayout_vertical_spacing, 0);
            adjustWidth = a.getBoolean(R.styleable.GridLinearLayout_adjust_width, false);
        } finally {
            a.recycle();
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public void setAdapter(BaseAdapter mAdapter) {
        if (getChildCount() > 0) {
            // Every call rebuilds the grid from scratch, and getView always receives a null
            // convertView, so no item views are reused.
            removeAllViews();
        }

        int mRowCount = rowCount;
        if (mRowCount <= 0) {
            // Example: 7 items in 3 columns gives ceil(2.33) = 3 rows holding 3, 3 and 1 items.
            // With a positive rowCount, exactly that many rows are built: items past rowCount ×
            // columnCount are not shown, and rows past the last item are still added, empty.
            mRowCount = (int) Math.ceil((mAdapter.getCount() * 1.0f / columnCount));
        }
        for (int i = 0; i < mRowCount; i++) {
            LayoutParams rowParam = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < columnCount; j++) {
                int pos = i * columnCount + j;
                if (pos > mAdapter.getCount() - 1) {
                    break;
                }
                LayoutParams colParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                if (adjustWidth) {
                    // Zero width with weight 1 splits each row equally among the cells it holds,
                    // so the cells of a short last row spread across the full width.
                    colParam.width = 0;
                    colParam.weight = 1;
                }
                // Spacing goes only between columns and, further down, only above rows after the
                // first, so the grid has no outer margins.
                if (j < (columnCount - 1)) {
                    colParam.rightMargin = horizontalSpacing;
                }

                View child = mAdapter.getView(pos, null, rowLayout);
                rowLayout.addView(child, colParam);
            }
            if (i > 0) {
                rowParam.topMargin = verticalSpacing;
            }

            rowLayout.setLayoutParams(rowParam);
            addView(rowLayout);
        }
    }
}
