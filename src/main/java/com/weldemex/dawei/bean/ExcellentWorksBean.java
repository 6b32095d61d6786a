/*
 * Holds one card of the works square, with the author's name and avatar. The like count and like
 * flag are the only mutable fields, so a like can be shown on the card by updating both.
 */
package com.weldemex.dawei.bean;

/**
 * Work shown in the works square.
 */
public class ExcellentWorksBean {

    private String workId;
    private String workName;
    private String workUrl;
    private String studentName;
    private String studentUrl; // the student's avatar
    private int like; // number of likes
    private boolean isLike; // whether this student liked it

    public String getWorkId() {
        return workId;
    }

    public String getWorkName() {
        return workName;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentUrl() {
        return studentUrl;
    }

    public int getLike() {
        return like;
    }

    /**
     * Set this together with setIsLike so the count and the flag agree; for example, 5 and false
     * become 6 and true after a like.
     */
    public void setLike(int like) {
        this.like = like;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * This setter is named setIsLike because setLike already sets the count.
     */
    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }
}
