package com.weldemex.dawei.bean;

/**
 * Group booking slide on the home page.
 */
public class GroupCarouselBean {

    /**
     * All fields are text and there are no setters.
     */
    private String id;
    private String title;
    private String surfacePlot;
    private String startTime;
    private String status; // 未开始, 进行中, 已购买 or 已结束

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSurfacePlot() {
        return surfacePlot;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }
}
