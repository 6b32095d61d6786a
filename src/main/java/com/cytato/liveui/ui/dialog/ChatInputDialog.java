/*
 * Bottom-anchored chat input dialog: it takes up to 200 characters of text and passes it to a
 * Callback with surrounding whitespace trimmed and newlines removed, and it can ask for camera and
 * storage permission before passing a photo request to the same Callback. The Callback and the
 * camera-button flag live only in fields set by the two-argument constructor, so the no-argument
 * constructor leaves no callback and hides the camera button. onCreateView binds the views,
 * applies the length cap, fills in any draft text from a host activity implementing
 * ChatDialogListener, and routes Enter to the send path. onStart then sizes the window, and
 * onResume focuses the field and shows the keyboard.
 */
package com.cytato.liveui.ui.dialog;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.flyco.roundview.RoundTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cytato.commonutils.display.ToastUtils;
import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;

public class ChatInputDialog extends BaseDialogFragment {

    /**
     * Simple class name, usable as a fragment tag.
     */
    public static final String TAG = ChatInputDialog.class.getSimpleName();

    @BindView(R2.id.iv_camera)
    ImageView ivCamera;
    @BindView(R2.id.et_message)
    EditText etMessage;
    @BindView(R2.id.btn_send)
    RoundTextView btnSend;
    private View rootView;
    /**
     * Receives send and photo events; it is null after the no-argument constructor, so each use
     * checks it first.
     */
    private Callback callback;
    /**
     * False unless the two-argument constructor sets it; newInstance(callback) passes true.
     */
    private boolean mShowCameraBtn;
    private RxPermissions rxPermissions;

    public ChatInputDialog() {
    }

    public ChatInputDialog(Callback callback, boolean showCameraBtn) {
        this.callback = callback;
        this.mShowCameraBtn = showCameraBtn;
    }

    /**
     * Shortcut that shows the camera button.
     */
    public static ChatInputDialog newInstance(Callback callback) {
        return newInstance(callback, true);
    }

    public static ChatInputDialog newInstance(Callback callback, boolean showCameraBtn) {
        return new ChatInputDialog(callback, showCameraBtn);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Puts the dialog at the bottom of the screen at full width with a white background; its
        // height follows the content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.white)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back to the dialog puts focus back in the field and asks
        // for the keyboard to stay visible.
        etMessage.requestFocus();
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_dialog_chat_input_layout, container, false);
        ButterKnife.bind(this, rootView);

        // Caps the field at 200 characters, for typed and pasted text alike.
        InputFilter filter = new InputFilter.LengthFilter(200);
        etMessage.setFilters(new InputFilter[]{filter});
        if (mShowCameraBtn) {
            //显示 摄像头按钮。默认显示
            ivCamera.setVisibility(View.VISIBLE);
        } else {
            //不显示摄像头按钮。
            ivCamera.setVisibility(View.GONE);
        }

        // Ties RxPermissions to this fragment so a later camera click can request permissions
        // through it.
        rxPermissions = new RxPermissions(this);
        // A host activity implementing ChatDialogListener can supply draft text; a null or empty
        // draft leaves the field as it is.
        if (getActivity() instanceof ChatDialogListener) {
            String message = ((ChatDialogListener) getActivity()).getChatMessage();
            if (!TextUtils.isEmpty(message)) {
                // Posting defers setText until the field's message queue runs, after view creation
                // has finished.
                etMessage.post(() -> {
                    etMessage.setText(message);
                });
            }
        }

        //按下enter键的事件监听
        etMessage.setOnKeyListener((v, keyCode, event) -> {
            // Sends only on key release, so one Enter press sends once; returning false still lets
            // the field handle the key itself.
            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_UP) {
                onSendClick();
            }
            return false;
        });
        return rootView;
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, so the title bar is removed
        // right after the dialog is created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @OnClick(R2.id.iv_camera)
    void onTakePhoto() {
        final String[] permissions;
        // Both permissions are requested together; RxPermissions emits true only when every one is
        // granted, and otherwise a toast asks the user to enable them in settings.
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        rxPermissions
                .request(permissions)
                .subscribe(granted -> {
                    if (granted) {
                        if (callback != null)
                            callback.onTakePhoto(this);
                    } else {
                        ToastUtils.show(getActivity(),"请在设置中打开摄像头和存储权限");
                    }
                });
    }

    @OnClick(R2.id.btn_send)
    void onSendClick() {
        // Example: "  hi\nthere " trims to "hi\nthere", then loses the newline and becomes
        // "hithere"; input of only spaces and newlines ends up empty and shows a toast instead.
        String message = getTextMessage();
        if (message.contains("\n")) {
            message = message.replace("\n","");
        }
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(getActivity(),"请输入内容");
            return;
        }
        if (callback != null)
            callback.onSend(message, this);

        // Reached only after a non-empty message, so an empty attempt leaves the field untouched.
        etMessage.setText("");
    }

    @NonNull
    private String getTextMessage() {
        return etMessage.getText().toString().trim();
    }

    @OnTextChanged(value = R2.id.et_message, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onTextChanged(Editable editable) {
    }

    /**
     * Optional interface for the host activity, read once in onCreateView to fill in the message
     * field.
     */
    public interface ChatDialogListener {
        String getChatMessage();
    }

    /**
     * No-op implementation, so callers can override just one of the two events.
     */
    public static class SimpleCallback implements Callback {
        @Override
        public void onSend(String message, DialogFragment dialog) {
        }

        @Override
        public void onTakePhoto(DialogFragment dialog) {
        }
    }

    /**
     * onSend receives the cleaned, non-empty text, and both methods receive this dialog instance.
     */
    public interface Callback {

        void onSend(String message, DialogFragment dialog);

        void onTakePhoto(DialogFragment dialog);
    }
}
