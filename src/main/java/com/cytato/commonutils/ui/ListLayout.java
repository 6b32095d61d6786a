/*
 * Shows every adapter item as a direct child of this LinearLayout. setAdapter binds each position
 * into the child already at that index, trims surplus children and creates the rest, drawing on a
 * pool that onChildViewRemoved fills with removed children. The spacing attribute becomes a top
 * margin in vertical orientation, or a left margin in horizontal orientation, on each newly
 * created item except the one at index 0.
 */
package com.cytato.commonutils.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.cytato.commonutils.R;
import com.cytato.commonutils.SimpleWeakObjectPool;

public class ListLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {
    public static final String TAG = ListLayout.class.getSimpleName();

    private SimpleWeakObjectPool<View> CACHE_POOL;
    //条目间距
    private int spacing;

    public ListLayout(Context context) {
        this(context, null);
    }

    public ListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ListLayout, 0, 0);
        try {
            spacing = (int) a.getDimension(R.styleable.ListLayout_spacing, 0.f);
        } finally {
            a.recycle();
        }

        //创建缓存池
        CACHE_POOL = new SimpleWeakObjectPool<>();
    }

    public void setAdapter(BaseAdapter adapter) {
        // A null or empty adapter clears every child and returns before any binding.
        if ((adapter == null) || (adapter.getCount() == 0)) {
            removeAllViews();
            return;
        }
        final int childCount = getChildCount();
        final int count = adapter.getCount();
        if (childCount > count)
            removeViews(count, childCount - count);//移除攒余的
        for (int i = 0; i < count; i++) {
            // For reused children the value getView returns is ignored, so the adapter must update
            // the passed convertView in place.
            final View convertView = i < childCount ? getChildAt(i) : null;
            if (convertView == null) {
                final View cacheView = CACHE_POOL.get();//从缓存池中取
                if (cacheView == null) {
                    final View view = adapter.getView(i, null, this);
                    addView(view, generateLayoutParam(view, i));
                } else {
                    adapter.getView(i, cacheView, this);//设置缓存
                }
            } else {//如果childCount 包含当前条数 就复用，不够的话再创建
                adapter.getView(i, convertView, this);
            }
        }
        requestLayout();//adapter中完整view后，测量一次；直接更新界面；
    }

    /**
     * Margins are written into the view's own params object. Existing params are cast to
     * LinearLayout.LayoutParams, so the adapter's views must carry that type or none. Example:
     * vertical orientation, spacing 8 and index 2 give MATCH_PARENT width, WRAP_CONTENT height and
     * a top margin of 8.
     */
    private LayoutParams generateLayoutParam(View view, int index) {
        LayoutParams p = (LayoutParams) view.getLayoutParams();
        if (p == null) {
            if (getOrientation() == LinearLayout.VERTICAL) {
                p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                p = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        }

        if (index > 0) {
            if (getOrientation() == LinearLayout.VERTICAL ) {
                p.topMargin = spacing;
            } else {
                p.leftMargin = spacing;
            }
        }
        return p;
    }

    /**
     * 布局改变监听
     */
    @Override
    public void onChildViewAdded(View parent, View child) {

    }

    /**
     * Each call puts the removed child into the pool that setAdapter reads from when a position
     * has no existing child.
     */
    @Override
    public void onChildViewRemoved(View parent, View child) {
        //将移除的view 放到缓存池中, 多少个换多少个
        CACHE_POOL.put(child);
    }
}
