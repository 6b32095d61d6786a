/* Stand-in for EasyPhotos' Photo (not served on Maven Central): one picked image. */
package com.huantansheng.easyphotos.models.album.entity;

public class Photo {

    /** Local file path of the picked image. */
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
