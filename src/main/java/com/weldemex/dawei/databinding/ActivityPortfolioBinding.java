/*
 * Gives the portfolio screen typed access to its layout: public fields for the list, the refresh
 * layout and the state view, plus a @Bindable PortfolioViewModel that a subclass stores through
 * setPortfolio. The static inflate and bind methods create or attach an instance for
 * R.layout.activity_portfolio. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work.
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
import com.weldemex.dawei.activity.viewModel.PortfolioViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.activity_portfolio: the number of works over the pull-to-refresh
 * list of portfolio periods.
 */
public abstract class ActivityPortfolioBinding extends ViewDataBinding {
    /**
     * List of portfolio periods; this binding does not fill it, so the screen must set its
     * adapter.
     */
    @NonNull
    public final RecyclerView rvZpj;

    /**
     * Pull-to-refresh container around the list.
     */
    @NonNull
    public final SmartRefreshLayout srP;

    /**
     * State view of the project's own widget type, taken from the layout as is.
     */
    @NonNull
    public final LJAbnormalStateViews svP;

    @Bindable
    protected PortfolioViewModel mPortfolio;

    protected ActivityPortfolioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView rvZpj, SmartRefreshLayout srP, LJAbnormalStateViews svP) {
        // _localFieldCount is how many observable fields the subclass registers; the subclass
        // passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvZpj = rvZpj;
        this.srP = srP;
        this.svP = svP;
    }

    public abstract void setPortfolio(@Nullable PortfolioViewModel portfolio);

    @NonNull
    public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true, and returns this layout's
        // binding.
        return ViewDataBinding.<ActivityPortfolioBinding>inflateInternal(inflater, R.layout.activity_portfolio, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false leaves the tree detached for the caller to place.
        return ViewDataBinding.<ActivityPortfolioBinding>inflateInternal(inflater, R.layout.activity_portfolio, null, false, component);
    }

    @NonNull
    public static ActivityPortfolioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPortfolioBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_portfolio, or the cast fails.
        return (ActivityPortfolioBinding)bind(component, view, R.layout.activity_portfolio);
    }
}
