/*
 * Holds the views of the my-message row and the bean it shows, and offers the static ways to
 * create or attach this binding. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the item_my_message layout id. The overloads without a component
 * pass DataBindingUtil's default component. ItemMyMessageBindingImpl supplies the setter and the
 * view updates.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.MyMessageListBean;

/**
 * Binding for R.layout.item_my_message: one message category with its unread count.
 */
public abstract class ItemMyMessageBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clMm;

    @NonNull
    public final ImageView ivMm;

    @NonNull
    public final TextView tvSktx;

    @NonNull
    public final TextView tvXx;

    /**
     * Written only through setMyMessageListBean in the subclass. It is protected so the subclass's
     * executeBindings can read it when it refreshes the count view.
     */
    @Bindable
    protected MyMessageListBean mMyMessageListBean;

    /**
     * The caller passes the four views already found in the inflated layout. _localFieldCount is
     * the number of observed fields the base class must track.
     */
    protected ItemMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout clMm, ImageView ivMm, TextView tvSktx, TextView tvXx) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clMm = clMm;
        this.ivMm = ivMm;
        this.tvSktx = tvSktx;
        this.tvXx = tvXx;
    }

    public abstract void setMyMessageListBean(@Nullable MyMessageListBean myMessageListBean);

    @NonNull
    public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root. With false, root only supplies
        // layout parameters and the caller adds the row later.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMyMessageBinding>inflateInternal(inflater, R.layout.item_my_message, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without any parent's layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMyMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemMyMessageBinding>inflateInternal(inflater, R.layout.item_my_message, null, false, component);
    }

    @NonNull
    public static ItemMyMessageBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_my_message layout, because the cast that
        // follows only holds for a binding of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemMyMessageBinding)bind(component, view, R.layout.item_my_message);
    }
}
