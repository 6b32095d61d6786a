/*
 * Shows a plain OK/Cancel confirmation dialog. Callers set the hint text, button titles,
 * cancelability and a result listener before showing it, and onCreateView reads these once to fill
 * the ok/cancel layout. Each button disables itself, passes true for OK or false for Cancel to the
 * listener if one is set, and dismisses the dialog.
 */
package com.cytato.liveui.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.cytato.liveui.R;
import com.cytato.liveui.base.BaseDialogFragment;

public class PopOkCancelFragmentDialog extends BaseDialogFragment {
    private OnOkCancelSelResultListener mCallBack;
    /**
     * Empty by default, so the hint view shows no text when setHitText was never called.
     */
    private String mHintText = "";
    private boolean mCancelable = true;
    private String mOkTitle;
    private String mCancelTitle;
    public interface OnOkCancelSelResultListener
    {
        /**
         *
         * @param isConfirm 是否取 确认  按钮
         */
        void onOkCancelSelect(boolean isConfirm);
    }


    public void setResultLister(OnOkCancelSelResultListener callBack) {
        mCallBack = callBack;
    }

    public void setHitText(String hintText) {
        mHintText = hintText;
    }

    public void setOkTitle(String okTitle) {
        mOkTitle = okTitle;
    }


    public void setCancelTitle(String cancelTitle) {
        this.mCancelTitle = cancelTitle;
    }

    private Button cancelbutton;

    /**
     * Passing true makes back presses and outside taps leave the dialog open. The value is read
     * only when the view is created.
     */
    public void setModelDialog(boolean noCancelable) {
        mCancelable = !noCancelable;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.liveui_fragment_ok_cancel_dialog, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /**
         * 判断点击背景是否取消对话框
         */
         setCancelable(mCancelable);

        // The hint view is optional, but both buttons must exist in the layout.
        TextView hintTextView = (TextView) view.findViewById(R.id.tv_hint_title);
        if (hintTextView != null) {
            hintTextView.setText(mHintText);
        }

        final Button button = (Button)view.findViewById(R.id.btn_confirm);
        // A null or empty title keeps the label defined in the layout.
        if (!TextUtils.isEmpty(mOkTitle)) {
            button.setText(mOkTitle);
        }
        button.setOnClickListener(v -> {
            // The button is disabled first, so a repeated tap cannot report a second result before
            // the dismissal completes.
            button.setEnabled(false);
            if (null != mCallBack) mCallBack.onOkCancelSelect(true);
            dismissAllowingStateLoss();
        });


        cancelbutton = (Button)view.findViewById(R.id.btn_cancel);
        if (!TextUtils.isEmpty(mCancelTitle)) {
            cancelbutton.setText(mCancelTitle);
        }
        cancelbutton.setOnClickListener(v -> {
            cancelbutton.setEnabled(false);
            if (null != mCallBack) mCallBack.onOkCancelSelect(false);
            dismissAllowingStateLoss();
        });

        return view;
    }

    /**
     * Shows the dialog under the fixed tag "pop", so every dialog shown this way shares that tag.
     */
    public void show(FragmentManager fragmentManager) {
        show(fragmentManager,"pop");
    }
}
