/*
 * Sets a view's visibility and does nothing for null; hideView keeps the view's space (INVISIBLE),
 * while goneView also removes it from layout (GONE).
 */
package com.cytato.commonutils.ui;

import android.view.View;

/**
 * Null-safe visibility setters.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    public static void goneView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
