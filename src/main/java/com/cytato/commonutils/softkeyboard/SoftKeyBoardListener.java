package com.cytato.commonutils.softkeyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells one listener at a time when the soft keyboard opens or closes in an activity, judged by
 * how much the visible height of the window shrinks. A new setListener replaces the previous one.
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /** A smaller change of the visible height is taken for a bar, not a keyboard. */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * These fields are static, so only one activity is watched at a time. They keep its decor view
     * until removeListener runs.
     */
    private static View rootView;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private SoftKeyBoardListener() {
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The previous listener is detached first so two listeners never fire together.
        removeListener();
        final View root = activity.getWindow().getDecorView();
        final int[] visibleHeight = {0};
        layoutListener = () -> {
            Rect r = new Rect();
            root.getWindowVisibleDisplayFrame(r);
            int height = r.height();
            // The first layout only records the baseline height and reports nothing.
            if (visibleHeight[0] == 0) {
                visibleHeight[0] = height;
                return;
            }
            // A positive diff means the visible area shrank, for example 1920 to 1100 gives a show
            // of 820. The baseline moves only when a change is reported, so changes of 200 or less
            // are measured against the last reported height.
            int diff = visibleHeight[0] - height;
            if (diff > MIN_KEYBOARD_HEIGHT) {
                visibleHeight[0] = height;
                if (listener != null) {
                    listener.keyBoardShow(diff);
                }
            } else if (-diff > MIN_KEYBOARD_HEIGHT) {
                visibleHeight[0] = height;
                if (listener != null) {
                    listener.keyBoardHide(-diff);
                }
            }
        };
        rootView = root;
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Call this when the activity goes away; otherwise the static fields keep its views alive.
     */
    public static void removeListener() {
        if (rootView != null && layoutListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        rootView = null;
        layoutListener = null;
    }
}
