package com.weldemex.dawei.bean;

/**
 * One message of a message category.
 */
public class MessageListBean {

    private String messageComment; // message text
    private String createTime;
    private String incidental; // id of the event a system notice is about
    // False when the message before it has the same time; the list item binds it.
    private boolean timeShow = true;

    public String getMessageComment() {
        return messageComment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIncidental() {
        return incidental;
    }

    public boolean isTimeShow() {
        return timeShow;
    }

    /**
     * A new message starts with its time shown; only this setter hides it.
     */
    public void setTimeShow(boolean timeShow) {
        this.timeShow = timeShow;
    }
}
