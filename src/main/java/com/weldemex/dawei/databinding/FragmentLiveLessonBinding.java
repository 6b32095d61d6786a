/*
 * Abstract binding for the live lesson layout. It exposes rvLive, srLive and svLive, and keeps a
 * bindable LiveLessonViewModel. Its static inflate and bind factories route through
 * ViewDataBinding with R.layout.fragment_live_lesson, and the concrete subclass implements
 * setLiveLesson.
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

import com.weldemex.dawei.R;
import com.weldemex.dawei.fragement.viewModel.LiveLessonViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class FragmentLiveLessonBinding extends ViewDataBinding {
  /**
   * Final view references are set once by the constructor from the subclass's bindings array.
   */
  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final SmartRefreshLayout srLive;

  @NonNull
  public final LJAbnormalStateViews svLive;

  /**
   * Set by the subclass's setLiveLesson and returned by getLiveLesson, which may give null before
   * any model is set.
   */
  @Bindable
  protected LiveLessonViewModel mLiveLesson;

  /**
   * The local field count goes unchanged to ViewDataBinding, which sizes its observer slots from
   * it.
   */
  protected FragmentLiveLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvLive, SmartRefreshLayout srLive, LJAbnormalStateViews svLive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvLive = rvLive;
    this.srLive = srLive;
    this.svLive = svLive;
  }

  public abstract void setLiveLesson(@Nullable LiveLessonViewModel liveLesson);

  @Nullable
  public LiveLessonViewModel getLiveLesson() {
    return mLiveLesson;
  }

  /**
   * This form delegates to the deprecated overload with the default binding component.
   */
  @NonNull
  public static FragmentLiveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<FragmentLiveLessonBinding>inflateInternal(inflater, R.layout.fragment_live_lesson, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching to one.
   */
  @NonNull
  public static FragmentLiveLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLiveLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLiveLessonBinding>inflateInternal(inflater, R.layout.fragment_live_lesson, null, false, component);
  }

  @NonNull
  public static FragmentLiveLessonBinding bind(@NonNull View view) {
    // Binds an existing view from this layout with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLiveLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid because the lookup uses R.layout.fragment_live_lesson.
    return (FragmentLiveLessonBinding)bind(component, view, R.layout.fragment_live_lesson);
  }
}
