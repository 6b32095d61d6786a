/*
 * Reports screen size from the display's real size, which counts the system bars that resource
 * display metrics leave out; width and height each query afresh.
 */
package com.cytato.commonutils.display;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Real screen size in pixels, including any system bars.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getScreenHeight(Context context) {
        return realSize(context).y;
    }

    private static Point realSize(Context context) {
        Point size = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            size.x = context.getResources().getDisplayMetrics().widthPixels;
            size.y = context.getResources().getDisplayMetrics().heightPixels;
        }
        return size;
    }
}
