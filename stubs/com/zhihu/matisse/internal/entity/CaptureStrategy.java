/* Stand-in for Matisse's CaptureStrategy (not served on Maven Central): the FileProvider the camera
   writes its picture through. */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    /**
     * Matisse saves to the public Pictures folder when this is true; this stub never reads it.
     */
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
