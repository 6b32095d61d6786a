/*
 * Abstract binding for the item_course_tasks layout that holds one bindable YuxiBean and three
 * public views: ivGn (a PressedImageView), llIct and tvStartTime. The static inflate and bind
 * overloads pass the layout id to ViewDataBinding's inflateInternal or bind, substituting
 * DataBindingUtil's default component when none is given. The subclass supplies setYuxi and fills
 * two other TextViews from the bean. It does not write to the three public views during binding.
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
import com.weldemex.dawei.bean.YuxiBean;
import com.weldemex.dawei.widget.PressedImageView;

public abstract class ItemCourseTasksBinding extends ViewDataBinding {
  @NonNull
  public final PressedImageView ivGn;

  /**
   * llIct is the layout's root view, taken by the subclass from mapBindings slot 0.
   */
  @NonNull
  public final LinearLayout llIct;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Bean read on each rebind; it is null until setYuxi runs.
   */
  @Bindable
  protected YuxiBean mYuxi;

  protected ItemCourseTasksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PressedImageView ivGn, LinearLayout llIct, TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGn = ivGn;
    this.llIct = llIct;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Implementations store the bean, flag it dirty and request a rebind.
   */
  public abstract void setYuxi(@Nullable YuxiBean yuxi);

  @Nullable
  public YuxiBean getYuxi() {
    return mYuxi;
  }

  @NonNull
  public static ItemCourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout params and the result has no parent.
    return ViewDataBinding.<ItemCourseTasksBinding>inflateInternal(inflater, R.layout.item_course_tasks, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<ItemCourseTasksBinding>inflateInternal(inflater, R.layout.item_course_tasks, null, false, component);
  }

  @NonNull
  public static ItemCourseTasksBinding bind(@NonNull View view) {
    // view must be the root of an item_course_tasks layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCourseTasksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCourseTasksBinding)bind(component, view, R.layout.item_course_tasks);
  }
}
