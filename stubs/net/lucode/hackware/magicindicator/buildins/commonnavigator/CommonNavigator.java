/* Stand-in for MagicIndicator's CommonNavigator (not served on Maven Central): lays out the
 * adapter's title views in a row (sharing the width in adjust mode, scrolling otherwise) with the
 * adapter's indicator under them, and tells titles and indicator about selection and scrolling. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private float mScrollPivotX = 0.5f;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private final List<Rect> mTitleBounds = new ArrayList<>();

    private int mSelected;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private int mScrollPosition;
    private float mScrollOffset;
    private float mLastScroll;
    /** How much of each title's page is shown (0..1) as last reported to the title. */
    private float[] mShown = new float[0];

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * Rebuilds at once here. In the library this setter only stores the flag.
     */
    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        build();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    /**
     * Builds the views at once in this stub. The library's CommonNavigator builds them when it is
     * attached to a MagicIndicator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        mTitleContainer = null;
        mScrollView = null;
        mIndicator = null;
        mTitleBounds.clear();
        if (mAdapter == null) {
            return;
        }
        Context context = getContext();
        int count = mAdapter.getCount();
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < count; i++) {
            View title = (View) mAdapter.getTitleView(context, i);
            LinearLayout.LayoutParams lp = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(title, lp);
        }
        FrameLayout frame = new FrameLayout(context);
        mIndicator = mAdapter.getIndicator(context);
        if (mIndicator != null) {
            frame.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        frame.addView(mTitleContainer, new LayoutParams(
                mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        if (mAdjustMode) {
            addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(frame, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        mSelected = Math.max(0, Math.min(mSelected, count - 1));
        for (int i = 0; i < count; i++) {
            if (i == mSelected) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
        mShown = new float[count];
        Arrays.fill(mShown, Float.NaN);
        mLastScroll = mSelected;
        onPageScrolled(mSelected, 0f, 0);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) {
            return;
        }
        mTitleBounds.clear();
        List<Rect> contentBounds = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            Rect bounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
            Rect content = new Rect(bounds);
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int width = (int) tv.getPaint().measureText(String.valueOf(tv.getText()));
                content.left = bounds.centerX() - width / 2;
                content.right = content.left + width;
            }
            mTitleBounds.add(bounds);
            contentBounds.add(content);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(new ArrayList<>(mTitleBounds), contentBounds);
            mIndicator.onPageScrolled(mScrollPosition, mScrollOffset);
        }
        scrollToPivot();
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTitleContainer == null) {
            return;
        }
        mScrollPosition = position;
        mScrollOffset = positionOffset;
        float current = position + positionOffset;
        boolean leftToRight = current >= mLastScroll;
        mLastScroll = current;
        int count = mShown.length;
        for (int i = 0; i < count; i++) {
            float shown = i == position ? 1f - positionOffset : i == position + 1 ? positionOffset : 0f;
            float last = mShown[i];
            if (shown == last) {
                continue;
            }
            boolean entering = Float.isNaN(last) ? shown > 0f : shown > last;
            if (entering) {
                title(i).onEnter(i, count, shown, leftToRight);
            } else {
                title(i).onLeave(i, count, 1f - shown, leftToRight);
            }
            mShown[i] = shown;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset);
        }
        scrollToPivot();
    }

    public void onPageSelected(int position) {
        int previous = mSelected;
        mSelected = position;
        if (mTitleContainer == null || position < 0 || position >= mTitleContainer.getChildCount()) {
            return;
        }
        int count = mTitleContainer.getChildCount();
        if (previous != position) {
            if (previous >= 0 && previous < count) {
                title(previous).onDeselected(previous, count);
            }
            title(position).onSelected(position, count);
        }
        // A jump without scrolling (pager not laid out yet) reports no scroll events.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE && mTitleContainer != null
                && mSelected >= 0 && mSelected < mTitleContainer.getChildCount()) {
            onPageScrolled(mSelected, 0f, 0);
        }
    }

    /** Keeps the title under the scroll position at mScrollPivotX of the visible width. */
    private void scrollToPivot() {
        if (mScrollView == null || mTitleBounds.isEmpty()) {
            return;
        }
        int last = mTitleBounds.size() - 1;
        Rect current = mTitleBounds.get(Math.max(0, Math.min(mScrollPosition, last)));
        Rect next = mTitleBounds.get(Math.max(0, Math.min(mScrollPosition + 1, last)));
        float center = current.centerX() + (next.centerX() - current.centerX()) * mScrollOffset;
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
