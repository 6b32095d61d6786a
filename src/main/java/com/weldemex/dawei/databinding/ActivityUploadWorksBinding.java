/*
 * Declares the typed view references and the UploadWorksViewModel variable for the upload-works
 * layout, and gives the static entry points that inflate or bind it. Each inflate or bind overload
 * without a component argument forwards to its deprecated twin with DataBindingUtil's default
 * component. Those twins cast the result of ViewDataBinding's inflateInternal or bind to this
 * type. The references are final and set once by the constructor; ActivityUploadWorksBindingImpl
 * supplies them and drives the views from the model.
 */
package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.UploadWorksViewModel;
import com.weldemex.dawei.widget.AudioRecorderLinearLayout;
import com.weldemex.dawei.widget.NavigationBar;
import com.weldemex.dawei.widget.PressedImageView;
import com.weldemex.dawei.widget.PressedLinearLayout;
import com.weldemex.dawei.widget.PressedTextView;

public abstract class ActivityUploadWorksBinding extends ViewDataBinding {
  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivImage1;

  /**
   * The implementation sets the visibility of this view, and of uwLlSc, uwPtvAudio and
   * uwPtvDelete, from the model's driefDescriptionWorks value.
   */
  @NonNull
  public final JzvdStd jzAboutVideo;

  @NonNull
  public final NavigationBar nbTop;

  @NonNull
  public final TextView tvText3;

  /**
   * The implementation switches this view's background depending on whether name or image path is
   * empty.
   */
  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final LinearLayout uwLlSc;

  @NonNull
  public final AudioRecorderLinearLayout uwPllAudio;

  @NonNull
  public final PressedLinearLayout uwPllVideo;

  @NonNull
  public final PressedImageView uwPtvAudio;

  @NonNull
  public final PressedTextView uwPtvDelete;

  /**
   * Backing field for getUploadWorks; the implementation's setter writes it before flagging a
   * rebind.
   */
  @Bindable
  protected UploadWorksViewModel mUploadWorks;

  protected ActivityUploadWorksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etName, ImageView ivAdd, ImageView ivDelete, ImageView ivImage1,
      JzvdStd jzAboutVideo, NavigationBar nbTop, TextView tvText3, TextView tvUpload,
      LinearLayout uwLlSc, AudioRecorderLinearLayout uwPllAudio, PressedLinearLayout uwPllVideo,
      PressedImageView uwPtvAudio, PressedTextView uwPtvDelete) {
    // _localFieldCount tells the base class how many observed slots to track; the implementation
    // passes 3.
    super(_bindingComponent, _root, _localFieldCount);
    this.etName = etName;
    this.ivAdd = ivAdd;
    this.ivDelete = ivDelete;
    this.ivImage1 = ivImage1;
    this.jzAboutVideo = jzAboutVideo;
    this.nbTop = nbTop;
    this.tvText3 = tvText3;
    this.tvUpload = tvUpload;
    this.uwLlSc = uwLlSc;
    this.uwPllAudio = uwPllAudio;
    this.uwPllVideo = uwPllVideo;
    this.uwPtvAudio = uwPtvAudio;
    this.uwPtvDelete = uwPtvDelete;
  }

  /**
   * Implemented to store the model, mark it dirty and request a rebind; passing null makes the
   * next pass treat every LiveData as absent.
   */
  public abstract void setUploadWorks(@Nullable UploadWorksViewModel uploadWorks);

  @Nullable
  public UploadWorksViewModel getUploadWorks() {
    // Null until setUploadWorks has been called.
    return mUploadWorks;
  }

  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot keeps LayoutInflater's meaning: when it is true and root is non-null, the
    // inflated layout is added to root.
    return (ActivityUploadWorksBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_works, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivityUploadWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return (ActivityUploadWorksBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_upload_works, null, false, component);
  }

  public static ActivityUploadWorksBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative bind method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  public static ActivityUploadWorksBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUploadWorksBinding)bind(component, view, R.layout.activity_upload_works);
  }
}
