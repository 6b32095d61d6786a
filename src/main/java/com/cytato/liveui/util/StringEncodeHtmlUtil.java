package com.cytato.liveui.util;

/**
 * Chat text comes from the chat page HTML-encoded; danmaku draw plain text, so the character
 * references are turned back into the characters they stand for. Anything else is kept as is.
 */
public final class StringEncodeHtmlUtil {

    private static final String[][] NAMED = {
            {"&lt;", "<"}, {"&gt;", ">"}, {"&quot;", "\""}, {"&apos;", "'"}, {"&nbsp;", " "}, {"&amp;", "&"}
    };

    private StringEncodeHtmlUtil() {
    }

    public static String encodeHtmlString(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        StringBuilder out = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end = c == '&' ? text.indexOf(';', i) : -1;
            String decoded = end > i ? decode(text.substring(i, end + 1)) : null;
            if (decoded != null) {
                out.append(decoded);
                i = end + 1;
            } else {
                out.append(c);
                i++;
            }
        }
        return out.toString();
    }

    /**
     * The character for one reference such as "&amp;lt;" or "&amp;#39;", or null if it is none.
     */
    private static String decode(String ref) {
        for (String[] pair : NAMED) {
            if (pair[0].equals(ref)) {
                return pair[1];
            }
        }
        if (ref.length() > 3 && ref.charAt(1) == '#') {
            try {
                boolean hex = ref.charAt(2) == 'x' || ref.charAt(2) == 'X';
                int code = Integer.parseInt(ref.substring(hex ? 3 : 2, ref.length() - 1), hex ? 16 : 10);
                return Character.isValidCodePoint(code) ? new String(Character.toChars(code)) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
