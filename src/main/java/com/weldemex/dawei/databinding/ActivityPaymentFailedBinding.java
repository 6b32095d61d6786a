/*
 * Gives the payment-failed screen typed access to its layout: two public button fields and a
 * @Bindable PaymentFailedViewModel, which a subclass stores through setPf. The static inflate and
 * bind methods create or attach an instance for R.layout.activity_payment_failed. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * do the work.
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
import com.weldemex.dawei.activity.viewModel.PaymentFailedViewModel;
import com.weldemex.dawei.widget.PressedTextView;

/**
 * Binding for R.layout.activity_payment_failed: the failure notice with its back-home and
 * pay-again buttons.
 */
public abstract class ActivityPaymentFailedBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the views the subclass maps; never reassigned.
     */
    @NonNull
    public final PressedTextView ptvPfBackHomepage;

    @NonNull
    public final PressedTextView ptvPfPayAgain;

    @Bindable
    protected PaymentFailedViewModel mPf;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     */
    protected ActivityPaymentFailedBinding(Object _bindingComponent, View _root,
            int _localFieldCount, PressedTextView ptvPfBackHomepage,
            PressedTextView ptvPfPayAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ptvPfBackHomepage = ptvPfBackHomepage;
        this.ptvPfPayAgain = ptvPfPayAgain;
    }

    public abstract void setPf(@Nullable PaymentFailedViewModel pf);

    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only if attachToRoot is
        // true, and returns the matching binding.
        return ViewDataBinding.<ActivityPaymentFailedBinding>inflateInternal(inflater, R.layout.activity_payment_failed, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentFailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null root and false inflates a detached tree that the caller places itself.
        return ViewDataBinding.<ActivityPaymentFailedBinding>inflateInternal(inflater, R.layout.activity_payment_failed, null, false, component);
    }

    @NonNull
    public static ActivityPaymentFailedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPaymentFailedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_payment_failed; the cast assumes bind returns this
        // layout's binding.
        return (ActivityPaymentFailedBinding)bind(component, view, R.layout.activity_payment_failed);
    }
}
