package com.weldemex.dawei.universal;

/**
 * Login state shared by the screens and the request helpers.
 */
public class ConstantNetUtils {

    /** false for a guest (login type "2"): the screens then hide what needs an account. */
    public static boolean IsLogin = false;

    /** The login type the main screen was opened with ("1", "2", "3"...). */
    public static String loginMethod = "";
}
