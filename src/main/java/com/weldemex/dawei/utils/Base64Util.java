/*
 * Builds the signing text from request parameters and hashes it. For {b=2, a=1} and key K, the
 * signature is md5("a=1&b=2K").
 */
package com.weldemex.dawei.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Request signing: signature = md5(createLinkString(params) + the caller's key).
 */
public class Base64Util {

    /** The parameters as "k1=v1&k2=v2...", keys in ascending order. */
    public static String createLinkString(Map<String, ?> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Natural String order is case-sensitive, so "B" sorts before "a".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // StringBuilder.append writes a null value as "null".
            sb.append(key).append('=').append(params.get(key));
        }
        return sb.toString();
    }

    /** MD5 of the UTF-8 text as 32 lowercase hex digits. */
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking to 0..255 gives each byte exactly two hex digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected.
            throw new IllegalStateException(e);
        }
    }
}
