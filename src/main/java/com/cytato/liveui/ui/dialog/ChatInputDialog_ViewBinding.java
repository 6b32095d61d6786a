/*
 * Connects ChatInputDialog's three views to its fields and handlers. It looks up each view by id
 * in the inflated layout and casts it into the matching field. It then attaches click listeners
 * that call onTakePhoto and onSendClick, plus a text watcher whose after-change step calls
 * onTextChanged. It keeps its own references to the views and the watcher, so unbind can detach
 * exactly what it attached.
 */
package com.cytato.liveui.ui.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.cytato.liveui.R;

public class ChatInputDialog_ViewBinding implements Unbinder {
  private ChatInputDialog target;

  private View cameraView;

  private View messageView;

  private TextWatcher messageTextWatcher;

  private View sendView;

  @UiThread
  public ChatInputDialog_ViewBinding(final ChatInputDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and its message names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onTakePhoto'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    cameraView = view;
    // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a quick
    // double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_message, "field 'etMessage' and method 'onTextChanged'");
    target.etMessage = Utils.castView(view, R.id.et_message, "field 'etMessage'", EditText.class);
    messageView = view;
    // Only afterTextChanged forwards to the dialog; the other two callbacks do nothing.
    messageTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(messageTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onSendClick'");
    target.btnSend = Utils.castView(view, R.id.btn_send, "field 'btnSend'", RoundTextView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputDialog target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to the views, and removing the listeners
    // below stops the views from calling back into the dialog.
    target.ivCamera = null;
    target.etMessage = null;
    target.btnSend = null;

    cameraView.setOnClickListener(null);
    cameraView = null;
    ((TextView) messageView).removeTextChangedListener(messageTextWatcher);
    messageTextWatcher = null;
    messageView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
