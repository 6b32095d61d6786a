package com.weldemex.dawei.bean;

/**
 * Guide to join the chat group after a group booking.
 */
public class GuideAndGroupBean {

    private String title;
    private String describe;
    /**
     * Kept as text; this class does not read what it holds.
     */
    private String qrCode;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getQrCode() {
        return qrCode;
    }
}
