/*
 * Exposes four views of item_live_course (three LinearLayouts and the TextView tvGoclassState)
 * plus a ZhiBoBean variable as a typed binding. Every static helper below resolves to that layout
 * through ViewDataBinding.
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
import com.weldemex.dawei.bean.ZhiBoBean;

public abstract class ItemLiveCourseBinding extends ViewDataBinding {
  /**
   * Each field is non-null and final and is assigned once in the constructor from views that are
   * already located.
   */
  @NonNull
  public final LinearLayout llLc;

  @NonNull
  public final LinearLayout rlGoclass;

  @NonNull
  public final LinearLayout rlModel;

  @NonNull
  public final TextView tvGoclassState;

  /**
   * Stays null until setZhiBo runs; the getter only reads it back.
   */
  @Bindable
  protected ZhiBoBean mZhiBo;

  /**
   * Three of the four view parameters share the LinearLayout type, so swapping their order would
   * still compile yet bind the wrong views.
   */
  protected ItemLiveCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLc, LinearLayout rlGoclass, LinearLayout rlModel, TextView tvGoclassState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLc = llLc;
    this.rlGoclass = rlGoclass;
    this.rlModel = rlModel;
    this.tvGoclassState = tvGoclassState;
  }

  /**
   * Declared abstract so the concrete binding decides how a new bean reaches the views; mZhiBo has
   * no other setter here.
   */
  public abstract void setZhiBo(@Nullable ZhiBoBean zhiBo);

  @Nullable
  public ZhiBoBean getZhiBo() {
    return mZhiBo;
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, the one set globally through setDefaultComponent,
    // if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false returns the view unattached, with only root's layout params applied.
    return ViewDataBinding.<ItemLiveCourseBinding>inflateInternal(inflater, R.layout.item_live_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params are applied.
    return ViewDataBinding.<ItemLiveCourseBinding>inflateInternal(inflater, R.layout.item_live_course, null, false, component);
  }

  public static ItemLiveCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_live_course view instead of inflating a new one.
    return (ItemLiveCourseBinding)bind(component, view, R.layout.item_live_course);
  }
}
