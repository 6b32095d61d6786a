/*
 * Abstract binding for the remaining-lessons row: it declares the bound SurPlusBean and its
 * setter. Its static inflate and bind methods all resolve to R.layout.item_surplus_couse through
 * ViewDataBinding and return the generated ItemSurplusCouseBindingImpl. No view is exposed as a
 * field, so callers change the row only by passing a bean.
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

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.SurPlusBean;

/**
 * Binding for R.layout.item_surplus_couse: the lessons left on one course.
 */
public abstract class ItemSurplusCouseBinding extends ViewDataBinding {
    @Bindable
    protected SurPlusBean mSur;

    /**
     * No view fields: the subclass keeps its two views privately.
     */
    protected ItemSurplusCouseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSur(@Nullable SurPlusBean sur);

    @NonNull
    public static ItemSurplusCouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil; attaching to root happens only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurplusCouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemSurplusCouseBinding>inflateInternal(inflater, R.layout.item_surplus_couse, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSurplusCouseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurplusCouseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Null parent and no attach, so the returned root is unattached.
        return ViewDataBinding.<ItemSurplusCouseBinding>inflateInternal(inflater, R.layout.item_surplus_couse, null, false, component);
    }

    @NonNull
    public static ItemSurplusCouseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSurplusCouseBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from item_surplus_couse.
        return (ItemSurplusCouseBinding)bind(component, view, R.layout.item_surplus_couse);
    }
}
