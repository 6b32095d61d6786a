/* Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served on Maven Central; the served 2.x
 * has other packages): a plain refresh header, one line of text that tells the pull state. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView mTitleText;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinimumHeight(Math.round(60 * context.getResources().getDisplayMetrics().density));
        mTitleText = new TextView(context);
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_PULL_TO_REFRESH);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case STATE_RELEASE_TO_REFRESH:
                mTitleText.setText("松开刷新");
                break;
            case STATE_REFRESHING:
                mTitleText.setText("正在刷新");
                break;
            case STATE_REFRESH_FINISHED:
                mTitleText.setText("刷新完成");
                break;
            default:
                mTitleText.setText("下拉刷新");
                break;
        }
    }
}
