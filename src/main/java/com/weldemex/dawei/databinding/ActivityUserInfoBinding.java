package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.UserInfoViewModel;
import com.weldemex.dawei.widget.CircleImageView;

/**
 * Binding for R.layout.activity_user_info. It exposes the layout's id-bearing views as fields and
 * holds a single bindable UserInfoViewModel variable.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btLogout;

  @NonNull
  public final Button btSave;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout rlName;

  @NonNull
  public final LinearLayout rlSex;

  @NonNull
  public final TextView tvRlPrity2;

  /**
   * Written through setUserInfo in the subclass. Assigning this field directly would bypass dirty
   * tracking.
   */
  @Bindable
  protected UserInfoViewModel mUserInfo;

  /**
   * The subclass passes the views in this exact order. Reordering the parameters here requires
   * matching changes in its super call.
   */
  protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btLogout, Button btSave, ConstraintLayout clBottom, CircleImageView ivAvatar,
      LinearLayout llAvatar, LinearLayout rlName, LinearLayout rlSex, TextView tvRlPrity2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btLogout = btLogout;
    this.btSave = btSave;
    this.clBottom = clBottom;
    this.ivAvatar = ivAvatar;
    this.llAvatar = llAvatar;
    this.rlName = rlName;
    this.rlSex = rlSex;
    this.tvRlPrity2 = tvRlPrity2;
  }

  /**
   * Passing null is allowed.
   */
  public abstract void setUserInfo(@Nullable UserInfoViewModel userInfo);

  @Nullable
  public UserInfoViewModel getUserInfo() {
    return mUserInfo;
  }

  /**
   * Uses the process-wide default DataBindingComponent. The attachToRoot flag has the same meaning
   * as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_user_info maps to this binding class.
    return (ActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot mean the caller must add the returned root view to a
    // hierarchy.
    return (ActivityUserInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_user_info layout. Any other layout fails the
   * lookup or the cast.
   */
  public static ActivityUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative bind method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding by layout id, then casts it to this type.
    return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
  }
}
