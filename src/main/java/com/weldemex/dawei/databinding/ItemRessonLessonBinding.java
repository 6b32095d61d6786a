/*
 * Abstract binding for the recorded-lesson row. Its static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_resson_lesson, and they return the
 * generated ItemRessonLessonBindingImpl, which fills the views. The four public fields give
 * callers the submit, resubmit, review and reply controls so they can attach handlers. The
 * visibility of those controls is set by the bindings from mLiveLesson.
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

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.WorksBean2;

/**
 * Binding for R.layout.item_resson_lesson: one recorded-lesson topic with its work and the
 * submit, resubmit, review and reply controls.
 */
public abstract class ItemRessonLessonBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llBackCommented;

    @NonNull
    public final LinearLayout llViewReviews;

    @NonNull
    public final TextView tvRetransmitWorks;

    @NonNull
    public final TextView tvSubmitWorks;

    @Bindable
    protected WorksBean2 mLiveLesson;

    /**
     * Receives the four control views already found by the subclass; _localFieldCount is the
     * number of observed fields, which is 0 here.
     */
    protected ItemRessonLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout llBackCommented, LinearLayout llViewReviews, TextView tvRetransmitWorks,
            TextView tvSubmitWorks) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llBackCommented = llBackCommented;
        this.llViewReviews = llViewReviews;
        this.tvRetransmitWorks = tvRetransmitWorks;
        this.tvSubmitWorks = tvSubmitWorks;
    }

    public abstract void setLiveLesson(@Nullable WorksBean2 liveLesson);

    @NonNull
    public static ItemRessonLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set on DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRessonLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRessonLessonBinding>inflateInternal(inflater, R.layout.item_resson_lesson, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRessonLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRessonLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemRessonLessonBinding>inflateInternal(inflater, R.layout.item_resson_lesson, null, false, component);
    }

    @NonNull
    public static ItemRessonLessonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemRessonLessonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from item_resson_lesson; the cast holds only for that
        // layout.
        return (ItemRessonLessonBinding)bind(component, view, R.layout.item_resson_lesson);
    }
}
