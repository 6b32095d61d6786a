/*
 * Drives an AndroidExoPlayer for replay video and keeps a play button, seek bar and time labels in
 * step with it. The Builder gathers the views and callbacks, and the constructor runs init, which
 * creates the player and wires the seek bar. startPrepareForReplay stores a URL and calls
 * replayReadyOnServer, which notifies the ReplayerNotify, prepares the player, registers
 * mIPlayListerer and attaches the play/pause click handler. Player events come back through
 * mIPlayListerer to refresh the duration, progress and labels and to pass on readiness, buffering
 * and errors. isInit gates most entry points; uninit clears it, releases the player and drops view
 * references.
 */
package com.cytato.liveui.playback.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytato.livecore.LiveRoomManager;
import com.cytato.livecore.network.Reporter;
import com.cytato.liveui.R;
import com.cytato.liveui.playback.VideoPlayBackPresenter;
import com.cytato.liveui.playback.interfaces.ReplayerNotify;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.IPlayerEventListener;

import java.util.Formatter;
import java.util.Locale;

/**
 * 用于回放模块音视频播放管理
 */
public class ReplayerHelper {

    private static final String TAG = ReplayerHelper.class.getSimpleName();

    private LinearLayout mReplayBarLayout;
    private ImageView mReplayStartIv;
    private TextView replayTimeTV;
    private SeekBar replayProcessSeekBar;
    private TextView replayTimeTotalTV;
    private AndroidExoPlayer player;
    /**
     * Duration in milliseconds as last read from the player. While it is 0 or less, the total
     * label and seek bar range are left untouched.
     */
    private long vedioDuration = 0;
    /**
     * Reused by every stringForTime call, which clears it before formatting; formatter writes into
     * this builder.
     */
    private final StringBuilder formatBuilder = new StringBuilder();
    private final Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
    private FrameLayout mBgLayout;

    /**
     * True after the first ready event since construction, the last playback end or the last line
     * switch. While it is false, buffering events are forwarded and the next ready event runs
     * vedioReadyForReplay.
     */
    private boolean playerIsReady;

    private VideoPlayBackPresenter mPresenter;

    private ReplayerNotify mReplayerrNotify;

    private boolean isPlayerSeeking;


    /**
     * URL passed to player.prepare; it is empty after init and after uninit.
     */
    private String replayUrl;
    private Context mContext;
    private TextureView mReplayView;

    private String replayServerHost;


    private boolean isNew;

    /**
     * Set at the end of init and cleared by uninit; most public methods return early while it is
     * false.
     */
    private boolean isInit;

    /**
     * Reached only through Builder.build. init runs right away and calls the seek bar and play
     * button without null checks, so both must be supplied.
     */
    private ReplayerHelper(Context context, TextureView replayView, LinearLayout replaybar
            , ImageView replayStart, TextView replayTime
            , SeekBar replaySeekBar, TextView replayTimeTotal
            , boolean isNew, VideoPlayBackPresenter mPresenter
            , ReplayerNotify mReplayerrNotify, FrameLayout bgLayout) {
        this.mContext = context;
        this.mReplayView = replayView;
        this.mReplayBarLayout = replaybar;
        this.mReplayStartIv = replayStart;
        this.replayTimeTV = replayTime;
        this.replayProcessSeekBar = replaySeekBar;
        this.replayTimeTotalTV = replayTimeTotal;
        this.isNew = isNew;
        this.mPresenter = mPresenter;
        this.mReplayerrNotify = mReplayerrNotify;
        this.mBgLayout = bgLayout;
        init();
    }


    /**
     * Each run creates a new player bound to the TextureView and leaves the controls disabled
     * until a positive duration is known.
     */
    public void init() {
        enablePlayButton(false);

        replayUrl = "";
        player = new AndroidExoPlayer(mContext);
        player.setVideoTextureView(mReplayView);
        replayProcessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for programmatic setProgress as well as for user drags, so the time label
            // follows both playback and dragging.
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                updateTimeLabel(progress);
            }

            public void onStartTrackingTouch(SeekBar bar) {
                isPlayerSeeking = true;
                logTag("ReplayerHelper onStartTrackingTouch");
            }

            public void onStopTrackingTouch(SeekBar bar) {
                logTag("ReplayerHelper onStopTrackingTouch");
                isPlayerSeeking = false;
                // The seek happens only when the drag is released; a release at position 0 seeks
                // to 1 instead.
                long p = bar.getProgress();
                if (p == 0) {
                    p = 1;
                }
                if (player != null) {
                    player.seekTo(p);
                }
            }
        });

        replayProcessSeekBar.setEnabled(false);
        mReplayStartIv.setEnabled(false);
        isInit = true;
    }

    /**
     * Ignored before init and while there is no TextureView; otherwise the URL is stored and
     * preparation starts at once.
     */
    public void startPrepareForReplay(String url) {
        if (!isInit) {
            return;
        }
        if (mReplayView == null) {
            return;
        }
        this.replayUrl = url;
        replayReadyOnServer();
    }


    public void startPlayFromOut() {
        logTag("ReplayerHelper startPlayFromOut isInit is [ " + isInit + " ]");
        if (!isInit) {
            return;
        }
        startPlay(true);
    }

    public void pausePlay() {
        logTag("ReplayerHelper pausePlay [ " + isInit + " ]");
        if (!isInit) {
            return;
        }
        startPlay(false);
    }

    public void recoverPlay() {
        logTag("ReplayerHelper recoverPlay [ " + isInit + " ]");
        if (!isInit) {
            return;
        }
        //如果当前bgLayout还显示就先不播放
        if (mBgLayout != null && mBgLayout.getVisibility() != View.VISIBLE) {
            // Reached only when a background layout was supplied and is not visible, so with no
            // mBgLayout set recoverPlay never resumes playback.
            startPlay(true);
        }
    }


    public void setPlaySpeed(float rate) {
        if (player != null) {
            player.setSpeed(rate);
        }
    }

    /**
     * This method does not check isInit itself, but startPlay does, so the call has no effect
     * after uninit.
     */
    public void netStateChanged(boolean connect) {
        logTag("netStateChanged connect is [ " + connect + " ]");
        if (connect) {
            //如果当前bgLayout还显示就先不播放
            if (mBgLayout != null && mBgLayout.getVisibility() != View.VISIBLE) {
                startPlay(true);
            }
        } else {
            // On disconnect this pauses only if the player is currently playing, because
            // startPlay(false) checks isPlayerPlaying.
            startPlay(false);
        }
    }

    /**
     * Releases the player and nulls the views and listener it uses, so most later calls stop at
     * their isInit or null checks. mReplayBarLayout and mBgLayout are kept.
     */
    public void uninit() {
        logTag("ReplayerHelper uninit [ " + isInit + " ]");
        if (!isInit) {
            return;
        }
        if (player != null) {
            player.release();
        }
        this.player = null;
        mContext = null;
        mReplayStartIv = null;
        replayTimeTV = null;
        replayProcessSeekBar = null;
        replayTimeTotalTV = null;
        mReplayerrNotify = null;
        replayUrl = "";
        mReplayView = null;
        isInit = false;
    }

    /**
     * Each call notifies the listener, prepares replayUrl again, registers mIPlayListerer again
     * and replaces the button's click handler.
     */
    public void replayReadyOnServer() {
        if (!isInit) {
            return;
        }
        if (mReplayerrNotify != null) {
            mReplayerrNotify.replayVedioReadyOnServer();
        }
        prepareResource();
        // The button toggles on the player's current state. If it is playing, it pauses and
        // reports "pause"; otherwise it notifies replayStart, starts playback and reports "play".
        mReplayStartIv.setOnClickListener(view -> {
            if (isPlayerPlaying()) {
                startPlay(false);
                Reporter.getInstance().reportReplayerAction(view.getContext(),"pause","");
            } else {
                if (mReplayerrNotify != null) {
                    mReplayerrNotify.replayStart();
                }
                startPlay(true);
                Reporter.getInstance().reportReplayerAction(view.getContext(),"play","");
            }
        });
    }


    private void prepareResource() {
        logTag("prepareResource isInit [ " + isInit + " ] player [ " + player + " ] replayUrl [ " + replayUrl + " ]");
        if (!isInit) {
            return;
        }
        if (player != null) {
            player.prepare(replayUrl);
            player.addPlayerEventListener(mIPlayListerer);
        }
    }


    /**
     * Runs on the first ready event and again after playback ends. It reads the duration,
     * refreshes the controls and tells the listener the replay is ready.
     */
    private void vedioReadyForReplay() {
        if (!isInit) {
            return;
        }
        vedioDuration = player.getDuration();

        resetTimeDisplay();
        if (mReplayerrNotify != null) {
            mReplayerrNotify.replayPrepareReady();
        }
    }


    private IPlayerEventListener mIPlayListerer = new IPlayerEventListener() {
        @Override
        public void onUpdatePlayTime(final long currentPosition, long duration) {
            updatePlayProcessDisplay(currentPosition);
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight, float pxWidthHeightRatio) {

        }

        @Override
        public void onPlayerInitial() {
            resetTimeDisplay();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlayerBuffering() {
            // Buffering is forwarded only before the first ready event, so rebuffering after
            // playback has begun is not reported.
            if (!playerIsReady) {
                if (mReplayerrNotify != null) {
                    mReplayerrNotify.onPlayerBuffering();
                }
            }
        }

        @Override
        public void onPlayerReady() {
            // Only the first ready event runs vedioReadyForReplay; ready events after seeks or
            // rebuffering only keep the flag set.
            if (!playerIsReady) {
                vedioReadyForReplay();
            }
            playerIsReady = true;
        }

        @Override
        public void onPlayerEnded() {
            // Rewinds and prepares the views first, then clears playerIsReady so the next ready
            // event re-runs vedioReadyForReplay.
            resetViewsToStopPlay();
            playerIsReady = false;
        }

        @Override
        public void onPlayerStart() {
            logTag("ReplayerHelper --> onPlayerStart()");
            // Fills in the total time here as well if the duration was still unknown when the
            // player became ready.
            if (vedioDuration <= 0) {
                resetTimeDisplay();
            }
        }

        @Override
        public void onPlayerPause() {
            logTag("ReplayerHelper --> onPlayerPause");
            // Routes a player-side pause through pausePlay, which swaps the icon only if
            // isPlayerPlaying still returns true.
            pausePlay();
        }

        @Override
        public void onPlayerError(int error, String description) {
            LiveRoomManager.logger().logTagE(TAG, " IPlayerEventListener onPlayerError type [ " + error + " ] errorMsg [ " + description + " ]");
            mReplayerrNotify.onPrepareError();
        }
    };

    /**
     * Enables the controls unconditionally. The total label, seek bar range and zero position are
     * set only when the duration is positive. Example: 3,725,000 ms gives a seek bar max of
     * 3725000 and a total of "1:02:05".
     */
    private void resetTimeDisplay() {

        vedioDuration = player.getDuration();
        enablePlayButton(true);
        if (replayTimeTotalTV != null && vedioDuration > 0) {
            replayTimeTotalTV.setText(stringForTime(vedioDuration));
        }

        if (replayProcessSeekBar != null && vedioDuration > 0) {
            // Seek bar units are milliseconds; the int cast holds durations up to
            // Integer.MAX_VALUE ms, about 24.8 days.
            replayProcessSeekBar.setMax((int) vedioDuration);
            replayProcessSeekBar.setEnabled(true);
            mReplayStartIv.setEnabled(true);
            replayProcessSeekBar.setProgress(0);
            updateTimeLabel(0);
        }
    }

    /**
     * Rewinds to 0, pauses and disables the controls; vedioReadyForReplay then re-enables them
     * through resetTimeDisplay and sends replayPrepareReady. The replay is left ready to start
     * again from the beginning.
     */
    private void resetViewsToStopPlay() {
        player.seekTo(0);
        pausePlay();
        enablePlayButton(false);
        vedioReadyForReplay();
    }

    /**
     * Starting always calls start and shows the pause icon. Pausing acts only while the player
     * reports playing, so a repeated pause neither reports "goBackground" again nor changes the
     * icon.
     */
    private void startPlay(boolean start) {
        if (mReplayStartIv == null) {
            return;
        }
        if (!isInit) {
            return;
        }
        if (start) {
            if (player != null) {
                logTag("ReplayerHelper player start");
                player.start();
                mReplayStartIv.setImageResource(R.drawable.liveui_pause_control);
            }
        } else {
            if (isPlayerPlaying()) {
                logTag("ReplayerHelper player goBackground");
                Reporter.getInstance().reportReplayerAction(mContext, "goBackground", "");
                player.pause();
                mReplayStartIv.setImageResource(R.drawable.liveui_play_control);
            }
        }
    }


    private boolean isPlayerPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }


    private void updatePlayProcessDisplay(long currentPosition) {
        if (!isInit) {
            return;
        }

        // Negative positions are ignored. The secondary progress shows how far the player has
        // buffered.
        if (currentPosition >= 0) {
            replayProcessSeekBar.setProgress((int) currentPosition);
            long buffedPosition = player.getBufferedPosition();
            replayProcessSeekBar.setSecondaryProgress((int) buffedPosition);
            updateTimeLabel((int) currentPosition);
        }
    }


    private void updateTimeLabel(int currentPosition) {
        if (replayTimeTV == null) {
            return;
        }
        // Clamps to the known duration, so a late position shows the total. Example: 61,000 ms
        // against a 60,000 ms duration shows "01:00".
        if (vedioDuration > 0 && currentPosition > vedioDuration) {
            currentPosition = (int) vedioDuration;
        }
        replayTimeTV.setText(String.format("%s", stringForTime(currentPosition)));
    }

    public String stringForTime(long timeMs) {
        // 未设置的时间按0处理
        if (timeMs == Long.MIN_VALUE + 1) {
            timeMs = 0;
        }
        // Adding 500 rounds to the nearest second. Example: 59,499 ms becomes 59 s and shows
        // "00:59", while 59,500 ms becomes 60 s and shows "01:00". The hours form appears only
        // from 3600 s upward.
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        formatBuilder.setLength(0);
        // format returns the Formatter itself, and its toString yields the whole builder text,
        // which is why the builder is cleared just before.
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
    }

    private void enablePlayButton(boolean enable) {
        if (mReplayStartIv != null) {
            mReplayStartIv.setEnabled(enable);
        }
        if (replayProcessSeekBar != null) {
            replayProcessSeekBar.setEnabled(enable);
        }
    }

    /**
     * Null or empty URLs are ignored. Otherwise the new line becomes replayUrl, so later
     * re-prepares also use it.
     */
    public void switchReplayLine(String url) {
        logTag("switchLine url is [ " + url + " ]");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        this.replayUrl = url;
        switchPlayerUrl(replayUrl);
    }

    /**
     * Use only between init and uninit, because the player and listener are used without checks.
     * The position is captured before stop and sought again after preparing the new URL; for
     * example, a switch at 95,000 ms resumes near 95,000 ms on the new line. Clearing
     * playerIsReady and sending onPlayerBuffering makes the next ready event run
     * vedioReadyForReplay again.
     */
    public void switchPlayerUrl(String videoUrl) {
        long currentPosition = player.getCurrentPosition();
        playerIsReady = false;
        mReplayerrNotify.onPlayerBuffering();
        player.pause();
        player.stop();
        player.prepare(videoUrl);
        player.seekTo(currentPosition);
        logTag("switch url:" + videoUrl);
    }

    /**
     * Collects the constructor arguments. Fields never set stay null or false, and build passes
     * them through unchanged.
     */
    public static class Builder {

        private Context context;
        private TextureView replayView;
        private LinearLayout replaybar;
        private ImageView replayStart;
        private TextView replayTime;
        private SeekBar replaySeekBar;
        private TextView replayTimeTotal;
        private boolean isNew;
        private VideoPlayBackPresenter mPresenter;
        private ReplayerNotify mReplayerrNotify;
        private FrameLayout mBgLayout;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder replayView(TextureView replayView) {
            this.replayView = replayView;
            return this;
        }

        public Builder replaybar(LinearLayout replaybar) {
            this.replaybar = replaybar;
            return this;
        }


        public Builder replayStart(ImageView replayStart) {
            this.replayStart = replayStart;
            return this;
        }

        public Builder replayTime(TextView replayTime) {
            this.replayTime = replayTime;
            return this;
        }

        public Builder replaySeekBar(SeekBar replaySeekBar) {
            this.replaySeekBar = replaySeekBar;
            return this;
        }

        public Builder replayTimeTotal(TextView replayTimeTotal) {
            this.replayTimeTotal = replayTimeTotal;
            return this;
        }

        public Builder isNew(boolean isNew) {
            this.isNew = isNew;
            return this;
        }

        public Builder presenter(VideoPlayBackPresenter mPresenter) {
            this.mPresenter = mPresenter;
            return this;
        }

        public Builder replayWrapperNotify(ReplayerNotify mReplayerrNotify) {
            this.mReplayerrNotify = mReplayerrNotify;
            return this;
        }

        public Builder setBgLayout(FrameLayout bgLayout) {
            this.mBgLayout = bgLayout;
            return this;
        }


        /**
         * Each call creates a separate helper, and with it a new player through init.
         */
        public ReplayerHelper build() {
            ReplayerHelper helper = new ReplayerHelper(context, replayView, replaybar
                    , replayStart, replayTime
                    , replaySeekBar, replayTimeTotal
                    , isNew, mPresenter
                    , mReplayerrNotify, mBgLayout);
            return helper;
        }
    }


    private void logTag(String msg) {
        LiveRoomManager.logger().logTag(TAG, msg);
    }

}
