/*
 * Declares the typed view holder for activity_my_order. It exposes a MagicIndicator and a
 * ViewPager, plus a bindable MyOrderViewModel set through the subclass's setMo. The static inflate
 * and bind factories hand the layout id to the data binding library, which returns the subclass
 * with both view fields filled.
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
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyOrderViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicatorMo;

  @NonNull
  public final ViewPager viewPagerMo;

  /**
   * Backing field for getMo. It stays null until setMo runs.
   */
  @Bindable
  protected MyOrderViewModel mMo;

  /**
   * The indicator comes before the pager, and the subclass must pass them in that order.
   */
  protected ActivityMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicatorMo, ViewPager viewPagerMo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicatorMo = magicIndicatorMo;
    this.viewPagerMo = viewPagerMo;
  }

  public abstract void setMo(@Nullable MyOrderViewModel mo);

  @Nullable
  public MyOrderViewModel getMo() {
    return mMo;
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_my_order with the supplied component. When attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityMyOrderBinding>inflateInternal(inflater, R.layout.activity_my_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyOrderBinding>inflateInternal(inflater, R.layout.activity_my_order, null, false, component);
  }

  public static ActivityMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from a tree inflated from activity_my_order for the cast to hold.
    return (ActivityMyOrderBinding)bind(component, view, R.layout.activity_my_order);
  }
}
