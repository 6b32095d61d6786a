/* Stand-in for ExoPlayer 2's Util (not served on Maven Central): the helpers the app calls. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    private Util() {
    }

    /** "name/appVersion (Linux;Android release)", sent as the User-Agent of media requests. */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName = null;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: the version stays unknown
        }
        if (versionName == null) {
            versionName = "?";
        }
        // Unlike ExoPlayer, no library version is appended.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
