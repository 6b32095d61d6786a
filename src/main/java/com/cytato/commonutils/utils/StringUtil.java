package com.cytato.commonutils.utils;

public class StringUtil {

    private StringUtil() {
    }

    /**
     * True for a non-empty string of ASCII digits only, e.g. "930"; false for "", "-1" or "1.5".
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only ASCII 0-9 pass; other Unicode digits that Character.isDigit accepts return
            // false.
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
