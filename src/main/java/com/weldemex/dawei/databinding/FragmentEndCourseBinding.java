/*
 * Declares the ended-course fragment's view references and its EndCourseViewModel slot. The views
 * are a RecyclerView, its SmartRefreshLayout and an LJAbnormalStateViews. Static methods get a
 * binding by inflating or binding. Each overload without a component passes DataBindingUtil's
 * default component to the deprecated one that takes it. That overload calls ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_end_course. setEndCourse is left to the concrete
 * subclass.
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
import com.weldemex.dawei.fragement.viewModel.EndCourseViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_end_course: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentEndCourseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvEc;

    @NonNull
    public final SmartRefreshLayout srEc;

    @NonNull
    public final LJAbnormalStateViews svEc;

    @Bindable
    protected EndCourseViewModel mEndCourse;

    protected FragmentEndCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvEc, SmartRefreshLayout srEc, LJAbnormalStateViews svEc) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvEc = rvEc;
        this.srEc = srEc;
        this.svEc = svEc;
    }

    public abstract void setEndCourse(@Nullable EndCourseViewModel endCourse);

    @NonNull
    public static FragmentEndCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the new layout is added to root; root, if given, also
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEndCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentEndCourseBinding>inflateInternal(inflater, R.layout.fragment_end_course, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentEndCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEndCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached, so the inflated layout gets no parent layout params.
        return ViewDataBinding.<FragmentEndCourseBinding>inflateInternal(inflater, R.layout.fragment_end_course, null, false, component);
    }

    @NonNull
    public static FragmentEndCourseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentEndCourseBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an R.layout.fragment_end_course layout for the cast to hold.
        return (FragmentEndCourseBinding)bind(component, view, R.layout.fragment_end_course);
    }
}
