/*
 * Abstract binding for item_more_tuijian. It exposes the row's root LinearLayout as llIm and holds
 * the ExcellentCourseBean in a @Bindable field that the generated subclass's setEcBean fills. The
 * static factories resolve the default component and hand the layout id to ViewDataBinding.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.ExcellentCourseBean;

/**
 * Binding for R.layout.item_more_tuijian: one recommended course.
 */
public abstract class ItemMoreTuijianBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llIm;

    /**
     * Written by setEcBean in the subclass and read by its executeBindings to fill the row.
     */
    @Bindable
    protected ExcellentCourseBean mEcBean;

    /**
     * llIm is slot 0 of the bindings array, the row's root, and is the only view kept as a public
     * field here.
     */
    protected ItemMoreTuijianBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llIm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llIm = llIm;
    }

    public abstract void setEcBean(@Nullable ExcellentCourseBean ecBean);

    @NonNull
    public static ItemMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemMoreTuijianBinding>inflateInternal(inflater, R.layout.item_more_tuijian, root, attachToRoot, component);
    }

    @NonNull
    public static ItemMoreTuijianBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMoreTuijianBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller attaches the
        // binding's root itself.
        return ViewDataBinding.<ItemMoreTuijianBinding>inflateInternal(inflater, R.layout.item_more_tuijian, null, false, component);
    }

    @NonNull
    public static ItemMoreTuijianBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMoreTuijianBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be a root inflated from item_more_tuijian; otherwise the cast fails.
        return (ItemMoreTuijianBinding)bind(component, view, R.layout.item_more_tuijian);
    }
}
