package com.cytato.commonutils.softkeyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputUtil {

    private InputUtil() {
    }

    /**
     * Hides the soft keyboard using the given view's window, or the activity's focused view when
     * view is null.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null) {
            return;
        }
        // Any view of the window gives the right token. The decor view is the fallback when
        // nothing has focus, so target is never null.
        View target = view != null ? view : activity.getCurrentFocus();
        if (target == null) {
            target = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
