/*
 * Converts pixels to and from density-scaled units with the context's display metrics, rounding
 * positive results to the nearest pixel: 10 dp at density 2.75 gives (int)(27.5 + 0.5) = 28.
 */
package com.cytato.scribble.utils;

import android.content.Context;

/**
 * Unit conversions by the screen's density.
 */
public class DisplayUtil {

    private DisplayUtil() {
    }

    public static int px2sp(Context context, float pxValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
