/*
 * Gives the schedule detail screen typed access to its layout: a public list field and a @Bindable
 * ScheduleDetailViewModel that a subclass stores through setScheduleDetail. The static inflate and
 * bind methods create or attach an instance for R.layout.activity_schedule_detail. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.ScheduleDetailViewModel;

/**
 * Binding for R.layout.activity_schedule_detail: the course picture, name and class time
 * over the list of class dates.
 */
public abstract class ActivityScheduleDetailBinding extends ViewDataBinding {
    /**
     * List of class dates; set once by the constructor from the mapped view.
     */
    @NonNull
    public final RecyclerView rvSd;

    @Bindable
    protected ScheduleDetailViewModel mScheduleDetail;

    protected ActivityScheduleDetailBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvSd) {
        // _localFieldCount is how many observable fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvSd = rvSd;
    }

    public abstract void setScheduleDetail(@Nullable ScheduleDetailViewModel scheduleDetail);

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true.
        return ViewDataBinding.<ActivityScheduleDetailBinding>inflateInternal(inflater, R.layout.activity_schedule_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScheduleDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false returns a detached tree.
        return ViewDataBinding.<ActivityScheduleDetailBinding>inflateInternal(inflater, R.layout.activity_schedule_detail, null, false, component);
    }

    @NonNull
    public static ActivityScheduleDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityScheduleDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_schedule_detail, or the cast fails.
        return (ActivityScheduleDetailBinding)bind(component, view, R.layout.activity_schedule_detail);
    }
}
