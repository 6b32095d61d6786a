/*
 * Shows a titled page that plays the video at the "url" intent extra in a Jzvd player, and closes
 * with an error toast when that extra is null or empty. initData uses mPlayer, which initView
 * looks up, so initData has to run after initView. The back, pause and destroy hooks pass control
 * to the player library's static methods so playback follows the page's lifecycle.
 */
package com.weldemex.dawei.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.weldemex.dawei.R;
import com.weldemex.dawei.universal.OrdinaryBaseActivity;
import com.weldemex.dawei.widget.NavigationBar;
import com.weldemex.dawei.widget.ToastShow;

/**
 * 小微讲堂: plays the lecture video of the extra "url".
 */
public class XiaoweiLectureHallActivity extends OrdinaryBaseActivity {
    private JzvdStd mPlayer;

    @Override
    public int getContentViewID() {
        return R.layout.activity_xiaowei_lecture_hall;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        NavigationBar titleBar = findViewById(R.id.nb_xlh);
        titleBar.init(this, "小微讲堂");
        mPlayer = findViewById(R.id.jz_xlh);
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("url");
        // Both a null and an empty address end here; the return after finish keeps setUp and
        // startVideo from running with no address.
        if (TextUtils.isEmpty(url)) {
            ToastShow.err(this, "播放地址为空");
            finish();
            return;
        }
        mPlayer.setUp(url, "");
        mPlayer.startVideo();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player took the press itself, for example to leave full
        // screen, so the page stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the playing video when the page leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player so the video does not keep playing after the page is gone.
        Jzvd.releaseAllVideos();
    }
}
