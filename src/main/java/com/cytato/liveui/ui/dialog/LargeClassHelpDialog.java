/*
 * Centered, wrap-content help dialog with no title and a transparent window background, offering
 * close, refresh, switch and help buttons. Refresh only reports to the callback and keeps the
 * dialog open. Switch and help report first and then dismiss, and close dismisses without any
 * callback.
 */
package com.cytato.liveui.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cytato.liveui.R;
import com.cytato.liveui.R2;
import com.cytato.liveui.base.BaseDialogFragment;

/**
 * 大班课辅导弹窗
 */
public class LargeClassHelpDialog extends BaseDialogFragment {


    public static final String TAG = LargeClassHelpDialog.class.getSimpleName();
    /**
     * Final, and null when the dialog is built through the public no-argument constructor, as on
     * framework recreation, so every button checks it first.
     */
    private final Callback callback;
    private View rootView;

    public LargeClassHelpDialog() {
        this.callback = null;
    }

    private LargeClassHelpDialog(Callback callback) {
        this.callback = callback;
    }

    public static LargeClassHelpDialog newInstance(Callback callback) {

        return new LargeClassHelpDialog(callback);
    }


    @Override
    public void onStart() {
        super.onStart();
        Window win = getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.liveui_dialog_big_help_layout, parent, false);
        ButterKnife.bind(this, rootView);
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // requestFeature must be called before the window has content, so it runs here, before the
        // layout from onCreateView is attached.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }



    @OnClick(R2.id.iv_close)
    public void onIvCloseClicked() {
        dismissAllowingStateLoss();
    }



    @OnClick(R2.id.tv_btn_freshen)
    public void onTvBtnFreshenClicked() {
        // Unlike the switch and help buttons, this one leaves the dialog open after the callback.
        if (null != callback) {
            callback.onFreshen(this);
        }
    }

    @OnClick(R2.id.tv_btn_switch)
    public void onTvBtnSwitchClicked() {
        // The callback runs before dismissal, so it is handed a dialog that is still showing.
        if (null != callback) {
            callback.onSwitch(this);
        }
        dismissAllowingStateLoss();
    }

    @OnClick(R2.id.tv_btn_help)
    public void onTvBtnHelpClicked() {
        if (null != callback) {
            callback.onHelp(this);
        }
        dismissAllowingStateLoss();
    }

    public interface Callback {
        void onFreshen(DialogFragment dialogFragment);

        void onSwitch(DialogFragment dialogFragment);

        void onHelp(DialogFragment dialogFragment);
    }
}
