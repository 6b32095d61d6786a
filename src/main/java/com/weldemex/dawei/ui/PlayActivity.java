/*
 * Plays one video in a full-screen, title-less window, taking the url, topicId and shimoichidoId
 * from the intent. Each watch-time report from the player is posted on the default EventBus as a
 * VideoUnlockEvent carrying both ids. The player's buttons, quitFullScreen, and any back press the
 * player does not consume all close the activity.
 */
package com.weldemex.dawei.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.VideoUnlockEvent;
import com.weldemex.dawei.universal.LogUtils;
import com.weldemex.dawei.views.MyJzvdStd;
import com.weldemex.dawei.widget.LJJzvdStd;
import com.weldemex.dawei.widget.ToastShow;

import org.greenrobot.eventbus.EventBus;

public class PlayActivity extends Activity implements MyJzvdStd.FullScreenChangedListener {

    private LJJzvdStd jzVideoPlayerStandard;
    private String mUrl;
    private String topicId;
    private String shimoichidoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play);
        if (getIntent() != null) {
            mUrl = getIntent().getStringExtra("url");
            topicId = getIntent().getStringExtra("topicId");
            shimoichidoId = getIntent().getStringExtra("shimoichidoId");
        }
        jzVideoPlayerStandard = findViewById(R.id.videoplayer);
        // With an empty or missing url the player is never set up or started, but the progress
        // listener below is still registered.
        if (!TextUtils.isEmpty(mUrl)) {
            jzVideoPlayerStandard.setUp(mUrl, "", 1);
            jzVideoPlayerStandard.gotoFullscreen();
            // Both buttons are rewired to finish, so leaving full screen closes the activity
            // rather than showing an inline player.
            jzVideoPlayerStandard.backButton.setOnClickListener(view -> finish());
            jzVideoPlayerStandard.fullscreenButton.setOnClickListener(view -> finish());
            jzVideoPlayerStandard.startVideo();
        } else {
            ToastShow.err(this, "播放地址为空");
        }
        jzVideoPlayerStandard.setOnVideoPlaybackProgress(new LJJzvdStd.OnVideoPlaybackProgress() {
            @Override
            public void onProgressChanged(int progress, String smallBuffer, boolean fromUser) {

            }

            @Override
            public void onVideoWatchTime(long watchTime, long videoTime, long currentPosition) {
                LogUtils.i("视频观看时长：" + watchTime);
                // An event is posted on every callback, and either id may be null if the intent
                // lacked it.
                EventBus.getDefault().post(new VideoUnlockEvent(topicId, watchTime, videoTime, shimoichidoId, currentPosition));
            }
        });
    }

    @Override
    public void enterFullScreen() {

    }

    @Override
    public void quitFullScreen() {
        finish();
    }

    @Override
    public void onBackPressed() {

        // The player gets the press first; true means it consumed it.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jzVideoPlayerStandard.reset();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter lets the screen turn off again, and the key still goes on to default handling.
            JZUtils.scanForActivity(this).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        return super.onKeyDown(keyCode, event);
    }
}
