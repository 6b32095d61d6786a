package com.garrora.mediasdk;

import android.util.Log;

/**
 * The media SDK's Java log, written to the Android log under one tag.
 */
public class TALLog {
    /**
     * Every message shares this tag, so one filter on it shows the whole SDK log.
     */
    private static final String TAG = "TALMediaSdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
