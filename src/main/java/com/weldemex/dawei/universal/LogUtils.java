package com.weldemex.dawei.universal;

import com.orhanobut.logger.Logger;

/**
 * Log output through the Logger set up in DaweiApplication.
 */
public class LogUtils {

    public static void i(String msg) {
        // A null message is logged as "null" instead of being passed on as null.
        Logger.i(String.valueOf(msg));
    }

    public static void json(String json) {
        Logger.json(json);
    }
}
