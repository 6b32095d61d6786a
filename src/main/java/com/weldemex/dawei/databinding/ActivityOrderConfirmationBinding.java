/*
 * Declares the typed view holder for activity_order_confirmation. It holds seventeen final view
 * references, including a checkbox, image views, text views, pressable text views and a
 * SmartRefreshLayout, plus a bindable OrderConfirmationViewModel. The concrete subclass supplies
 * setOc and fills the fields by calling the protected constructor. Callers reach it through the
 * static inflate overloads or bind, all of which pass this layout id to the data binding library.
 * After creation, a caller sets the model with setOc and reads or changes the views through the
 * public fields.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.OrderConfirmationViewModel;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityOrderConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbOcProtocol;

  @NonNull
  public final ConstraintLayout clOcProcess;

  @NonNull
  public final ImageView ivOcCover;

  @NonNull
  public final ImageView ivOcCt;

  @NonNull
  public final ImageView ivOcQ;

  @NonNull
  public final LinearLayout llOcBottom;

  @NonNull
  public final PressedTextView ptvOcPayImmediately;

  @NonNull
  public final PressedTextView ptvOcProtocol;

  @NonNull
  public final SmartRefreshLayout srOc;

  @NonNull
  public final TextView tvOcCt;

  @NonNull
  public final TextView tvOcCurrentPrice;

  @NonNull
  public final TextView tvOcEventName;

  @NonNull
  public final PressedTextView tvOcJoinGroup;

  @NonNull
  public final TextView tvOcOriginalPrice;

  @NonNull
  public final TextView tvOcQ;

  @NonNull
  public final TextView tvOcRy;

  @NonNull
  public final TextView tvOcTotalAmount;

  /**
   * Backing field for getOc. It stays null until a model is assigned.
   */
  @Bindable
  protected OrderConfirmationViewModel mOc;

  /**
   * Arguments are positional. There are seven TextView and three ImageView parameters, so a wrong
   * order would still compile but bind the wrong views. For example, swapping tvOcCurrentPrice and
   * tvOcOriginalPrice would leave each field referencing the other's view.
   */
  protected ActivityOrderConfirmationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox cbOcProtocol, ConstraintLayout clOcProcess, ImageView ivOcCover,
      ImageView ivOcCt, ImageView ivOcQ, LinearLayout llOcBottom,
      PressedTextView ptvOcPayImmediately, PressedTextView ptvOcProtocol,
      SmartRefreshLayout srOc, TextView tvOcCt, TextView tvOcCurrentPrice,
      TextView tvOcEventName, PressedTextView tvOcJoinGroup, TextView tvOcOriginalPrice,
      TextView tvOcQ, TextView tvOcRy, TextView tvOcTotalAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbOcProtocol = cbOcProtocol;
    this.clOcProcess = clOcProcess;
    this.ivOcCover = ivOcCover;
    this.ivOcCt = ivOcCt;
    this.ivOcQ = ivOcQ;
    this.llOcBottom = llOcBottom;
    this.ptvOcPayImmediately = ptvOcPayImmediately;
    this.ptvOcProtocol = ptvOcProtocol;
    this.srOc = srOc;
    this.tvOcCt = tvOcCt;
    this.tvOcCurrentPrice = tvOcCurrentPrice;
    this.tvOcEventName = tvOcEventName;
    this.tvOcJoinGroup = tvOcJoinGroup;
    this.tvOcOriginalPrice = tvOcOriginalPrice;
    this.tvOcQ = tvOcQ;
    this.tvOcRy = tvOcRy;
    this.tvOcTotalAmount = tvOcTotalAmount;
  }

  public abstract void setOc(@Nullable OrderConfirmationViewModel oc);

  @Nullable
  public OrderConfirmationViewModel getOc() {
    return mOc;
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the library's default component, then inflates this layout under root,
    // attaching it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderConfirmationBinding>inflateInternal(inflater, R.layout.activity_order_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root with false leaves the tree unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ActivityOrderConfirmationBinding>inflateInternal(inflater, R.layout.activity_order_confirmation, null, false, component);
  }

  public static ActivityOrderConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderConfirmationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must belong to a tree inflated from activity_order_confirmation for the cast to
    // hold.
    return (ActivityOrderConfirmationBinding)bind(component, view, R.layout.activity_order_confirmation);
  }
}
