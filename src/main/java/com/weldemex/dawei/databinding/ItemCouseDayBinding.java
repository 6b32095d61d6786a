/*
 * Exposes the views and the schedule-entry variable of the item_couse_day layout as a typed
 * binding. Every static inflate and bind method ends in ViewDataBinding with that layout id, and
 * DataBindingUtil's default component is used unless one is passed. The concrete subclass wires
 * the views and turns the KebiaoBean3 held in mCouseDay into text.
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

public abstract class ItemCouseDayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlGoclass;

  @NonNull
  public final TextView tvClass;

  @NonNull
  public final TextView tvGoclass;

  /**
   * Only the subclass's setCouseDay writes this field, so the getter below returns null until a
   * value is set.
   */
  @Bindable
  protected KebiaoBean.KebiaoBean3 mCouseDay;

  /**
   * _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
   */
  protected ItemCouseDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlGoclass, TextView tvClass, TextView tvGoclass) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGoclass = rlGoclass;
    this.tvClass = tvClass;
    this.tvGoclass = tvGoclass;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind, so callers should use
   * this rather than assign mCouseDay.
   */
  public abstract void setCouseDay(@Nullable KebiaoBean.KebiaoBean3 couseDay);

  @Nullable
  public KebiaoBean.KebiaoBean3 getCouseDay() {
    return mCouseDay;
  }

  @NonNull
  public static ItemCouseDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouseDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.<ItemCouseDayBinding>inflateInternal(inflater, R.layout.item_couse_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouseDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouseDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return ViewDataBinding.<ItemCouseDayBinding>inflateInternal(inflater, R.layout.item_couse_day, null, false, component);
  }

  public static ItemCouseDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouseDayBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_couse_day instead of inflating a new one.
    return (ItemCouseDayBinding)bind(component, view, R.layout.item_couse_day);
  }
}
