/*
 * Null-tolerant emptiness checks for text and for lists, each returning true for null as well as
 * for empty input.
 */
package com.weldemex.dawei.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * Empty checks the layouts' bindings call.
 */
public class StringDBUtil {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
