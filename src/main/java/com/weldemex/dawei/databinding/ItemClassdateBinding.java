/*
 * Abstract binding for the item_classdate layout, with one bindable CurriculumModelsBean and no
 * public view fields. The static inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal and the bind overloads pass it to ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is supplied. The subclass implements
 * setCurriculumModels and turns the bean's begin date and check-in flag into text, a color and a
 * background.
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
import com.weldemex.dawei.bean.CurriculumModelsBean;

public abstract class ItemClassdateBinding extends ViewDataBinding {

    /**
     * Bean read by the subclass on each rebind; it is null until setCurriculumModels runs.
     */
    @Bindable
    protected CurriculumModelsBean mCurriculumModels;

    protected ItemClassdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the bean, set a dirty bit and request a rebind.
     */
    public abstract void setCurriculumModels(@Nullable CurriculumModelsBean curriculumModels);

    @Nullable
    public CurriculumModelsBean getCurriculumModels() {
        return mCurriculumModels;
    }

    @NonNull
    public static ItemClassdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the behavior matches the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemClassdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemClassdateBinding>inflateInternal(inflater, R.layout.item_classdate, root, attachToRoot, component);
    }

    @NonNull
    public static ItemClassdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemClassdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent and no attach, the caller must add the returned root to a container.
        return ViewDataBinding.<ItemClassdateBinding>inflateInternal(inflater, R.layout.item_classdate, null, false, component);
    }

    @NonNull
    public static ItemClassdateBinding bind(@NonNull View view) {
        // view must be the root of an item_classdate layout for the binding to find its parts.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemClassdateBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemClassdateBinding)bind(component, view, R.layout.item_classdate);
    }
}
