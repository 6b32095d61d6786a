/*
 * setPages puts in a new adapter and one dot per item, and the pager's page listener recolours the
 * dots through showDot. mNext runs on the main thread's handler, moves the pager one page on and
 * posts itself again, so it runs until its callback is removed. mRunning records that start was
 * called: detaching removes the pending run but keeps the flag, and attaching again restarts the
 * timer when it is set.
 */
package com.weldemex.dawei.widget.mzbanner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.widget.mzbanner.holder.MZHolderCreator;
import com.weldemex.dawei.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner: a ViewPager of pages made by holders, a row of dots for the current page, and a
 * timer that moves to the next page (wrapping to the first) while started.
 */
public class MZBannerView extends FrameLayout {
    /**
     * Milliseconds between page moves.
     */
    private static final long DELAY = 3000;
    /**
     * Opaque white for the current page's dot; DOT_OFF is half-transparent white.
     */
    private static final int DOT_ON = 0xFFFFFFFF;
    private static final int DOT_OFF = 0x80FFFFFF;

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    /**
     * Bound to the main looper, so mNext always changes views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // A pager with no adapter counts as having no pages.
            int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
            if (count > 1) {
                // Wraps around: with 3 pages, page 2 moves to page 0, with a scroll animation.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
            }
            // Posts itself again even with one page or none, so a banner that gets its pages later
            // starts moving without another call to start.
            mHandler.postDelayed(this, DELAY);
        }
    };
    private boolean mRunning;

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        // A unique id lets the framework save and restore the pager's view state.
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        // Dots sit at the bottom centre, 8 dp above the edge.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicator, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDot(position);
            }
        });
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicator.setVisibility(visible ? VISIBLE : GONE);
    }

    public <T> void setPages(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
        // Null becomes an empty list; a copy keeps later changes to the caller's list from
        // altering the page count.
        List<T> pages = data == null ? new ArrayList<>() : new ArrayList<>(data);
        mPager.setAdapter(new BannerAdapter<>(pages, creator));
        mIndicator.removeAllViews();
        int size = dp(6);
        // Dots start without a background; showDot below paints them. An empty list leaves no
        // dots.
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = dp(3);
            mIndicator.addView(dot, lp);
        }
        // Marks the first dot.
        showDot(0);
    }

    /** Starts (or restarts) moving to the next page every few seconds. */
    public void start() {
        // Removing first keeps repeated calls from queueing two runs, which would move pages twice
        // as often.
        mHandler.removeCallbacks(mNext);
        mRunning = true;
        mHandler.postDelayed(mNext, DELAY);
    }

    public void pause() {
        mRunning = false;
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops page moves while off screen; mRunning is kept so onAttachedToWindow can start
        // again.
        mHandler.removeCallbacks(mNext);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning) {
            // Restarting waits the full delay again before the next move.
            start();
        }
    }

    private void showDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval is made for every dot on each call; the current one gets DOT_ON.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? DOT_ON : DOT_OFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    private int dp(float dp) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, which becomes 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class BannerAdapter<T> extends PagerAdapter {
        private final List<T> mData;
        private final MZHolderCreator<? extends MZViewHolder<T>> mCreator;

        BannerAdapter(List<T> data, MZHolderCreator<? extends MZViewHolder<T>> creator) {
            mData = data;
            mCreator = creator;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets a new holder and view; nothing is reused after destroyItem.
            MZViewHolder<T> holder = mCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            holder.onBind(container.getContext(), position, mData.get(position));
            container.addView(view);
            // The view itself is the page's key, so isViewFromObject compares identity and
            // destroyItem removes the same view.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
