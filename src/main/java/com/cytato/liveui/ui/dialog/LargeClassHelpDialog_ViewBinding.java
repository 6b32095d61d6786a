/*
 * Connects the close, refresh, switch and help controls in the help dialog's layout to the
 * matching handler methods on LargeClassHelpDialog, and later disconnects them. The constructor
 * finds each view by id under the given root and keeps a reference to it. It then installs a
 * debouncing click listener that forwards the click to the target. unbind may run only once: it
 * drops the target and removes every listener, so the views stop calling into the dialog.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class LargeClassHelpDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the flag that the binding is still
   * live.
   */
  private LargeClassHelpDialog target;

  private View ivCloseView;

  private View tvBtnFreshenView;

  private View tvBtnSwitchView;

  private View tvBtnHelpView;

  public LargeClassHelpDialog_ViewBinding(LargeClassHelpDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    ivCloseView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click has been
    // handled, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCloseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_freshen, "method 'onTvBtnFreshenClicked'");
    tvBtnFreshenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBtnFreshenClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_switch, "method 'onTvBtnSwitchClicked'");
    tvBtnSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBtnSwitchClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_help, "method 'onTvBtnHelpClicked'");
    tvBtnHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTvBtnHelpClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBtnFreshenView.setOnClickListener(null);
    tvBtnFreshenView = null;
    tvBtnSwitchView.setOnClickListener(null);
    tvBtnSwitchView = null;
    tvBtnHelpView.setOnClickListener(null);
    tvBtnHelpView = null;
  }
}
