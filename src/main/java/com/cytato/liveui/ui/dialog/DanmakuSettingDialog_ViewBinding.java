/*
 * Connects a DanmakuSettingDialog to its inflated layout. The constructor looks up each required
 * view by id, stores it in the dialog's fields, and wires eight clickable views to the dialog's
 * handler methods through debouncing listeners. The binding keeps its own references to those
 * eight clicked views so that unbind can later detach their listeners. unbind may run only once
 * after construction; it nulls every dialog field it set and removes every listener, so the
 * dialog's view fields are null from then on.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class DanmakuSettingDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private DanmakuSettingDialog target;

  /**
   * Clicked views are kept here, apart from the dialog's fields, because the close and reset views
   * have no dialog field at all and unbind still needs to clear their listeners.
   */
  private View rlTopView;

  private View rlHalfView;

  private View rlFullView;

  private View rlStyleSmallView;

  private View rlStyleMiddleView;

  private View rlStyleBigView;

  private View ivCloseView;

  private View tvResetView;

  @UiThread
  public DanmakuSettingDialog_ViewBinding(final DanmakuSettingDialog target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the raw lookup so the same view can be cast into a
    // field, remembered for unbinding, and given a listener.
    View view;
    // A lookup throws if the id is absent from source or the view is not of the given class. The
    // quoted text only names the field or method in that error message.
    target.mTransparencyProgress = Utils.findRequiredViewAsType(source, R.id.progress_bar_h, "field 'mTransparencyProgress'", SeekBar.class);
    target.mTvTransparency = Utils.findRequiredViewAsType(source, R.id.tv_transparency, "field 'mTvTransparency'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_top, "field 'mRlDanmakuTop' and method 'onDanmakuTopClicked'");
    target.mRlDanmakuTop = Utils.castView(view, R.id.rl_danmaku_top, "field 'mRlDanmakuTop'", RelativeLayout.class);
    rlTopView = view;
    // A debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onDanmakuTopClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuTopClicked();
      }
    });
    // Only the row container is clickable; the icon and label inside it are bound for display and
    // get no listener.
    target.mIvDanmakuTop = Utils.findRequiredViewAsType(source, R.id.iv_danmaku_top, "field 'mIvDanmakuTop'", ImageView.class);
    target.mTvDanmakuTop = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_top, "field 'mTvDanmakuTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_half, "field 'mRlDanmakuHalf' and method 'onDanmakuHalfClicked'");
    target.mRlDanmakuHalf = Utils.castView(view, R.id.rl_danmaku_half, "field 'mRlDanmakuHalf'", RelativeLayout.class);
    rlHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuHalfClicked();
      }
    });
    target.mIvDanmakuHalf = Utils.findRequiredViewAsType(source, R.id.iv_danmaku_half, "field 'mIvDanmakuHalf'", ImageView.class);
    target.mTvDanmakuHalf = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_half, "field 'mTvDanmakuHalf'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_full, "field 'mRlDanmakuFull' and method 'onDanmakuFullClicked'");
    target.mRlDanmakuFull = Utils.castView(view, R.id.rl_danmaku_full, "field 'mRlDanmakuFull'", RelativeLayout.class);
    rlFullView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuFullClicked();
      }
    });
    target.mIvDanmakuFull = Utils.findRequiredViewAsType(source, R.id.iv_danmaku_full, "field 'mIvDanmakuFull'", ImageView.class);
    target.mTvDanmakuFull = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_full, "field 'mTvDanmakuFull'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_style_small, "field 'mRlDanmakuStyleSmall' and method 'onDanmakuStyleSmallClicked'");
    target.mRlDanmakuStyleSmall = Utils.castView(view, R.id.rl_danmaku_style_small, "field 'mRlDanmakuStyleSmall'", RelativeLayout.class);
    rlStyleSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuStyleSmallClicked();
      }
    });
    target.mTvDanmakuStyleSmall = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_style_small, "field 'mTvDanmakuStyleSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_style_middle, "field 'mRlDanmakuStyleMiddle' and method 'onDanmakuStyleMiddleClicked'");
    target.mRlDanmakuStyleMiddle = Utils.castView(view, R.id.rl_danmaku_style_middle, "field 'mRlDanmakuStyleMiddle'", RelativeLayout.class);
    rlStyleMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuStyleMiddleClicked();
      }
    });
    target.mTvDanmakuStyleMiddle = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_style_middle, "field 'mTvDanmakuStyleMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_danmaku_style_big, "field 'mRlDanmakuStyleBig' and method 'onDanmakuStyleBigClicked'");
    target.mRlDanmakuStyleBig = Utils.castView(view, R.id.rl_danmaku_style_big, "field 'mRlDanmakuStyleBig'", RelativeLayout.class);
    rlStyleBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuStyleBigClicked();
      }
    });
    target.mTvDanmakuStyleBig = Utils.findRequiredViewAsType(source, R.id.tv_danmaku_style_big, "field 'mTvDanmakuStyleBig'", TextView.class);
    // The space views are bound as plain View without a cast, so any view type at these ids is
    // accepted.
    target.mSpacePositionLeft = Utils.findRequiredView(source, R.id.space_position_left, "field 'mSpacePositionLeft'");
    target.mSpacePositionRight = Utils.findRequiredView(source, R.id.space_position, "field 'mSpacePositionRight'");
    target.mSpaceStyleLeft = Utils.findRequiredView(source, R.id.space_style_left, "field 'mSpaceStyleLeft'");
    target.mSpaceStyleRight = Utils.findRequiredView(source, R.id.space_style_right, "field 'mSpaceStyleRight'");
    // Close and reset are click-only: they are found and given listeners but never assigned to a
    // dialog field.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_damaku_reset, "method 'onDanmakuStyleReset'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDanmakuStyleReset();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is cleared before any other work, so a
    // second call throws instead of clearing again.
    DanmakuSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields drops its hold on the view hierarchy. Any dialog code that
    // touches these fields after unbind gets null.
    target.mTransparencyProgress = null;
    target.mTvTransparency = null;
    target.mRlDanmakuTop = null;
    target.mIvDanmakuTop = null;
    target.mTvDanmakuTop = null;
    target.mRlDanmakuHalf = null;
    target.mIvDanmakuHalf = null;
    target.mTvDanmakuHalf = null;
    target.mRlDanmakuFull = null;
    target.mIvDanmakuFull = null;
    target.mTvDanmakuFull = null;
    target.mRlDanmakuStyleSmall = null;
    target.mTvDanmakuStyleSmall = null;
    target.mRlDanmakuStyleMiddle = null;
    target.mTvDanmakuStyleMiddle = null;
    target.mRlDanmakuStyleBig = null;
    target.mTvDanmakuStyleBig = null;
    target.mSpacePositionLeft = null;
    target.mSpacePositionRight = null;
    target.mSpaceStyleLeft = null;
    target.mSpaceStyleRight = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the dialog reachable. Each view is then dropped from this binding.
    rlTopView.setOnClickListener(null);
    rlTopView = null;
    rlHalfView.setOnClickListener(null);
    rlHalfView = null;
    rlFullView.setOnClickListener(null);
    rlFullView = null;
    rlStyleSmallView.setOnClickListener(null);
    rlStyleSmallView = null;
    rlStyleMiddleView.setOnClickListener(null);
    rlStyleMiddleView = null;
    rlStyleBigView.setOnClickListener(null);
    rlStyleBigView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
  }
}
