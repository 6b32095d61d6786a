/*
 * Shows a popup list of replay line names over a player view and reports which line the user taps.
 * The adapter is created in the constructor, so setData can fill it at any time. The popup and its
 * RecyclerView are built lazily on the first showAtLocation call. A tapped row forwards its name
 * and index to the LinesSwitchListener and then dismisses the popup. The horizontal offset is
 * computed once, from the player view's screen position at that first show, and reused for every
 * later show.
 */
package com.cytato.liveui.playback.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytato.commonutils.display.ScreenUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.playback.adapter.SelectLinesAdapter;

import java.util.List;

/**
 * 回放线路切换
 */
public class PlayLinesSwitchPopuWindow {

    private Context mContext;
    private PopupWindow mSelectLinesPop;
    private SelectLinesAdapter mSelectAdapter;
    private LinesSwitchListener mLinesSwitchListener;

    /**
     * Horizontal offset passed to showAtLocation; it stays 0 until the popup is first built, then
     * keeps the value computed at that time.
     */
    private int offsetDx = 0;

    /**
     * Only the adapter exists after construction; mSelectLinesPop stays null until the first
     * showAtLocation.
     */
    public PlayLinesSwitchPopuWindow(Context context) {
        this.mContext = context;
        init();
    }

    //初始化线路选择popup window
    private void init() {
        mSelectAdapter = new SelectLinesAdapter();
    }

    public void showAtLocation(View mPlayerLayout) {

        //第一次初始化 popup window
        if (null == mSelectLinesPop) {
            View popView = LayoutInflater.from(mContext).inflate(R.layout.liveui_popup_window_select_lines_layout, null, false);
            // Focusable popup sized to its content; with a background drawable set and outside
            // touch enabled, a tap outside the popup dismisses it.
            mSelectLinesPop = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mSelectLinesPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSelectLinesPop.setOutsideTouchable(true);
            mSelectLinesPop.setTouchable(true);

            RecyclerView recyclerView = (RecyclerView) popView.findViewById(R.id.recycler_view_lines);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // The name is read from the adapter's current list, so the list given to setData must
            // still cover the tapped position.
            mSelectAdapter.setOnItemClickListener((view1, position) -> {
                String lineName = mSelectAdapter.getDataList().get(position);
                if (null != mLinesSwitchListener) {
                    mLinesSwitchListener.onSwitchLines(lineName, position);
                }
                if (mSelectLinesPop.isShowing()) {
                    mSelectLinesPop.dismiss();
                }
            });

            recyclerView.setAdapter(mSelectAdapter);

            int[] locations = new int[2];
            mPlayerLayout.getLocationOnScreen(locations);
            // Measuring with UNSPECIFIED specs gives the content's natural width before the popup
            // has ever been laid out.
            popView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // 计算offsetDx
            offsetDx = (locations[0]-popView.getMeasuredWidth())/2 - 100;
        }
        // Later calls skip the block above and reuse both the popup and offsetDx. Example: a
        // player at screen x 200 with a 100 px wide list gives (200 - 100) / 2 - 100 = -50. With
        // BOTTOM gravity the popup sits 180 px up from the bottom of the window.
        mSelectLinesPop.showAtLocation(mPlayerLayout, Gravity.BOTTOM, offsetDx, 180);


    }

    /**
     * 根据屏幕方向计算弹框弹出的位置
     */
    private int calculatedPopWindowOffset(View view) {

        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                , View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popViewWidth = view.getMeasuredWidth();

        int offsetDx;
        int width;
        // The larger screen side is used as the width, so the result is the same in either
        // orientation. Example: 1920x1080 with a 200 px popup gives 1920 - 300 = 1620.
        if (ScreenUtils.getScreenWidth(mContext) > ScreenUtils.getScreenHeight(mContext)) {
            width = ScreenUtils.getScreenWidth(mContext);
        } else {
            width = ScreenUtils.getScreenHeight(mContext);
        }
        offsetDx = (int) (width - popViewWidth * 1.5);
        return offsetDx;
    }

    public void setmLinesSwitchListener(LinesSwitchListener mLinesSwitchListener) {
        this.mLinesSwitchListener = mLinesSwitchListener;
    }

    public void setCurrentVisible(boolean isShow) {
        if (null != mSelectAdapter) {
            mSelectAdapter.setCurrentVisible(true);
        }
    }

    /**
     * Safe to call before the first show, because the adapter already exists from the constructor.
     */
    public void setData(List<String> lines) {
        if (null != mSelectAdapter) {
            mSelectAdapter.setData(lines);
        }
    }

    //线路切换接口
    public interface LinesSwitchListener {
        /**
         * Receives the tapped line's name and its position in the adapter's list.
         */
        void onSwitchLines(String lineName, int index);
    }

    /**
     * Returns false until the popup has been built by a first showAtLocation; dismiss likewise
     * does nothing before then.
     */
    public boolean isShowing() {
        if (null != mSelectLinesPop) {
            return mSelectLinesPop.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (null != mSelectLinesPop) {
            mSelectLinesPop.dismiss();
        }
    }
}
