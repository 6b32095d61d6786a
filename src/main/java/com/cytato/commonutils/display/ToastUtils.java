/*
 * Keeps the one visible toast in a static field that is read or written only inside runOnMain, so
 * all toast handling happens on the main thread and needs no locking; show cancels the previous
 * toast before making the next.
 */
package com.cytato.commonutils.display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * One toast at a time: a new message replaces the one showing. Calls from any thread are moved to
 * the main thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    private ToastUtils() {
    }

    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        // The application context keeps a posted toast from holding the caller's Activity.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(() -> {
            cancelCurrent();
            toast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }

    public static void dismiss() {
        runOnMain(ToastUtils::cancelCurrent);
    }

    private static void cancelCurrent() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the work runs at once; from other threads it is posted and runs
        // later, in posting order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
