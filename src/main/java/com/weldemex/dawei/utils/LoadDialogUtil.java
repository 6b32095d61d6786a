/*
 * One helper per context holds one dialog, built lazily on the first show and reused afterwards.
 */
package com.weldemex.dawei.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

/**
 * A loading spinner over the screen that cannot be dismissed by the user.
 */
public class LoadDialogUtil {

    private final Context context;
    private Dialog dialog;

    public LoadDialogUtil(Context context) {
        this.context = context;
    }

    public void showProcessDialog() {
        // Built once; later calls reuse the same dialog.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setContentView(new ProgressBar(context));
            dialog.setCancelable(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // Repeated show calls never stack dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProcessDialog() {
        // Hiding before any show, or when already hidden, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
