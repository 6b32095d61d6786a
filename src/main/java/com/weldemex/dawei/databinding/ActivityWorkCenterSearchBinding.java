/*
 * Declares the views and static factories of the work-center search layout's binding: a text
 * field, two small controls, a refresh layout wrapping a list, and a state view. A subclass
 * supplies setWorkCenterSearch and the update logic. The inflate overloads all reach
 * inflateInternal with R.layout.activity_work_center_search, and the bind overloads attach to an
 * already inflated view using the default component unless one is given.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.WorkCenterSearchViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWorkCenterSearchBinding extends ViewDataBinding {
  /**
   * Views with IDs in the layout, each assigned once by the constructor and never reassigned.
   */
  @NonNull
  public final EditText etWcs;

  @NonNull
  public final ImageView ivQk;

  @NonNull
  public final RecyclerView rvWcs;

  @NonNull
  public final SmartRefreshLayout srWcs;

  @NonNull
  public final LJAbnormalStateViews svWcs;

  @NonNull
  public final TextView tvQx;

  /**
   * The bindable search view model; it is null until a subclass's setter stores one.
   */
  @Bindable
  protected WorkCenterSearchViewModel mWorkCenterSearch;

  protected ActivityWorkCenterSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etWcs, ImageView ivQk, RecyclerView rvWcs,
      SmartRefreshLayout srWcs, LJAbnormalStateViews svWcs, TextView tvQx) {
    // _localFieldCount tells the base class how many observable fields the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.etWcs = etWcs;
    this.ivQk = ivQk;
    this.rvWcs = rvWcs;
    this.srWcs = srWcs;
    this.svWcs = svWcs;
    this.tvQx = tvQx;
  }

  public abstract void setWorkCenterSearch(@Nullable WorkCenterSearchViewModel workCenterSearch);

  @Nullable
  public WorkCenterSearchViewModel getWorkCenterSearch() {
    return mWorkCenterSearch;
  }

  @NonNull
  public static ActivityWorkCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated layout to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal; the overloads without it use
    // DataBindingUtil's default component.
    return ViewDataBinding.<ActivityWorkCenterSearchBinding>inflateInternal(inflater, R.layout.activity_work_center_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkCenterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkCenterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, leaving the caller to place the root view.
    return ViewDataBinding.<ActivityWorkCenterSearchBinding>inflateInternal(inflater, R.layout.activity_work_center_search, null, false, component);
  }

  public static ActivityWorkCenterSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkCenterSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the returned binding to this
    // type.
    return (ActivityWorkCenterSearchBinding)bind(component, view, R.layout.activity_work_center_search);
  }
}
