package com.cytato.commonutils.display;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Screen sizes and dp conversion. dpToPixel uses the system density, so it needs no Context.
 */
public class DisplayUtils {

    private DisplayUtils() {
    }

    /**
     * Uses system density, so app-level density or configuration overrides are ignored; result is
     * not rounded.
     */
    public static float dpToPixel(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The app's display metrics; unlike ScreenUtils these need not include system bars.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
