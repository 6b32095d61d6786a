package com.cytato.commonutils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Small helpers shared by the classroom modules: null checks, unit conversion, display metrics and
 * the app version.
 */
public class Utils {

    private Utils() {
    }

    /**
     * Returns the reference unchanged, or throws NullPointerException when it is null.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * Rounded to the nearest pixel. Example: 10dp at density 1.5 is 15px; 1dp at density 0.75 is
     * 0.75, rounded to 1.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Not rounded, and follows the user's font scale as well as density.
     */
    public static float sp2px(Context context, float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * The context's metrics; the name is kept as it stands.
     */
    public static DisplayMetrics getDiaplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The installed version name, or "" when the context is null or the package is unknown.
     */
    public static String getVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
