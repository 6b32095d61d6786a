/*
 * A FrameLayout that shows a player's video in an aspect-ratio frame with an
 * ExoPlaybackControlView laid over it. The constructor reads XML attributes with defaults,
 * inflates the layout and adds either a SurfaceView or a TextureView as the video surface.
 * setPlayer unbinds any previous player and binds the new one, sending its video to that surface
 * and registering this view as its event listener. Player callbacks then drive controller
 * visibility through maybeShowController, and video size changes reset the frame's aspect ratio.
 * Touch, trackball and key input reach the controller only while useController is set.
 */
package com.cytato.mediaplayerlib.controller.exoplayer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.cytato.mediaplayerlib.R;
import com.cytato.mediaplayerlib.exoplayer.AndroidExoPlayer;
import com.cytato.mediaplayerlib.interfaces.INiceMediaPlayer;
import com.cytato.mediaplayerlib.interfaces.IPlayerController;
import com.cytato.mediaplayerlib.interfaces.IPlayerEventListener;

public class ExoPlayerView extends FrameLayout implements IPlayerController, IPlayerEventListener {
    /**
     * Holds the video surface at child index 0 and sizes it by the aspect ratio set in
     * onVideoSizeChanged.
     */
    private final AspectRatioFrameLayout aspectRatioLayout;
    private final View surfaceView;
    private final ExoPlaybackControlView controller;

    /**
     * Kept as the concrete AndroidExoPlayer because the surface methods used in setPlayer are
     * called on that type.
     */
    private AndroidExoPlayer mPlayer;
    private boolean useController = true;
    /**
     * Read by maybeShowController each time it shows the controller during playback; setting it
     * does not change a controller that is already showing.
     */
    private int controllerShowTimeoutMs;
    private boolean seekBarEnable = false;
    private ExoPlayerView.ControllerViewHideOrShowListener controllerViewHideOrShowListener;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // surface type 1 = SurfaceView, anything else = TextureView
        int surfaceType = 1;
        int resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        int rewindMs = 5000;
        int fastForwardMs = 15000;
        int controlTimeoutMs = 5000;
        if (attrs != null) {
            // The attributes are read through the theme, and the TypedArray is recycled in the
            // finally block even if a read throws.
            TypedArray a = context
                    .getTheme()
                    .obtainStyledAttributes(attrs, R.styleable.ExoPlayerView, 0, 0);
            try {
                useController = a.getBoolean(R.styleable.ExoPlayerView_use_controller, useController);
                surfaceType = a.getInt(R.styleable.ExoPlayerView_surface_default_type, 1);
                resizeMode = a.getInt(R.styleable.ExoPlayerView_resize_player_mode, resizeMode);
                rewindMs = a.getInt(R.styleable.ExoPlayerView_rewind_increment, rewindMs);
                fastForwardMs = a.getInt(R.styleable.ExoPlayerView_fastforward_increment, fastForwardMs);
                controlTimeoutMs = a.getInt(R.styleable.ExoPlayerView_show_timeout, controlTimeoutMs);
                seekBarEnable = a.getBoolean(R.styleable.ExoPlayerView_seekbar_enable, seekBarEnable);
            } finally {
                a.recycle();
            }
        }

        // The layout is inflated straight into this view, so the findViewById calls below can find
        // the frame and the controller.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);

        aspectRatioLayout = findViewById(R.id.video_frame);
        aspectRatioLayout.setResizeMode(resizeMode);

        controller = findViewById(R.id.control);
        // The controller starts hidden until a player event, a touch or a trackball event shows
        // it.
        controller.hide();
        if (null != controllerViewHideOrShowListener) {
            controllerViewHideOrShowListener.isControllerViewShow(false);
        }
        controller.setRewindIncrementMs(rewindMs);
        controller.setFastForwardIncrementMs(fastForwardMs);
        controllerShowTimeoutMs = controlTimeoutMs;

        View view = surfaceType != 1 ? new TextureView(context) : new SurfaceView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        surfaceView = view;
        // Index 0 places the video surface beneath any other children of the frame.
        aspectRatioLayout.addView(surfaceView, 0);
    }

    public int getLayoutResource() {
        return R.layout.core_exo_simple_player_view;
    }

    @Override
    public INiceMediaPlayer getPlayer() {
        return mPlayer;
    }

    @Override
    public void setPlayer(INiceMediaPlayer player) {
        // Rebinding the same player returns early, so this view is not registered as its listener
        // twice.
        if (mPlayer == player) {
            return;
        }
        // The old player is detached before the null check, so passing null also unbinds the
        // surface and the listener.
        if (mPlayer != null) {
            mPlayer.removePlayerEventListener(this);
            if (surfaceView instanceof TextureView) {
                mPlayer.clearVideoTextureView((TextureView) surfaceView);
            } else if (surfaceView instanceof SurfaceView) {
                mPlayer.clearVideoSurfaceView((SurfaceView) surfaceView);
            }
        }
        if (null == player) {
            mPlayer = null;
            controller.setPlayer(null);
            return;
        }
        // The player must be an AndroidExoPlayer, because any other implementation makes this cast
        // throw.
        mPlayer = (AndroidExoPlayer) player;

        // Connect player to the view.
        if (useController) {
            controller.setPlayer(mPlayer);
        }
        if (player != null) {
            if (surfaceView instanceof TextureView) {
                mPlayer.setVideoTextureView((TextureView) surfaceView);
            } else if (surfaceView instanceof SurfaceView) {
                mPlayer.setVideoSurfaceView((SurfaceView) surfaceView);
            }
            mPlayer.addPlayerEventListener(this);
            maybeShowController(false);
        } else {
            controller.hide();
            if (null != controllerViewHideOrShowListener) {
                controllerViewHideOrShowListener.isControllerViewShow(false);
            }
        }
        mPlayer.setCanUpdateTime(false);
        // This reapplies the seekBarEnable field, which comes from XML. The public
        // setSeekBarEnable does not store its argument, so each new player gets the XML value
        // again.
        setSeekBarEnable(seekBarEnable);
        setShowPlayImage(true);
    }


    public void setShowPlayImage(boolean isShow) {
        controller.setShowPlayImage(isShow);
    }

    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        aspectRatioLayout.setResizeMode(resizeMode);
    }

    /**
     * Turning the controller on binds it to the current player, which may be null. Turning it off
     * hides it, tells the listener and unbinds it.
     */
    public void setUseController(boolean useController) {
        if (this.useController == useController) {
            return;
        }
        this.useController = useController;
        if (useController) {
            controller.setPlayer(mPlayer);
        } else {
            controller.hide();
            if (null != controllerViewHideOrShowListener) {
                controllerViewHideOrShowListener.isControllerViewShow(false);
            }
            controller.setPlayer(null);
        }
    }


    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    public void setControllerVisibilityListener(ExoPlaybackControlView.VisibilityListener listener) {
        controller.setVisibilityListener(listener);
    }

    public void setRewindIncrementMs(int rewindMs) {
        controller.setRewindIncrementMs(rewindMs);
    }

    public void setFastForwardIncrementMs(int fastForwardMs) {
        controller.setFastForwardIncrementMs(fastForwardMs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no controller or no player, the event is not consumed and goes to the parent.
        if (!useController || mPlayer == null) {
            return false;
        }
        // Only ACTION_DOWN toggles the controller. Returning true for it makes this view the
        // target of the rest of the gesture, and those later events return false.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (controller.isVisible()) {
                controller.hide();
                if (null != controllerViewHideOrShowListener) {
                    controllerViewHideOrShowListener.isControllerViewShow(false);
                }
            } else {
                maybeShowController(true);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        if (!useController || mPlayer == null) {
            return false;
        }
        maybeShowController(true);
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the controller is in use, every key event goes to it and its result is returned in
        // place of FrameLayout's own handling.
        return useController ? controller.dispatchKeyEvent(event) : super.dispatchKeyEvent(event);
    }

    /**
     * Sets the controller's timeout to 0 when the player is idle, ended or not playing, and to
     * controllerShowTimeoutMs otherwise. For example, with a 5000 ms timeout, unforced, while
     * playing and hidden, the timeout becomes 5000 but nothing is shown. If paused, it becomes 0
     * and the controller is shown.
     */
    private void maybeShowController(boolean isForced) {
        if (!useController || mPlayer == null) {
            return;
        }

        int playbackState = mPlayer.getPlaybackState();
        // 1 = idle, 4 = ended
        boolean showIndefinitely = playbackState == 1
                || playbackState == 4
                || !mPlayer.isPlaying();
        // This must be read before the next line overwrites the timeout. A controller already
        // shown with no timeout stays shown and picks up the new timeout.
        boolean wasShowingIndefinitely = controller.isVisible() && controller.getShowTimeoutMs() <= 0;
        controller.setShowTimeoutMs(showIndefinitely ? 0 : controllerShowTimeoutMs);
        if (isForced || showIndefinitely || wasShowingIndefinitely) {
            controller.show();
            if (null != controllerViewHideOrShowListener) {
                controllerViewHideOrShowListener.isControllerViewShow(true);
            }
        }
    }

    public void setSeekBarEnable(boolean seekBarEnable) {
        if (null != controller) {
            controller.setSeekBarEnable(seekBarEnable);
        }
    }

    public void setControllerViewHideOrShowListener(ControllerViewHideOrShowListener controllerViewHideOrShowListener) {
        this.controllerViewHideOrShowListener = controllerViewHideOrShowListener;
    }

    /**
     * Errors leave the controller's visibility unchanged.
     */
    @Override
    public void onPlayerError(int errorType, String errorMsg) {

    }

    @Override
    public void onPlayerInitial() {
        maybeShowController(true);
    }

    @Override
    public void onPlayerBuffering() {
        maybeShowController(true);
    }

    @Override
    public void onPlayerReady() {
        maybeShowController(true);
    }

    /**
     * Pause and start events do not change the controller. A later touch or state event
     * re-evaluates the timeout.
     */
    @Override
    public void onPlayerPause() {

    }

    @Override
    public void onPlayerStart() {

    }

    @Override
    public void onPlayerEnded() {
        maybeShowController(true);
    }

    @Override
    public void onUpdatePlayTime(long currentTimeMs, long totalTimeMs) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, final float pixelWidthHeightRatio) {
        // The ratio is width times pixel ratio over height, so 1920 by 1080 with a pixel ratio of
        // 1.0 gives about 1.778. A height of 0 falls back to 1 so the ratio is not infinite or
        // NaN.
        float videoAspectRatio = (height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
        aspectRatioLayout.setAspectRatio(videoAspectRatio);
    }


    /**
     * Receives true after each show this view triggers and false after each hide it triggers
     * through its own code paths.
     */
    public interface ControllerViewHideOrShowListener {
        void isControllerViewShow(boolean isShow);
    }
}
