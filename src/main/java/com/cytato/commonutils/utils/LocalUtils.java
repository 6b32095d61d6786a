package com.cytato.commonutils.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class LocalUtils {

    private LocalUtils() {
    }

    /**
     * True when the app's current language is Chinese (mainland, Taiwan or any other region).
     */
    public static boolean isCnOrTw(Context context) {
        Locale locale;
        // From N on the configuration holds a list of locales, and the first one is in use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        // Only the language is checked, so zh-CN, zh-TW and zh-HK all count.
        return locale != null && "zh".equals(locale.getLanguage());
    }
}
