/*
 * Combines an AndroidExoPlayer rendering into a TextureView with an aspect-ratio frame, a control
 * bar with elapsed time, duration and read-only progress, and an optional title. Tapping the view
 * toggles the control bar and title. A playback start, or a tap that leaves the bar showing,
 * schedules them to hide after five seconds. Lifecycle callbacks pause, conditionally resume and
 * release the player, with hasStarted and changeBySelf distinguishing a lifecycle pause from other
 * pauses. setVideoPlayerCanClick turns tap handling on or off.
 */
package com.cytato.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.cytato.document.R;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;

import java.util.Locale;

public class VideoPlayer extends FrameLayout implements LifecycleObserver {
    public final static String TAG = VideoPlayer.class.getSimpleName();
    private INiceMediaPlayer player;
    private TextureView textureView;
    private RelativeLayout controlBar;
    private TextView tvTimeline;
    private SeekBar seekBar;
    private TextView tvDuration;
    private TextView tvTitle;
    /**
     * True from onPlayerStart until an outside pause or the end of playback; startPlayer resumes
     * only while it holds.
     */
    private boolean hasStarted;
    /**
     * Marks a pause issued by pausePlayer so its onPlayerPause callback leaves hasStarted
     * untouched.
     */
    private boolean changeBySelf;
    private AspectRatioFrameLayout ratioFrameLayout;
    /**
     * When true, the view is made non-clickable, so taps don't toggle the control bar.
     */
    private boolean isFullScreen = false;

    public VideoPlayer(Context context) {
        super(context);
        init();
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.document_layout_video, this);
        initView();
        player = new AndroidExoPlayer(getContext());
        // Connects the player to the layout's TextureView for rendering.
        player.setVideoTextureView(textureView);
        player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
            @Override
            public void onVideoSizeChanged(int w, int h, float pixelWidthHeightRatio) {
                super.onVideoSizeChanged(w, h, pixelWidthHeightRatio);
                // The ratio is display width over height, scaled by pixel aspect: 1920x1080 at 1.0
                // gives about 1.78. A zero height falls back to square.
                ratioFrameLayout.setAspectRatio(h == 0 ? 1 : (w * pixelWidthHeightRatio) / h);
            }

            @Override
            public void onUpdatePlayTime(long currentTime, long totalTime) {
                super.onUpdatePlayTime(currentTime, totalTime);
                // Only elapsed time is set here; the total is set once in onPlayerReady. Progress
                // is percent of total, so 45,000 of 90,000 ms gives 50.
                tvTimeline.setText(stringForTime(currentTime));
                seekBar.setProgress((int) ((currentTime * 1.0f / totalTime) * 100));
            }

            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                // Duration is read once when the player is ready, and C.TIME_UNSET shows as 00:00.
                tvDuration.setText(stringForTime(player.getDuration()));
                if (!TextUtils.isEmpty(player.getMediaName())) {
                    tvTitle.setText(player.getMediaName());
                }
            }

            @Override
            public void onPlayerStart() {
                super.onPlayerStart();
                // Starting playback schedules the control bar to hide if it is showing.
                dismissControlbar();
                hasStarted = true;
            }

            @Override
            public void onPlayerPause() {
                super.onPlayerPause();
                if (changeBySelf) {
                    changeBySelf = false;
                } else {
                    hasStarted = false;
                }
            }

            @Override
            public void onPlayerEnded() {
                super.onPlayerEnded();
                hasStarted = false;

            }
        });
        setTitleClick();
        setOnClickListener(v -> {
            // A tap flips the control bar; the title follows it only when the media has a name.
            controlBar.setVisibility(controlBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(player.getMediaName())) {
                tvTitle.setVisibility(controlBar.getVisibility());
            }
            dismissControlbar();
        });
    }

    private void initView() {
        textureView = findViewById(R.id.texture_view);
        controlBar = findViewById(R.id.ll_control);
        tvTimeline = findViewById(R.id.tv_timeline);
        seekBar = findViewById(R.id.seek_play_bar);
        tvDuration = findViewById(R.id.tv_duration);
        tvTitle = findViewById(R.id.tv_title);
        ratioFrameLayout = findViewById(R.id.frame_video);
        // Disabled and touch-consuming, the bar only displays progress.
        seekBar.setEnabled(false);
        seekBar.setOnTouchListener((v, event) -> true);
    }

    private void dismissControlbar() {
        // Schedules a hide only while the bar is visible. The posted task hides the bar five
        // seconds later, and hides the title only if a media name exists.
        if (controlBar.getVisibility() == View.VISIBLE) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    controlBar.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(player.getMediaName())) {
                        tvTitle.setVisibility(View.GONE);
                    }
                }
            }, 5000);
        }
    }

    public void startPlay(String url) {
        if (player != null) {
            player.prepare(url);
        }
    }

    public INiceMediaPlayer getPlayer() {
        return player;
    }

    private String stringForTime(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        // Rounds to the nearest second: 3,725,400 ms gives 1:02:05, and 59,600 ms gives 01:00.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }


    private void startPlayer() {
        // Resumes only from the ready state, and only if playback was running before the lifecycle
        // pause.
        if (player != null && player.getPlaybackState() == Player.STATE_READY && hasStarted) {
            player.start();
        }
    }

    private void pausePlayer() {
        if (player != null) {
            // The flag is set before pausing so the callback treats this pause as temporary.
            changeBySelf = true;
            player.pause();
        }
    }

    /**
     * Stores b as isFullScreen; true makes the view non-clickable.
     */
    public void setVideoPlayerCanClick(boolean b){
        isFullScreen = b;
        setTitleClick();
    }

    private void setTitleClick(){
        if(!isFullScreen){
            setClickable(true);
        }else{
            setClickable(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pausePlayer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startPlayer();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (player != null) {
            player.destroy();
        }

    }


}
