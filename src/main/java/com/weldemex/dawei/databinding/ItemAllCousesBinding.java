/*
 * Abstract binding for the item_all_couses layout. It exposes three views that have ids
 * (rlGoclass, tvGoclassState and tvTime) as public final fields and holds one bindable
 * KebiaoBean.KebiaoBean3. Its static inflate and bind overloads resolve to ViewDataBinding's
 * inflateInternal or bind with the layout id, using DataBindingUtil's default component when none
 * is given. The subclass implements setAllCouse and writes the bean's class name into a separate
 * TextView; its executeBindings does not touch the three public views.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.KebiaoBean;

public abstract class ItemAllCousesBinding extends ViewDataBinding {
  /**
   * These views are filled by the subclass constructor from mapBindings slots 3, 4 and 2; binding
   * never writes to them, so callers must set their content directly.
   */
  @NonNull
  public final LinearLayout rlGoclass;

  @NonNull
  public final TextView tvGoclassState;

  @NonNull
  public final TextView tvTime;

  /**
   * Bean set through setAllCouse and read on each rebind; it is null until then.
   */
  @Bindable
  protected KebiaoBean.KebiaoBean3 mAllCouse;

  protected ItemAllCousesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlGoclass, TextView tvGoclassState, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGoclass = rlGoclass;
    this.tvGoclassState = tvGoclassState;
    this.tvTime = tvTime;
  }

  /**
   * Implementations store the bean, flag it dirty and request a rebind.
   */
  public abstract void setAllCouse(@Nullable KebiaoBean.KebiaoBean3 allCouse);

  @Nullable
  public KebiaoBean.KebiaoBean3 getAllCouse() {
    return mAllCouse;
  }

  @NonNull
  public static ItemAllCousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllCousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // without a parent.
    return ViewDataBinding.<ItemAllCousesBinding>inflateInternal(inflater, R.layout.item_all_couses, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllCousesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllCousesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root means the inflated root gets no layout params from a parent.
    return ViewDataBinding.<ItemAllCousesBinding>inflateInternal(inflater, R.layout.item_all_couses, null, false, component);
  }

  @NonNull
  public static ItemAllCousesBinding bind(@NonNull View view) {
    // The default component is used here; view must be the root of an item_all_couses layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAllCousesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAllCousesBinding)bind(component, view, R.layout.item_all_couses);
  }
}
