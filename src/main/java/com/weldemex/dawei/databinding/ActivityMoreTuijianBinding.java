/*
 * Holds typed references to the four views of the activity_more_tuijian layout, the top
 * NavigationBar, the SmartRefreshLayout, its RecyclerView and an LJAbnormalStateViews, plus the
 * bindable MoreTuijianViewModel. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_more_tuijian. That call returns the concrete subclass, whose constructor
 * supplies the views.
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
import com.weldemex.dawei.activity.viewModel.MoreTuijianViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.NavigationBar;

/**
 * Binding for R.layout.activity_more_tuijian: the title bar over the pull-to-refresh
 * course list.
 */
public abstract class ActivityMoreTuijianBinding extends ViewDataBinding {
    /**
     * Final and non-null: the subclass constructor passes each one from a cast bindings slot, and
     * they never change afterwards.
     */
    @NonNull
    public final NavigationBar nbTop;

    @NonNull
    public final RecyclerView rvMore;

    @NonNull
    public final SmartRefreshLayout srMore;

    @NonNull
    public final LJAbnormalStateViews svMore;

    @Bindable
    protected MoreTuijianViewModel mMoreTuijian;

    /**
     * Positional contract with the subclass: bar, list, refresh layout, then state view. Changing
     * this order requires the same change in the subclass's super call.
     */
    protected ActivityMoreTuijianBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar nbTop, RecyclerView rvMore, SmartRefreshLayout srMore,
            LJAbnormalStateViews svMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nbTop = nbTop;
        this.rvMore = rvMore;
        this.srMore = srMore;
        this.svMore = svMore;
    }

    /**
     * The subclass decides whether assigning the model marks the binding dirty.
     */
    public abstract void setMoreTuijian(@Nullable MoreTuijianViewModel moreTuijian);

    /**
     * Delegates with the default component, which is null unless one was installed through
     * DataBindingUtil.
     */
    @NonNull
    public static ActivityMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only contributes layout params.
        return ViewDataBinding.<ActivityMoreTuijianBinding>inflateInternal(inflater, R.layout.activity_more_tuijian, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMoreTuijianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, the same as passing null and false.
        return ViewDataBinding.<ActivityMoreTuijianBinding>inflateInternal(inflater, R.layout.activity_more_tuijian, null, false, component);
    }

    @NonNull
    public static ActivityMoreTuijianBinding bind(@NonNull View view) {
        // For a view already inflated from activity_more_tuijian, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMoreTuijianBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException when the view's binding comes from a different
        // layout.
        return (ActivityMoreTuijianBinding)bind(component, view, R.layout.activity_more_tuijian);
    }
}
