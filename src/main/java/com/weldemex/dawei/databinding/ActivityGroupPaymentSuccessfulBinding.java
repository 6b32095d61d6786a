/*
 * Gives typed access to the twenty-one views of the activity_group_payment_successful layout,
 * among them a SmartRefreshLayout and an LJAbnormalStateViews. It also holds a
 * GroupPaymentSuccessfulViewModel as its bindable variable. Instances come from the static inflate
 * and bind methods, which fix the layout id and delegate to the data binding library. A concrete
 * subclass must implement setGps to store the view model.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupPaymentSuccessfulViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityGroupPaymentSuccessfulBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a binding always refers to the
   * views of the layout it was created for.
   */
  @NonNull
  public final ConstraintLayout clGpsBotton;

  @NonNull
  public final ImageView ivGpsCover;

  @NonNull
  public final ImageView ivGpsQrccode;

  @NonNull
  public final LinearLayout llGpsDeadline;

  @NonNull
  public final LinearLayout llGpsDiscount;

  @NonNull
  public final LinearLayout llGpsGroup;

  @NonNull
  public final PressedTextView ptvGpsInvite;

  @NonNull
  public final PressedTextView ptvGpsSavePicture;

  /**
   * Held with its concrete type, so callers can reach its own methods without a cast.
   */
  @NonNull
  public final SmartRefreshLayout srGps;

  /**
   * Likewise typed as LJAbnormalStateViews rather than a plain View.
   */
  @NonNull
  public final LJAbnormalStateViews svGps;

  @NonNull
  public final TextView tvGpsCurrentPrice;

  @NonNull
  public final TextView tvGpsDay;

  @NonNull
  public final TextView tvGpsDescribe;

  @NonNull
  public final TextView tvGpsEventName;

  @NonNull
  public final PressedTextView tvGpsJoinGroup;

  @NonNull
  public final TextView tvGpsM;

  @NonNull
  public final TextView tvGpsOriginalPrice;

  @NonNull
  public final TextView tvGpsS;

  @NonNull
  public final TextView tvGpsT;

  @NonNull
  public final TextView tvGpsTitle;

  @NonNull
  public final TextView tvGpsYh;

  /**
   * Exposed through getGps; it stays null until the subclass's setGps stores a value.
   */
  @Bindable
  protected GroupPaymentSuccessfulViewModel mGps;

  /**
   * The view parameters are ordered alphabetically by field name, so whoever calls this
   * constructor must pass the views in that order. Each view is assigned to the field of the same
   * name.
   */
  protected ActivityGroupPaymentSuccessfulBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clGpsBotton, ImageView ivGpsCover,
      ImageView ivGpsQrccode, LinearLayout llGpsDeadline, LinearLayout llGpsDiscount,
      LinearLayout llGpsGroup, PressedTextView ptvGpsInvite, PressedTextView ptvGpsSavePicture,
      SmartRefreshLayout srGps, LJAbnormalStateViews svGps, TextView tvGpsCurrentPrice,
      TextView tvGpsDay, TextView tvGpsDescribe, TextView tvGpsEventName,
      PressedTextView tvGpsJoinGroup, TextView tvGpsM, TextView tvGpsOriginalPrice, TextView tvGpsS,
      TextView tvGpsT, TextView tvGpsTitle, TextView tvGpsYh) {
    // _localFieldCount goes to the base class as the number of observable fields the subclass will
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clGpsBotton = clGpsBotton;
    this.ivGpsCover = ivGpsCover;
    this.ivGpsQrccode = ivGpsQrccode;
    this.llGpsDeadline = llGpsDeadline;
    this.llGpsDiscount = llGpsDiscount;
    this.llGpsGroup = llGpsGroup;
    this.ptvGpsInvite = ptvGpsInvite;
    this.ptvGpsSavePicture = ptvGpsSavePicture;
    this.srGps = srGps;
    this.svGps = svGps;
    this.tvGpsCurrentPrice = tvGpsCurrentPrice;
    this.tvGpsDay = tvGpsDay;
    this.tvGpsDescribe = tvGpsDescribe;
    this.tvGpsEventName = tvGpsEventName;
    this.tvGpsJoinGroup = tvGpsJoinGroup;
    this.tvGpsM = tvGpsM;
    this.tvGpsOriginalPrice = tvGpsOriginalPrice;
    this.tvGpsS = tvGpsS;
    this.tvGpsT = tvGpsT;
    this.tvGpsTitle = tvGpsTitle;
    // The last assignment; after it every view field is set and none is reassigned later.
    this.tvGpsYh = tvGpsYh;
  }

  /**
   * Left to the concrete subclass, which decides whether setting the view model also triggers a
   * rebind.
   */
  public abstract void setGps(@Nullable GroupPaymentSuccessfulViewModel gps);

  @Nullable
  public GroupPaymentSuccessfulViewModel getGps() {
    return mGps;
  }

  /**
   * With attachToRoot false, the new view stays detached and root only shapes its layout
   * parameters.
   */
  @NonNull
  public static ActivityGroupPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_payment_successful, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout and returns the binding the library creates for
    // it, typed as this class.
    return ViewDataBinding.<ActivityGroupPaymentSuccessfulBinding>inflateInternal(inflater, R.layout.activity_group_payment_successful, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the root view.
   */
  @NonNull
  public static ActivityGroupPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_group_payment_successful, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityGroupPaymentSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupPaymentSuccessfulBinding>inflateInternal(inflater, R.layout.activity_group_payment_successful, null, false, component);
  }

  /**
   * Binds an existing view of this layout using the default component.
   */
  public static ActivityGroupPaymentSuccessfulBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityGroupPaymentSuccessfulBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects a view inflated from activity_group_payment_successful, because the layout
    // id passed along is fixed.
    return (ActivityGroupPaymentSuccessfulBinding)bind(component, view, R.layout.activity_group_payment_successful);
  }
}
