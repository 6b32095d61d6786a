/*
 * Connects a document fragment to the views of its layout. The constructor looks up each required
 * view by id under the given root, checks its class and stores it in the fragment's fields. It
 * also wires debounced click listeners on five of those views, each forwarding to a handler on the
 * fragment. The five clickable views are kept here so that unbind can detach their listeners;
 * unbind then clears every field it set and works once per binding.
 */
package com.cytato.liveui.smallclass.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.liveui.R;
import com.cytato.media.AudioPlayer;
import com.cytato.media.VideoPlayer;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.view.ScribbleBarLayout;

/**
 * Links one fragment to one view tree; target stays non-null from construction until unbind.
 */
public class SmallClassDocumentFragment_ViewBinding implements Unbinder {
  private SmallClassDocumentFragment target;

  /**
   * Kept only so unbind can remove the web view's click listener; the next four fields serve the
   * same purpose for their views.
   */
  private View webviewView;

  private View doodleViewView;

  private View tvLostConnectionView;

  private View prePageView;

  private View nextPageView;

  /**
   * Must run on the main thread. If an id is missing under source or a view has the wrong class,
   * the lookup throws and names the field from the quoted description.
   */
  @UiThread
  public SmallClassDocumentFragment_ViewBinding(final SmallClassDocumentFragment target,
      View source) {
    this.target = target;

    target.cflFragment = Utils.findRequiredViewAsType(source, R.id.cfl_fragment, "field 'cflFragment'", FrameLayout.class);
    // Reused for each clickable view, which is looked up once as a plain View, cast for the field
    // and remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.webview, "field 'webview' and method 'onWebClick'");
    target.webview = Utils.castView(view, R.id.webview, "field 'webview'", WcrWebView.class);
    webviewView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any view using it until a
    // runnable it posts to the main thread has run, so a burst of taps calls onWebClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_view, "field 'doodleView' and method 'onDoodleClick'");
    target.doodleView = Utils.castView(view, R.id.doodle_view, "field 'doodleView'", ScribbleView.class);
    doodleViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoodleClick();
      }
    });
    target.doodleControlBar = Utils.findRequiredViewAsType(source, R.id.doodle_control_bar, "field 'doodleControlBar'", ScribbleBarLayout.class);
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'playerVideo'", VideoPlayer.class);
    target.rlWatermark = Utils.findRequiredViewAsType(source, R.id.rl_watermark, "field 'rlWatermark'", RelativeLayout.class);
    target.playerVideoAI = Utils.findRequiredViewAsType(source, R.id.player_video_ai, "field 'playerVideoAI'", VideoPlayer.class);
    target.playerAudio = Utils.findRequiredViewAsType(source, R.id.player_audio, "field 'playerAudio'", AudioPlayer.class);
    // Bound with no class check, so any view type at this id is accepted; layoutHandWriter below
    // is handled the same way.
    target.whiteBoardView = Utils.findRequiredView(source, R.id.view_white_board, "field 'whiteBoardView'");
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.laserPen = Utils.findRequiredViewAsType(source, R.id.scribble_laser_pen, "field 'laserPen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_lost_connection, "field 'tvLostConnection' and method 'onLostConnClick'");
    target.tvLostConnection = Utils.castView(view, R.id.tv_lost_connection, "field 'tvLostConnection'", TextView.class);
    tvLostConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLostConnClick();
      }
    });
    target.layoutHandWriter = Utils.findRequiredView(source, R.id.layout_hand_writer, "field 'layoutHandWriter'");
    target.viewHandWriter = Utils.findRequiredViewAsType(source, R.id.view_hand_writer, "field 'viewHandWriter'", ScribbleView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    // The previous and next page arrows forward clicks to the fragment's page handlers under the
    // same debouncing rule.
    view = Utils.findRequiredView(source, R.id.iv_pre_page, "field 'ivPrePage' and method 'gotoPrePage'");
    target.ivPrePage = Utils.castView(view, R.id.iv_pre_page, "field 'ivPrePage'", ImageView.class);
    prePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPrePage();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_page, "field 'ivNextPage' and method 'gotoNextPage'");
    target.ivNextPage = Utils.castView(view, R.id.iv_next_page, "field 'ivNextPage'", ImageView.class);
    nextPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNextPage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallClassDocumentFragment target = this.target;
    // target is cleared before the fields, so a second call fails here and does not touch a
    // fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cflFragment = null;
    target.webview = null;
    target.doodleView = null;
    target.doodleControlBar = null;
    target.playerVideo = null;
    target.rlWatermark = null;
    target.playerVideoAI = null;
    target.playerAudio = null;
    target.whiteBoardView = null;
    target.ivTitleIcon = null;
    target.tvTitle = null;
    target.laserPen = null;
    target.tvLostConnection = null;
    target.layoutHandWriter = null;
    target.viewHandWriter = null;
    target.tvPage = null;
    target.ivPrePage = null;
    target.ivNextPage = null;

    // Listeners are removed before the stored views are dropped, so those views no longer hold the
    // anonymous listeners, which capture the fragment.
    webviewView.setOnClickListener(null);
    webviewView = null;
    doodleViewView.setOnClickListener(null);
    doodleViewView = null;
    tvLostConnectionView.setOnClickListener(null);
    tvLostConnectionView = null;
    prePageView.setOnClickListener(null);
    prePageView = null;
    nextPageView.setOnClickListener(null);
    nextPageView = null;
  }
}
