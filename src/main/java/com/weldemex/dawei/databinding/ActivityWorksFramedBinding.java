/*
 * Declares the typed view handles and the WorksFramedViewModel variable for the
 * activity_works_framed layout. Static factories inflate that layout, or bind an existing view,
 * and return the binding. The constructor stores the five views found in the layout.
 * setWorksFramed is left to a subclass, which also decides how the model's values reach the views.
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
import com.weldemex.dawei.activity.viewModel.WorksFramedViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.NavigationBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWorksFramedBinding extends ViewDataBinding {

  @NonNull
  public final NavigationBar nbTop;
  @NonNull
  public final RecyclerView rvWfx;
  @NonNull
  public final RecyclerView rvYfx;
  @NonNull
  public final SmartRefreshLayout srWf;
  @NonNull
  public final LJAbnormalStateViews svWf;
  /**
   * Read by getWorksFramed. It is null until a subclass's setWorksFramed stores a model.
   */
  @Bindable
  protected WorksFramedViewModel mWorksFramed;

  protected ActivityWorksFramedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationBar nbTop, RecyclerView rvWfx, RecyclerView rvYfx, SmartRefreshLayout srWf,
      LJAbnormalStateViews svWf) {
    // _localFieldCount tells the base class how many observed fields to track;
    // ActivityWorksFramedBindingImpl passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.nbTop = nbTop;
    this.rvWfx = rvWfx;
    this.rvYfx = rvYfx;
    this.srWf = srWf;
    this.svWf = svWf;
  }

  public abstract void setWorksFramed(@Nullable WorksFramedViewModel worksFramed);

  @Nullable
  public WorksFramedViewModel getWorksFramed() {
    return mWorksFramed;
  }

  @NonNull
  public static ActivityWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads use the default DataBindingComponent. The deprecated ones take a component
    // explicitly, and all resolve to R.layout.activity_works_framed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWorksFramedBinding>inflateInternal(inflater, R.layout.activity_works_framed, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorksFramedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is not attached and gets no layout params from a
    // parent.
    return ViewDataBinding.<ActivityWorksFramedBinding>inflateInternal(inflater, R.layout.activity_works_framed, null, false, component);
  }

  public static ActivityWorksFramedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorksFramedBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by this layout id and casts the result to this class.
    return (ActivityWorksFramedBinding)bind(component, view, R.layout.activity_works_framed);
  }
}
