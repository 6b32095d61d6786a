/*
 * Exposes the LinearLayout and the ZhiBoBean variable of the item_end_course layout as a typed
 * binding. Every static inflate and bind method resolves to that layout id through
 * ViewDataBinding, using DataBindingUtil's default component unless one is passed.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ZhiBoBean;

public abstract class ItemEndCourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlModel;

  /**
   * Stays null until setZhiBo is called; only the subclass setter writes it.
   */
  @Bindable
  protected ZhiBoBean mZhiBo;

  protected ItemEndCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rlModel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlModel = rlModel;
  }

  /**
   * The subclass stores the value, marks it dirty and requests a rebind, so the views refresh only
   * through this call.
   */
  public abstract void setZhiBo(@Nullable ZhiBoBean zhiBo);

  @Nullable
  public ZhiBoBean getZhiBo() {
    return mZhiBo;
  }

  @NonNull
  public static ItemEndCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEndCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.<ItemEndCourseBinding>inflateInternal(inflater, R.layout.item_end_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEndCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEndCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout params.
    return ViewDataBinding.<ItemEndCourseBinding>inflateInternal(inflater, R.layout.item_end_course, null, false, component);
  }

  public static ItemEndCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEndCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated item_end_course view rather than inflating a new one.
    return (ItemEndCourseBinding)bind(component, view, R.layout.item_end_course);
  }
}
