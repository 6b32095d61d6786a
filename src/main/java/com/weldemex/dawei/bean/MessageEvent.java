/*
 * Wraps an int type code and an optional text payload in one object, so both can be passed around
 * together.
 */
package com.weldemex.dawei.bean;

/**
 * 事件消息封装类
 */

public class MessageEvent {
    private int pushType;
    private String information;

    /**
     * This form leaves information null, so readers of getInformation must allow for null.
     */
    public MessageEvent(int pushType) {
        this.pushType = pushType;
    }

    public MessageEvent(int pushType, String information) {
        this.pushType = pushType;
        this.information = information;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }
}
