/*
 * Hashes text with the JDK's MD5 digest and writes each byte as two hex digits; null text is
 * hashed as the empty string.
 */
package com.cytato.commonutils.encryption;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of UTF-8 text as 32 lowercase hex digits.
 */
public class MD5Util {

    private MD5Util() {
    }

    public static String MD5(String text) {
        return MD52StringBuilder(text).toString();
    }

    public static StringBuilder MD52StringBuilder(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // High nibble first, then low nibble; masking with 0xF drops the sign of negative
                // bytes, so byte -1 (0xFF) gives "ff", and Character.forDigit yields lowercase
                // letters.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
