package com.weldemex.dawei.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

public class AppUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    /**
     * -1 marks that no click has been seen. elapsedRealtime counts from boot and is never
     * negative.
     */
    private static long lastClickTime = -1;

    /**
     * true when the click may go ahead: the first click, or one at least 1 s after the last one
     * that went ahead.
     */
    public static boolean isFastClick() {
        // Unaffected when the user changes the clock. For example, clicks at 0, 400 and 1100 ms
        // give true, false, true.
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_DELAY) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** Whether the package (e.g. "com.tencent.mm") is installed. */
    public static boolean isInstall(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
