/*
 * Holds typed references to six views of the activity_order_details layout, the refresh layout,
 * the state view and the pay bar with its agreement checkbox and two buttons, plus the bindable
 * OrderDetailsViewModel. Each inflate and bind overload reaches ViewDataBinding with
 * R.layout.activity_order_details. That call yields the concrete subclass, which passes the views
 * to this constructor. The model is assigned later through setOd.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.OrderDetailsViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedTextView;

/**
 * Binding for R.layout.activity_order_details: the order's status, course, amounts and
 * address, and the pay bar with its service agreement.
 */
public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
    /**
     * Final and non-null: each view is supplied once by the subclass and stays fixed for the life
     * of the binding.
     */
    @NonNull
    public final CheckBox cbOdProtocol;

    @NonNull
    public final LinearLayout llOdBottom;

    @NonNull
    public final PressedTextView ptvOdPayImmediately;

    @NonNull
    public final PressedTextView ptvOdProtocol;

    @NonNull
    public final SmartRefreshLayout srOd;

    /**
     * Named svGps in this layout, unlike the Od prefix of the other fields.
     */
    @NonNull
    public final LJAbnormalStateViews svGps;

    @Bindable
    protected OrderDetailsViewModel mOd;

    /**
     * The subclass must pass the views in exactly this order; swapping two parameters of the same
     * type, such as the two PressedTextViews, compiles but puts each button in the other's field.
     */
    protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, CheckBox cbOdProtocol, LinearLayout llOdBottom,
            PressedTextView ptvOdPayImmediately, PressedTextView ptvOdProtocol,
            SmartRefreshLayout srOd, LJAbnormalStateViews svGps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbOdProtocol = cbOdProtocol;
        this.llOdBottom = llOdBottom;
        this.ptvOdPayImmediately = ptvOdPayImmediately;
        this.ptvOdProtocol = ptvOdProtocol;
        this.srOd = srOd;
        this.svGps = svGps;
    }

    /**
     * The subclass decides whether setting the model schedules a rebind.
     */
    public abstract void setOd(@Nullable OrderDetailsViewModel od);

    /**
     * Uses the default component, which is null unless one was set through DataBindingUtil.
     */
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies the layout params.
        return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with null as the parent and false for attaching.
        return ViewDataBinding.<ActivityOrderDetailsBinding>inflateInternal(inflater, R.layout.activity_order_details, null, false, component);
    }

    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view) {
        // For a view already inflated from activity_order_details, resolved with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityOrderDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding belongs to a different layout class.
        return (ActivityOrderDetailsBinding)bind(component, view, R.layout.activity_order_details);
    }
}
