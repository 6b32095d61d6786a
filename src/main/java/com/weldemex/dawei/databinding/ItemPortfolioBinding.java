/*
 * Holds the card and picture of a portfolio item and the bean it shows. Static helpers inflate or
 * attach the item_portfolio layout through ViewDataBinding, using the default component unless one
 * is passed. ItemPortfolioBindingImpl implements the setter and loads the picture.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.PortfolioBean;

/**
 * Binding for R.layout.item_portfolio: one picture of a portfolio period.
 */
public abstract class ItemPortfolioBinding extends ViewDataBinding {
    @NonNull
    public final CardView cvIp;

    @NonNull
    public final ImageView ivIp;

    /**
     * Written only through setPortfolioBean in the subclass, and read there when the picture is
     * refreshed.
     */
    @Bindable
    protected PortfolioBean mPortfolioBean;

    /**
     * The card and the picture arrive already found in the inflated layout. _localFieldCount is
     * passed on unchanged.
     */
    protected ItemPortfolioBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CardView cvIp, ImageView ivIp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvIp = cvIp;
        this.ivIp = ivIp;
    }

    public abstract void setPortfolioBean(@Nullable PortfolioBean portfolioBean);

    @NonNull
    public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the item is added to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemPortfolioBinding>inflateInternal(inflater, R.layout.item_portfolio, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the item is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfolioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemPortfolioBinding>inflateInternal(inflater, R.layout.item_portfolio, null, false, component);
    }

    @NonNull
    public static ItemPortfolioBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_portfolio layout, because the cast that
        // follows only holds for a binding of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPortfolioBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPortfolioBinding)bind(component, view, R.layout.item_portfolio);
    }
}
