/*
 * Typed handle for the excellent work layout: a RecyclerView, a SmartRefreshLayout and an
 * LJAbnormalStateViews, plus a nullable ExcellentWorkViewModel slot. The short inflate and bind
 * overloads call the variants that take a component, which ask ViewDataBinding for the concrete
 * binding of activity_excellent_work.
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
import com.weldemex.dawei.activity.viewModel.ExcellentWorkViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityExcellentWorkBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvEw;

  @NonNull
  public final SmartRefreshLayout srEw;

  @NonNull
  public final LJAbnormalStateViews svEw;

  /**
   * Null until setExcellentWork runs; getExcellentWork returns it as it is.
   */
  @Bindable
  protected ExcellentWorkViewModel mExcellentWork;

  /**
   * Stores each view reference the subclass passes in; _localFieldCount goes straight to the
   * superclass.
   */
  protected ActivityExcellentWorkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvEw, SmartRefreshLayout srEw, LJAbnormalStateViews svEw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvEw = rvEw;
    this.srEw = srEw;
    this.svEw = svEw;
  }

  public abstract void setExcellentWork(@Nullable ExcellentWorkViewModel ExcellentWork);

  @Nullable
  public ExcellentWorkViewModel getExcellentWork() {
    return mExcellentWork;
  }

  @NonNull
  public static ActivityExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the returned views stay
    // detached.
    return ViewDataBinding.<ActivityExcellentWorkBinding>inflateInternal(inflater, R.layout.activity_excellent_work, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcellentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and attachToRoot false, so the inflated tree has no parent.
    return ViewDataBinding.<ActivityExcellentWorkBinding>inflateInternal(inflater, R.layout.activity_excellent_work, null, false, component);
  }

  public static ActivityExcellentWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcellentWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from activity_excellent_work; no new views are inflated.
    return (ActivityExcellentWorkBinding)bind(component, view, R.layout.activity_excellent_work);
  }
}
