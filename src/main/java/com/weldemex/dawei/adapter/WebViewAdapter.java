/*
 * Shows each string in the list as one ViewPager page, rendered as HTML in its own WebView.
 * instantiateItem inflates the page, adds it to the container, registers it with the
 * CustomViewPager under its position, configures the WebView, and loads the HTML after stretching
 * every image to full width. setNewData swaps the list, and because getItemPosition always answers
 * POSITION_NONE, the pager then rebuilds every page from the new list. The same string also serves
 * as the page title.
 */
package com.weldemex.dawei.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.widget.CustomViewPager;

import java.util.List;

/**
 * @ClassName WebViewAdapter.java
 */
public class WebViewAdapter extends PagerAdapter {

    private List<String> mDataList;
    private CustomViewPager customViewPager;

    public WebViewAdapter(CustomViewPager customViewPager, List<String> dataList) {
        this.mDataList = dataList;
        this.customViewPager = customViewPager;
    }

    public void setNewData(List<String> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return null == mDataList ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // A null list or a position past the end yields null and inflates nothing.
        if (null == mDataList){
            return null;
        }
        if(mDataList.size() <= position){
            return null;
        }
        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.item_web_view, container, false);
        container.addView(itemView);
        WebView iwv = itemView.findViewById(R.id.web_iwv);
        if (null != customViewPager){
            customViewPager.setObjectForPosition(itemView, position);
        }

        // Returning true for ACTION_MOVE consumes drag moves before the WebView's own touch
        // handling sees them, while down, up and other actions still reach it.
        iwv.setOnTouchListener((view, motionEvent) -> motionEvent.getAction() == MotionEvent.ACTION_MOVE);
        String content = mDataList.get(position);
        WebSettings mSetting = iwv.getSettings();
        mSetting.setDefaultTextEncodingName("utf-8"); // 默认编码为utf-8
        mSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // 允许http与https混合内容
        mSetting.setBlockNetworkImage(false); // 不阻止网络图片加载
        mSetting.setJavaScriptEnabled(true); // 设置JS可用
        mSetting.setAppCacheEnabled(false); // 关闭应用缓存
        mSetting.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存，只从网络加载
        mSetting.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        mSetting.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        mSetting.setDisplayZoomControls(false); //隐藏原生的缩放控件
        if (!TextUtils.isEmpty(content)){
            // Every "<img" gains an inline style, so "<img src=a>" becomes "<img
            // style=\"width:100%;height:auto\" src=a>". The match is case-sensitive, so "<IMG" is
            // left as it is.
            String content1 = content.replaceAll("<img", "<img style=\"width:100%;height:auto\"");
            LogUtils.i("======" + content1);
            // With a null base URL the page has no origin, so relative links inside the HTML
            // cannot resolve against a site.
            iwv.loadDataWithBaseURL(null, content1, "text/html", "utf-8", null);

        }
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the itemView returned by instantiateItem, which is why the cast to View
        // holds.
        container.removeView((View) object);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Returns "" for a null list or out-of-range position; otherwise the raw HTML string is
        // the title.
        if (null == mDataList){
            return "";
        }
        if(mDataList.size() <= position){
            return "";
        }
        return mDataList.get(position);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes the pager destroy and re-instantiate every page on each
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
