/*
 * Abstract binding for the live course layout. It holds the list, refresh and state views as
 * public fields, plus the bindable LiveCourseViewModel. The static inflate and bind methods create
 * or attach an instance through ViewDataBinding for R.layout.fragment_live_course, and the
 * concrete subclass supplies setLiveCourse.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.LiveCourseViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentLiveCourseBinding extends ViewDataBinding {
  /**
   * Views are fixed at construction and never reassigned, so callers can hold onto them for the
   * binding's lifetime.
   */
  @NonNull
  public final RecyclerView rvLc;

  @NonNull
  public final SmartRefreshLayout srLc;

  @NonNull
  public final LJAbnormalStateViews svLc;

  /**
   * Written only by the subclass's setLiveCourse and read back by getLiveCourse.
   */
  @Bindable
  protected LiveCourseViewModel mLiveCourse;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks and is handed straight
   * to ViewDataBinding.
   */
  protected FragmentLiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLc, SmartRefreshLayout srLc, LJAbnormalStateViews svLc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLc = rvLc;
    this.srLc = srLc;
    this.svLc = svLc;
  }

  public abstract void setLiveCourse(@Nullable LiveCourseViewModel liveCourse);

  @Nullable
  public LiveCourseViewModel getLiveCourse() {
    return mLiveCourse;
  }

  /**
   * Uses the default component, so it behaves like the four-argument form without a custom
   * component.
   */
  @NonNull
  public static FragmentLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FragmentLiveCourseBinding>inflateInternal(inflater, R.layout.fragment_live_course, root, attachToRoot, component);
  }

  /**
   * Passes no parent, so layout parameters of the root view are not resolved against a container.
   */
  @NonNull
  public static FragmentLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveCourseBinding>inflateInternal(inflater, R.layout.fragment_live_course, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, again using the default component.
   */
  @NonNull
  public static FragmentLiveCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up for R.layout.fragment_live_course.
    return (FragmentLiveCourseBinding)bind(component, view, R.layout.fragment_live_course);
  }
}
