package com.weldemex.dawei.bean;

/**
 * Lecture hall video.
 */
public class LectureHallBean {

    private String surfacePlot; // cover; empty means a frame of the video is shown
    /**
     * The video address. Nothing here checks it.
     */
    private String url;

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public String getUrl() {
        return url;
    }
}
