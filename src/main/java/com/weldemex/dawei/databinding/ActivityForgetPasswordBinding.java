/*
 * Gives typed access to the views of the activity_forget_password layout and holds the
 * ForgetPasswordViewModel that a concrete subclass binds to them. Every static inflate and bind
 * method fixes the layout id and hands off to the data binding library. The caller then passes a
 * view model to setForgetPassword so the subclass can recompute its bindings.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ForgetPasswordViewModel;
import com.weldemex.dawei.widget.PressedTextView;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  /**
   * Each of the six view fields is final and assigned once in the constructor, so a binding keeps
   * pointing at the views it was created with.
   */
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final PressedTextView tvConfirm;

  @NonNull
  public final PressedTextView tvVerificationCode;

  /**
   * Returned as is by getForgetPassword and stored by the subclass's setForgetPassword; it stays
   * null until a view model is supplied.
   */
  @Bindable
  protected ForgetPasswordViewModel mForgetPassword;

  /**
   * _localFieldCount is passed to the base class as the number of observable fields the subclass
   * may register.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etConfirmPassword, EditText etNewPassword, EditText etPhoneNumber,
      EditText etVerificationCode, PressedTextView tvConfirm, PressedTextView tvVerificationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.tvConfirm = tvConfirm;
    this.tvVerificationCode = tvVerificationCode;
  }

  /**
   * The concrete subclass implements this; besides storing the value it marks bindings dirty and
   * schedules a rebind.
   */
  public abstract void setForgetPassword(@Nullable ForgetPasswordViewModel forgetPassword);

  @Nullable
  public ForgetPasswordViewModel getForgetPassword() {
    return mForgetPassword;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the returned root view.
   */
  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_forget_password, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
