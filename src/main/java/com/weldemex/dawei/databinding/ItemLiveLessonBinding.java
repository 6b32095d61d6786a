/*
 * Declares the typed binding for the item_live_lesson layout: it holds final references to six
 * views, keeps the bound WorksBean2 in mLiveLesson, and provides static factories that inflate the
 * layout or attach to an already inflated view. The concrete subclass implements setLiveLesson,
 * which stores the bean and schedules the view update; getLiveLesson only returns the last stored
 * value.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.WorksBean2;
import com.shehuan.niv.NiceImageView;

public abstract class ItemLiveLessonBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clIll;

  @NonNull
  public final LinearLayout llBackCommented;

  @NonNull
  public final LinearLayout llViewReviews;

  @NonNull
  public final NiceImageView nvIcon;

  @NonNull
  public final TextView tvRetransmitWorks;

  @NonNull
  public final TextView tvSubmitWorks;

  @Bindable
  protected WorksBean2 mLiveLesson;

  /**
   * The six view arguments arrive already cast from the mapped view array, and _localFieldCount is
   * passed to ViewDataBinding unchanged.
   */
  protected ItemLiveLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clIll, LinearLayout llBackCommented, LinearLayout llViewReviews,
      NiceImageView nvIcon, TextView tvRetransmitWorks, TextView tvSubmitWorks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clIll = clIll;
    this.llBackCommented = llBackCommented;
    this.llViewReviews = llViewReviews;
    this.nvIcon = nvIcon;
    this.tvRetransmitWorks = tvRetransmitWorks;
    this.tvSubmitWorks = tvSubmitWorks;
  }

  public abstract void setLiveLesson(@Nullable WorksBean2 LiveLesson);

  @Nullable
  public WorksBean2 getLiveLesson() {
    return mLiveLesson;
  }

  /**
   * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
   * deprecated ones, which inflate R.layout.item_live_lesson through inflateInternal.
   */
  @NonNull
  public static ItemLiveLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLiveLessonBinding>inflateInternal(inflater, R.layout.item_live_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLiveLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLiveLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the layout is inflated detached, with attachToRoot false.
    return ViewDataBinding.<ItemLiveLessonBinding>inflateInternal(inflater, R.layout.item_live_lesson, null, false, component);
  }

  public static ItemLiveLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLiveLessonBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_live_lesson; the result is cast to this type.
    return (ItemLiveLessonBinding)bind(component, view, R.layout.item_live_lesson);
  }
}
