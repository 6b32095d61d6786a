/* Stand-in for Matisse's MimeType (not served on Maven Central): the kinds of file to pick. */
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only image types here; Matisse also has video types.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp");

    final String mimeType;

    MimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }
}
