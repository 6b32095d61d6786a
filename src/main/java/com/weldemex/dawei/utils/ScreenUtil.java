/*
 * Converts pixel lengths to dp using the display density.
 */
package com.weldemex.dawei.utils;

import android.content.Context;

public class ScreenUtil {

    /** Pixels to density-independent pixels, rounded. */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest: 50 px at density 3 is 16.67 and becomes
        // 17.
        return (int) (px / density + 0.5f);
    }
}
