/*
 * Wraps an AndroidExoPlayer in an inflated layout that shows the media title, an elapsed/total
 * time label and a read-only progress bar, all updated from player callbacks. The view also
 * observes a lifecycle. On pause it pauses the player, and on resume it restarts only if playback
 * had been running and was not paused by something else. On destroy it releases the player.
 * hasStarted and changeBySelf together tell a lifecycle pause apart from any other pause.
 */
package com.cytato.media;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.cytato.document.R;
import com.cytato.mediaplayerlib.baseplayer.AbstractAndroidMediaPlayer;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;

import java.util.Locale;

public class AudioPlayer extends FrameLayout implements LifecycleObserver {

    private INiceMediaPlayer player;
    private TextView tvTitle;
    private TextView tvTimeline;
    private SeekBar seekBar;
    /**
     * True from onPlayerStart until a pause not issued by pausePlayer, or until playback ends;
     * startPlayer resumes only while it holds.
     */
    private boolean hasStarted;
    /**
     * Set just before pausePlayer pauses, so the next onPlayerPause clears it instead of clearing
     * hasStarted.
     */
    private boolean changeBySelf;

    public AudioPlayer(Context context) {
        super(context);
        init();
    }

    public AudioPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.document_layout_audio, this);
        initView();
        player = new AndroidExoPlayer(getContext());
        player.addPlayerEventListener(new AbstractAndroidMediaPlayer.SimplePlayerEventListener() {
            @Override
            public void onPlayerReady() {
                super.onPlayerReady();
                if (!TextUtils.isEmpty(player.getMediaName())) {
                    tvTitle.setText(player.getMediaName());
                }
            }

            @Override
            public void onUpdatePlayTime(long currentTime, long totalTime) {
                super.onUpdatePlayTime(currentTime, totalTime);
                tvTimeline.setText(String.format("%s/%s", stringForTime(currentTime), stringForTime(totalTime)));
                // Percentage of elapsed over total: 30,000 of 120,000 ms gives 25.
                seekBar.setProgress((int) ((currentTime * 1.0f / totalTime) * 100));
            }

            @Override
            public void onPlayerStart() {
                super.onPlayerStart();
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
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvTimeline = findViewById(R.id.tv_timeline);
        seekBar = findViewById(R.id.seek_play_bar);
        // Consuming every touch keeps the bar display-only, so it can't be dragged to seek.
        seekBar.setOnTouchListener((v, event) -> true);
    }

    public INiceMediaPlayer getPlayer() {
        return player;
    }

    private String stringForTime(long timeMs) {
        if (timeMs == C.TIME_UNSET) {
            timeMs = 0;
        }
        // Adding 500 rounds to the nearest second. 3,725,400 ms gives 3,725 s, shown as 1:02:05.
        // Under an hour the format is mm:ss, so 59,600 ms shows 01:00.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        return hours > 0
                ? String.format(Locale.ENGLISH, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pausePlayer();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        startPlayer();
    }

    private void startPlayer() {
        // Resumes only when the player is ready and had been playing before the lifecycle pause.
        if (player != null && player.getPlaybackState() == Player.STATE_READY && hasStarted) {
            player.start();
        }
    }

    private void pausePlayer() {
        if (player != null) {
            // Set before pausing so the resulting onPlayerPause keeps hasStarted true for
            // onResume.
            changeBySelf = true;
            player.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        if (player != null) {
            player.destroy();
        }
    }

}
