/*
 * Holds the clickable LinearLayout of a recorded-course row and the ZhiBoBean it stands for.
 * Static helpers inflate or attach the item_recorded_course layout through ViewDataBinding, using
 * the default component unless one is passed. The abstract setZhiBo is left to a subclass.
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
import com.weldemex.dawei.bean.ZhiBoBean;

/**
 * Binding for R.layout.item_recorded_course: one recorded course with its study button.
 */
public abstract class ItemRecordedCourseBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rlGoclass;

    /**
     * Protected so a subclass can store the value given to setZhiBo and read it back when it binds
     * the row.
     */
    @Bindable
    protected ZhiBoBean mZhiBo;

    /**
     * The layout is passed in already found in the inflated row. _localFieldCount goes to the base
     * class unchanged.
     */
    protected ItemRecordedCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rlGoclass) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlGoclass = rlGoclass;
    }

    public abstract void setZhiBo(@Nullable ZhiBoBean zhiBo);

    @NonNull
    public static ItemRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the row is added to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecordedCourseBinding>inflateInternal(inflater, R.layout.item_recorded_course, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRecordedCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the row is inflated detached and without parent layout
        // parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecordedCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemRecordedCourseBinding>inflateInternal(inflater, R.layout.item_recorded_course, null, false, component);
    }

    @NonNull
    public static ItemRecordedCourseBinding bind(@NonNull View view) {
        // The view must be the root of an inflated item_recorded_course layout, because the cast
        // that follows only holds for a binding of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRecordedCourseBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecordedCourseBinding)bind(component, view, R.layout.item_recorded_course);
    }
}
