/*
 * Fills five view fields of LargeClassSettingDialog from its inflated layout and attaches click
 * handlers to six views; unbind reverses both. Three views, the video switch, the danmaku switch
 * and the danmaku settings button, are both fields and click targets. Each of these is looked up
 * once, cast to its widget type for the field, and given a listener. The question button and the
 * two layout areas get only listeners. These fields must be set before the dialog's init runs,
 * because init writes to them.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class LargeClassSettingDialog_ViewBinding implements Unbinder {
  private LargeClassSettingDialog target;

  /**
   * Each click target's view is kept here so unbind can remove its listener even after the
   * dialog's own fields are cleared.
   */
  private View ivSwitchBtnView;

  private View ivDanmakuSwitchView;

  private View tvDanmakuSettingView;

  private View tvQuestionBtnView;

  private View rlRightView;

  private View rlWholeView;

  public LargeClassSettingDialog_ViewBinding(LargeClassSettingDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a RecyclerView, with the quoted field name in the
    // message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The message names both the field and the handler, because this one view serves both.
    view = Utils.findRequiredView(source, R.id.iv_switch_btn, "field 'ivSwitchBtn' and method 'onIvSwitchBtnClicked'");
    // The cast fails with an exception naming the field if the view is not an ImageView.
    target.ivSwitchBtn = Utils.castView(view, R.id.iv_switch_btn, "field 'ivSwitchBtn'", ImageView.class);
    ivSwitchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvSwitchBtnClicked();
      }
    });
    target.tvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_danmaku_switch, "field 'ivDanmakuSwitchBtn' and method 'onIvDanmakuSwitchBtnClicked'");
    target.ivDanmakuSwitchBtn = Utils.castView(view, R.id.iv_danmaku_switch, "field 'ivDanmakuSwitchBtn'", ImageView.class);
    ivDanmakuSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvDanmakuSwitchBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_danmaku_setting_btn, "field 'tvDanmakuSetting' and method 'onDanmakuSettingBtnClicked'");
    target.tvDanmakuSetting = Utils.castView(view, R.id.tv_danmaku_setting_btn, "field 'tvDanmakuSetting'", TextView.class);
    tvDanmakuSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDanmakuSettingBtnClicked();
      }
    });
    // Only a listener is attached here; the dialog keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.tv_question_btn, "method 'onTvQuestionBtnClicked'");
    tvQuestionBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvQuestionBtnClicked();
      }
    });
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
  public void unbind() {
    // A local copy keeps access to the dialog after the field is cleared, which is needed to null
    // its view fields below.
    LargeClassSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields nulled, dialog methods that touch them, such as setShowSwitchLine, fail if
    // called after unbinding.
    target.rvList = null;
    target.ivSwitchBtn = null;
    target.tvSwitch = null;
    target.ivDanmakuSwitchBtn = null;
    target.tvDanmakuSetting = null;

    ivSwitchBtnView.setOnClickListener(null);
    ivSwitchBtnView = null;
    ivDanmakuSwitchView.setOnClickListener(null);
    ivDanmakuSwitchView = null;
    tvDanmakuSettingView.setOnClickListener(null);
    tvDanmakuSettingView = null;
    tvQuestionBtnView.setOnClickListener(null);
    tvQuestionBtnView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    rlWholeView.setOnClickListener(null);
    rlWholeView = null;
  }
}
