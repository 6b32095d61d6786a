package com.weldemex.dawei.utils;

public class HxUtils {

    /**
     * Compares dotted version numbers part by part ("1.10.2" > "1.9"): 1 when a is newer, -1 when
     * b is newer, 0 when equal. A part that is not a number counts as 0.
     */
    public static int VersionComparison(String a, String b) {
        // Null counts as having no parts, and a missing part counts as 0, so null equals "0" and
        // "1.0" equals "1".
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? number(pa[i]) : 0;
            long vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va > vb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        try {
            // trim accepts " 2". A part such as "2-beta" reads as 0, so "1.2-beta" counts as older
            // than "1.1".
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
