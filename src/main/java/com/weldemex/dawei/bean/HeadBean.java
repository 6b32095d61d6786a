package com.weldemex.dawei.bean;

/**
 * Answer to an avatar change.
 */
public class HeadBean {

    /**
     * New avatar address from the answer.
     */
    private String path;

    public String getPath() {
        return path;
    }
}
