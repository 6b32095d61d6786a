/*
 * Binds the activity's eight annotated view fields by looking each id up under a source view, and
 * unbind clears them all again. findRequiredViewAsType throws, with the quoted field description,
 * when an id is missing or has another view type.
 */
package com.cytato.liveui.playback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytato.liveui.R;
import com.cytato.liveui.playback.view.VideoPlayBackPlayer;
import com.cytato.liveui.view.HelpView;
import com.cytato.liveui.view.PlayBackClassTitleBar;

public class VideoPlayBackActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private VideoPlayBackActivity target;

  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target) {
    // The activity constructor binds against the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayBackActivity_ViewBinding(VideoPlayBackActivity target, View source) {
    this.target = target;

    target.mPrepareHintTv = Utils.findRequiredViewAsType(source, R.id.prepare_hint_tv, "field 'mPrepareHintTv'", TextView.class);
    target.mPrepareReplayIv = Utils.findRequiredViewAsType(source, R.id.prapare_replay_icon_iv, "field 'mPrepareReplayIv'", ImageView.class);
    target.mCoursePrepareLayout = Utils.findRequiredViewAsType(source, R.id.fc_course_prapare_layout, "field 'mCoursePrepareLayout'", FrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.replay_video_drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mHelpView = Utils.findRequiredViewAsType(source, R.id.replay_helpview, "field 'mHelpView'", HelpView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.playback_title, "field 'mTitleBar'", PlayBackClassTitleBar.class);
    target.mPlayer = Utils.findRequiredViewAsType(source, R.id.player_playback, "field 'mPlayer'", VideoPlayBackPlayer.class);
    target.tvSwitchLine = Utils.findRequiredViewAsType(source, R.id.tv_switch_line, "field 'tvSwitchLine'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayBackActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.mPrepareHintTv = null;
    target.mPrepareReplayIv = null;
    target.mCoursePrepareLayout = null;
    target.mDrawerLayout = null;
    target.mHelpView = null;
    target.mTitleBar = null;
    target.mPlayer = null;
    target.tvSwitchLine = null;
  }
}
