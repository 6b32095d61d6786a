/*
 * Connects the annotated fields and click methods of OtherClassSettingDialog to the views in its
 * inflated layout. The constructor finds each required view in source, casts it into the matching
 * target field and wires a click listener that calls the target's handler. Views that receive a
 * listener are also kept in this class's own fields. unbind reverses this: it clears the target's
 * view fields, then removes and drops each stored listener.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class OtherClassSettingDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OtherClassSettingDialog target;

  /**
   * These references exist so that unbind can remove the listeners it installed. rl_right and
   * rl_whole have no target field, so these are the only handles to those two views.
   */
  private View videoChatSwitchView;

  private View cameraSwitchView;

  private View audioSwitchView;

  private View questionBtnView;

  private View rlRightView;

  private View rlWholeView;

  @UiThread
  public OtherClassSettingDialog_ViewBinding(OtherClassSettingDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing. A
    // layout without one of these views therefore fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.iv_video_chat_switch_btn, "field 'ivVideoChatSwitchBtn' and method 'onIvVideoChatSwitchBtnClicked'");
    target.ivVideoChatSwitchBtn = Utils.castView(view, R.id.iv_video_chat_switch_btn, "field 'ivVideoChatSwitchBtn'", ImageView.class);
    videoChatSwitchView = view;
    // DebouncingOnClickListener wraps doClick with the library's handling of repeated clicks, and
    // the target's handler is called from doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvVideoChatSwitchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_switch_btn, "field 'ivCameraSwitchBtn' and method 'onIvCameraSwitchBtnClicked'");
    target.ivCameraSwitchBtn = Utils.castView(view, R.id.iv_camera_switch_btn, "field 'ivCameraSwitchBtn'", ImageView.class);
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCameraSwitchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_switch_btn, "field 'ivAudioSwitchBtn' and method 'onIvAudioSwitchBtnClicked'");
    target.ivAudioSwitchBtn = Utils.castView(view, R.id.iv_audio_switch_btn, "field 'ivAudioSwitchBtn'", ImageView.class);
    audioSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvAudioSwitchBtnClicked();
      }
    });
    // Views without click methods use findRequiredViewAsType, which finds and casts in one step.
    // audioLayout and cameraLayout are plain View fields and need no cast.
    target.tvWindowName = Utils.findRequiredViewAsType(source, R.id.tv_window_name, "field 'tvWindowName'", TextView.class);
    target.audioLayout = Utils.findRequiredView(source, R.id.ll_audio_switch, "field 'audioLayout'");
    target.cameraLayout = Utils.findRequiredView(source, R.id.ll_camera_switch, "field 'cameraLayout'");
    view = Utils.findRequiredView(source, R.id.tv_question_btn, "field 'mTvHelp' and method 'onTvQuestionBtnClicked'");
    target.mTvHelp = Utils.castView(view, R.id.tv_question_btn, "field 'mTvHelp'", TextView.class);
    questionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvQuestionBtnClicked();
      }
    });
    // Only a method is bound to this view and to rl_whole, so the found view is kept here and no
    // target field is set.
    view = Utils.findRequiredView(source, R.id.rl_right, "method 'onRlRightClicked'");
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlRightClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_whole, "method 'onRlWholeClicked'");
    rlWholeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRlWholeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherClassSettingDialog target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields the dialog declares with BindView are cleared; rootView and its flags are
    // untouched.
    target.ivVideoChatSwitchBtn = null;
    target.ivCameraSwitchBtn = null;
    target.ivAudioSwitchBtn = null;
    target.tvWindowName = null;
    target.audioLayout = null;
    target.cameraLayout = null;
    target.mTvHelp = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would still
    // hold the anonymous listener, which keeps hold of the target.
    videoChatSwitchView.setOnClickListener(null);
    videoChatSwitchView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    audioSwitchView.setOnClickListener(null);
    audioSwitchView = null;
    questionBtnView.setOnClickListener(null);
    questionBtnView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlWholeView.setOnClickListener(null);
    rlWholeView = null;
  }
}
