/*
 * Declares the typed binding for the item_message_list layout: it holds final references to the
 * card and its two text views, keeps the bound MessageListBean in mMessageListBean, and offers
 * static factories that inflate the layout or attach to an existing view. A concrete subclass
 * supplies setMessageListBean; getMessageListBean only returns the stored field.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.bean.MessageListBean;

public abstract class ItemMessageListBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvMl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected MessageListBean mMessageListBean;

  /**
   * The three views arrive already cast from the mapped view array, and _localFieldCount is passed
   * to ViewDataBinding unchanged.
   */
  protected ItemMessageListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvMl, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvMl = cvMl;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  public abstract void setMessageListBean(@Nullable MessageListBean MessageListBean);

  @Nullable
  public MessageListBean getMessageListBean() {
    return mMessageListBean;
  }

  /**
   * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
   * deprecated ones, which inflate R.layout.item_message_list through inflateInternal.
   */
  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout is inflated detached, with attachToRoot false.
    return ViewDataBinding.<ItemMessageListBinding>inflateInternal(inflater, R.layout.item_message_list, null, false, component);
  }

  public static ItemMessageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from item_message_list for this cast to hold.
    return (ItemMessageListBinding)bind(component, view, R.layout.item_message_list);
  }
}
