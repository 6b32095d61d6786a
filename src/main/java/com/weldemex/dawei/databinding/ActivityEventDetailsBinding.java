/*
 * Declares the typed handle for the event details layout: one final reference per view with an id,
 * plus a nullable EventDetailsViewModel slot. The static inflate and bind methods name the layout
 * resource and pass it to ViewDataBinding, which returns the concrete binding for it. Callers then
 * read the public view fields and set the model through setEd. Each short overload calls a
 * deprecated overload that takes an explicit component, filling in the default component when none
 * is given.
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
import com.weldemex.dawei.activity.viewModel.EventDetailsViewModel;
import com.weldemex.dawei.widget.CustomViewPager;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedLinearLayout;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Abstract so that the subclass supplies setEd; the view fields are assigned once in the
 * constructor and never reassigned.
 */
public abstract class ActivityEventDetailsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clEdTop;

  @NonNull
  public final ImageView ivEdCover;

  @NonNull
  public final LinearLayout llEdBottom;

  @NonNull
  public final MagicIndicator magicEd;

  @NonNull
  public final PressedLinearLayout pllEdIndividualShopping;

  @NonNull
  public final PressedLinearLayout pllEdJoinTogether;

  @NonNull
  public final PressedLinearLayout pllEdShareIt;

  @NonNull
  public final PressedTextView ptvEdOverCkqx;

  @NonNull
  public final SmartRefreshLayout srEd;

  @NonNull
  public final LJAbnormalStateViews svEd;

  @NonNull
  public final TextView tvEdEventName;

  @NonNull
  public final TextView tvEdGroupPrice;

  @NonNull
  public final TextView tvEdIndividualShopping;

  @NonNull
  public final TextView tvEdJoinTogether;

  @NonNull
  public final TextView tvEdTeamPlay;

  @NonNull
  public final TextView tvEdTime;

  @NonNull
  public final TextView tvEdType;

  @NonNull
  public final CustomViewPager viewPagerEd;

  /**
   * Written by setEd and returned by getEd; it stays null until a model is set, so getEd may
   * return null.
   */
  @Bindable
  protected EventDetailsViewModel mEd;

  /**
   * Only stores references; the subclass finds and casts the views, and _localFieldCount goes to
   * the superclass unchanged.
   */
  protected ActivityEventDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clEdTop, ImageView ivEdCover, LinearLayout llEdBottom,
      MagicIndicator magicEd, PressedLinearLayout pllEdIndividualShopping,
      PressedLinearLayout pllEdJoinTogether, PressedLinearLayout pllEdShareIt,
      PressedTextView ptvEdOverCkqx, SmartRefreshLayout srEd, LJAbnormalStateViews svEd,
      TextView tvEdEventName, TextView tvEdGroupPrice, TextView tvEdIndividualShopping,
      TextView tvEdJoinTogether, TextView tvEdTeamPlay, TextView tvEdTime, TextView tvEdType,
      CustomViewPager viewPagerEd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clEdTop = clEdTop;
    this.ivEdCover = ivEdCover;
    this.llEdBottom = llEdBottom;
    this.magicEd = magicEd;
    this.pllEdIndividualShopping = pllEdIndividualShopping;
    this.pllEdJoinTogether = pllEdJoinTogether;
    this.pllEdShareIt = pllEdShareIt;
    this.ptvEdOverCkqx = ptvEdOverCkqx;
    this.srEd = srEd;
    this.svEd = svEd;
    this.tvEdEventName = tvEdEventName;
    this.tvEdGroupPrice = tvEdGroupPrice;
    this.tvEdIndividualShopping = tvEdIndividualShopping;
    this.tvEdJoinTogether = tvEdJoinTogether;
    this.tvEdTeamPlay = tvEdTeamPlay;
    this.tvEdTime = tvEdTime;
    this.tvEdType = tvEdType;
    this.viewPagerEd = viewPagerEd;
  }

  /**
   * The subclass decides what setting the model triggers; the base class only declares the field.
   */
  public abstract void setEd(@Nullable EventDetailsViewModel Ed);

  @Nullable
  public EventDetailsViewModel getEd() {
    return mEd;
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so a component set through DataBindingUtil applies without the
    // caller passing it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_event_details; root is attached to only when attachToRoot is
    // true, otherwise it just supplies layout parameters.
    return ViewDataBinding.<ActivityEventDetailsBinding>inflateInternal(inflater, R.layout.activity_event_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Has no parent argument and delegates to the overload below, which passes a null root and
    // attachToRoot false, so the returned tree is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEventDetailsBinding>inflateInternal(inflater, R.layout.activity_event_details, null, false, component);
  }

  public static ActivityEventDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEventDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_event_details; the layout id is passed
    // so the library can pick the matching binding.
    return (ActivityEventDetailsBinding)bind(component, view, R.layout.activity_event_details);
  }
}
