/*
 * Declares the course centre fragment's view references, a tab indicator and a ViewPager, and its
 * CourseCenterViewModel slot. It also gives the static ways to get a binding by inflating or
 * binding. Each overload without a component passes DataBindingUtil's default component to the
 * deprecated one that takes it. That overload calls ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_course_center. setCourseCenter is left to the concrete subclass.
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
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.CourseCenterViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_course_center: the tab strip over the pager of course
 * lists.
 */
public abstract class FragmentCourseCenterBinding extends ViewDataBinding {
    @NonNull
    public final MagicIndicator magicIndicatorCc;

    @NonNull
    public final ViewPager viewPagerCc;

    @Bindable
    protected CourseCenterViewModel mCourseCenter;

    protected FragmentCourseCenterBinding(Object _bindingComponent, View _root,
            int _localFieldCount, MagicIndicator magicIndicatorCc, ViewPager viewPagerCc) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.magicIndicatorCc = magicIndicatorCc;
        this.viewPagerCc = viewPagerCc;
    }

    public abstract void setCourseCenter(@Nullable CourseCenterViewModel courseCenter);

    @NonNull
    public static FragmentCourseCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the new layout is added to root; root, if given, also
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCourseCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentCourseCenterBinding>inflateInternal(inflater, R.layout.fragment_course_center, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCourseCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCourseCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached, so the inflated layout gets no parent layout params.
        return ViewDataBinding.<FragmentCourseCenterBinding>inflateInternal(inflater, R.layout.fragment_course_center, null, false, component);
    }

    @NonNull
    public static FragmentCourseCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCourseCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an R.layout.fragment_course_center layout for the cast to hold.
        return (FragmentCourseCenterBinding)bind(component, view, R.layout.fragment_course_center);
    }
}
