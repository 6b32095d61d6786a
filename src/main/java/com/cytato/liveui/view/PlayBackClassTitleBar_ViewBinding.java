/*
 * Binds the title bar's four view fields and two click handlers from an inflated view tree using
 * ButterKnife. The constructor looks up each id under source and fails when a view is missing or
 * has the wrong type. It wires the back and help icons to the target's handlers. unbind clears the
 * fields and listeners, and works only once.
 */
package com.cytato.liveui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class PlayBackClassTitleBar_ViewBinding implements Unbinder {
  private PlayBackClassTitleBar target;

  private View ivBackView;

  private View ivHelpviewView;

  public PlayBackClassTitleBar_ViewBinding(PlayBackClassTitleBar target) {
    // Uses the target itself as the root for the id lookups.
    this(target, target);
  }

  public PlayBackClassTitleBar_ViewBinding(final PlayBackClassTitleBar target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so onBackClick is not delivered
    // several times for one burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    target.tvClassTitle = Utils.findRequiredViewAsType(source, R.id.tv_class_title, "field 'tvClassTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_helpview, "field 'ivHelpview' and method 'onHelp'");
    target.ivHelpview = Utils.castView(view, R.id.iv_helpview, "field 'ivHelpview'", ImageView.class);
    ivHelpviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onHelp(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PlayBackClassTitleBar target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvClassTime = null;
    target.tvClassTitle = null;
    target.ivHelpview = null;

    // Listeners are removed through the kept view references so the views no longer call into the
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHelpviewView.setOnClickListener(null);
    ivHelpviewView = null;
  }
}
