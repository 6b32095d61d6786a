package com.weldemex.dawei.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weldemex.dawei.R;
import com.weldemex.dawei.activity.viewModel.SuggestionsViewModel;

import me.zhouzhuo.zzimagebox.ZzImageBox;

/**
 * Binding for R.layout.activity_suggestions. It exposes the layout's id-bearing views as fields
 * and holds a single bindable SuggestionsViewModel variable.
 */
public abstract class ActivitySuggestionsBinding extends ViewDataBinding {
  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText idEditorDetail;

  @NonNull
  public final TextView idEditorDetailFontCount;

  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final ZzImageBox zzImageBox;

  /**
   * Written only through setSuggestions in the subclass, which also marks the binding dirty.
   * Assigning this field directly would not refresh the views.
   */
  @Bindable
  protected SuggestionsViewModel mSuggestions;

  /**
   * The views arrive already resolved and cast by the subclass. _localFieldCount is the number of
   * observable slots the subclass registers.
   */
  protected ActivitySuggestionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btSave, EditText etPhone, EditText idEditorDetail, TextView idEditorDetailFontCount,
      ConstraintLayout rlContent, RelativeLayout rlType, ZzImageBox zzImageBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btSave = btSave;
    this.etPhone = etPhone;
    this.idEditorDetail = idEditorDetail;
    this.idEditorDetailFontCount = idEditorDetailFontCount;
    this.rlContent = rlContent;
    this.rlType = rlType;
    this.zzImageBox = zzImageBox;
  }

  /**
   * Passing null is allowed. The bound text then resolves to null.
   */
  public abstract void setSuggestions(@Nullable SuggestionsViewModel suggestions);

  @Nullable
  public SuggestionsViewModel getSuggestions() {
    return mSuggestions;
  }

  /**
   * Uses the process-wide default DataBindingComponent. The attachToRoot flag has the same meaning
   * as in LayoutInflater.inflate.
   */
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.activity_suggestions maps to this binding class.
    return (ActivitySuggestionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_suggestions, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no parent LayoutParams.
   */
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative inflate method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  @NonNull
  public static ActivitySuggestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false attachToRoot mean the caller must add the returned root view to a
    // hierarchy.
    return (ActivitySuggestionsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_suggestions, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_suggestions layout. Any other layout fails
   * the lookup or the cast.
   */
  public static ActivitySuggestionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object. Normally you don't have
   * to use this method directly and should use the alternative bind method provided
   * without DataBindingComponent parameter.
   */
  @Deprecated
  public static ActivitySuggestionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding by layout id, then casts it to this type.
    return (ActivitySuggestionsBinding)bind(component, view, R.layout.activity_suggestions);
  }
}
