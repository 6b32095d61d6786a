/*
 * Holds the read-only details of one work: its name, picture address, author, like count and like
 * flag, plus two integer values, creation and classroomPerformance.
 */
package com.weldemex.dawei.bean;

/**
 * Details of a work.
 */
public class DetailsOutstandingWorksBean {

    private String workName;
    private String workUrl;
    private String workUser;
    /**
     * like and isLike are separate fields, and with no setters neither can change after parsing.
     */
    private int like;
    private boolean isLike;
    private int creation;
    private int classroomPerformance;

    public String getWorkName() {
        return workName;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public String getWorkUser() {
        return workUser;
    }

    public int getLike() {
        return like;
    }

    public boolean isLike() {
        return isLike;
    }

    public int getCreation() {
        return creation;
    }

    public int getClassroomPerformance() {
        return classroomPerformance;
    }
}
