/*
 * Declares the views and static factories of the video-crop layout's binding, and a subclass
 * supplies the setter and the update logic. The inflate overloads all end in inflateInternal with
 * R.layout.activity_video_crop, while bind attaches to an already inflated view. Each uses the
 * default component unless one is passed.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.VideoCropViewModel;
import com.weldemex.dawei.widget.NavigationBar;

public abstract class ActivityVideoCropBinding extends ViewDataBinding {
  /**
   * Views that have IDs in the layout, assigned once by the constructor.
   */
  @NonNull
  public final ImageView vcPositionIcon;

  @NonNull
  public final RecyclerView vcRv;

  @NonNull
  public final LinearLayout vcSeekBarLayout;

  @NonNull
  public final NavigationBar vcTop;

  @NonNull
  public final VideoView vcVv;

  /**
   * The bindable view model: subclasses store it in setVideoCrop, and getVideoCrop returns it,
   * possibly null.
   */
  @Bindable
  protected VideoCropViewModel mVideoCrop;

  protected ActivityVideoCropBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView vcPositionIcon, RecyclerView vcRv, LinearLayout vcSeekBarLayout,
      NavigationBar vcTop, VideoView vcVv) {
    // _localFieldCount tells the base class how many observable fields the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.vcPositionIcon = vcPositionIcon;
    this.vcRv = vcRv;
    this.vcSeekBarLayout = vcSeekBarLayout;
    this.vcTop = vcTop;
    this.vcVv = vcVv;
  }

  public abstract void setVideoCrop(@Nullable VideoCropViewModel videoCrop);

  @Nullable
  public VideoCropViewModel getVideoCrop() {
    return mVideoCrop;
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; a null root inflates it without
    // a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoCropBinding>inflateInternal(inflater, R.layout.activity_video_crop, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ActivityVideoCropBinding>inflateInternal(inflater, R.layout.activity_video_crop, null, false, component);
  }

  public static ActivityVideoCropBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCropBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout; the cast narrows the base binding returned
    // for that layout id.
    return (ActivityVideoCropBinding)bind(component, view, R.layout.activity_video_crop);
  }
}
