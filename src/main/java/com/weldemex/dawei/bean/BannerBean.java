package com.weldemex.dawei.bean;

/**
 * Home page banner or advert slide.
 */
public class BannerBean {

    private String banner;
    /**
     * Link of the slide. The name is used as it stands.
     */
    private String linkePath;

    public String getBanner() {
        return banner;
    }

    public String getLinkePath() {
        return linkePath;
    }
}
