/*
 * Static helpers that show a single non-cancelable loading dialog from view_loading and hide it
 * again. All methods share one static dialog field, so a call made while that dialog shows is
 * ignored or only updates its text. showDialog shows a dialog that closes itself after ten
 * seconds. showDiaTextlog keeps a handle on the label so later calls can change the text, and
 * closes the dialog when called with unchanged text more than fifteen seconds after that text was
 * set.
 */
package com.weldemex.dawei.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.weldemex.dawei.R;

public class LoadDialog {
    private static AlertDialog dialog;
    private static TextView tv;
    /**
     * Millisecond timestamp of when the current label text was set, read by showDiaTextlog.
     */
    private static long time = 0;

    public static void showDialog(Context context, String text) {
        try {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
            if (!TextUtils.isEmpty(text)) {
                ((TextView) inflate.findViewById(R.id.log_tv)).setText(text);
            }
            builder.setView(inflate);
            builder.setCancelable(false);
            dialog = builder.show();
            // After 10000 ms the delayed call dismisses whichever dialog the static field then
            // holds, even one opened later. new Handler() binds to the calling thread's Looper, so
            // this must be called on a thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                dissDialog();
            }, 1000 * 10);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void dissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public static void showDiaTextlog(Context context, String text) {
        try {
            if (dialog != null && dialog.isShowing()) {
                if (!TextUtils.isEmpty(text) && tv != null) {
                    // Example: text "A" is set at 0 s; the same "A" sent at 16 s gives 16 > 15 and
                    // dismisses, while at 15.9 s integer division gives 15 and the dialog stays. A
                    // different text restarts the clock.
                    if (text.equals(tv.getText().toString())) {
                        if (time == 0) {
                            time = System.currentTimeMillis();
                        } else {
                            long now = System.currentTimeMillis();
                            if ((now - time) / 1000 > 15) {
                                dissDialog();
                            }
                        }
                    } else {
                        time = System.currentTimeMillis();
                    }
                    tv.setText(text);
                }
                return;
            }
            time = System.currentTimeMillis();
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.dialog);
            View inflate = LayoutInflater.from(context).inflate(R.layout.view_loading, null);
            if (!TextUtils.isEmpty(text)) {
                // tv is only replaced when text is non-empty, so after a dialog built with empty
                // text, tv still points at an earlier dialog's label.
                tv = inflate.findViewById(R.id.log_tv);
                tv.setText(text);
            }
            builder.setView(inflate);
            builder.setCancelable(false);
            dialog = builder.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
