/*
 * Holds typed references to the views of R.layout.fragment_mine and to the MineViewModel variable,
 * and offers static factories that either inflate the layout or attach to a view already inflated
 * from it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id. The concrete subclass that comes back sets each final view field once, through
 * the constructor. Callers then pass a view model to setMine, and the subclass uses it to drive
 * the bound text.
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
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.MineViewModel;
import com.weldemex.dawei.widget.CircleImageView;
import com.weldemex.dawei.widget.PressedLinearLayout;

/**
 * Binding for R.layout.fragment_mine: the profile header, the lessons left, the menu rows
 * and the version line.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * Each view field is final and is set only by the constructor, so a screen can keep and reuse
     * these references for the life of the binding.
     */
    @NonNull
    public final CircleImageView fmCivAvatar;

    @NonNull
    public final LinearLayout fmLlTxxx;

    @NonNull
    public final TextView fmNullData;

    @NonNull
    public final PressedLinearLayout fmPllAddress;

    @NonNull
    public final PressedLinearLayout fmPllIntegral;

    @NonNull
    public final PressedLinearLayout fmPllJianyi;

    @NonNull
    public final PressedLinearLayout fmPllLianxi;

    @NonNull
    public final PressedLinearLayout fmPllOrder;

    @NonNull
    public final TextView fmTvVersion;

    @NonNull
    public final RecyclerView rvMore;

    /**
     * Written by the subclass in setMine. The Bindable mark lets notifyPropertyChanged(BR.mine)
     * announce a new value to observers of this binding.
     */
    @Bindable
    protected MineViewModel mMine;

    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CircleImageView fmCivAvatar, LinearLayout fmLlTxxx, TextView fmNullData,
            PressedLinearLayout fmPllAddress, PressedLinearLayout fmPllIntegral,
            PressedLinearLayout fmPllJianyi, PressedLinearLayout fmPllLianxi,
            PressedLinearLayout fmPllOrder, TextView fmTvVersion, RecyclerView rvMore) {
        // The local field count tells the base class how many observables this binding may track.
        // The subclass passes 1, for the view model's name.
        super(_bindingComponent, _root, _localFieldCount);
        this.fmCivAvatar = fmCivAvatar;
        this.fmLlTxxx = fmLlTxxx;
        this.fmNullData = fmNullData;
        this.fmPllAddress = fmPllAddress;
        this.fmPllIntegral = fmPllIntegral;
        this.fmPllJianyi = fmPllJianyi;
        this.fmPllLianxi = fmPllLianxi;
        this.fmPllOrder = fmPllOrder;
        this.fmTvVersion = fmTvVersion;
        this.rvMore = rvMore;
    }

    /**
     * The subclass stores the view model, marks it dirty and asks for a rebind, so the text
     * updates on the next binding pass rather than at once.
     */
    public abstract void setMine(@Nullable MineViewModel mine);

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so any binding adapters registered there
        // apply to this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated tree is added to root. With false, root only
        // supplies layout parameters and may be null.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root view comes back detached and the caller must add it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        // Wraps a view already inflated from R.layout.fragment_mine instead of inflating a new
        // tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The base method returns a plain ViewDataBinding for the layout id, and the cast narrows
        // it to this type.
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
