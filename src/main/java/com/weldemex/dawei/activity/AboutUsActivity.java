/*
 * Shows an about page with a video player and a carousel of eight bundled student-work images.
 * initView looks up both views and initData configures them, so initView has to run first.
 * onResume restarts the carousel, and onPause pauses video playback and stops the carousel, so
 * neither keeps running while the screen is hidden.
 */
package com.weldemex.dawei.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.widget.mzbanner.MZBannerView;
import com.weldemex.dawei.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多 - 关于我们
 */
public class AboutUsActivity extends OrdinaryBaseActivity {

    /**
     * Drawable resource ids in carousel order; the banner hands each one to
     * BannerViewHolder.onBind as its data.
     */
    public List<Integer> studentWorksPictures;    //学生作品轮播图
    private MZBannerView mzBannerView;    //作品轮播图
    private JzvdStd jzvdStd;    //视频播放器

    @Override
    public int getContentViewID() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        jzvdStd = (JzvdStd) findViewById(R.id.jz_about_video);
        mzBannerView = (MZBannerView) findViewById(R.id.mzbv_about);
    }

    @Override
    public void initData() {
        studentWorksPictures = new ArrayList<>();
        studentWorksPictures.add(R.mipmap.ic_about_xszp01);
        studentWorksPictures.add(R.mipmap.ic_about_xszp02);
        studentWorksPictures.add(R.mipmap.ic_about_xszp03);
        studentWorksPictures.add(R.mipmap.ic_about_xszp04);
        studentWorksPictures.add(R.mipmap.ic_about_xszp05);
        studentWorksPictures.add(R.mipmap.ic_about_xszp06);
        studentWorksPictures.add(R.mipmap.ic_about_xszp07);
        studentWorksPictures.add(R.mipmap.ic_about_xszp08);

        mzBannerView.setIndicatorVisible(true);    //设置指示器是否可见
        // The constructor reference makes the banner build a BannerViewHolder for each page it
        // needs, pairing createView with onBind.
        mzBannerView.setPages(studentWorksPictures, BannerViewHolder::new);

        // Hides the full-screen toggle, so the video can only play inside the page layout.
        jzvdStd.fullscreenButton.setVisibility(View.INVISIBLE);
        jzvdStd.setUp("http://media.example/adv/xw_banner.mp4", "");
        jzvdStd.posterImageView.setImageResource(R.mipmap.ic_about_sp_bj);
        // FIT_XY stretches the poster to fill the player bounds and ignores the image's aspect
        // ratio.
        jzvdStd.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        JzvdStd.setVideoImageDisplayType(1);

    }


    //作品轮播图布局
    public static class BannerViewHolder implements MZViewHolder<Integer> {
        /**
         * Set in createView and read in onBind, so a holder's createView must run before its
         * onBind.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面的布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // With a null parent, the layout_ attributes on the inflated root are ignored until
            // the banner attaches the view.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            // 数据绑定
            mImageView.setImageResource(data);
        }
    }

    /**
     * 恢复轮播图的循环播放
     */
    @Override
    public void onResume() {
        super.onResume();
        // The null checks keep these lifecycle callbacks from failing if they run before initView
        // has found the views.
        if (mzBannerView != null) {
            mzBannerView.start();
        }
    }

    /**
     * 暂停视频，避免占用资源
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != jzvdStd) {
            // A static call on the player library, not a method on jzvdStd; the null check only
            // gates whether it runs.
            Jzvd.goOnPlayOnPause();
        }
        if (mzBannerView != null) {
            // 停止循环播放,防止在后台资源浪费
            mzBannerView.pause();
        }
    }
}
