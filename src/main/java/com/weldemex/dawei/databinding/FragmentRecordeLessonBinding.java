/*
 * Holds typed references to the list, the refresh container and the state view of
 * R.layout.fragment_recorde_lesson, plus the RecordedLessonViewModel variable. The static
 * factories route to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * The returned subclass sets the three final fields through the constructor, each exactly once.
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
import com.weldemex.dawei.fragement.viewModel.RecordedLessonViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;

/**
 * Binding for R.layout.fragment_recorde_lesson: a pull-to-refresh list with its loading and
 * empty-state view.
 */
public abstract class FragmentRecordeLessonBinding extends ViewDataBinding {
    /**
     * Final and set only by the constructor, like the other two view fields.
     */
    @NonNull
    public final RecyclerView rvRecorde;

    @NonNull
    public final SmartRefreshLayout srRecorde;

    @NonNull
    public final LJAbnormalStateViews svRecorde;

    /**
     * Set by setRecordedLesson in the subclass. The layout binds no expression to it, so changing
     * it alters no view.
     */
    @Bindable
    protected RecordedLessonViewModel mRecordedLesson;

    protected FragmentRecordeLessonBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView rvRecorde, SmartRefreshLayout srRecorde,
            LJAbnormalStateViews svRecorde) {
        // The subclass passes 0, since it tracks no observables.
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRecorde = rvRecorde;
        this.srRecorde = srRecorde;
        this.svRecorde = svRecorde;
    }

    /**
     * The subclass only stores the view model. It neither marks a flag nor asks for a rebind.
     */
    public abstract void setRecordedLesson(@Nullable RecordedLessonViewModel recordedLesson);

    @NonNull
    public static FragmentRecordeLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordeLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the tree to root. False uses root, if given, only for layout
        // parameters.
        return ViewDataBinding.<FragmentRecordeLessonBinding>inflateInternal(inflater, R.layout.fragment_recorde_lesson, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecordeLessonBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree comes back detached, and the caller must place its root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordeLessonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordeLessonBinding>inflateInternal(inflater, R.layout.fragment_recorde_lesson, null, false, component);
    }

    @NonNull
    public static FragmentRecordeLessonBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from R.layout.fragment_recorde_lesson.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentRecordeLessonBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the ViewDataBinding the base returns to this type.
        return (FragmentRecordeLessonBinding)bind(component, view, R.layout.fragment_recorde_lesson);
    }
}
