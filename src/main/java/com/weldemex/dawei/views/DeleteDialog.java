package com.weldemex.dawei.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.weldemex.dawei.R;

/**
 * Two-button confirm dialog. The listener gets true for the confirm button and false for the
 * cancel button, and decides itself whether to dismiss.
 */
public class DeleteDialog extends Dialog {

    private final OnCloseListener mListener;

    public DeleteDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        // Outside touches do not close it. The back key still can, since cancelable is left as it
        // is.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.tv_dd_cancel).setOnClickListener(v -> onClose(false));
        findViewById(R.id.tv_dd_confirm).setOnClickListener(v -> onClose(true));
    }

    /**
     * With a listener set, neither button dismisses on its own.
     */
    private void onClose(boolean confirm) {
        if (mListener != null) {
            mListener.onClick(this, confirm);
        } else {
            dismiss();
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
