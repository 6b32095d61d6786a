/*
 * Shows short or long toasts, optionally centred, through the application instance, moving to the
 * main thread when called from another one; empty messages and a missing application are ignored.
 */
package com.weldemex.dawei.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.weldemex.dawei.universal.DaweiApplication;

/**
 * Toasts from anywhere (any thread), through the application context.
 */
public class ToastUtil {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT, false);
    }

    public static void showShortToastCenter(String msg) {
        show(msg, Toast.LENGTH_SHORT, true);
    }

    public static void showLongToastCenter(String msg) {
        show(msg, Toast.LENGTH_LONG, true);
    }

    private static void show(String msg, int duration, boolean center) {
        if (TextUtils.isEmpty(msg) || DaweiApplication.get() == null) {
            return;
        }
        Runnable toast = () -> {
            Toast t = Toast.makeText(DaweiApplication.get(), msg, duration);
            if (center) {
                t.setGravity(Gravity.CENTER, 0, 0);
            }
            t.show();
        };
        // On the main thread the toast is shown at once; any other thread posts it to the main
        // looper, where toasts can be shown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
