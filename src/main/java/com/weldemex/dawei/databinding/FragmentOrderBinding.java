/*
 * Holds typed references to the list, the refresh container and the state view of
 * R.layout.fragment_order, plus the MyOrderViewMOdel variable. Each static factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_order. The
 * subclass that comes back sets the three final fields through the constructor.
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
import com.weldemex.dawei.fragement.viewModel.MyOrderViewMOdel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_order: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentOrderBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, like the two fields after it.
     */
    @NonNull
    public final RecyclerView rvMo;

    @NonNull
    public final SmartRefreshLayout srMo;

    @NonNull
    public final LJAbnormalStateViews svMo;

    /**
     * Stored by setMo in the subclass. No expression in the layout reads it.
     */
    @Bindable
    protected MyOrderViewMOdel mMo;

    protected FragmentOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvMo, SmartRefreshLayout srMo, LJAbnormalStateViews svMo) {
        // The subclass passes 0 local fields, because it observes nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvMo = rvMo;
        this.srMo = srMo;
        this.svMo = svMo;
    }

    /**
     * The subclass only keeps the reference. It neither marks anything dirty nor requests a
     * rebind.
     */
    public abstract void setMo(@Nullable MyOrderViewMOdel mo);

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root. False only borrows root's layout
        // parameters.
        return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root view has no parent until the caller adds it somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentOrderBinding>inflateInternal(inflater, R.layout.fragment_order, null, false, component);
    }

    @NonNull
    public static FragmentOrderBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the base ViewDataBinding result to this type.
        return (FragmentOrderBinding)bind(component, view, R.layout.fragment_order);
    }
}
