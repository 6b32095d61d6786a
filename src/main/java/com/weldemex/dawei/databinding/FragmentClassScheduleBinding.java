/*
 * Declares the typed views of the fragment_class_schedule layout (a calendar, two spinners, two
 * recycler views, a refresh layout and three text views) together with a ClassScheduleViewModel
 * variable. Static inflate and bind methods create the binding for that layout and return it
 * typed. Values reach the views only through a subclass's setClassSchedule, and each view field is
 * fixed once the constructor has run.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.ClassScheduleViewModel;
import com.haibin.calendarview.CalendarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.angmarch.views.NiceSpinner;

public abstract class FragmentClassScheduleBinding extends ViewDataBinding {

  @NonNull
  public final CalendarView fcsCalendarView;
  @NonNull
  public final NiceSpinner llMouth;
  @NonNull
  public final NiceSpinner llYear;
  @NonNull
  public final RecyclerView rvAllCourse;
  @NonNull
  public final RecyclerView rvNowCourse;
  @NonNull
  public final SmartRefreshLayout srCs;
  @NonNull
  public final TextView tvAll;
  @NonNull
  public final TextView tvDangri;
  @NonNull
  public final TextView tvDate;
  /**
   * Exposed through getClassSchedule; it stays null until a subclass's setter stores a model.
   */
  @Bindable
  protected ClassScheduleViewModel mClassSchedule;

  protected FragmentClassScheduleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CalendarView fcsCalendarView, NiceSpinner llMouth, NiceSpinner llYear,
      RecyclerView rvAllCourse, RecyclerView rvNowCourse, SmartRefreshLayout srCs, TextView tvAll,
      TextView tvDangri, TextView tvDate) {
    // The subclass supplies the observed-field count and the views in this order. Swapping two
    // arguments of the same type, such as the two spinners or the two recycler views, would
    // compile but wire the wrong view to each field.
    super(_bindingComponent, _root, _localFieldCount);
    this.fcsCalendarView = fcsCalendarView;
    this.llMouth = llMouth;
    this.llYear = llYear;
    this.rvAllCourse = rvAllCourse;
    this.rvNowCourse = rvNowCourse;
    this.srCs = srCs;
    this.tvAll = tvAll;
    this.tvDangri = tvDangri;
    this.tvDate = tvDate;
  }

  public abstract void setClassSchedule(@Nullable ClassScheduleViewModel classSchedule);

  @Nullable
  public ClassScheduleViewModel getClassSchedule() {
    return mClassSchedule;
  }

  @NonNull
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentClassScheduleBinding>inflateInternal(inflater, R.layout.fragment_class_schedule, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the layout is inflated detached, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<FragmentClassScheduleBinding>inflateInternal(inflater, R.layout.fragment_class_schedule, null, false, component);
  }

  public static FragmentClassScheduleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view by the fragment_class_schedule layout id and casts the result to this
    // class.
    return (FragmentClassScheduleBinding)bind(component, view, R.layout.fragment_class_schedule);
  }
}
