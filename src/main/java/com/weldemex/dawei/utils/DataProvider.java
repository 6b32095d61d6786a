package com.weldemex.dawei.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldemex.dawei.bean.WXUserInfo;
import com.weldemex.dawei.universal.DaweiApplication;

/**
 * The signed-in session: set at login or at start from the saved user, and kept in the app's
 * preferences, so the next start checks the saved token with the server (and an offline start
 * goes on with it).
 */
public class DataProvider {

    /**
     * These two fields live only in memory and are lost when the process ends, unlike the
     * preference values.
     */
    private static String localVersion;
    private static WXUserInfo weixininfo;

    private static SharedPreferences prefs() {
        // Needs DaweiApplication.onCreate to have run first; get() is null before that.
        return DaweiApplication.get().getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public static String getSessionId() {
        // null when nothing has been saved, or after logPage has cleared it.
        return prefs().getString("sessionId", null);
    }

    public static void setSessionId(String sessionId) {
        // apply writes to disk in the background, but the next get already returns the new value.
        prefs().edit().putString("sessionId", sessionId).apply();
    }

    public static String getStudentId() {
        return prefs().getString("studentId", null);
    }

    public static void setStudentId(String studentId) {
        prefs().edit().putString("studentId", studentId).apply();
    }

    public static String getUserName() {
        return prefs().getString("userName", null);
    }

    public static void setUserName(String userName) {
        prefs().edit().putString("userName", userName).apply();
    }

    public static void setLocalVersion(String localVersion) {
        DataProvider.localVersion = localVersion;
    }

    public static WXUserInfo getWeixininfo() {
        return weixininfo;
    }

    public static void setWeixininfo(WXUserInfo weixininfo) {
        DataProvider.weixininfo = weixininfo;
    }
}
