/*
 * Debug logging through android.util.Log, with a null message written as the text "null".
 */
package com.cytato.commonutils.log;

import android.util.Log;

public class LogMgr {

    private LogMgr() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
