/*
 * Abstract binding for fragment_work_center. It holds a LinearLayout, a MagicIndicator and a
 * ViewPager as final public fields, plus a @Bindable WorkCenterViewModel slot. The generated
 * subclass supplies the views and implements setWorkCenter, and the static inflate and bind
 * overloads route through the default component to ViewDataBinding.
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
import androidx.viewpager.widget.ViewPager;

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.WorkCenterViewModel;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding for R.layout.fragment_work_center: the search box, the tab strip and the pager
 * of work lists.
 */
public abstract class FragmentWorkCenterBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSs;

    @NonNull
    public final MagicIndicator miWc;

    @NonNull
    public final ViewPager vpWc;

    /**
     * Holds whatever setWorkCenter stores, which may be null, as the setter's parameter allows.
     */
    @Bindable
    protected WorkCenterViewModel mWorkCenter;

    /**
     * Stores the already-cast views once; the superclass receives the root and the number of
     * observable fields to track.
     */
    protected FragmentWorkCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llSs, MagicIndicator miWc, ViewPager vpWc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSs = llSs;
        this.miWc = miWc;
        this.vpWc = vpWc;
    }

    public abstract void setWorkCenter(@Nullable WorkCenterViewModel workCenter);

    @NonNull
    public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil, if any, then delegates to the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWorkCenterBinding>inflateInternal(inflater, R.layout.fragment_work_center, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWorkCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentWorkCenterBinding>inflateInternal(inflater, R.layout.fragment_work_center, null, false, component);
    }

    @NonNull
    public static FragmentWorkCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentWorkCenterBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view inflated from fragment_work_center should be passed here; otherwise the cast
        // can fail.
        return (FragmentWorkCenterBinding)bind(component, view, R.layout.fragment_work_center);
    }
}
