/*
 * Holds the view fields and factory methods for the refunded list; a generated subclass fills the
 * fields and implements setRefunded. Each inflate or bind overload that takes no component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin calls
 * inflateInternal or bind with R.layout.fragment_refundedd.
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
import com.weldemex.dawei.fragement.viewModel.RefundedViewMOdel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_refundedd: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentRefundeddBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvRefunded;

    @NonNull
    public final SmartRefreshLayout srRefunded;

    @NonNull
    public final LJAbnormalStateViews svRefunded;

    /**
     * Set through the subclass's setRefunded; it is protected so the generated subclass can write
     * it.
     */
    @Bindable
    protected RefundedViewMOdel mRefunded;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields to track; the views are
     * stored once, in final fields, and stay fixed for the life of the binding.
     */
    protected FragmentRefundeddBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvRefunded, SmartRefreshLayout srRefunded,
            LJAbnormalStateViews svRefunded) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRefunded = rvRefunded;
        this.srRefunded = srRefunded;
        this.svRefunded = svRefunded;
    }

    public abstract void setRefunded(@Nullable RefundedViewMOdel refunded);

    @NonNull
    public static FragmentRefundeddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, if any, and passes root and
        // attachToRoot through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRefundeddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRefundeddBinding>inflateInternal(inflater, R.layout.fragment_refundedd, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRefundeddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRefundeddBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and without attaching, so the caller must add the binding's
        // root to a container itself.
        return ViewDataBinding.<FragmentRefundeddBinding>inflateInternal(inflater, R.layout.fragment_refundedd, null, false, component);
    }

    @NonNull
    public static FragmentRefundeddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRefundeddBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_refundedd; bind looks up or creates
        // the binding registered for that layout id.
        return (FragmentRefundeddBinding)bind(component, view, R.layout.fragment_refundedd);
    }
}
