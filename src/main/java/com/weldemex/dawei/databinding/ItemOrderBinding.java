/*
 * Holds the views of an order row and the order it shows, and offers the static ways to create or
 * attach this binding. The caller passes the root layout, three PressedTextView buttons, a
 * pay-status text and a type text into the constructor. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the item_order layout id. ItemOrderBindingImpl
 * supplies setOrde and the view updates.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.OrderBean;
import com.weldemex.dawei.widget.PressedTextView;

/**
 * Binding for R.layout.item_order: one order with its course type, amount, status and
 * buttons.
 */
public abstract class ItemOrderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llIo;

    @NonNull
    public final PressedTextView ptvOrderDeleteOrder;

    @NonNull
    public final PressedTextView ptvOrderOrderDetails;

    @NonNull
    public final PressedTextView ptvOrderPayImmediately;

    @NonNull
    public final TextView tvIoPayStatus;

    @NonNull
    public final TextView tvIoType;

    /**
     * Written only through setOrde in the subclass, and read by the subclass's executeBindings to
     * fill the type and amount texts.
     */
    @Bindable
    protected OrderBean mOrde;

    /**
     * The constructor takes the views in this parameter order, which is not the order of their
     * slots in the subclass's mapped array. Any change to one side must keep the casts there
     * aligned.
     */
    protected ItemOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llIo, PressedTextView ptvOrderDeleteOrder,
            PressedTextView ptvOrderOrderDetails, PressedTextView ptvOrderPayImmediately,
            TextView tvIoPayStatus, TextView tvIoType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llIo = llIo;
        this.ptvOrderDeleteOrder = ptvOrderDeleteOrder;
        this.ptvOrderOrderDetails = ptvOrderOrderDetails;
        this.ptvOrderPayImmediately = ptvOrderPayImmediately;
        this.tvIoPayStatus = tvIoPayStatus;
        this.tvIoType = tvIoType;
    }

    public abstract void setOrde(@Nullable OrderBean orde);

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated row is added to root. With false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, root, attachToRoot, component);
    }

    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemOrderBinding>inflateInternal(inflater, R.layout.item_order, null, false, component);
    }

    @NonNull
    public static ItemOrderBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_order layout, because the cast that
        // follows only holds for a binding of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemOrderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemOrderBinding)bind(component, view, R.layout.item_order);
    }
}
