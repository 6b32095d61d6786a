/*
 * Passes each interaction debug or error line straight to the Android log, under the tag the
 * caller gives.
 */
package com.cytato.livecore.interaction;

import android.util.Log;

/**
 * Log of the interaction actions.
 */
public final class InteractionLog {

    private InteractionLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
