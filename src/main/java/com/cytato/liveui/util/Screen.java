package com.cytato.liveui.util;

import android.content.Context;

import com.cytato.commonutils.display.DisplayUtils;

/**
 * Screen size for liveui; the same as commonutils' DisplayUtils.
 */
public final class Screen {

    private Screen() {
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }
}
