/*
 * Holds typed references to the list, the refresh container and the state view of
 * R.layout.fragment_paid, plus the PaidViewMOdel variable. Every static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The subclass
 * returned sets the three final fields once, through the constructor.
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
import com.weldemex.dawei.fragement.viewModel.PaidViewMOdel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_paid: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentPaidBinding extends ViewDataBinding {
    /**
     * Final and set only in the constructor, as are the two view fields that follow.
     */
    @NonNull
    public final RecyclerView rvPaid;

    @NonNull
    public final SmartRefreshLayout srPaid;

    @NonNull
    public final LJAbnormalStateViews svPaid;

    /**
     * Kept by setPaid in the subclass. No expression in the layout reads it.
     */
    @Bindable
    protected PaidViewMOdel mPaid;

    protected FragmentPaidBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvPaid, SmartRefreshLayout srPaid, LJAbnormalStateViews svPaid) {
        // The subclass passes 0 here because it registers no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPaid = rvPaid;
        this.srPaid = srPaid;
        this.svPaid = svPaid;
    }

    /**
     * The subclass only stores the reference. No dirty flag is set and no rebind is requested.
     */
    public abstract void setPaid(@Nullable PaidViewMOdel paid);

    @NonNull
    public static FragmentPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the tree stays
        // detached.
        return ViewDataBinding.<FragmentPaidBinding>inflateInternal(inflater, R.layout.fragment_paid, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPaidBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflated root comes back without a parent, and the caller must attach it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPaidBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentPaidBinding>inflateInternal(inflater, R.layout.fragment_paid, null, false, component);
    }

    @NonNull
    public static FragmentPaidBinding bind(@NonNull View view) {
        // Binds to an existing view inflated from R.layout.fragment_paid instead of inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPaidBinding bind(@NonNull View view, @Nullable Object component) {
        // The base call returns ViewDataBinding, and the cast narrows it to this class.
        return (FragmentPaidBinding)bind(component, view, R.layout.fragment_paid);
    }
}
