/*
 * Declares the typed view holder for the activity_my_message layout. It holds six final view
 * references plus a bindable MyMessageViewModel whose setter the concrete subclass provides. The
 * static inflate and bind factories pass this layout id to the data binding library, which builds
 * the subclass and fills the fields. Callers then read the views directly and pass the model
 * through setMyMessage.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.MyMessageViewModel;
import com.weldemex.dawei.widget.LJAbnormalStateViews;
import com.weldemex.dawei.widget.PressedImageView;
import com.weldemex.dawei.widget.PressedTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ActivityMyMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clTitleBar;

  @NonNull
  public final PressedImageView ivReturnMm;

  @NonNull
  public final RecyclerView rvLive;

  @NonNull
  public final SmartRefreshLayout srMm;

  @NonNull
  public final LJAbnormalStateViews svLive;

  @NonNull
  public final PressedTextView tvRightMenuMm;

  /**
   * Backing field for getMyMessage. It stays null until setMyMessage assigns a model.
   */
  @Bindable
  protected MyMessageViewModel mMyMessage;

  /**
   * Views are positional and must arrive in this order. All six fields are final, so they stay
   * fixed for the life of the binding.
   */
  protected ActivityMyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clTitleBar, PressedImageView ivReturnMm, RecyclerView rvLive,
      SmartRefreshLayout srMm, LJAbnormalStateViews svLive, PressedTextView tvRightMenuMm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clTitleBar = clTitleBar;
    this.ivReturnMm = ivReturnMm;
    this.rvLive = rvLive;
    this.srMm = srMm;
    this.svLive = svLive;
    this.tvRightMenuMm = tvRightMenuMm;
  }

  public abstract void setMyMessage(@Nullable MyMessageViewModel myMessage);

  @Nullable
  public MyMessageViewModel getMyMessage() {
    return mMyMessage;
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the library's default component. The four-argument overload then inflates
    // activity_my_message under root and attaches the tree only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<ActivityMyMessageBinding>inflateInternal(inflater, R.layout.activity_my_message, null, false, component);
  }

  public static ActivityMyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_my_message. The cast depends on the library resolving
    // the binding for that layout id.
    return (ActivityMyMessageBinding)bind(component, view, R.layout.activity_my_message);
  }
}
