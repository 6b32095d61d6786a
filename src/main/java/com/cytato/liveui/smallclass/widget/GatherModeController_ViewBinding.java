/*
 * Binds GatherModeController's view fields and page-arrow click handlers to views found by id in a
 * source view, and undoes the binding in unbind.
 */
package com.cytato.liveui.smallclass.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytato.liveui.R;

public class GatherModeController_ViewBinding implements Unbinder {
  private GatherModeController target;

  private View viewImgPrePage;

  private View viewImgNextPage;

  /**
   * Looks up each required view by id and fails with the given field description if one is absent
   * or of the wrong type; it then wires the arrows to onPrePage and onNextPage.
   */
  public GatherModeController_ViewBinding(final GatherModeController target, View source) {
    this.target = target;

    View view;
    target.teacherVideoContainer = Utils.findRequiredViewAsType(source, R.id.view_teacher_video, "field 'teacherVideoContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_pre_page, "field 'imgPrePage' and method 'onPrePage'");
    target.imgPrePage = Utils.castView(view, R.id.img_pre_page, "field 'imgPrePage'", ImageView.class);
    viewImgPrePage = view;
    // Clicks pass through a debouncing listener, so a rapid repeat click is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrePage(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_page, "field 'imgNextPage' and method 'onNextPage'");
    target.imgNextPage = Utils.castView(view, R.id.img_next_page, "field 'imgNextPage'", ImageView.class);
    viewImgNextPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextPage(v);
      }
    });
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GatherModeController target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherVideoContainer = null;
    target.imgPrePage = null;
    target.imgNextPage = null;
    target.pager = null;

    // Click listeners are removed from the arrow views kept in these fields, so the views no
    // longer reference the controller.
    viewImgPrePage.setOnClickListener(null);
    viewImgPrePage = null;
    viewImgNextPage.setOnClickListener(null);
    viewImgNextPage = null;
  }
}
