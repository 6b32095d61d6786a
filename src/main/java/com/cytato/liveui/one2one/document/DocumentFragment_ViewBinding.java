/*
 * Connects a DocumentFragment's fields to the views in its inflated layout and routes clicks on
 * three of those views to the fragment's handler methods. The constructor does all lookups and
 * listener setup at once. unbind() reverses this by nulling every field and detaching the three
 * listeners, and it may run only once per binding.
 */
package com.cytato.liveui.one2one.document;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.commonutils.webview.WcrWebView;
import com.cytato.liveui.R;
import com.cytato.media.AudioPlayer;
import com.cytato.media.VideoPlayer;
import com.cytato.scribble.ScribbleView;
import com.cytato.scribble.view.ScribbleBarLayout;

public class DocumentFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); it doubles as the flag that tells unbind() whether it
   * has already run.
   */
  private DocumentFragment target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View viewWebview;

  private View viewDoodle;

  private View viewLostConnection;

  public DocumentFragment_ViewBinding(final DocumentFragment target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class makes the lookup fail at bind time, so the layout
    // must contain every id used below.
    target.cflFragment = Utils.findRequiredViewAsType(source, R.id.cfl_fragment, "field 'cflFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.webview, "field 'webview' and method 'onWebClick'");
    target.webview = Utils.castView(view, R.id.webview, "field 'webview'", WcrWebView.class);
    viewWebview = view;
    // The debouncing listener collapses rapid repeat taps so onWebClick is not fired several times
    // by one burst of touches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWebClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.doodle_view, "field 'doodleView' and method 'onDoodleClick'");
    target.doodleView = Utils.castView(view, R.id.doodle_view, "field 'doodleView'", ScribbleView.class);
    viewDoodle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDoodleClick();
      }
    });
    target.doodleControlBar = Utils.findRequiredViewAsType(source, R.id.doodle_control_bar, "field 'doodleControlBar'", ScribbleBarLayout.class);
    target.playerVideo = Utils.findRequiredViewAsType(source, R.id.player_video, "field 'playerVideo'", VideoPlayer.class);
    target.rlWatermark = Utils.findRequiredViewAsType(source, R.id.rl_watermark, "field 'rlWatermark'", RelativeLayout.class);
    target.playerVideoAI = Utils.findRequiredViewAsType(source, R.id.player_video_ai, "field 'playerVideoAI'", VideoPlayer.class);
    target.playerAudio = Utils.findRequiredViewAsType(source, R.id.player_audio, "field 'playerAudio'", AudioPlayer.class);
    // This view is bound without a cast, so the field only needs to accept a plain View.
    target.whiteBoardView = Utils.findRequiredView(source, R.id.view_white_board, "field 'whiteBoardView'");
    target.ivTitleIcon = Utils.findRequiredViewAsType(source, R.id.iv_title_icon, "field 'ivTitleIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.laserPen = Utils.findRequiredViewAsType(source, R.id.scribble_laser_pen, "field 'laserPen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_lost_connection, "field 'tvLostConnection' and method 'onLostConnClick'");
    target.tvLostConnection = Utils.castView(view, R.id.tv_lost_connection, "field 'tvLostConnection'", TextView.class);
    viewLostConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLostConnClick();
      }
    });
  }

  @Override
  public void unbind() {
    DocumentFragment target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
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

    // Clearing the listeners stops these views, which may outlive the binding, from calling back
    // into the released fragment.
    viewWebview.setOnClickListener(null);
    viewWebview = null;
    viewDoodle.setOnClickListener(null);
    viewDoodle = null;
    viewLostConnection.setOnClickListener(null);
    viewLostConnection = null;
  }
}
