/*
 * Singleton that shows a non-cancelable login reminder dialog over an Activity. One button just
 * closes it; the other closes it, opens LoginActivity and then calls AppManager's
 * finishAllActivity. The shown dialog is kept in a static field, so a second showDialog call while
 * it is visible does nothing.
 */
package com.weldemex.dawei.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.weldemex.dawei.R;
import com.weldemex.dawei.ui.LoginActivity;
import com.weldemex.dawei.utils.AppManager;
import com.weldemex.dawei.utils.OnRepeatClickListener;

/**
 * 登录提醒弹窗
 */
public class LoginReminderDialog {
    private static LoginReminderDialog instance = null;
    private static AlertDialog dialog;

    /**
     * Lazily creates the single instance without synchronization, so it is meant for use from one
     * thread, such as the UI thread.
     */
    public static LoginReminderDialog getInstance() {
        if (instance == null) {
            instance = new LoginReminderDialog();
        }
        return instance;
    }

    public void showDialog(Activity context) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.login_reminder_loading, null);
            builder.setView(inflate);
            builder.setCancelable(false);
            dialog = builder.show();

            inflate.findViewById(R.id.tv_cancel_lrl).setOnClickListener(new OnRepeatClickListener() {
                @Override
                public void onClickListener(View v) {
                    dialog.dismiss();
                }
            });

            // The intent is started from the caller's Activity before finishAllActivity is called,
            // so the start request is made before that Activity is asked to finish.
            inflate.findViewById(R.id.tv_log_immediately_lrl).setOnClickListener(new OnRepeatClickListener() {
                @Override
                public void onClickListener(View v) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    AppManager.getInstance().finishAllActivity();
                }
            });
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
