/*
 * Lazily creates one process-wide wrapper around the private "<package>_preferences" file and
 * reads strings from it; the context of the first caller picks the file, and later contexts are
 * ignored.
 */
package com.cytato.commonutils.io;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's default shared preferences file.
 */
public class PreferenceUtils {

    private static volatile PreferenceUtils instance;
    private final SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    // The application context is kept when there is one, so the singleton holds no
                    // activity; the volatile field with the second null check inside the lock
                    // means only one instance is built.
                    instance = new PreferenceUtils(context.getApplicationContext() != null
                            ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
