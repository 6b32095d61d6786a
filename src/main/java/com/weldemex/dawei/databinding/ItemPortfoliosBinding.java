/*
 * Holds the RecyclerView of one portfolio period and the period bean it shows. Static helpers
 * inflate or attach the item_portfolios layout through ViewDataBinding, using the default
 * component unless one is passed. ItemPortfoliosBindingImpl implements the setter and writes the
 * date text.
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
import com.weldemex.dawei.bean.PortfolioBeans;

/**
 * Binding for R.layout.item_portfolios: one portfolio period, its date over a grid of its
 * pictures.
 */
public abstract class ItemPortfoliosBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvIps;

    /**
     * Written only through setPeriodPortfolioBean in the subclass, whose executeBindings reads the
     * date from it.
     */
    @Bindable
    protected PortfolioBeans.PeriodPortfolioBean mPeriodPortfolioBean;

    /**
     * Only the RecyclerView is exposed as a field. The root and the date text stay private in the
     * subclass.
     */
    protected ItemPortfoliosBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvIps) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvIps = rvIps;
    }

    public abstract void setPeriodPortfolioBean(@Nullable PortfolioBeans.PeriodPortfolioBean periodPortfolioBean);

    @NonNull
    public static ItemPortfoliosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the item is added to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfoliosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPortfoliosBinding>inflateInternal(inflater, R.layout.item_portfolios, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPortfoliosBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfoliosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPortfoliosBinding>inflateInternal(inflater, R.layout.item_portfolios, null, false, component);
    }

    @NonNull
    public static ItemPortfoliosBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_portfolios layout, because the cast that
        // follows only holds for a binding of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfoliosBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPortfoliosBinding)bind(component, view, R.layout.item_portfolios);
    }
}
