/*
 * Exposes eight views of the item_excellent_work layout plus the ExcellentWorksBean variable as a
 * typed binding. The concrete subclass fills the public fields from its bindings array and writes
 * the bean's data into some of them. Every static inflate and bind helper reaches ViewDataBinding
 * with layout item_excellent_work, using DataBindingUtil's default component when none is passed.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ExcellentWorksBean;
import com.weldemex.dawei.widget.CircleImageView;
import com.weldemex.dawei.widget.PressedImageView;

public abstract class ItemExcellentWorkBinding extends ViewDataBinding {
  /**
   * Every view field is non-null and final and is set once in the constructor; cl01, llXx and
   * ivEwDz are only exposed, with no data written to them.
   */
  @NonNull
  public final ConstraintLayout cl01;

  @NonNull
  public final CardView cvEw;

  @NonNull
  public final PressedImageView ivEwDz;

  @NonNull
  public final TextView ivEwName;

  @NonNull
  public final CircleImageView ivEwTx;

  @NonNull
  public final ImageView ivIew;

  @NonNull
  public final LinearLayout llXx;

  @NonNull
  public final TextView tvEwDz;

  /**
   * Stays null until setExcellentWorks is called.
   */
  @Bindable
  protected ExcellentWorksBean mExcellentWorks;

  /**
   * The parameter order must match the casts in the subclass constructor, which takes each view
   * from a fixed slot of its bindings array.
   */
  protected ItemExcellentWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl01, CardView cvEw, PressedImageView ivEwDz, TextView ivEwName,
      CircleImageView ivEwTx, ImageView ivIew, LinearLayout llXx, TextView tvEwDz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl01 = cl01;
    this.cvEw = cvEw;
    this.ivEwDz = ivEwDz;
    this.ivEwName = ivEwName;
    this.ivEwTx = ivEwTx;
    this.ivIew = ivIew;
    this.llXx = llXx;
    this.tvEwDz = tvEwDz;
  }

  /**
   * Updating the views goes through this call, which marks the value dirty and schedules a rebind.
   */
  public abstract void setExcellentWorks(@Nullable ExcellentWorksBean excellentWorks);

  @Nullable
  public ExcellentWorksBean getExcellentWorks() {
    return mExcellentWorks;
  }

  @NonNull
  public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false keeps the inflated view out of root, which only lends layout params.
    return ViewDataBinding.<ItemExcellentWorkBinding>inflateInternal(inflater, R.layout.item_excellent_work, root, attachToRoot, component);
  }

  @NonNull
  public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemExcellentWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view gets no parent layout params.
    return ViewDataBinding.<ItemExcellentWorkBinding>inflateInternal(inflater, R.layout.item_excellent_work, null, false, component);
  }

  public static ItemExcellentWorkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemExcellentWorkBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_excellent_work view instead of inflating a new one.
    return (ItemExcellentWorkBinding)bind(component, view, R.layout.item_excellent_work);
  }
}
