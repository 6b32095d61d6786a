/*
 * Binds a GroupClassSettingDialog to its inflated layout. Four views are stored in dialog fields
 * and also given click listeners, cameraLayout is stored without a listener, and two more views
 * get listeners only. The constructor keeps each clicked view so that unbind can remove the six
 * listeners and null the dialog's five view fields; unbind may run once.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class GroupClassSettingDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, so a repeated unbind throws.
   */
  private GroupClassSettingDialog target;

  private View ivOtherAudioView;

  private View ivMyVideoView;

  private View ivMyAudioView;

  private View ivHelpView;

  /**
   * The panel and whole-area views have no dialog field, so this reference is the only way unbind
   * can reach them.
   */
  private View llRightView;

  private View rlWholeView;

  @UiThread
  public GroupClassSettingDialog_ViewBinding(final GroupClassSettingDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the quoted field and method names in the
    // message.
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_iv_other_audio, "field 'mIvOtherAudio' and method 'onOtherAudioClick'");
    target.mIvOtherAudio = Utils.castView(view, R.id.liveui_group_class_setting_iv_other_audio, "field 'mIvOtherAudio'", ImageView.class);
    ivOtherAudioView = view;
    // Debouncing drops a repeat click that arrives before the previous one was handled. A quick
    // double tap therefore toggles other-audio once, instead of twice back to where it started.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtherAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_iv_my_video, "field 'mIvMyVideo' and method 'onMyVideoClick'");
    target.mIvMyVideo = Utils.castView(view, R.id.liveui_group_class_setting_iv_my_video, "field 'mIvMyVideo'", ImageView.class);
    ivMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyVideoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_iv_my_audio, "field 'mIvMyAudio' and method 'onMyAudioClick'");
    target.mIvMyAudio = Utils.castView(view, R.id.liveui_group_class_setting_iv_my_audio, "field 'mIvMyAudio'", ImageView.class);
    ivMyAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyAudioClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_iv_help, "field 'mLLHelp' and method 'onHelpClicked'");
    target.mLLHelp = Utils.castView(view, R.id.liveui_group_class_setting_iv_help, "field 'mLLHelp'", LinearLayout.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
    // The dialog only shows or hides cameraLayout, so it is bound as a plain View with no
    // listener.
    target.cameraLayout = Utils.findRequiredView(source, R.id.ll_camera_switch, "field 'cameraLayout'");
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_ll_right, "method 'onRlRightClicked'");
    llRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveui_group_class_setting_rl_whole, "method 'onRlWholeClicked'");
    rlWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlWholeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupClassSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the dialog. Dialog methods that use them, such as
    // setMyVideoCanClick, must not run after this.
    target.mIvOtherAudio = null;
    target.mIvMyVideo = null;
    target.mIvMyAudio = null;
    target.mLLHelp = null;
    target.cameraLayout = null;

    // Removing the listeners releases the captured target. From then on these views can no longer
    // trigger the dialog's click handlers.
    ivOtherAudioView.setOnClickListener(null);
    ivOtherAudioView = null;
    ivMyVideoView.setOnClickListener(null);
    ivMyVideoView = null;
    ivMyAudioView.setOnClickListener(null);
    ivMyAudioView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    llRightView.setOnClickListener(null);
    llRightView = null;
    rlWholeView.setOnClickListener(null);
    rlWholeView = null;
  }
}
