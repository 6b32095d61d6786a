/*
 * Declares the typed handle for the activity_change_pass layout: the view references it exposes as
 * final fields, the ChangePassViewModel variable slot, and static factories that either inflate
 * the layout or attach to a view that is already inflated. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_change_pass. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). The concrete
 * subclass supplies the views through the constructor and implements setChangePass.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ChangePassViewModel;
import com.weldemex.dawei.widget.NavigationBar;

public abstract class ActivityChangePassBinding extends ViewDataBinding {
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final NavigationBar nbTop;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvText3;

  /**
   * Read by getChangePass and written by the subclass's setChangePass.
   */
  @Bindable
  protected ChangePassViewModel mChangePass;

  /**
   * Each view argument is stored as-is in the matching final field; _localFieldCount tells
   * ViewDataBinding how many observable fields the subclass watches.
   */
  protected ActivityChangePassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etConfirmPassword, EditText etNewPassword, NavigationBar nbTop, TextView tvConfirm,
      TextView tvText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.nbTop = nbTop;
    this.tvConfirm = tvConfirm;
    this.tvText3 = tvText3;
  }

  /**
   * Implemented by the concrete binding, which stores the value in mChangePass.
   */
  public abstract void setChangePass(@Nullable ChangePassViewModel changePass);

  @Nullable
  public ChangePassViewModel getChangePass() {
    return mChangePass;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) forwards here with the default component, so the
    // returned root is not added to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, R.layout.activity_change_pass, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument inflate with a null parent and attachToRoot false, so the root
    // comes back detached.
    return ViewDataBinding.<ActivityChangePassBinding>inflateInternal(inflater, R.layout.activity_change_pass, null, false, component);
  }

  public static ActivityChangePassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePassBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind result is cast to this type, so the view is expected to be the root of an
    // activity_change_pass layout.
    return (ActivityChangePassBinding)bind(component, view, R.layout.activity_change_pass);
  }
}
