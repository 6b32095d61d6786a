package com.weldemex.dawei.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * The app's short toasts for errors, warnings and successes; callable from any thread.
 */
public class ToastShow {

    /**
     * All three levels show the same short toast; they differ only in name.
     */
    public static void err(Context context, String msg) {
        show(context, msg);
    }

    public static void warn(Context context, String msg) {
        show(context, msg);
    }

    public static void success(Context context, String msg) {
        show(context, msg);
    }

    private static void show(Context context, String msg) {
        // A null context or an empty message shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps a finishing activity from being held by the toast.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable toast = () -> Toast.makeText(app, msg, Toast.LENGTH_SHORT).show();
        // The toast is shown on the main thread; calls from other threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
