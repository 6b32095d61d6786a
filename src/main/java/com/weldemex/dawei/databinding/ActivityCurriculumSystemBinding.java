/*
 * Declares the typed handle for the activity_curriculum_system layout: nine view references as
 * final fields, the CurriculumSystemViewModel variable, and static factories that inflate the
 * layout or attach to an existing view. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_curriculum_system. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). The concrete subclass passes in the views and
 * implements setCurriculumSystem, which also schedules a rebind.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.CurriculumSystemViewModel;
import com.weldemex.dawei.widget.BounceScrollView;
import com.weldemex.dawei.widget.NavigationBar;
import com.weldemex.dawei.widget.PressedLinearLayout;
import com.weldemex.dawei.widget.PressedTextView;

public abstract class ActivityCurriculumSystemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final PressedLinearLayout llContactUs;

  @NonNull
  public final NavigationBar nbTop;

  @NonNull
  public final BounceScrollView sv;

  /**
   * The concrete binding sets its background from both the phone-number and verification-code
   * values.
   */
  @NonNull
  public final PressedTextView tvGetRightNow;

  @NonNull
  public final TextView tvMflq;

  /**
   * The concrete binding sets its background from the phone-number value alone.
   */
  @NonNull
  public final PressedTextView tvYzm;

  /**
   * Written by the concrete setter, which also notifies property id 30 and requests a rebind.
   */
  @Bindable
  protected CurriculumSystemViewModel mCurriculumSystem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the concrete binding
   * passes 2.
   */
  protected ActivityCurriculumSystemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clTop, EditText etPhoneNumber,
      EditText etVerificationCode, PressedLinearLayout llContactUs, NavigationBar nbTop,
      BounceScrollView sv, PressedTextView tvGetRightNow, TextView tvMflq, PressedTextView tvYzm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTop = clTop;
    this.etPhoneNumber = etPhoneNumber;
    this.etVerificationCode = etVerificationCode;
    this.llContactUs = llContactUs;
    this.nbTop = nbTop;
    this.sv = sv;
    this.tvGetRightNow = tvGetRightNow;
    this.tvMflq = tvMflq;
    this.tvYzm = tvYzm;
  }

  public abstract void setCurriculumSystem(@Nullable CurriculumSystemViewModel curriculumSystem);

  @Nullable
  public CurriculumSystemViewModel getCurriculumSystem() {
    return mCurriculumSystem;
  }

  @NonNull
  public static ActivityCurriculumSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Example: inflate(inflater, parent, false) forwards with the default component and returns a
    // root that is not added to parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurriculumSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurriculumSystemBinding>inflateInternal(inflater, R.layout.activity_curriculum_system, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurriculumSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurriculumSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root detached.
    return ViewDataBinding.<ActivityCurriculumSystemBinding>inflateInternal(inflater, R.layout.activity_curriculum_system, null, false, component);
  }

  public static ActivityCurriculumSystemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurriculumSystemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The generic bind result is cast to this type, so the view is expected to be the root of an
    // activity_curriculum_system layout.
    return (ActivityCurriculumSystemBinding)bind(component, view, R.layout.activity_curriculum_system);
  }
}
