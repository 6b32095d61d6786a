package com.weldemex.dawei.bean;

/**
 * A student's work.
 */
public class WorksResultBean {

    private String workName;
    /**
     * Shown for a picture. For video or audio the address is in videoUrl.
     */
    private String workUrl;
    private int urlType; // 1 video, 2 audio, otherwise a picture
    private String videoUrl; // video or audio address

    public String getWorkName() {
        return workName;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public int getUrlType() {
        return urlType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
