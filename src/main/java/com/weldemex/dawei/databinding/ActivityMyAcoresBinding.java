/*
 * Declares the typed view holder for the activity_my_acores layout. It keeps final references to
 * nine views and a bindable MyAcoresViewModel, and a concrete subclass supplies setAcores and the
 * binding logic. Callers get an instance from one of the static inflate overloads, or from bind on
 * a view that already exists. Each path ends in the data binding library, which builds the
 * subclass for this layout id. After that, a caller sets the view model with setAcores, and the
 * library refreshes the bound views.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyAcoresViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.NavigationBar;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyAcoresBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout maCl;

  @NonNull
  public final PressedTextView maInquire;

  @NonNull
  public final SmartRefreshLayout maMm;

  @NonNull
  public final RecyclerView maRv;

  @NonNull
  public final Spinner maSpMonth;

  @NonNull
  public final Spinner maSpYear;

  @NonNull
  public final LJAbnormalStateViews maSv;

  @NonNull
  public final TextView maTvJfzz;

  @NonNull
  public final NavigationBar nbTop;

  /**
   * Holds the current view model. The subclass's setAcores writes it and getAcores reads it, so it
   * stays null until a model is set.
   */
  @Bindable
  protected MyAcoresViewModel mAcores;

  /**
   * View arguments are positional, so the subclass must pass them in exactly this order. The two
   * Spinners, maSpMonth and maSpYear, would still compile if swapped, but each field would then
   * reference the other view.
   */
  protected ActivityMyAcoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout maCl, PressedTextView maInquire, SmartRefreshLayout maMm, RecyclerView maRv,
      Spinner maSpMonth, Spinner maSpYear, LJAbnormalStateViews maSv, TextView maTvJfzz,
      NavigationBar nbTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maCl = maCl;
    this.maInquire = maInquire;
    this.maMm = maMm;
    this.maRv = maRv;
    this.maSpMonth = maSpMonth;
    this.maSpYear = maSpYear;
    this.maSv = maSv;
    this.maTvJfzz = maTvJfzz;
    this.nbTop = nbTop;
  }

  public abstract void setAcores(@Nullable MyAcoresViewModel acores);

  @Nullable
  public MyAcoresViewModel getAcores() {
    return mAcores;
  }

  @NonNull
  public static ActivityMyAcoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component. The four-argument overload then inflates
    // activity_my_acores under root and attaches the tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAcoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyAcoresBinding>inflateInternal(inflater, R.layout.activity_my_acores, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAcoresBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyAcoresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. No parent layout parameters are applied,
    // and the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ActivityMyAcoresBinding>inflateInternal(inflater, R.layout.activity_my_acores, null, false, component);
  }

  public static ActivityMyAcoresBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyAcoresBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from activity_my_acores. The cast relies on the
    // library returning the binding for that layout id.
    return (ActivityMyAcoresBinding)bind(component, view, R.layout.activity_my_acores);
  }
}
