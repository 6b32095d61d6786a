package com.weldemex.dawei.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.weldemex.dawei.bean.UserBean;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's saved settings, and the signed-in user saved as JSON.
 */
public class SpUtils {

    private static final String FILE = "dawei";
    private static final String USER = "userBean";

    private static SharedPreferences prefs(Context context) {
        // One private file holds every key of this class.
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** The saved text, or "" when there is none. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but reads see the new value at once.
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** The saved signed-in user, or null. */
    public static UserBean getDownFileBean(Context context) {
        // A null default here means a missing entry and "" both give null.
        String json = prefs(context).getString(USER, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, UserBean.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Saves the signed-in user; null removes it. */
    public static void putDownFileBean(Context context, UserBean userBean) {
        if (userBean == null) {
            prefs(context).edit().remove(USER).apply();
        } else {
            prefs(context).edit().putString(USER, new Gson().toJson(userBean)).apply();
        }
    }

    /** The list without repeated entries, in first-seen order. */
    public static List<String> removeDuplicate(List<String> list) {
        // For example, [a, b, a, c] gives [a, b, c]. A null list throws.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
