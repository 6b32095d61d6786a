package com.cytato.weiduan.utils;

import com.cytato.commonutils.time.TimeUtils;

public class TimeUnits {

    private TimeUnits() {
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss", the same form as TimeUtils.getCurTimeStr.
     */
    public static String getCurTimeStr() {
        // Only forwards the call, so the format is whatever TimeUtils produces.
        return TimeUtils.getCurTimeStr();
    }
}
