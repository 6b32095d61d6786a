package com.weldemex.dawei.utils;

import com.weldemex.dawei.bean.WXUserInfo;

/**
 * The signed-in session for this run of the app: set at login or at start from the saved user.
 */
public class DataProvider {

    private static String sessionId;
    private static String studentId;
    private static String userName;
    private static String localVersion;
    private static WXUserInfo weixininfo;

    public static String getSessionId() {
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        DataProvider.sessionId = sessionId;
    }

    public static String getStudentId() {
        return studentId;
    }

    public static void setStudentId(String studentId) {
        DataProvider.studentId = studentId;
    }

    public static String getUserName() {
        return userName;
    }

    public static void setUserName(String userName) {
        DataProvider.userName = userName;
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
