/* Stand-in for discrete-scrollview's DiscreteScrollView (not served on Maven Central): a
 * RecyclerView in a row that snaps one item to the centre and lets an item transformer shape each
 * item by its distance from the centre. */
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

public class DiscreteScrollView extends RecyclerView {
    private ScaleTransformer mTransformer;

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public void setOrientation(DSVOrientation orientation) {
        ((LinearLayoutManager) getLayoutManager()).setOrientation(orientation.recyclerOrientation);
    }

    public void setItemTransformer(ScaleTransformer transformer) {
        mTransformer = transformer;
        transformItems();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        transformItems();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        transformItems();
    }

    /** Hands each item its offset from the centre in item sizes: 0 centred, -1 one item before. */
    private void transformItems() {
        if (mTransformer == null) {
            return;
        }
        boolean horizontal = ((LinearLayoutManager) getLayoutManager()).getOrientation() == RecyclerView.HORIZONTAL;
        float center = horizontal ? getWidth() / 2f : getHeight() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float size = horizontal ? child.getWidth() : child.getHeight();
            if (size <= 0) {
                continue;
            }
            float childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2f : (child.getTop() + child.getBottom()) / 2f;
            mTransformer.transformItem(child, (childCenter - center) / size);
        }
    }
}
