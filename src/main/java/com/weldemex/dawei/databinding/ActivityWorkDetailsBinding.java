/*
 * Declares the views and static factories of the work-details layout's binding. It holds three
 * constraint layouts, five guidelines, image views, two rating rows, a refresh layout, a state
 * view, a text view and a plain view. A subclass supplies setWorkDetails and the binding logic.
 * The inflate overloads all reach inflateInternal with R.layout.activity_work_details, and the
 * bind overloads attach to an already inflated view, each using the default component unless one
 * is passed.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.WorkDetailsViewModel;
import com.weldemex.dawei.views.RatingBar;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityWorkDetailsBinding extends ViewDataBinding {
  /**
   * Views with IDs in the layout, all public final and set once by the constructor; callers reach
   * them directly instead of calling findViewById.
   */
  @NonNull
  public final ConstraintLayout clNr;

  @NonNull
  public final ConstraintLayout clWd;

  @NonNull
  public final ConstraintLayout clZt;

  /**
   * Guideline fields give code access to the layout's guide positions; a Guideline draws nothing
   * itself.
   */
  @NonNull
  public final Guideline guideline01;

  @NonNull
  public final Guideline guideline02;

  @NonNull
  public final Guideline guideline03;

  @NonNull
  public final Guideline guideline04;

  @NonNull
  public final Guideline guideline05;

  /**
   * Two of the image views are the project's PressedImageView type, while ivZt is a plain
   * ImageView.
   */
  @NonNull
  public final PressedImageView ivFx;

  @NonNull
  public final PressedImageView ivWdDz;

  @NonNull
  public final ImageView ivZt;

  @NonNull
  public final LinearLayout llClassroomPerformance;

  @NonNull
  public final LinearLayout llCreativeAbility;

  /**
   * Rating bars use the project's own RatingBar from the views package, not the platform widget.
   */
  @NonNull
  public final RatingBar pbClassroomPerformance;

  @NonNull
  public final RatingBar pbCreativeAbility;

  /**
   * The refresh layout and the state view are the same library and project types used by the
   * search layout's binding.
   */
  @NonNull
  public final SmartRefreshLayout srWd;

  @NonNull
  public final LJAbnormalStateViews svWd;

  @NonNull
  public final TextView tvWdDz;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewWd;

  /**
   * The bindable view model; getWorkDetails returns it, possibly null, and a subclass stores it in
   * setWorkDetails.
   */
  @Bindable
  protected WorkDetailsViewModel mWorkDetails;

  protected ActivityWorkDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clNr, ConstraintLayout clWd, ConstraintLayout clZt, Guideline guideline01,
      Guideline guideline02, Guideline guideline03, Guideline guideline04, Guideline guideline05,
      PressedImageView ivFx, PressedImageView ivWdDz, ImageView ivZt,
      LinearLayout llClassroomPerformance, LinearLayout llCreativeAbility,
      RatingBar pbClassroomPerformance, RatingBar pbCreativeAbility, SmartRefreshLayout srWd,
      LJAbnormalStateViews svWd, TextView tvWdDz, View viewWd) {
    // The base class receives the component, root and local field count; the 19 view arguments are
    // then stored in declaration order.
    super(_bindingComponent, _root, _localFieldCount);
    this.clNr = clNr;
    this.clWd = clWd;
    this.clZt = clZt;
    this.guideline01 = guideline01;
    this.guideline02 = guideline02;
    this.guideline03 = guideline03;
    this.guideline04 = guideline04;
    this.guideline05 = guideline05;
    this.ivFx = ivFx;
    this.ivWdDz = ivWdDz;
    this.ivZt = ivZt;
    this.llClassroomPerformance = llClassroomPerformance;
    this.llCreativeAbility = llCreativeAbility;
    this.pbClassroomPerformance = pbClassroomPerformance;
    this.pbCreativeAbility = pbCreativeAbility;
    this.srWd = srWd;
    this.svWd = svWd;
    this.tvWdDz = tvWdDz;
    this.viewWd = viewWd;
  }

  public abstract void setWorkDetails(@Nullable WorkDetailsViewModel workDetails);

  @Nullable
  public WorkDetailsViewModel getWorkDetails() {
    return mWorkDetails;
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through to inflateInternal; the overloads without it use
    // the default component.
    return ViewDataBinding.<ActivityWorkDetailsBinding>inflateInternal(inflater, R.layout.activity_work_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWorkDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller places the root view.
    return ViewDataBinding.<ActivityWorkDetailsBinding>inflateInternal(inflater, R.layout.activity_work_details, null, false, component);
  }

  public static ActivityWorkDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWorkDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and narrows the returned binding to this
    // type.
    return (ActivityWorkDetailsBinding)bind(component, view, R.layout.activity_work_details);
  }
}
