/*
 * Custom ConstraintLayout that shows either a loading animation or one of three
 * message-and-picture states, chosen by an int status. initView inflates abnormal_state_view into
 * this layout and reads texts and images from LJAbnormalStateView attributes when they are given.
 * It then shows the network message if NetCheckUtil reports no connection, and the no-data message
 * otherwise. modifyStatus later switches among loading (0), network error (1), request error (2)
 * and no data (3), and the type field remembers the shown state so a repeated call does nothing.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weldemex.dawei.R;
import com.weldemex.dawei.utils.NetCheckUtil;

public class LJAbnormalStateViews extends ConstraintLayout {
    private TextView tvAsv;
    private ImageView ivAsv;

    private LinearLayout abnormalLayout;
    private DYLoadingView dyLoadingView;

    /**
     * Status currently displayed, using the same codes as modifyStatus; initView always leaves it
     * at 1 or 3.
     */
    private int type = 0;
    /**
     * Default texts, kept when the matching attribute is absent; for request error and no data an
     * empty attribute string also keeps the default, while for the network text only a missing
     * attribute does.
     */
    private String networkAnomaly = "额，网络开小差啦~";
    private String requestException = "糟糕，服务器跑外太空了~";
    private String noData = "空空如也，暂无相关数据哦~";
    /**
     * Drawable ids for each state, filled in by initView from attributes or from fallback mipmaps.
     */
    private int networkAnomalySrc = 0;
    private int requestExceptionSrc = 0;
    private int noDataSrc = 0;

    public LJAbnormalStateViews(Context context) {
        super(context);
        initView(context, null);
    }

    public LJAbnormalStateViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LJAbnormalStateViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.abnormal_state_view, this);
        tvAsv = inflate.findViewById(R.id.tv_asv);
        ivAsv = inflate.findViewById(R.id.iv_asv);

        abnormalLayout = inflate.findViewById(R.id.ll_null_view);
        dyLoadingView = inflate.findViewById(R.id.lv_asv);

        // Attributes are read by index into the LJAbnormalStateView styleable, so these positions
        // depend on the attribute order declared there.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.LJAbnormalStateView);
            String ny = a.getString(0);
            if (ny != null) {
                networkAnomaly = ny;
            }
            String re = a.getString(4);
            if (!TextUtils.isEmpty(re)) {
                requestException = re;
            }
            String nd = a.getString(2);
            if (!TextUtils.isEmpty(nd)) {
                noData = nd;
            }
            networkAnomalySrc = a.getResourceId(5, R.mipmap.no_network);
            requestExceptionSrc = a.getResourceId(5, R.mipmap.no_404);
            noDataSrc = a.getResourceId(3, R.mipmap.no_data);
        } else {
            networkAnomalySrc = R.mipmap.no_network;
            requestExceptionSrc = R.mipmap.no_network;
            noDataSrc = R.mipmap.no_data;
        }
        // Both branches stop and hide the loading view, so a freshly built view never shows the
        // spinner until modifyStatus(0) is called.
        if (!NetCheckUtil.checkNet(context)) {
            type = 1;
            dyLoadingView.stop();
            dyLoadingView.setVisibility(GONE);
            abnormalLayout.setVisibility(VISIBLE);
            tvAsv.setText(networkAnomaly);
            ivAsv.setImageResource(networkAnomalySrc);
        } else {
            type = 3;
            dyLoadingView.stop();
            dyLoadingView.setVisibility(GONE);
            abnormalLayout.setVisibility(VISIBLE);
            tvAsv.setText(noData);
            ivAsv.setImageResource(noDataSrc);
        }
    }

    public void modifyStatus(int status) {
        // Skipping a repeated status avoids restarting the loading animation; after initView sets
        // type 3, modifyStatus(3) returns at once, while modifyStatus(0) starts loading.
        if (type == status) {
            return;
        }
        //0:加载中；1、网络异常；2、请求异常；3、无数据
        this.type = status;
        if (status == 0) {
            dyLoadingView.start();
            dyLoadingView.setVisibility(VISIBLE);
            abnormalLayout.setVisibility(GONE);
        } else {
            dyLoadingView.stop();
            dyLoadingView.setVisibility(GONE);
            abnormalLayout.setVisibility(VISIBLE);
            // Codes above 3 or below 0 still hide the loading view and show the message area, but
            // leave its text and image as they were.
            if (status == 1) {
                tvAsv.setText(networkAnomaly);
                ivAsv.setImageResource(networkAnomalySrc);
            } else if (status == 2) {
                tvAsv.setText(requestException);
                ivAsv.setImageResource(requestExceptionSrc);
            } else if (status == 3) {
                tvAsv.setText(noData);
                ivAsv.setImageResource(noDataSrc);
            }
        }
    }
}
