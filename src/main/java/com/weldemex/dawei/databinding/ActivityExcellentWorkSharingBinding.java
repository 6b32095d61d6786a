/*
 * Typed handle for the excellent work sharing layout: a ConstraintLayout, two Guidelines, two
 * PressedImageViews and two LinearLayouts, plus a nullable ExcellentWorkSharingViewModel slot. The
 * inflate and bind overloads resolve activity_excellent_work_sharing through ViewDataBinding, and
 * the short forms fill in the default component. The subclass implements setExcellentWorkSharing
 * and keeps one more image view in step with the model.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ExcellentWorkSharingViewModel;
import com.weldemex.dawei.widget.PressedImageView;

public abstract class ActivityExcellentWorkSharingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEws;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final PressedImageView ivLeft;

  @NonNull
  public final PressedImageView ivRight;

  @NonNull
  public final LinearLayout llCircleFriends;

  @NonNull
  public final LinearLayout llWeChat;

  /**
   * Set through setExcellentWorkSharing and read both by getExcellentWorkSharing and by the
   * subclass when it rebinds; it may be null.
   */
  @Bindable
  protected ExcellentWorkSharingViewModel mExcellentWorkSharing;

  /**
   * Stores the seven views in the order the subclass passes them; _localFieldCount goes to the
   * superclass unchanged.
   */
  protected ActivityExcellentWorkSharingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clEws, Guideline glLeft, Guideline glRight,
      PressedImageView ivLeft, PressedImageView ivRight, LinearLayout llCircleFriends,
      LinearLayout llWeChat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEws = clEws;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llCircleFriends = llCircleFriends;
    this.llWeChat = llWeChat;
  }

  /**
   * The subclass implementation also flags the change and requests a rebind, not just stores the
   * value.
   */
  public abstract void setExcellentWorkSharing(
      @Nullable ExcellentWorkSharingViewModel ExcellentWorkSharing);

  @Nullable
  public ExcellentWorkSharingViewModel getExcellentWorkSharing() {
    return mExcellentWorkSharing;
  }

  @NonNull
  public static ActivityExcellentWorkSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentWorkSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_excellent_work_sharing; root supplies layout parameters and is attached to
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityExcellentWorkSharingBinding>inflateInternal(inflater, R.layout.activity_excellent_work_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExcellentWorkSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExcellentWorkSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the result is a detached tree.
    return ViewDataBinding.<ActivityExcellentWorkSharingBinding>inflateInternal(inflater, R.layout.activity_excellent_work_sharing, null, false, component);
  }

  public static ActivityExcellentWorkSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcellentWorkSharingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view instead of inflating one; the cast holds only for views from this
    // layout.
    return (ActivityExcellentWorkSharingBinding)bind(component, view, R.layout.activity_excellent_work_sharing);
  }
}
