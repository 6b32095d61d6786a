/*
 * Reads a whole file into memory and Base64-encodes it with the platform encoder; a null path, a
 * path that is not a regular file, or a read error all give null.
 */
package com.cytato.commonutils.encryption;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Base64Util {

    private Base64Util() {
    }

    /**
     * The file's bytes as one Base64 line without wraps, or null when the file cannot be read.
     */
    public static String imageToBase64(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length up front; the loop stops early if the
            // stream ends sooner, and only the off bytes actually read are encoded.
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }
}
