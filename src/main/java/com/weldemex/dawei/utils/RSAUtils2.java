package com.weldemex.dawei.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts passwords for the backend, which holds the private key of PUBLIC_KEY.
 */
public class RSAUtils2 {

    /** X.509 (SubjectPublicKeyInfo) RSA 2048 public key, Base64. */
    private static final String PUBLIC_KEY =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAr7ermzXNR8bn0YUaSpRiTNOiQO8STxrs6cZF" +
            "m3SfrNgAkDj1Z8tTJUxdS/xBEllN3QbxYiKIwZbW3jlAdPDg4vD/cRdptrdBkg+9EeZmXVCDUZGReu+I" +
            "zkd54BlPsAIf00aJltWC3zPE6TSiL4D6dXX39Z3A6o0l+Wdk7qaolnMH8RJ/4RXaaoWNqJ7w43kL06td" +
            "ejqPdIgp+1kbYxeNnsJBxWAOWtXGWmU+iykngJQ2sKeIzZHCV1nH09G33yyolGrpWLL6OPYRCImZjKKS" +
            "X+CdCR/H0cAsB3jubV6rWnao8qU0e28t0Jk0DFZLolYOzuQ0lfoBRT0CPL5Itnfb3QIDAQAB";

    /** RSA/ECB/PKCS1Padding of the UTF-8 text with PUBLIC_KEY, Base64 without line breaks. */
    public static String encryptPublicWithBase64(String text) throws Exception {
        // The key is parsed again on every call.
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // Null is encrypted as empty text.
        byte[] plain = (text == null ? "" : text).getBytes(StandardCharsets.UTF_8);
        // With a 2048-bit key and PKCS#1 padding, input is limited to 245 bytes and longer text
        // throws. The output is 256 bytes, which is 344 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(plain), Base64.NO_WRAP);
    }
}
