/*
 * Gives typed access to the views of the activity_group_failed layout and holds a
 * GroupFailedViewModel as its only bindable variable. The static inflate and bind methods fix the
 * layout id and delegate to the data binding library, which returns the concrete subclass. setGf
 * on that subclass supplies the view model.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupFailedViewModel;
import com.weldemex.dawei.widget.PressedTextView;

public abstract class ActivityGroupFailedBinding extends ViewDataBinding {
  /**
   * Each view reference is final and assigned once in the constructor.
   */
  @NonNull
  public final ImageView ivGfCover;

  @NonNull
  public final PressedTextView ptvOriginalPricePurchase;

  @NonNull
  public final TextView tvGfCurrentPrice;

  @NonNull
  public final TextView tvGfEventName;

  @NonNull
  public final PressedTextView tvGfJoinGroup;

  @NonNull
  public final TextView tvGfOriginalPrice;

  /**
   * Returned by getGf; it stays null until the subclass stores a value.
   */
  @Bindable
  protected GroupFailedViewModel mGf;

  /**
   * _localFieldCount goes to the base class as the number of observable fields the subclass
   * tracks.
   */
  protected ActivityGroupFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGfCover, PressedTextView ptvOriginalPricePurchase, TextView tvGfCurrentPrice,
      TextView tvGfEventName, PressedTextView tvGfJoinGroup, TextView tvGfOriginalPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGfCover = ivGfCover;
    this.ptvOriginalPricePurchase = ptvOriginalPricePurchase;
    this.tvGfCurrentPrice = tvGfCurrentPrice;
    this.tvGfEventName = tvGfEventName;
    this.tvGfJoinGroup = tvGfJoinGroup;
    this.tvGfOriginalPrice = tvGfOriginalPrice;
  }

  /**
   * Implemented by the concrete subclass, which stores the value in mGf.
   */
  public abstract void setGf(@Nullable GroupFailedViewModel gf);

  @Nullable
  public GroupFailedViewModel getGf() {
    return mGf;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * view.
   */
  @NonNull
  public static ActivityGroupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_failed, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupFailedBinding>inflateInternal(inflater, R.layout.activity_group_failed, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root element's layout parameters are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityGroupFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_failed, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupFailedBinding>inflateInternal(inflater, R.layout.activity_group_failed, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout with the default component instead of inflating
   * a new one.
   */
  public static ActivityGroupFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityGroupFailedBinding)bind(component, view, R.layout.activity_group_failed);
  }
}
