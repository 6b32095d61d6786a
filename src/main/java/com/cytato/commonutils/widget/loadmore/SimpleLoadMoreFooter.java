/*
 * Drives a list's load-more footer, which is a progress bar plus a hint line that the load-more
 * adapter updates through onIdle and onLoading. Both views start hidden after inflation, so
 * nothing shows until the first callback arrives. A label set through the setters replaces the
 * built-in text, and the built-in text is used whenever the label is null or empty.
 */
package com.cytato.commonutils.widget.loadmore;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cytato.commonutils.R;

public class SimpleLoadMoreFooter extends FrameLayout implements LoadMoreRecyclerViewAdapter.ILoadMoreFooter {

    private ProgressBar mProgressBar;
    private TextView mHintView;

    /**
     * These labels are read only when onIdle or onLoading runs, so changing one does not update
     * text already on screen.
     */
    protected CharSequence mRefreshingText;
    protected CharSequence mPullText;
    protected CharSequence mNoMoreText;


    public SimpleLoadMoreFooter(Context context) {
        super(context);
        // The layout is inflated without a parent, so the MATCH_PARENT/WRAP_CONTENT params passed
        // to addView set its size.
        addView(LayoutInflater.from(context).inflate(R.layout.pull_to_load_footer, null), new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mProgressBar = (ProgressBar) findViewById(R.id.pull_to_load_footer_progressbar);
        mHintView = (TextView) findViewById(R.id.pull_to_load_footer_hint_textview);
        mProgressBar.setVisibility(View.GONE);
        mHintView.setVisibility(GONE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onIdle(boolean hasMoreData) {
        mHintView.setVisibility(View.VISIBLE);
        // With more data, the spinner stays visible beside the pull hint; without more data, only
        // the end-of-list text shows.
        if (hasMoreData) {
            mProgressBar.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(mPullText)) {
                mHintView.setText(R.string.pull_to_refresh_footer_hint_normal);
            } else {
                mHintView.setText(mPullText);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mNoMoreText)) {
                // This fixed literal is the fallback when no end label was set.
                mHintView.setText("没有更多了");
            } else {
                mHintView.setText(mNoMoreText);
            }
        }
    }

    @Override
    public void onLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
        mHintView.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(mRefreshingText)) {
            mHintView.setText(R.string.pull_to_refresh_header_hint_loading);
        } else {
            mHintView.setText(mRefreshingText);
        }
    }

    public void setRefreshingLabel(CharSequence label) {
        mRefreshingText = label;
    }

    public void setPullLabel(CharSequence label) {
        mPullText = label;
    }

    public void setNoMoreLable(CharSequence label) {
        mNoMoreText = label;
    }

    /**
     * Unlike the labels, the color is applied to the hint view at once.
     */
    public void setHintTextColor(int color) {
        mHintView.setTextColor(color);
    }
}
