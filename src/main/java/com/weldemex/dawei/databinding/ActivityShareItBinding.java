/*
 * Declares the share screen's view references and its ShareItViewModel slot, plus the static ways
 * to get a binding: inflate a new layout or bind an existing view. Each overload without a
 * component passes DataBindingUtil's default component to the deprecated overload that takes one.
 * That overload calls ViewDataBinding's inflateInternal or bind with R.layout.activity_share_it.
 * setShareIt is left to the concrete subclass.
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
import com.weldemex.dawei.activity.viewModel.ShareItViewModel;
import com.weldemex.dawei.widget.NavigationBar;

/**
 * Binding for R.layout.activity_share_it: the framed picture, the four frame styles to pick
 * from and the save and share buttons.
 */
public abstract class ActivityShareItBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llSavePicture;

    @NonNull
    public final LinearLayout llShareIt;

    @NonNull
    public final NavigationBar nbTop;

    @Bindable
    protected ShareItViewModel mShareIt;

    protected ActivityShareItBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llSavePicture, LinearLayout llShareIt, NavigationBar nbTop) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.llSavePicture = llSavePicture;
        this.llShareIt = llShareIt;
        this.nbTop = nbTop;
    }

    public abstract void setShareIt(@Nullable ShareItViewModel shareIt);

    @NonNull
    public static ActivityShareItBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot chooses whether the new layout is added to root; root, if given, also
        // supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareItBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityShareItBinding>inflateInternal(inflater, R.layout.activity_share_it, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityShareItBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareItBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and not attached, so the inflated layout gets no parent layout params.
        return ViewDataBinding.<ActivityShareItBinding>inflateInternal(inflater, R.layout.activity_share_it, null, false, component);
    }

    @NonNull
    public static ActivityShareItBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityShareItBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an R.layout.activity_share_it layout for the cast to hold.
        return (ActivityShareItBinding)bind(component, view, R.layout.activity_share_it);
    }
}
