/*
 * Stores and reads string, int and boolean values in one private preferences file through static
 * helpers. Each method first calls initInstance, which opens the file and one shared editor on
 * first use; later calls reuse them and ignore the context passed. Writes use apply, so they reach
 * disk asynchronously.
 */
package com.cytato.commonutils.io;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SharedPreferences sharedPreferences = null;
    private static SharedPreferences.Editor editor = null;
    private static final String SHARED_PREFERENCE_KEY = "WCR_SP";

    /**
     * Runs only while sharedPreferences is null, so the file is opened once per process, and the
     * editor is created alongside it so both fields are set together.
     */
    private static void initInstance(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_KEY, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
    }

    public static void putString(Context context, String key, String value) {
        initInstance(context);
        // The single editor is shared by every writer, and apply commits whatever it holds at that
        // moment.
        editor.putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        initInstance(context);
        // A missing key yields an empty string rather than null.
        return sharedPreferences.getString(key, "");
    }

    public static void putInt(Context context, String key, int value) {
        initInstance(context);
        editor.putInt(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        initInstance(context);
        // A missing key yields -1; the overload below lets the caller pick another default.
        return sharedPreferences.getInt(key, -1);
    }

    public static int getInt(Context context, String key, int defValue) {
        initInstance(context);
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        initInstance(context);
        editor.putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        initInstance(context);
        // A missing key yields false.
        return sharedPreferences.getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        initInstance(context);
        return sharedPreferences.getBoolean(key, def);
    }

    public static void remove(Context context, String key) {
        initInstance(context);
        editor.remove(key).apply();
    }

    public static void clear(Context context) {
        initInstance(context);
        editor.clear().apply();
    }
}
