/*
 * Declares the abstract binding for the item_acores layout. It holds one bindable DatalistBean and
 * offers static factories that either inflate the layout or attach to an existing view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads. Those hand the layout id to ViewDataBinding's inflateInternal or bind. The concrete
 * subclass implements setDatalist and copies the bean's fields into the views.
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
import com.weldemex.dawei.bean.DatalistBean;

public abstract class ItemAcoresBinding extends ViewDataBinding {

    /**
     * Bean last passed to setDatalist, returned by getDatalist and read by the subclass on each
     * rebind; it stays null until a bean is set.
     */
    @Bindable
    protected DatalistBean mDatalist;

    protected ItemAcoresBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the bean, mark it dirty and request a rebind so the views pick up its
     * fields.
     */
    public abstract void setDatalist(@Nullable DatalistBean datalist);

    @Nullable
    public DatalistBean getDatalist() {
        return mDatalist;
    }

    @NonNull
    public static ItemAcoresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAcoresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast result is typed by the generic argument, so a caller gets this abstract type
        // whatever concrete class backs it.
        return ViewDataBinding.<ItemAcoresBinding>inflateInternal(inflater, R.layout.item_acores, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAcoresBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAcoresBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false returns views without a parent, so the caller must
        // add the root to a container itself.
        return ViewDataBinding.<ItemAcoresBinding>inflateInternal(inflater, R.layout.item_acores, null, false, component);
    }

    @NonNull
    public static ItemAcoresBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemAcoresBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAcoresBinding)bind(component, view, R.layout.item_acores);
    }
}
