/*
 * Base binding for R.layout.fragment_to_paid. It keeps the three views as final public fields and
 * the view model in a @Bindable field, and leaves setTp to the generated subclass. The factories
 * that take no component pass DataBindingUtil.getDefaultComponent() to their deprecated twins,
 * which call into ViewDataBinding with the layout id.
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
import com.weldemex.dawei.fragement.viewModel.ToPaidViewMOdel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_to_paid: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentToPaidBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvTp;

    @NonNull
    public final SmartRefreshLayout srTp;

    @NonNull
    public final LJAbnormalStateViews svTp;

    /**
     * Written by the subclass's setTp; this class declares no getter for it.
     */
    @Bindable
    protected ToPaidViewMOdel mTp;

    /**
     * The view arguments arrive already cast from the subclass's bindings array; once assigned,
     * the final fields cannot be replaced.
     */
    protected FragmentToPaidBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvTp, SmartRefreshLayout srTp, LJAbnormalStateViews svTp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvTp = rvTp;
        this.srTp = srTp;
        this.svTp = svTp;
    }

    public abstract void setTp(@Nullable ToPaidViewMOdel tp);

    @NonNull
    public static FragmentToPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentToPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentToPaidBinding>inflateInternal(inflater, R.layout.fragment_to_paid, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentToPaidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentToPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the returned root is detached and the caller adds it
        // to a container.
        return ViewDataBinding.<FragmentToPaidBinding>inflateInternal(inflater, R.layout.fragment_to_paid, null, false, component);
    }

    @NonNull
    public static FragmentToPaidBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentToPaidBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_to_paid tree; the cast relies on bind producing
        // the binding class registered for that layout id.
        return (FragmentToPaidBinding)bind(component, view, R.layout.fragment_to_paid);
    }
}
