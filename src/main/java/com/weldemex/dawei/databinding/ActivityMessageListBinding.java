/*
 * Holds typed references to the four views of the activity_message_list layout: a NavigationBar, a
 * SmartRefreshLayout, the RecyclerView inside it and an LJAbnormalStateViews. It also holds the
 * bindable MessageListViewModel. The static inflate and bind overloads all reach ViewDataBinding
 * with R.layout.activity_message_list, which yields the concrete subclass that fills these fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MessageListViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.NavigationBar;

/**
 * Binding for R.layout.activity_message_list: the title bar over the pull-to-refresh
 * list of one message category.
 */
public abstract class ActivityMessageListBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and annotated non-null, so callers can use these references
     * without null checks for the life of the binding.
     */
    @NonNull
    public final NavigationBar nt;

    @NonNull
    public final RecyclerView rvMl;

    @NonNull
    public final SmartRefreshLayout srMl;

    @NonNull
    public final LJAbnormalStateViews svMl;

    @Bindable
    protected MessageListViewModel mMessageList;

    /**
     * The subclass must pass the views in exactly this order, navigation bar, list, refresh
     * layout, state view; the order differs from the slot order in its id table.
     */
    protected ActivityMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            NavigationBar nt, RecyclerView rvMl, SmartRefreshLayout srMl,
            LJAbnormalStateViews svMl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nt = nt;
        this.rvMl = rvMl;
        this.srMl = srMl;
        this.svMl = svMl;
    }

    /**
     * Left to the subclass, which controls whether setting the model marks anything dirty.
     */
    public abstract void setMessageList(@Nullable MessageListViewModel messageList);

    /**
     * Uses the default component installed through DataBindingUtil, which is null if none was set.
     */
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only provides layout params and the
        // inflated view is not added to it.
        return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached, with no parent for layout params.
        return ViewDataBinding.<ActivityMessageListBinding>inflateInternal(inflater, R.layout.activity_message_list, null, false, component);
    }

    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View view) {
        // For a view already inflated from activity_message_list, resolved with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMessageListBinding bind(@NonNull View view, @Nullable Object component) {
        // Throws ClassCastException if the view's binding belongs to a different layout class.
        return (ActivityMessageListBinding)bind(component, view, R.layout.activity_message_list);
    }
}
