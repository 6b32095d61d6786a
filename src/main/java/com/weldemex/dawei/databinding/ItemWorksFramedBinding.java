/*
 * Abstract binding for a framable-work row. It exposes the root ConstraintLayout and the
 * select-mark ImageView so callers can set the mark and its handling, and it holds the
 * MountPaintingBean passed to setMountPainting. All static inflate and bind methods resolve to
 * R.layout.item_works_framed through ViewDataBinding and return the generated subclass.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.MountPaintingBean;

/**
 * Binding for R.layout.item_works_framed: one work that can be framed, with its select
 * mark.
 */
public abstract class ItemWorksFramedBinding extends ViewDataBinding {
    /**
     * The select mark; the bindings never write to it, so its state is up to the caller.
     */
    @NonNull
    public final ImageView cbIwf;

    /**
     * Root view of the row, slot 0 in the subclass.
     */
    @NonNull
    public final ConstraintLayout clIwf;

    /**
     * Set by setMountPainting but read by no binding expression.
     */
    @Bindable
    protected MountPaintingBean mMountPainting;

    protected ItemWorksFramedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView cbIwf, ConstraintLayout clIwf) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbIwf = cbIwf;
        this.clIwf = clIwf;
    }

    public abstract void setMountPainting(@Nullable MountPaintingBean mountPainting);

    @NonNull
    public static ItemWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_works_framed and attaches it to root only if attachToRoot is true.
        return ViewDataBinding.<ItemWorksFramedBinding>inflateInternal(inflater, R.layout.item_works_framed, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWorksFramedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWorksFramedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemWorksFramedBinding>inflateInternal(inflater, R.layout.item_works_framed, null, false, component);
    }

    @NonNull
    public static ItemWorksFramedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemWorksFramedBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view from item_works_framed.
        return (ItemWorksFramedBinding)bind(component, view, R.layout.item_works_framed);
    }
}
