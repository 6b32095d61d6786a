/*
 * Gives typed access to the ten id-bearing views of the activity_group_success layout and holds
 * the bindable GroupSuccessViewModel. The static inflate and bind factories resolve the layout
 * through ViewDataBinding, which creates the concrete subclass. The views are handed to the
 * constructor and assigned once. The view model is set afterwards through setGs.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.GroupSuccessViewModel;
import com.weldemex.dawei.widget.PressedTextView;

/**
 * Binding for R.layout.activity_group_success: the group's course, the guide text and the
 * group chat QR code with its save button.
 */
public abstract class ActivityGroupSuccessBinding extends ViewDataBinding {
    /**
     * All view fields are final and annotated non-null, because the concrete subclass supplies
     * each one from a cast of a bindings slot.
     */
    @NonNull
    public final ImageView ivGsCover;

    @NonNull
    public final ImageView ivGsQrccode;

    /**
     * Both LinearLayout fields keep the Gps prefix of their layout ids, even though the other
     * fields use Gs.
     */
    @NonNull
    public final LinearLayout llGpsCommonProblem;

    @NonNull
    public final LinearLayout llGpsWx;

    @NonNull
    public final PressedTextView ptvGsSavePicture;

    @NonNull
    public final TextView tvGsCurrentPrice;

    @NonNull
    public final TextView tvGsDescribe;

    @NonNull
    public final TextView tvGsEventName;

    @NonNull
    public final TextView tvGsOriginalPrice;

    @NonNull
    public final TextView tvGsTitle;

    @Bindable
    protected GroupSuccessViewModel mGs;

    /**
     * The parameter order fixes which bindings slot the subclass must pass in each position.
     * Reordering these parameters without changing the subclass assigns views to the wrong fields
     * or fails on a cast.
     */
    protected ActivityGroupSuccessBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivGsCover, ImageView ivGsQrccode,
            LinearLayout llGpsCommonProblem, LinearLayout llGpsWx, PressedTextView ptvGsSavePicture,
            TextView tvGsCurrentPrice, TextView tvGsDescribe, TextView tvGsEventName,
            TextView tvGsOriginalPrice, TextView tvGsTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGsCover = ivGsCover;
        this.ivGsQrccode = ivGsQrccode;
        this.llGpsCommonProblem = llGpsCommonProblem;
        this.llGpsWx = llGpsWx;
        this.ptvGsSavePicture = ptvGsSavePicture;
        this.tvGsCurrentPrice = tvGsCurrentPrice;
        this.tvGsDescribe = tvGsDescribe;
        this.tvGsEventName = tvGsEventName;
        this.tvGsOriginalPrice = tvGsOriginalPrice;
        this.tvGsTitle = tvGsTitle;
    }

    /**
     * Implemented by the concrete subclass, which decides whether the new value triggers a rebind.
     */
    public abstract void setGs(@Nullable GroupSuccessViewModel gs);

    /**
     * Delegates with the default component, which is the one installed through DataBindingUtil and
     * null if none was set. When root is given and attachToRoot is false, root only supplies the
     * layout params.
     */
    @NonNull
    public static ActivityGroupSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_group_success and returns the binding created
        // for that layout.
        return ViewDataBinding.<ActivityGroupSuccessBinding>inflateInternal(inflater, R.layout.activity_group_success, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGroupSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, which matches the single-argument overload.
        return ViewDataBinding.<ActivityGroupSuccessBinding>inflateInternal(inflater, R.layout.activity_group_success, null, false, component);
    }

    @NonNull
    public static ActivityGroupSuccessBinding bind(@NonNull View view) {
        // For a view that was already inflated from this layout; the binding is looked up with the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with ClassCastException if the view was inflated from a layout whose
        // binding is of another class.
        return (ActivityGroupSuccessBinding)bind(component, view, R.layout.activity_group_success);
    }
}
