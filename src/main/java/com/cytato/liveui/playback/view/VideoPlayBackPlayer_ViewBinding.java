/*
 * Binds the player view's own children. The constructor fills fourteen fields from the given root
 * and attaches debounced click listeners to three of them, the play speed and the two web
 * watermarks, keeping those three views. unbind clears the target, nulls the fields and then
 * removes the listeners. A missing id or a view of the wrong class throws IllegalStateException
 * while binding.
 */
package com.cytato.liveui.playback.view;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.liveui.R;

/**
 * Butter Knife binding for VideoPlayBackPlayer: finds the views of
 * liveui_layout_view_playback_player and wires the speed and watermark clicks.
 */
public class VideoPlayBackPlayer_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private VideoPlayBackPlayer target;

  /** Kept so unbind can detach the listeners after the target's fields are nulled. */
  private View viewPlaySeed;
  private View viewBigWebWaterMark;
  private View viewWebWaterMark;

  /**
   * VideoPlayBackPlayer is itself a View, so it serves as its own lookup root. Its layout must be
   * inflated into it before this runs, or the first lookup throws.
   */
  @UiThread
  public VideoPlayBackPlayer_ViewBinding(VideoPlayBackPlayer target) {
    this(target, target);
  }

  /**
   * Each field is written directly from this class, so the player's fields must stay non-private
   * and non-final.
   */
  @UiThread
  public VideoPlayBackPlayer_ViewBinding(final VideoPlayBackPlayer target, View source) {
    this.target = target;

    View view;
    target.mReplayBarLayout = Utils.findRequiredViewAsType(source, R.id.ll_replay_bar, "field 'mReplayBarLayout'", LinearLayout.class);
    target.mReplayHintIv = Utils.findRequiredViewAsType(source, R.id.tv_replay_hint, "field 'mReplayHintIv'", TextView.class);
    target.mIvReplayStart = Utils.findRequiredViewAsType(source, R.id.iv_replay_start, "field 'mIvReplayStart'", ImageView.class);
    target.mTvReplayTime = Utils.findRequiredViewAsType(source, R.id.tv_replay_time, "field 'mTvReplayTime'", TextView.class);
    target.mTvReplayTimeTotal = Utils.findRequiredViewAsType(source, R.id.tv_replay_time_total, "field 'mTvReplayTimeTotal'", TextView.class);
    target.mReplayProcessSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_replay_process, "field 'mReplayProcessSeekBar'", SeekBar.class);
    target.mTextViewSelectLines = Utils.findRequiredViewAsType(source, R.id.tv_select_lines, "field 'mTextViewSelectLines'", TextView.class);
    // The id tv_play_speed binds to mTvPlaySeed and setPlaySeed as named here; the raw view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_play_speed, "field 'mTvPlaySeed' and method 'setPlaySeed'");
    target.mTvPlaySeed = Utils.castView(view, R.id.tv_play_speed, "field 'mTvPlaySeed'", TextView.class);
    viewPlaySeed = view;
    // A click that arrives before debounced clicks are re-enabled is dropped, so rapid taps call
    // setPlaySeed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPlaySeed();
      }
    });
    // Both TextureViews are required; dropping either id from the layout makes binding throw.
    target.mReplayVideoViewNew = Utils.findRequiredViewAsType(source, R.id.replay_video_view_new, "field 'mReplayVideoViewNew'", TextureView.class);
    target.mReplayVideoViewOld = Utils.findRequiredViewAsType(source, R.id.replay_video_view_old, "field 'mReplayVideoViewOld'", TextureView.class);
    // castView also checks the class, so this id must name a WcrWebView; the same applies to
    // web_class_water_mark below.
    view = Utils.findRequiredView(source, R.id.web_big_class_water_mark, "field 'mWebBigClassWaterMark' and method 'clickBigWebWaterMark'");
    target.mWebBigClassWaterMark = Utils.castView(view, R.id.web_big_class_water_mark, "field 'mWebBigClassWaterMark'", WcrWebView.class);
    viewBigWebWaterMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBigWebWaterMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.web_class_water_mark, "field 'mWebClassWaterMark' and method 'clickWebWaterMark'");
    target.mWebClassWaterMark = Utils.castView(view, R.id.web_class_water_mark, "field 'mWebClassWaterMark'", WcrWebView.class);
    viewWebWaterMark = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickWebWaterMark();
      }
    });
    target.mIvWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_replay_water_mark, "field 'mIvWaterMark'", ImageView.class);
    target.mTeacherAndChatContainer = Utils.findRequiredViewAsType(source, R.id.ll_teacher_and_chat_container, "field 'mTeacherAndChatContainer'", LinearLayout.class);
  }

  /**
   * Can run once per binding; a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayBackPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the player no longer holds its child views through them.
    target.mReplayBarLayout = null;
    target.mReplayHintIv = null;
    target.mIvReplayStart = null;
    target.mTvReplayTime = null;
    target.mTvReplayTimeTotal = null;
    target.mReplayProcessSeekBar = null;
    target.mTextViewSelectLines = null;
    target.mTvPlaySeed = null;
    target.mReplayVideoViewNew = null;
    target.mReplayVideoViewOld = null;
    target.mWebBigClassWaterMark = null;
    target.mWebClassWaterMark = null;
    target.mIvWaterMark = null;
    target.mTeacherAndChatContainer = null;

    // Listeners are removed through the kept views because the matching fields were nulled above.
    // This releases each listener's captured reference to the player.
    viewPlaySeed.setOnClickListener(null);
    viewPlaySeed = null;
    viewBigWebWaterMark.setOnClickListener(null);
    viewBigWebWaterMark = null;
    viewWebWaterMark.setOnClickListener(null);
    viewWebWaterMark = null;
  }
}
