/*
 * Attaches click handlers for the close, refresh and help views of OtherClassHelpDialog's layout,
 * each forwarding to the handler of the same name. Each view must exist in the layout or
 * construction throws. unbind removes all three listeners and drops the target, and a second call
 * throws.
 */
package com.cytato.liveui.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class OtherClassHelpDialog_ViewBinding implements Unbinder {
  private OtherClassHelpDialog target;

  /**
   * These references exist only so unbind can detach the listeners; the dialog itself has no view
   * fields.
   */
  private View ivCloseView;

  private View tvBtnFreshenView;

  private View tvBtnHelpView;

  public OtherClassHelpDialog_ViewBinding(OtherClassHelpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseClicked'");
    ivCloseView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks the binding as spent before the listeners are removed.
    target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvBtnFreshenView.setOnClickListener(null);
    tvBtnFreshenView = null;
    tvBtnHelpView.setOnClickListener(null);
    tvBtnHelpView = null;
  }
}
