package com.cytato.liveui.bean;

/**
 * One chat message of the history list the chat page hands over for danmaku.
 */
public class MessageBean {

    /**
     * There are no setters, so these fields are filled only by reflection, such as JSON parsing.
     */
    private String message;
    /**
     * 1 for the teacher.
     */
    private int role;
    private String userid;

    public String getMessage() {
        return message;
    }

    public int getRole() {
        return role;
    }

    public String getUserid() {
        return userid;
    }
}
