/*
 * Holds typed references to the list, the refresh container and the state view of
 * R.layout.fragment_recorded_course, plus the RecordedCourseViewModel variable. Each static
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 * The returned subclass sets the three final fields once, through the constructor.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.RecordedCourseViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_recorded_course: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentRecordedCourseBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, as are the next two view fields.
     */
    @NonNull
    public final RecyclerView rvRc;

    @NonNull
    public final SmartRefreshLayout srRc;

    @NonNull
    public final LJAbnormalStateViews svRc;

    /**
     * Written by the subclass's setRecordedCourse. The Bindable mark lets a property change for it
     * be announced to observers.
     */
    @Bindable
    protected RecordedCourseViewModel mRecordedCourse;

    protected FragmentRecordedCourseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvRc, SmartRefreshLayout srRc,
            LJAbnormalStateViews svRc) {
        // The count the subclass passes here limits how many observables it may track.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRc = rvRc;
        this.srRc = srRc;
        this.svRc = svRc;
    }

    /**
     * Implemented by the subclass, which decides whether assigning a view model triggers a rebind.
     */
    public abstract void setRecordedCourse(@Nullable RecordedCourseViewModel recordedCourse);

    @NonNull
    public static FragmentRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the tree stays detached.
        return ViewDataBinding.<FragmentRecordedCourseBinding>inflateInternal(inflater, R.layout.fragment_recorded_course, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecordedCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root has no parent until the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordedCourseBinding>inflateInternal(inflater, R.layout.fragment_recorded_course, null, false, component);
    }

    @NonNull
    public static FragmentRecordedCourseBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.fragment_recorded_course instead of
        // inflating anew.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordedCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // The base returns a ViewDataBinding for the layout id, and the cast narrows it to this
        // type.
        return (FragmentRecordedCourseBinding)bind(component, view, R.layout.fragment_recorded_course);
    }
}
